/*
 * Screen for posting a new question. onCreate prompts for login if needed. The send button checks
 * the text and the current user, builds a QuestionModel and saves it through QaRepository behind a
 * loading dialog. On success, the screen closes with RESULT_OK.
 */
package com.quavatra.base.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.model.QuestionModel;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.text.SensitiveWordFilter;

public class AskActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, LoginCallback {

	private ImageView backButton;
	private EditText questionEdit;
	private TextView sendButton;

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		} else if (v == sendButton) {
			// Checks run in order: empty text first, then a missing current user. The first
			// failure found is toasted at the end.
			String err = "";
			if (TextUtils.isEmpty(questionEdit.getText().toString())) {
				err = "您还没有提出问题";
			} else if (AVUser.getCurrentUser() == null) {
				err = "登录过期，请重新登录后提问";
			} else {
				// The saved content is the trimmed text after sensitive-word filtering.
				String value = SensitiveWordFilter.filter(questionEdit
						.getText().toString().trim());
				QuestionModel question = new QuestionModel();
				// status takes GlobalConfig.versionCode; the new question is private and marked
				// top.
				question.status = GlobalConfig.versionCode;
				question.user = AVUser.getCurrentUser();
				question.content = value;
				question.isPublic = false;
				question.isTop = true;
				question.createdAt = System.currentTimeMillis();
				question.updatedAt = System.currentTimeMillis();
				showLoading("正在发表...");
				QaRepository.saveQuestion(question, new SaveCallback() {

					@Override
					public void done(AVException e) {
						dismissLoading();
						// e is null on success; otherwise the toast appends the error message.
						if (e == null) {
							ToastUtil.showToast("提问成功！");
							// RESULT_OK is set and the screen finishes 500 ms after the success
							// toast.
							AppContext.runOnUiThreadDelay(new Runnable() {

								@Override
								public void run() {
									setResult(RESULT_OK);
									finish();
								}

							}, 500);
						} else {
							ToastUtil.showToast("提问失败" + e.getMessage());
						}

					}

				});
				// Returns early so the error toast below is skipped once a send has started.
				return;
			}
			ToastUtil.showToast(err);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_ask);
		// The return value is ignored: the form stays usable, and send checks the current user
		// itself.
		LoginChecker.showLoginTipIfNeeded(this, this);
		questionEdit = (EditText) findViewById(R.id.edit);
		backButton = (ImageView) findViewById(R.id.imgBack);
		sendButton = (TextView) findViewById(R.id.tvSend);

		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

}
