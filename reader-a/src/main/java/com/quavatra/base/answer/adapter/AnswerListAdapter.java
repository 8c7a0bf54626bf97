/*
 * List adapter that shows answers. Each row has an avatar, nickname, content with inline images,
 * counts, a date and, for the author only, a delete link. Items are appended with addItems and
 * kept in order. The adapter is also the download callback for content images and refreshes the
 * list when one arrives. Deleting sets a delete flag on the server object and drops the row only
 * after the save succeeds.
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
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.answer.model.AnswerModel;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.util.PicDownloader;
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
 * 用于ListView中显示回答列表
 * 
 */

public class AnswerListAdapter extends BaseAdapter implements View.OnClickListener,
		RequestCallback {
	/**
	 * Backing list. addItems and clear do not call notifyDataSetChanged, so callers must refresh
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

	@Override
	public void onError(PicDownloader downloader, Exception error) {

	}

	/**
	 * Called when a content image download succeeds. The refresh goes through
	 * AppContext.runOnUiThread because adapter views may only be updated on the UI thread.
	 */
	@Override
	public void onSuccess(PicDownloader downloader, Object object) {
		AppContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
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
		final TextView contentView = (TextView) view.findViewById(R.id.content);
		TextView like = (TextView) view.findViewById(R.id.like);
		TextView reply = (TextView) view.findViewById(R.id.reply);
		TextView date = (TextView) view.findViewById(R.id.date);

		ImageLoader.getInstance().displayImage(
				UserProfile.getAvatarUrl(m.user), user_icon,
				ImageHelper.createDisplayOptions());
		username.setText(UserProfile.getNickname(m.user));
		// Renders the content with its images, passing this adapter as the download callback.
		// Returns a local image path, or null, which drives the separate img view.
		final String url = PictureHelper.setTextWithImages(contentView,
				m.content, false, this);
		final View root = view;
		AppContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The more marker shows only when the content has exactly six lines; any other
				// count, including 0 before layout, hides it.
				if (contentView.getLineCount() == 6) {
					root.findViewById(R.id.more).setVisibility(View.VISIBLE);
				} else {
					root.findViewById(R.id.more).setVisibility(View.GONE);
				}
			}
		});

		// score is shown as the view count and count as the like count.
		like.setText(m.score + "人看过");
		reply.setText(m.count + "人点赞");
		date.setText(DATE_FORMAT.format(new Date(m.updatedAt)));
		ImageView img = (ImageView) view.findViewById(R.id.img);
		if (url == null)
			img.setVisibility(View.GONE);
		else {
			img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("file://" + url, img);
		}
		TextView delete = (TextView) view.findViewById(R.id.delete);
		// The delete link appears only when a user is logged in and their object id equals the row
		// author's. The row model becomes its tag for onClick.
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
		// The server object is addressed by the AnswerModel class name, with the model's title
		// field used as the object id. Only its delete flag is set and saved.
		AVObject object = AVObject.createWithoutData(
				AnswerModel.class.getSimpleName(), m.title);
		object.put("delete", true);
		object.saveInBackground(new SaveCallback() {

			@Override
			public void done(AVException e) {
				if (e == null) {
					// On success the row is removed by equality and the list is refreshed. On
					// failure the row stays and the error message is shown in a toast.
					items.remove(m);
					notifyDataSetChanged();
				} else {
					ToastUtil.showToast("删除失败：" + e.getMessage());
				}
			}
		});

	}
}
