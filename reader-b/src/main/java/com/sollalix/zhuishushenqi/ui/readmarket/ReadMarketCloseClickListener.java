/*
 * Dismisses the promotion shown on the reader page. Marking the captured entry closed makes later
 * showViewOnReader calls hide the banner instead of showing it. It then hides the banner, which
 * redraws the page, and logs event "371" with the book id, flag "0" and the entry id.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

import java.util.HashMap;

final class ReadMarketCloseClickListener implements View.OnClickListener {
    private ActivityBean activityBean;
    private Activity activity;
    private ReadMarketManager owner;

    ReadMarketCloseClickListener(ReadMarketManager owner, ActivityBean activityBean, Activity activity) {
        this.owner = owner;
        this.activityBean = activityBean;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activityBean.setClose(true);
        this.owner.hideReadMarketView();
        HashMap<String, String> paramMap = ReadMarketManager.buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), "0", this.activityBean.get_id()});
        ReadMarketManager.trackEvent(this.activity, "371", paramMap);
    }
}
