package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BaseActivityActionClick2 implements View.OnClickListener {

    private BaseActivity.IconActionListener listener;

    @Override
    public final void onClick(final View view) {
        listener.onSecondAction();
    }

    BaseActivityActionClick2(final BaseActivity baseActivity, final BaseActivity.IconActionListener listener) {
        super();
        this.listener = listener;
    }
}
