/*
 * Click listener that closes the H5 web activity it was built with, whichever view was clicked.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private H5BaseWebViewActivity activity;

    FinishClickListener(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
