/*
 * Decline handler for the advert download dialog. It only dismisses the dialog and keeps nothing
 * from the layout it is given.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;

/**
 * The advert download was declined: the dialog just closes.
 */
final class AdvertCancelListener implements DialogInterface.OnClickListener {

    AdvertCancelListener(ReaderEndPageBannerAdsLayout layout) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
