/*
 * Item-select handler for the gender picker: index 0 is passed as male and any other index as
 * female to ModifyUserInfoActivity.setGenderFromDialog.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;

final class GenderPickListener implements ReportDialog.OnItemSelectListener {
    private ModifyUserInfoActivity activity;

    GenderPickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        ModifyUserInfoActivity.setGenderFromDialog(this.activity, i == 0);
    }
}
