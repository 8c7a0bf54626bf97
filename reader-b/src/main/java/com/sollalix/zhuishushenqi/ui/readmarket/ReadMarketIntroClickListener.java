/*
 * Handles a tap on the promotion image on the reader page. It opens the target described by the
 * entry's redirect type, value and title, then logs event "371" with the book id, flag "1" and the
 * entry id. The close listener for the same banner logs "371" with "0", and updateReadMarketView
 * logs "372" each time the image is filled.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

import java.util.HashMap;

final class ReadMarketIntroClickListener implements View.OnClickListener {
    private Activity activity;
    private ActivityBean activityBean;
    private ReadMarketManager owner;

    ReadMarketIntroClickListener(ReadMarketManager owner, Activity activity, ActivityBean activityBean) {
        this.owner = owner;
        this.activity = activity;
        this.activityBean = activityBean;
    }

    @Override
    public final void onClick(View v) {
        RedirectTypeHandler.redirectByType(this.activity, this.activityBean.getRedirectType(), this.activityBean.getRedirectValue(), this.activityBean.getRedirectTitle());
        HashMap<String, String> paramMap = ReadMarketManager.buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), "1", this.activityBean.get_id()});
        ReadMarketManager.trackEvent(this.activity, "371", paramMap);
    }
}
