/*
 * Lets the user write a reply to the post passed in the intent, insert pictures into the text as
 * img-tag markup shown as images, and save the reply through ForumRepository. The picture button
 * opens PictureHelper's pick dialog. The chosen image returns through onActivityResult, is sent to
 * cropping, and the cropped bitmap is saved and placed at the cursor. The reply button filters the
 * text, builds a CommentModel and, once the save succeeds, hands it back to the caller with
 * RESULT_OK.
 */
package com.quavatra.base.forum.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.forum.view.ScrollEditText;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.KeyboardAdjuster;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.text.SensitiveWordFilter;
import com.quavatra.picture.PictureHelper;

/**
 * 帖子回复
 */
public class WriteCommentActivity extends BaseSwipeBackActivity {

	private PostModel post;

	private TextView titleView;
	private TextView editButton;
	private ImageView backButton;
	private ImageView picButton;

	private ScrollEditText contentEdit;

	private InputMethodManager inputManager;

	/**
	 * Back, reply and text-field clicks all reach onSafeClick of this one listener, while the
	 * picture button uses picClickListener instead.
	 */
	private CommentClickListener clickListener = new CommentClickListener();

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		editButton = (TextView) findViewById(R.id.tvEdit);
		editButton.setText("回帖");

		contentEdit = (ScrollEditText) findViewById(R.id.etSaveContent);
		picButton = (ImageView) findViewById(R.id.send_pic);
	}

	private void setupViews() {
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		titleView.setText("");
		contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		KeyboardAdjuster adjuster = new KeyboardAdjuster(this, findViewById(R.id.bottom_layout));
		adjuster.attach();
	}

	private void bindListeners() {
		backButton.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);
		contentEdit.setOnClickListener(clickListener);
		picButton.setOnClickListener(picClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri;

		// Codes 0 and 3 take the image URI from the returned intent, and code 1 takes
		// PictureHelper.cameraUri; both then fall through to cropImage at the end. Code 2 is the
		// crop result and returns without cropping again.
		switch (requestCode) {
			case 0:
			case 3:
				if (resultCode != RESULT_CANCELED) {
					uri = data.getData();
				} else {
					return;
				}
				break;
			case 1:
				if (resultCode != RESULT_CANCELED) {
					uri = PictureHelper.cameraUri;
				} else {
					return;
				}
				break;
			case 2:
				// 裁剪完成，把图片插入到输入框
				if (resultCode == RESULT_OK) {
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
								PictureHelper.cropUri);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast("错误：" + e.getMessage());
						return;
					}

					String path = PictureHelper.saveBitmap(bitmap);
					if (path != null) {
						ImageSpan imageSpan = PictureHelper.buildImageSpan(this, path);

						//图片以img标签文本的形式放入输入框
						StringBuilder sb = new StringBuilder();
						sb.append("<img src=\"").append("file://").append(path).append("\"/>");

						SpannableString ss = new SpannableString(sb.toString());
						ss.setSpan(imageSpan, 0, ss.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						Editable editable = contentEdit.getEditableText();
						int start = contentEdit.getSelectionStart();
						// A selection of -1 or one at the end appends, and any other position
						// inserts the picture at the cursor.
						if (start < 0 || start >= editable.length()) {
							editable.append(ss);
						} else {
							editable.insert(start, ss);
						}
						// Places a line break right after the inserted tag, so following text
						// starts on a new line.
						start = start + ss.length();
						editable.insert(start, "\n");
					} else {
						ToastUtil.showToast("图片保存失败");
					}
				}
				return;
			default:
				return;
		}
		PictureHelper.cropImage(this, uri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_answer);

		post = getIntent().getExtras().getParcelable("post");

		initViews();
		setupViews();
		bindListeners();
	}

	private View.OnClickListener picClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == picButton) {
				PictureHelper.showPickDialog(WriteCommentActivity.this);
			}
		}
	};

	private class CommentClickListener extends DebouncedClickListener {
		@Override
		public void onSafeClick(View v) {
			if (v == backButton) {
				inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
				onBackPressed();
			} else if (v == editButton) {
				// Text that is empty after trimming is rejected with a toast, and nothing is sent.
				if (TextUtils.isEmpty(contentEdit.getText().toString()
						.trim())) {
					ToastUtil.showToast("你还没有回复哦~");
				} else {
					String content = SensitiveWordFilter.filter(contentEdit.getText().toString()
							.trim());
					showLoading("正在回复...");
					inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

					final CommentModel comment = new CommentModel();
					comment.hidden = false;
					comment.quote = content;
					comment.author = AVUser.getCurrentUser();
					// The reply is marked hidden only when the current user wrote the post and the
					// post is anonymous.
					if (comment.author.getObjectId().equals(post.author.getObjectId()) &&
							post.anonymous) {
						comment.hidden = true;
					}
					comment.replyTo = post.author;
					comment.timestamp = System.currentTimeMillis();
					// imageUrl is filled with the string "PostModel" and thumbnailUrl with the
					// post's objectId, not with image data.
					comment.imageUrl = "PostModel";
					comment.thumbnailUrl = post.objectId;
					comment.post = post;

					showLoading("正在提交评论...");
					ForumRepository.saveComment(comment, new SaveCallback() {
						@Override
						public void done(AVException e) {
							// On success the saved comment is returned under the "comment" extra
							// and the screen closes. On failure it stays open with the text intact
							// and shows the error message.
							dismissLoading();
							if (e == null) {
								Intent intent = new Intent();
								intent.putExtra("comment", comment);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								ToastUtil.showToast("回帖失败：" + e.getMessage());
							}

						}
					});
				}
			}
		}
	}
}
