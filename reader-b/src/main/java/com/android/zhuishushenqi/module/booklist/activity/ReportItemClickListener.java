/*
 * Report dialog handler that turns a picked row into a BookListReportBody.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;

/** A reason picked in the report dialog is sent with the report and the dialog closes. */
final class ReportItemClickListener implements DialogInterface.OnClickListener {
    private final BookListCommentActivity activity;
    private final String targetId;

    ReportItemClickListener(BookListCommentActivity activity, String targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reason text is read again from R.array.post_detail_report, so which must index the
        // same array the dialog lists; out-of-range values, such as a negative button code, send
        // nothing.
        String[] reasons = activity.getResources().getStringArray(R.array.post_detail_report);
        if (which >= 0 && which < reasons.length && activity.progressHelper != null) {
            activity.progressHelper.reportBookList(targetId, new BookListReportBody(reasons[which]));
        }
        // The dialog closes in every case, whether a report was sent or not.
        dialog.dismiss();
    }
}
