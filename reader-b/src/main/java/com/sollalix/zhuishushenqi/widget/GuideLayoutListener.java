/*
 * Global-layout callback that reveals a ReadServiceGuideView: it copies the anchor view's
 * rectangle into the guide's targetRect and redraws, so the guide is drawn around that anchor.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.View;
import android.view.ViewTreeObserver;

final class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private ReadServiceGuideView guideView;
	private View anchorView;

	GuideLayoutListener(
			ReadServiceGuideView guideView, View anchorView
	) {
		this.guideView = guideView;
		this.anchorView = anchorView;
	}

	@Override
	public final void onGlobalLayout() {
		guideView.setVisibility(View.VISIBLE);
		// Read on every layout pass rather than once, so the rect follows the anchor's current
		// bounds.
		guideView.targetRect = ReadServiceGuideView.getViewRect(anchorView);
		guideView.invalidate();
	}
}
