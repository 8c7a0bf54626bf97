/*
 * Forwards clicks on the clear button to the search activity's onClearSearchText.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class SearchClearListener implements View.OnClickListener {

	private SearchActivity activity;
	
	SearchClearListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onClearSearchText();
	}
}
