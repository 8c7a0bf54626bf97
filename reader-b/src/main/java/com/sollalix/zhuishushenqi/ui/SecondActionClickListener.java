/*
 * Forwards a click to the icon action listener's onSecondAction. The activity argument is not
 * kept, and the listener must be non-null because onClick calls it without a check.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {

    private BaseActivity.IconActionListener listener;

    @Override
    public final void onClick(final View view) {
        listener.onSecondAction();
    }

    SecondActionClickListener(final BaseActivity baseActivity, final BaseActivity.IconActionListener listener) {
        super();
        this.listener = listener;
    }
}
