/*
 * Relays the progress of one font download to the font list. Each progress tick stores a
 * percentage record in FontManager and posts a SizeEvent for the list position. When the download
 * ends, the record is removed and an event carries the position back.
 */
package com.sollalix.zhuishushenqi.fontdownload;

import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.callback.ProgressCallback;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.PositionEvent;
import com.sollalix.zhuishushenqi.event.SizeEvent;
import com.sollalix.zhuishushenqi.event.SelectedIndexEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.util.font.FontManager;

final class FontDownloadCallback implements ProgressCallback {
    private FontDataModel fontModel;
    private int downloadPosition;
    
    FontDownloadCallback(final FontDataModel fontModel, final int downloadPosition) {
        this.fontModel = fontModel;
        this.downloadPosition = downloadPosition;
    }
    
    @Override
    public final void onComplete(final ErrorInfo errorInfo) {
        com.alipay.sdk.app.a.a.deleteFile(AppConfig.fontDir + this.fontModel.getFileName() + this.fontModel.getFileNameExt());
        FontManager.removeDownloadRecord(this.fontModel.getFileName());
        EventBusHolder.getBus().post(new PositionEvent(this.downloadPosition));
    }
    
    @Override
    public final void onError(final Object o) {
        FontManager.removeDownloadRecord(this.fontModel.getFileName());
        // Errors post a SelectedIndexEvent rather than a PositionEvent, so listeners can tell the
        // two outcomes apart.
        EventBusHolder.getBus().post(new SelectedIndexEvent(this.downloadPosition));
    }
    
    @Override
    public final void onProgress(final long n, final long n2) {
        // Bytes done over total, scaled to a percentage; 512 of 2048 gives 25. The float division
        // keeps the ratio from truncating to 0 before it is scaled.
        final int n3 = (int)(n / (float)n2 * 100.0f);
        FontManager.putDownloadRecord(this.fontModel.getFileName(), new DownModelRecord(this.fontModel.getFileName(), n3, (int)n2));
        EventBusHolder.getBus().post(new SizeEvent(n3, this.downloadPosition));
    }
}
