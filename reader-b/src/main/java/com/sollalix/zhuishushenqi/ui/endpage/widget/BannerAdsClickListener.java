/*
 * View click handler that passes each click to the layout's static onMenuAdClick, along with the
 * layout it was built with.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.view.View;

final class BannerAdsClickListener implements View.OnClickListener {
    private ReaderEndPageBannerAdsLayout layout;

    BannerAdsClickListener(ReaderEndPageBannerAdsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        ReaderEndPageBannerAdsLayout.onMenuAdClick(layout);
    }

}
