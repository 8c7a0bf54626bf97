/*
 * Tracks edits in the search box: every change clears the activity's last suggestion, and after
 * each edit the clear-text control is shown only for non-blank text.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * 搜索框文本改变侦听
 *
 */
final class SearchTextWatcher implements TextWatcher {

	private SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
		// Runs on every change, including programmatic ones such as setText.
		activity.lastSuggestion = null;
    }

	@Override
	public final void afterTextChanged(Editable s) {
		boolean visible = !AdvertHelper.isBlank(s.toString());
		activity.setClearTextVisible(visible);
    }

}
