/*
 * Click handler that opens the fragment's download dialog for its current ad URL. Any exception is
 * logged and swallowed, so the click cannot crash the menu.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class ReaderMenuRefreshListener
        implements View.OnClickListener {

    private ReaderMenuFragment fragment;

    ReaderMenuRefreshListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            ReaderMenuFragment.showDownloadDialog(this.fragment, fragment.adUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
