/*
 * Confirm handler for the advert download dialog. It replays the click on the stored advert view
 * through the layout's current advert, then records the download against the layout's context.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Download confirmed for the end page's SDK advert: the advert's own click starts it, and the
 * download is recorded.
 */
final class AdvertDownloadListener implements DialogInterface.OnClickListener {

    private final ReaderEndPageBannerAdsLayout layout;
    private final View view;

    AdvertDownloadListener(ReaderEndPageBannerAdsLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The advert is read at click time, so if it was cleared after the dialog opened,
        // confirming does nothing.
        if (layout.baseAdvert != null) {
            layout.baseAdvert.onAdClick(view);
            layout.baseAdvert.recordDownload(layout.getContext());
        }
    }
}
