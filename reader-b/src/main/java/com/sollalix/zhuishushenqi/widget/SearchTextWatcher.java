/*
 * Tells programmatic edits apart from typing on a SearchEditText. Before a change, if
 * programmaticEdit is set, it calls SearchEditText.access$3900(view, false) and skips
 * notification. Otherwise it calls the inputListener's onUserInput when a listener is present.
 */
package com.sollalix.zhuishushenqi.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	private SearchEditText view;

	SearchTextWatcher(SearchEditText view) {
		this.view = view;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (view.programmaticEdit) {
			SearchEditText.access$3900(view, false);
			return;
		}
		if (view.inputListener != null)
			view.inputListener.onUserInput();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
