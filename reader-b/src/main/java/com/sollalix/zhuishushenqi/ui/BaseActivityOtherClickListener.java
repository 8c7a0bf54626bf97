/*
 * Forwards every click on a view to the TextActionListener given at construction by calling its
 * onAction. No details of the clicked view are passed on.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BaseActivityOtherClickListener implements View.OnClickListener {

    private BaseActivity.TextActionListener listener;

    @Override
    public final void onClick(final View view) {
        listener.onAction();
    }

    BaseActivityOtherClickListener(final BaseActivity baseActivity, final BaseActivity.TextActionListener listener) {
        super();
        this.listener = listener;
    }
}
