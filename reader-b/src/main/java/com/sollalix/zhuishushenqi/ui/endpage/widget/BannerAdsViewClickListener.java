/*
 * Forwards each click to the static onAdvertClick on the layout held by this listener, passing
 * that layout and the clicked view.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.view.View;

/**
 * Passes the clicked view on to the layout's readClickAd.
 */
final class BannerAdsViewClickListener implements View.OnClickListener {

    /**
     * Set only by the constructor and used on every click.
     */
    private ReaderEndPageBannerAdsLayout layout;

    BannerAdsViewClickListener(ReaderEndPageBannerAdsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        ReaderEndPageBannerAdsLayout.onAdvertClick(layout, v);
    }

}
