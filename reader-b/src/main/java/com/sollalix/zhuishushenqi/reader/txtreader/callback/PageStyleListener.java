/*
 * Applies a page style chosen from the ReportDialog list to the owner's setting, saves the index
 * and refreshes the size label on the held views.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderEventActions;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;

final class PageStyleListener implements ReportDialog.OnItemSelectListener {
    private ReaderSettingController owner;
    private ReaderToggleViews pageStyleConfig;

    PageStyleListener(ReaderSettingController owner, ReaderToggleViews pageStyleConfig) {
        this.owner = owner;
        this.pageStyleConfig = pageStyleConfig;
    }

    @Override
    public final void onItemSelected(int index) {
        PageStyle pageStyle;
        // The index is used directly, so it must be a valid position in pageStyles.
        pageStyle = ReaderSettingController.pageStyles[index];
        owner.setting.setPageStyle(pageStyle);
        AdvertHelper.savePageStyle(index);
        new ReaderEventActions();
        // Calling onFailure refreshes only the size label and posts no ReaderEvent.
        new ReaderEventActions.ReaderRefreshCallback().onFailure(pageStyleConfig);
    }
}
