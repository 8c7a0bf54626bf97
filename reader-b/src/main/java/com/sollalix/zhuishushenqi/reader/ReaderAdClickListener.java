/*
 * Everything goes through fragment.advert. The listener chooses between opening at once,
 * downloading at once, and one of two confirmation dialogs whose buttons get their own listeners.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.EventTracker;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * A tap on the advert in the reader menu. Adverts that are not apps open at once; an app is
 * downloaded at once on Wi-Fi (unless the "control_ad_switch" config asks first), otherwise the
 * reader is asked first, with a warning about mobile data when not on Wi-Fi.
 */
final class ReaderAdClickListener implements View.OnClickListener {

    final ReaderMenuFragment fragment;

    ReaderAdClickListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no advert or a detached fragment, nothing is recorded or opened.
        if (this.fragment.advert == null || this.fragment.getActivity() == null) {
            return;
        }
        // The click counts even when the download is then cancelled.
        this.fragment.advert.recordClick(view);
        // Non-app adverts skip the network and config checks entirely.
        if (!this.fragment.advert.isApk()) {
            this.fragment.advert.onAdClick(view);
            return;
        }
        boolean wifi = AdvertHelper.isWifiConnected(this.fragment.getActivity());
        // Cases: Wi-Fi with the switch off downloads at once, and Wi-Fi with the switch on asks
        // first. No Wi-Fi always warns, whatever the switch says.
        if (wifi && !EventTracker.isConfigEnabled(ZSReaderSDK.getInstance(), "control_ad_switch")) {
            this.fragment.advert.onAdClick(view);
            // Within this method, only this direct path records the download.
            this.fragment.advert.recordDownload(this.fragment.getActivity());
            return;
        }
        // The title is shown in both dialog messages.
        String title = this.fragment.advert.getTitle();
        if (wifi) {
            new LDialogBuilder(this.fragment.getActivity()).setTitle("下载")
                    .setMessage("是否下载" + title + "？")
                    .setPositiveButton("确认", new AdDownloadConfirmListener(this, view))
                    .setNegativeButton("取消", new AdCancelListener(this)).show();
        } else {
            new LDialogBuilder(this.fragment.getActivity()).setTitle("下载")
                    .setMessage("当前不是Wi-Fi网络，下载" + title + "会消耗流量，是否继续？")
                    .setPositiveButton("继续下载", new AdDownloadRetryListener(this, view))
                    .setNegativeButton("取消", new AdDismissListener(this)).show();
        }
    }
}
