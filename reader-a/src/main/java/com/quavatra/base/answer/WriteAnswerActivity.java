/*
 * Screen where the user writes an answer to a question, or a reply to an answer, and posts it.
 * onCreate reads the target model from the intent, then inflates the layout and runs initViews,
 * initContent and bindListeners in that order, because the later two use the views found by the
 * first. The send button filters the text and saves a new AnswerModel through QaRepository. The
 * picture button starts picking an image, and onActivityResult crops it and inserts it into the
 * text as an image tag.
 */
package com.quavatra.base.answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.model.AnswerModel;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.forum.view.ScrollEditText;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.KeyboardAdjuster;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.text.SensitiveWordFilter;
import com.quavatra.picture.PictureHelper;
import com.umeng.analytics.MobclickAgent;

public class WriteAnswerActivity extends BaseSwipeBackActivity {
	private AnswerModel answer;
	private BaseModel question;
	/**
	 * 0 when replying to a question, 1 when the intent carried an answer instead; passed to
	 * QaRepository.saveAnswer.
	 */
	private int replyType = 0;
	private ImageView backButton;
	private TextView titleView, editButton;
	private ScrollEditText contentEdit;

	private InputMethodManager inputMethodManager;
	private ClickHandler clickHandler = new ClickHandler();
	private ImageView sendPicButton;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		editButton = (TextView) findViewById(R.id.tvEdit);
		contentEdit = (ScrollEditText) findViewById(R.id.etSaveContent);
		sendPicButton = (ImageView) findViewById(R.id.send_pic);
	}

	private void initContent() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		titleView.setText("回答");
		new KeyboardAdjuster(this, findViewById(R.id.bottom_layout)).attach();
		contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	}

	private void bindListeners() {
		backButton.setOnClickListener(clickHandler);
		editButton.setOnClickListener(clickHandler);
		contentEdit.setOnClickListener(clickHandler);
		sendPicButton.setOnClickListener(picClickListener);
	}

	@Override
	public void finish() {
		super.finish();
	}

	private class ClickHandler extends DebouncedClickListener {
		@Override
		public void onSafeClick(View v) {
			if (v == backButton) {
				inputMethodManager.hideSoftInputFromWindow(
						contentEdit.getWindowToken(), 0);
				onBackPressed();
			} else if (v == editButton) {
				// The text is trimmed, run through the sensitive-word filter and trimmed again.
				// Input that is blank, or filtered down to blank, is rejected with a toast and
				// nothing is saved.
				String answerContent = SensitiveWordFilter
						.filter(contentEdit.getText().toString().trim());
				if (TextUtils.isEmpty(answerContent.trim())) {
					ToastUtil.showToast("你还没有回答哦~");
					return;
				}

				// Filled only with local data: status carries the app version code, the answer
				// starts non-public and on top, and both timestamps come from the client clock.
				AnswerModel model = new AnswerModel();
				model.status = GlobalConfig.versionCode;
				model.user = AVUser.getCurrentUser();
				model.content = answerContent;
				model.isPublic = false;
				model.isTop = true;
				model.createdAt = System.currentTimeMillis();
				model.updatedAt = System.currentTimeMillis();
                // The loading indicator is dismissed when the save callback returns.
                showLoading("正在回复...");
				QaRepository.saveAnswer(model, replyType,
						question.title, new SaveCallback() {
							@Override
							public void done(AVException exception) {
								// On success the result is RESULT_OK and the screen closes. On
								// failure the screen stays with the text intact so the user can
								// send again.
								if (exception == null) {
									dismissLoading();
									setResult(RESULT_OK);
									ToastUtil.showToast("回复成功");
									finish();
								} else {
									dismissLoading();
									ToastUtil.showToast("回复失败");
								}
							}
						});
			}
		}
	}

	/**
	 * when camera/gallery result return
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is a camera capture, 0 and 3 are gallery picks, and 2 is the crop step;
		// any other code is ignored.
		switch (requestCode) {
		case 1: // take photo
			if (resultCode == RESULT_CANCELED)
				return;
			else {
				// 允许裁剪
				Uri uri = PictureHelper.cameraUri;
				// Camera results are cropped from PictureHelper.cameraUri rather than from the
				// returned intent.
				PictureHelper.cropImage(this, uri);
			}
			break;
		case 0: // choose image
		case 3:
			if (resultCode == RESULT_CANCELED)
				return;
			else {
				// 允许裁剪
				Uri uri = data.getData();
				PictureHelper.cropImage(this, uri);
			}
			break;
		case 2: // if the image crop return
			if (resultCode == RESULT_OK) {
				Bitmap bitmap;
				try {
					// The cropped image is read back from PictureHelper.cropUri; any read error is
					// shown in a toast and nothing is inserted.
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), PictureHelper.cropUri);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast("错误：" + e.getMessage());
					return;
				}
				String savePath = PictureHelper.saveBitmap(bitmap);
				if (savePath != null) {
					ImageSpan imgSpan = PictureHelper.buildImageSpan(this,
							savePath);
					// The text holds an img tag with the saved file path, and the ImageSpan
					// covering the whole tag draws the picture in its place. The saved content
					// therefore keeps the tag while the editor shows the image.
					String editStr = "<img src=\"file://" + savePath + "\"/>";
					SpannableString spanStr = new SpannableString(editStr);
					spanStr.setSpan(imgSpan, 0, spanStr.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// insert the span string to content
					Editable editText = contentEdit.getEditableText();
					int index = contentEdit.getSelectionStart();
					// With no cursor (index below 0), or the cursor at the end, the tag is
					// appended. For example, with empty text and index 0, the test 0 >= 0 appends.
					if (index < 0 || index >= editText.length()) {
						editText.append(spanStr);
					} else {
						editText.insert(index, spanStr);
					}
					// A newline goes at index plus the tag length, which is right after the tag
					// when it was inserted at the cursor.
					editText.insert(index + spanStr.length(), "\n");
				} else {
					ToastUtil.showToast("图片保存失败");
				}
			}
			break;
		}
	}

	private View.OnClickListener picClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v == sendPicButton)
				PictureHelper.showPickDialog(WriteAnswerActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A question extra is preferred; without one the answer extra is used and replyType
		// becomes 1. Either extra is cast to BaseModel and must have a non-empty title, which the
		// save call receives.
		Parcelable parcelable = getIntent().getExtras().getParcelable("question");
		if (parcelable == null) {
			parcelable = getIntent().getExtras().getParcelable("answer");
			replyType = 1;
		}

		this.question = (BaseModel) parcelable;
		if (TextUtils.isEmpty(this.question.title)) {
			ToastUtil.showToast("该问题暂时不能回复");
			finish();
			return;
		}

		this.answer = new AnswerModel();
		setContentView(R.layout.activity_write_answer);
		initViews();
		initContent();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking needs matching onResume and onPause calls in each activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
