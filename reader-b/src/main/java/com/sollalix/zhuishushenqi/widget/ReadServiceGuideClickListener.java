/*
 * A click on the guide queues its removal through a new Handler, so the view is detached after the
 * click dispatch finishes rather than during it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.os.Handler;
import android.view.View;

final class ReadServiceGuideClickListener implements View.OnClickListener {
	private ReadServiceGuideView guideView;

	ReadServiceGuideClickListener(ReadServiceGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void onClick(View view) {
		new Handler().post(new RemoveGuideRunnable(guideView));
	}
}
