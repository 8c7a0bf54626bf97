/*
 * Form for creating a board: a required name, a description and an optional icon. Tapping the
 * image area opens a JPEG picker, and the picked image is cropped, read back from
 * PictureHelper.cropUri, saved locally into imagePath and previewed. Submitting uploads the icon
 * and saves a new ForumModel on a worker thread, then sets RESULT_OK and finishes on success.
 */
package com.quavatra.base.forum.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.R;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.base.util.ThreadPools;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CreateForumActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private LinearLayout imageLayout;
	private ImageView iconView;
	private EditText nameEdit;
	private EditText descEdit;
	private TextView askView;
	private ImageView backView;
	private String imagePath;

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.etName);
		descEdit = (EditText) findViewById(R.id.etDes);
		askView = (TextView) findViewById(R.id.tvAsk);
		backView = (ImageView) findViewById(R.id.imgBack);
		imageLayout = (LinearLayout) findViewById(R.id.imgLayout);
		iconView = (ImageView) findViewById(R.id.icon);
		// White background that turns light grey while pressed.
		StateListDrawable bgsrc = DrawableUtil.createStateDrawable(
				new ColorDrawable(Color.WHITE), new ColorDrawable(
						Color.rgb(0xe0, 0xe0, 0xe0)));
		imageLayout.setBackgroundDrawable(bgsrc);
	}

	private void bindListeners() {
		askView.setOnClickListener(this);
		backView.setOnClickListener(this);
		imageLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 3 both mean a picker result (3 is used on API 19+) and go on to cropping;
		// code 2 is handled as the crop result.
		switch (requestCode) {
		case 0:
		case 3:
			// 0 is RESULT_CANCELED, so a cancelled pick stops here before data is dereferenced.
			if (resultCode == 0) {
				return;
			}
			PictureHelper.cropImage(this, data.getData());
			return;
		case 2:
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = null;
				try {
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), PictureHelper.cropUri);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast("" + e.getMessage());
					return;
				}
				// saveBitmap's return value replaces imagePath even when null, so a failed save
				// drops any earlier icon, and the form is then submitted without one.
				imagePath = PictureHelper.saveBitmap(bitmap);
				if (imagePath != null) {
					// ImageLoader needs a URI scheme, so the local path gets the file prefix.
					ImageLoader.getInstance().displayImage(
							"file:///" + imagePath, iconView,
							ImageHelper.createDisplayOptions());
				} else {
					ToastUtil.showToast("");
				}
			}
			return;
		}

	}

	@Override
	public void onClick(View v) {
		if (v == askView) {
			// Only the name is required; the description may be empty.
			if (TextUtils.isEmpty(nameEdit.getText())) {
				ToastUtil.showToast("");
				return;
			}
			showLoading("正在创建板块");
			// uploadFile returns the remote path synchronously, so the upload and save run on a
			// pool thread, which also reads both EditTexts.
			ThreadPools.execute(new Runnable() {

				@Override
				public void run() {
					// With no icon chosen, iconUrl is saved as null.
					String path = imagePath == null ? null : ForumRepository.uploadFile(imagePath);
					ForumModel model = new ForumModel();
					model.description = descEdit.getText().toString();
					model.name = nameEdit.getText().toString();
					model.iconUrl = path;
					model.postCount = 0;
					// New boards start with no posts and weight 100.
					model.weight = 100;
					ForumRepository.saveForums(new SaveCallback() {

						@Override
						public void done(AVException exception) {
							// The loading indicator is dismissed on both success and failure.
							dismissLoading();
							if (exception == null) {
								ToastUtil.showToast("");
								notifyForumCreated();
								finish();
							} else {
								ToastUtil.showToast("" + exception.getMessage());
							}
						}
					},model);
				}
			});
		} else if (v == backView) {
			finish();
		} else if (v == imageLayout) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/jpeg"); // 设置类型
			// Both request codes are handled the same way in onActivityResult.
			startActivityForResult(intent,
					Build.VERSION.SDK_INT >= 19 ? 3 : 0);
		}
	}

	/**
	 * Tells the caller that a board was created.
	 */
	private void notifyForumCreated() {
		setResult(RESULT_OK);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_forum);
		initViews();
		bindListeners();
	}
}
