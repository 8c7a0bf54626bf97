/*
 * Handles a tap that subscribes the book to updates. It saves a subscription record for the
 * activity's bookId, passes the inverse of the checked flag to the activity, and then shows a
 * notice dialog.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.AlertDialog;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.sollalix.zhuishushenqi.util.DialogUtil;

/**
 * Flips the stored checked state and confirms that updates were added.
 */
final class AddUpdateClickListener implements View.OnClickListener {
    private ReaderSlideEndPageActivity activity;
    private boolean checked;
    
    AddUpdateClickListener(ReaderSlideEndPageActivity activity, boolean checked) {
        this.activity = activity;
        // The flag is fixed for the listener's lifetime, so every click passes the same inverted
        // value.
        this.checked = checked;
    }
    
    @Override
    public final void onClick(View v) {
        BookSubRecordHelper.getInstance().save(new BookSubRecord(null, activity.bookId));
        ReaderSlideEndPageActivity.access$4000(activity, !checked);
        AlertDialog dialog = DialogUtil.createNoticeDialog(activity, "\u6dfb\u52a0\u6210\u529f","\u6dfb\u52a0\u66f4\u65b0 \u7b2c\u4e00\u65f6\u95f4\u83b7\u53d6\u4e66\u7c4d\u66f4\u65b0\u52a8\u6001");
        // Nothing is shown when the dialog helper returns null.
        if (dialog != null) {
            dialog.show();
        }
    }
}
