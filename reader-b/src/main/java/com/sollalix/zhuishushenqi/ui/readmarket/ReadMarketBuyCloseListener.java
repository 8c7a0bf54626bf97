/*
 * Dismisses the promotion in the purchase view. It marks the manager's current entry closed, hides
 * the purchase view, also hides the reader-page banner, and logs event "382" with flag "0".
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

import java.util.HashMap;

final class ReadMarketBuyCloseListener implements View.OnClickListener {
    private Activity activity;
    private ActivityBean activityBean;
    private ReadMarketManager owner;

    ReadMarketBuyCloseListener(ReadMarketManager owner, ActivityBean activityBean, Activity activity) {
        this.owner = owner;
        this.activityBean = activityBean;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closing the shared currentBean is what updateBuyView and loadReadMarketOnBuy check
        // through hasClose, so the banner stays hidden on later loads of the same entry.
        this.owner.currentBean.setClose(true);
        // 8 is View.GONE.
        AdvertHelper.setVisibility(this.owner.buyView, 8);
        this.owner.hideReadMarketView();
        HashMap<String, String> paramMap = ReadMarketManager.buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), "0", this.activityBean.get_id()});
        ReadMarketManager.trackEvent(this.activity, "382", paramMap);
    }
}
