/*
 * Click listener whose onClick does nothing, so taps on the view are taken and have no effect.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    private BaseLoadingFragment fragment;

    @Override
    public final void onClick(final View view) {
    }

    EmptyClickListener(final BaseLoadingFragment baseLoadingFragment) {
        super();
        this.fragment = baseLoadingFragment;
    }
}
