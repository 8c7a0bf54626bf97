/*
 * Handles a tap on a report row: it first dismisses the sheet when there is one, then passes the
 * tapped position to the dialog's listener if one was set. With a null listener the tap only
 * closes the sheet.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.cocosw.bottomsheet.BottomSheet;

final class ReportItemClickListener
    implements AdapterView.OnItemClickListener
{
    private ReportDialog reportDialog;
    private BottomSheet sheet;

    ReportItemClickListener(ReportDialog dialog, BottomSheet sheet)
    {
        this.reportDialog = dialog;
        this.sheet = sheet;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (this.sheet != null)
            this.sheet.dismiss();
        if (this.reportDialog.listener != null)
            this.reportDialog.listener.onItemSelected(position);
    }
}
