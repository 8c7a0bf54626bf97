/*
 * List adapter that shows questions in the same row layout as the answer list: avatar, nickname,
 * content with an image, counts, a date and a delete link for the author. Items are appended with
 * addItems. Deleting sets a delete flag on the server object and removes the row once the save
 * succeeds.
 */
package com.quavatra.base.answer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.R;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.answer.model.QuestionModel;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用于ListView中显示问题列表
 * 
 */

public class QuestionListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Backing list. addItems and clear do not notify, so callers must call notifyDataSetChanged
	 * after changing it.
	 */
	private ArrayList<BaseModel> items = new ArrayList<BaseModel>();
	private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd");

	public BaseModel getBaseModel(int index) {
		return this.items.get(index);
	}

	public void clear() {
		items.clear();
	}

	public void addItems(List<? extends BaseModel> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBaseModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.question_adapter, null);
		}
		final BaseModel m = getBaseModel(position);
		ImageView user_icon = (ImageView) view.findViewById(R.id.user_icon);
		TextView username = (TextView) view.findViewById(R.id.username);
		TextView content = (TextView) view.findViewById(R.id.content);
		TextView like = (TextView) view.findViewById(R.id.like);
		TextView reply = (TextView) view.findViewById(R.id.reply);
		TextView date = (TextView) view.findViewById(R.id.date);

		ImageLoader.getInstance().displayImage(
				UserProfile.getAvatarUrl(m.user), user_icon,
				ImageHelper.createDisplayOptions());
		username.setText(UserProfile.getNickname(m.user));
		// No download callback is passed, so unlike the answer list this adapter does not refresh
		// when a content image arrives. The returned local path, or null, drives the img view.
		final String url = PictureHelper.setTextWithImages(content, m.content,
				false, null);
		like.setText(m.score + "人看过");
		// sort is shown as the reply count, and score as the view count.
		reply.setText(m.sort + "人回复");
		date.setText(DATE_FORMAT.format(new Date(m.updatedAt)));
		ImageView img = (ImageView) view.findViewById(R.id.img);
		if (url == null)
			img.setVisibility(View.GONE);
		else {
			img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("file://" + url, img);
		}
		TextView delete = (TextView) view.findViewById(R.id.delete);
		// Only the logged-in author of the question sees the delete link, which carries the row
		// model as its tag.
		if (AVUser.getCurrentUser() != null
				&& AVUser.getCurrentUser().getObjectId()
						.equals(m.user.getObjectId())) {
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(this);
			delete.setTag(m);
		} else {
			delete.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		final BaseModel m = (BaseModel) v.getTag();
		// The QuestionModel class name and the model's title field identify the server object;
		// only its delete flag is saved.
		AVObject object = AVObject.createWithoutData(
				QuestionModel.class.getSimpleName(), m.title);
		object.put("delete", true);
		object.saveInBackground(new SaveCallback() {

			@Override
			public void done(AVException e) {
				if (e == null) {
					// The row is removed only after the server save succeeds; a failure leaves it
					// and shows the error message in a toast.
					items.remove(m);
					notifyDataSetChanged();
				} else {
					ToastUtil.showToast("删除失败：" + e.getMessage());
				}
			}
		});

	}
}
