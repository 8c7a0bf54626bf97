/*
 * A button base that acts on a tap according to its download state and the app set as
 * downloadInfo. The view is its own click listener. onClick does nothing until downloadInfo is
 * set. After that it either asks the subclass to open the file or the download list, or shows a
 * confirm dialog whose positive button hands this button to a DownloadClickListener. Subclasses
 * implement the three actions.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sollalix.zhuishushenqi.model.AppItem;

/**
 * A button for downloading a recommended app. It asks the system download manager for the app's
 * download and shows "下载" (not yet downloaded: a tap asks for confirmation, then installPackage
 * starts the download), "下载中" (a tap opens the download list) or "安装" (a tap opens the
 * downloaded package).
 */
public abstract class AbsDownloadButton extends Button implements View.OnClickListener {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;

    private AppItem downloadInfo;
    /**
     * Holds one of the three STATE_ constants and starts at STATE_NONE, so the first tap asks for
     * confirmation.
     */
    private int state = STATE_NONE;

    public AbsDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AppItem getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void onClick(View v) {
        // With no app bound yet, taps are ignored.
        if (downloadInfo == null) {
            return;
        }
        switch (state) {
            case STATE_DOWNLOADED:
                openDownloadedFile();
                break;
            case STATE_DOWNLOADING:
                openDownloadList();
                break;
            // Any value other than the two above, STATE_NONE included, leads to the dialog.
            default:
                new AlertDialog.Builder(getContext())
                        .setMessage("确定下载" + (downloadInfo.getName() == null ? "" : downloadInfo.getName()) + "?")
                        .setPositiveButton("下载", new DownloadClickListener(this))
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    protected abstract void openDownloadList();

    protected abstract void openDownloadedFile();

    protected abstract void installPackage();
}
