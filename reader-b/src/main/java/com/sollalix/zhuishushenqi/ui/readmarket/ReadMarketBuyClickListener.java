/*
 * Handles a tap on the promotion image in the purchase view. It opens whatever target the entry's
 * redirect type, value and title describe, then logs event "382" with the current book id, the
 * flag "1" and the entry id. ReadMarketBuyCloseListener logs the same event code with "0", so the
 * second parameter tells opening apart from dismissing.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

import java.util.HashMap;

final class ReadMarketBuyClickListener implements View.OnClickListener {
    private Activity activity;
    private ActivityBean activityBean;
    private ReadMarketManager owner;

    ReadMarketBuyClickListener(ReadMarketManager owner, Activity activity, ActivityBean activityBean) {
        this.owner = owner;
        this.activity = activity;
        this.activityBean = activityBean;
    }

    @Override
    public final void onClick(View v) {
        RedirectTypeHandler.redirectByType(this.activity, this.activityBean.getRedirectType(), this.activityBean.getRedirectValue(), this.activityBean.getRedirectTitle());
        // buildParamMap turns these into param1 (book id), param2 (the flag) and param3 (entry
        // id).
        HashMap<String, String> paramMap = ReadMarketManager.buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), "1", this.activityBean.get_id()});
        ReadMarketManager.trackEvent(this.activity, "382", paramMap);
    }
}
