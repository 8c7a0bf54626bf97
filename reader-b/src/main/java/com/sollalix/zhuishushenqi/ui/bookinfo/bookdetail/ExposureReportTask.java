/*
 * Sends exposure event 27 for a book detail screen from the exposure executor. It reads the book
 * id, search keyword, local code and exposure fields from the owning BookDetailParams when it
 * runs, and it passes the caller's source through unchanged.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class ExposureReportTask implements Runnable {

    private BookDetailParams owner;
    private BookInfo info;
    private Activity activity;
    private String source;
    ExposureReportTask(BookDetailParams owner, BookInfo info, Activity activity, final String source){
        this.owner = owner;
        this.info = info;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void run() {
        HashMap<String, String> extraParame = new HashMap<>() ;
        extraParame.put("param1", owner.bookId);
        // 需传书籍名称
        if (info != null) {
            extraParame.put("param2", info.getTitle());
        }
        extraParame.put("param3", owner.searchKeyWord);
        extraParame.put("param5", owner.exposureDirectPath);
        extraParame.put("param6", owner.exposureAbtest);
        extraParame.put("param7", owner.exposurePositionIndex);
        extraParame.put("param8", owner.exposureQuestionTitle);
        AccountUtils.reportEvent("27",source, owner.localCode, extraParame);
    }
}
