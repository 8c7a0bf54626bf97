package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BaseActivityActionClick5 implements View.OnClickListener {

    private BaseActivity.IconActionListener listener;

    @Override
    public final void onClick(final View view) {
        listener.onFirstAction();
    }

    BaseActivityActionClick5(final BaseActivity baseActivity, final BaseActivity.IconActionListener listener) {
        super();
        this.listener = listener;
    }
}
