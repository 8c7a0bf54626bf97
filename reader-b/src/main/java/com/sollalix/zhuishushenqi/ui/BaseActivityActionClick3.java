package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BaseActivityActionClick3 implements View.OnClickListener {

    private BaseActivity.IconActionListener listener;

    @Override
    public final void onClick(final View view) {
        listener.onFirstAction();
    }

    BaseActivityActionClick3(final BaseActivity baseActivity, final BaseActivity.IconActionListener listener) {
        super();
        this.listener = listener;
    }
}
