/*
 * A TextWatcher that keeps a ChapterCommentSendView's send button in step with its text field by
 * calling updateSendButton after each change; the other two callbacks do nothing.
 */
package com.sollalix.zhuishushenqi.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class ChapterCommentSendTextWatcher implements TextWatcher {
	/**
	 * The view whose field this watches; only the constructor sets it.
	 */
	private ChapterCommentSendView view;

	ChapterCommentSendTextWatcher(ChapterCommentSendView view) {
		this.view = view;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Re-evaluates the send button on every text change.
		view.updateSendButton();
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
