/*
 * Shows the clear-text control whenever the search box gains or loses focus while holding
 * non-blank text, and hides it otherwise; hasFocus itself is not consulted.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * 搜索框焦点改变侦听
 *
 */
final class SearchFocusListener implements View.OnFocusChangeListener {

	private SearchActivity activity;
	
	SearchFocusListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		boolean visible = !AdvertHelper.isBlank(activity.searchInput.getText().toString());
		activity.setClearTextVisible(visible);
	}

}
