/*
 * Dialog button handler that reports a click on the stored view to the layout's advert, then
 * records a download using the layout's context.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;
import android.view.View;

final class AdDownloadListener implements DialogInterface.OnClickListener {
    private ReaderEndPageBannerAdsLayout layout;
    private View view;

    AdDownloadListener(ReaderEndPageBannerAdsLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both calls read baseAdvert from the layout when the button is pressed, not when the
        // listener is built.
        layout.baseAdvert.onAdClick(view);
        layout.baseAdvert.recordDownload(layout.getContext());
    }

}
