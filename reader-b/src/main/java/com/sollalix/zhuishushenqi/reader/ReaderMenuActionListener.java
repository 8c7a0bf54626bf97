/*
 * Click handler that only asks its ReaderMenuFragment to hide the reader menu.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class ReaderMenuActionListener
        implements View.OnClickListener {

    private ReaderMenuFragment fragment;

    ReaderMenuActionListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideMenu();
    }

}
