package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The note shown for a book that cannot be read: explains why.
 */
final class BannedClickListener implements View.OnClickListener {

    private final NewBookInfoActivity activity;

    BannedClickListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The button has no listener; clicking it just closes the dialog.
        new AlertDialog.Builder(activity).setTitle("暂不可读")
                .setMessage("因版权或内容原因，本书暂时无法阅读，可以先去看看其他好书。")
                .setPositiveButton("知道了", null).show();
    }
}
