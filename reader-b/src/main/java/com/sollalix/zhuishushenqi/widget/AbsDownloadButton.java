/*
 * Shows and acts on the download state of one AppItem. setDownloadInfo stores the item and calls
 * refreshState, which scans the system download manager's rows for the item's link and sets both
 * the state field and the label. onClick reads that field to choose a subclass hook or the
 * confirmation dialog. The state changes only when refreshState runs, so callers must call it
 * again after a download starts or ends.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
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
     * Last result of refreshState; onClick trusts it without asking the download manager again.
     */
    private int state = STATE_NONE;

    public AbsDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is its own listener; a later setOnClickListener call would replace it and
        // skip the state dispatch.
        setOnClickListener(this);
    }

    public void setDownloadInfo(AppItem item) {
        this.downloadInfo = item;
        refreshState();
    }

    public AppItem getDownloadInfo() {
        return downloadInfo;
    }

    /** Reads the state of the app's download from the download manager and shows it. */
    public void refreshState() {
        // Reset first, so an item without a link, or with no matching row, shows 下载.
        state = STATE_NONE;
        if (downloadInfo != null && downloadInfo.getDownload_link() != null) {
            DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The query has no filter, so every download the manager knows is returned and the
            // loop does the matching.
            Cursor cursor = manager == null ? null : manager.query(new DownloadManager.Query());
            if (cursor != null) {
                try {
                    int uriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                    int statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int localColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    // All rows are visited: when the link was downloaded more than once, the last
                    // matching row with a recognised status decides, and rows with other statuses,
                    // such as failed ones, leave the state as it was.
                    while (cursor.moveToNext()) {
                        if (!downloadInfo.getDownload_link().equals(cursor.getString(uriColumn))) {
                            continue;
                        }
                        int status = cursor.getInt(statusColumn);
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            state = STATE_DOWNLOADED;
                            downloadInfo.setLocalFileUri(cursor.getString(localColumn));
                        } else if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                                || status == DownloadManager.STATUS_PAUSED) {
                            state = STATE_DOWNLOADING;
                        }
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if a read throws.
                    cursor.close();
                }
            }
        }
        setText(state == STATE_DOWNLOADED ? "安装" : state == STATE_DOWNLOADING ? "下载中" : "下载");
    }

    @Override
    public void onClick(View v) {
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
            default:
                // A null name gives the message 确定下载?.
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
