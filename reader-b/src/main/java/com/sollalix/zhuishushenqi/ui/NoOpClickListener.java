/*
 * Ignores every click. It keeps no state, so one instance can serve several views.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
    }

    NoOpClickListener(BestReviewsFragment bestReviewsFragment) {
        super();
    }
}
