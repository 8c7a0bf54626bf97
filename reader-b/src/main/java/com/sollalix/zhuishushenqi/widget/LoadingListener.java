/*
 * When the loading progress view reports it has finished, hides the ThemeLoadingView and calls
 * ThemeLoadingView.access$3800 on it with true.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.View;

final class LoadingListener implements LoadingProgressView.FinishCallback {
	private ThemeLoadingView view;

	LoadingListener(ThemeLoadingView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		this.view.setVisibility(View.GONE);
		ThemeLoadingView.access$3800(view, true);
	}
}
