/*
 * Dialog button handler that reports the stored view as an ad click to the owning fragment's
 * advert. It then records a download using the fragment's activity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;
import android.view.View;

final class AdDownloadRetryListener
        implements DialogInterface.OnClickListener {

    private ReaderAdClickListener owner;
    private View view;

    AdDownloadRetryListener( ReaderAdClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.fragment.advert.onAdClick(this.view);
        owner.fragment.advert.recordDownload(owner.fragment.getActivity());
    }

}
