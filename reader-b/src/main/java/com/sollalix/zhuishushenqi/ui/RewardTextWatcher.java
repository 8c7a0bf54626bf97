/*
 * Caps the reward comment at five lines and keeps the activity's comment field in step with the
 * text box.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 评论文本改变侦听
 *
 */
final class RewardTextWatcher implements TextWatcher {

	private RewardActivity activity;
	private EditText editText;
	
	RewardTextWatcher(RewardActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int lineCount = editText.getLineCount();
		String comment = s.toString();
		// Over five lines, one character is removed: with the cursor at 3 in "abcdef" and no
		// selection the text becomes "abdef"; a selection or a cursor at either end drops the last
		// character instead.
		if (lineCount > 5) {
			int selection = editText.getSelectionStart();
			// 没有选区才删除它的前一个字符
			boolean noSelection = (selection == editText.getSelectionEnd());
			// 光标在字符串内部
			boolean checkResource = (selection < comment.length() && (selection > 0));
			if (noSelection && checkResource) {
				comment = comment.substring(0, selection - 1) + comment.substring(selection);
			} else {
				comment = comment.substring(0, s.length() - 1);
			}
			// setText fires this watcher again, and the cursor is then moved to the end.
			editText.setText(comment);
			editText.setSelection(editText.getText().length());
		}
		activity.comment = comment;
	}

}
