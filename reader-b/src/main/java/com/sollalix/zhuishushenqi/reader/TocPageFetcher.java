/*
 * Fetches one page of a mode 6 table of contents on its own thread and stores the converted links
 * in that page's slot of a shared array. TocLoader reads the array only after joining every page
 * thread.
 */
package com.sollalix.zhuishushenqi.reader;

import android.text.Html;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.mixtoc.SsTocRoot;
import com.sollalix.zhuishushenqi.model.mixtoc.SsTocRow;

import java.io.IOException;

final class TocPageFetcher implements Runnable {
    private ChapterLink[][] links;
    private TocLoader owner;
    private int page;
    private int total;

    TocPageFetcher(TocLoader tocLoader, int page, int total, ChapterLink[][] links) {
        this.owner = tocLoader;
        this.page = page;
        this.total = total;
        this.links = links;
    }

    @Override
    public final void run() {
        SsTocRoot root = null;
        try {
            // total is the record count, not the page count, and tocUrl is read from the owning
            // loader when the thread runs.
            root = ApiClient.getApi().getSsTocPage(this.page, this.total, this.owner.tocUrl, new ReportBuilder[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed request or a response without rows leaves the slot null, which makes TocLoader
        // drop every page. A null row throws outside the try and also leaves the slot unset.
        if (root != null && root.getRows() != null) {
            SsTocRow[] items = root.getRows();
            ChapterLink[] chapters = new ChapterLink[items.length];
            for (int i = 0; i < items.length; i++) {
                SsTocRow chapter = items[i];
                ChapterLink link = new ChapterLink();
                // Html.fromHtml strips markup from the serial name, and the serial id becomes the
                // link, whose part before any underscore loadChapter converts for mode 6.
                link.setTitle(String.valueOf(Html.fromHtml(chapter.getSerialname())));
                link.setLink(String.valueOf(chapter.getSerialid()));
                chapters[i] = link;
            }
            // pages are numbered from 1
            this.links[this.page - 1] = chapters;
        }
    }
}
