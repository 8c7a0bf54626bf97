/*
 * Dialog button handler that confirms an app download. It dismisses the dialog, builds the
 * fragment view's drawing cache and wraps the stored name and link in an AppItem. It then starts
 * an AppDownloader for that item and logs the download under the app name.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class AppDownloadConfirmListener
        implements DialogInterface.OnClickListener {

    private ReaderMenuFragment.DownLoadDialogFragment fragment;
    private String name;
    private String link;

    AppDownloadConfirmListener(ReaderMenuFragment.DownLoadDialogFragment fragment,
            String name, String link) {
        this.fragment = fragment;
        this.name = name;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.view.buildDrawingCache();
        AppItem appItem = new AppItem();
        appItem.setName(this.name);
        appItem.setDownload_link(this.link);
        // Uses the fragment's activity as context, so the fragment must still be attached when the
        // button is pressed.
        new AppDownloader(this.fragment.getActivity(), appItem).start();
        EventTracker.trackAppDownload(this.fragment.getActivity(), this.name);
    }

}
