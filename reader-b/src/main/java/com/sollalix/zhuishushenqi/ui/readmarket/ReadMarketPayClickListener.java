/*
 * Handles a tap on the pay button set up by updateConfirmButton. It only opens the target
 * described by the captured entry's redirect type, value and title, and unlike the banner
 * listeners it logs no event.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

final class ReadMarketPayClickListener implements View.OnClickListener {
    private Activity activity;
    private ActivityBean activityBean;
    private ReadMarketManager owner;

    ReadMarketPayClickListener(ReadMarketManager owner, Activity activity, ActivityBean activityBean) {
        this.owner = owner;
        this.activity = activity;
        this.activityBean = activityBean;
    }

    @Override
    public final void onClick(View v) {
        RedirectTypeHandler.redirectByType(this.activity, this.activityBean.getRedirectType(), this.activityBean.getRedirectValue(), this.activityBean.getRedirectTitle());
    }
}
