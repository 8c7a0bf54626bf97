/*
 * Click handler for the report sheet's cancel button: it only dismisses the bottom sheet it was
 * given, and does nothing when that sheet is null.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;

final class ReportCancelListener
    implements View.OnClickListener
{
    private BottomSheet sheet;

    ReportCancelListener(ReportDialog dialog, BottomSheet sheet)
    {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.sheet != null)
            this.sheet.dismiss();
    }
}
