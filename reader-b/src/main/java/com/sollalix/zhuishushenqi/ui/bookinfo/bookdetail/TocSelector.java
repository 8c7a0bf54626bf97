/*
 * Picks which table-of-contents entry a book is read from and prepares the loader for it. Call
 * setBookInfo first, then chooseToc with the available entries. chooseToc sets selectedToc and the
 * readMode field, and buildReaderParams turns those into a configured TocLoader. loadTocAsync
 * hands that loader to a TocLoadTask on a new thread, and the result returns to the listener on
 * the main thread. bookInfo, selectedToc and mainHandler are package-visible because the task
 * classes read them.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.SourceRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.TocLoader;

import java.util.List;

/**
 * 目录选择处理器
 */
public final class TocSelector
{
    /**
     * 书籍信息
     */
    BookInfo bookInfo;

    /**
     * 选中的目录
     */
    TocSummary selectedToc;

    /**
     * 阅读模式，-1 表示未知
     */
    private int readMode = -1;

    /**
     * 数据仓库
     */
    private BookDetailHelper repository;

    /**
     * 主线程 Handler
     */
    Handler mainHandler;

    public TocSelector(BookDetailHelper helper)
    {
        this.repository = helper;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取选中的目录
     */

    public final TocSummary getSelectedToc()
    {
        return selectedToc;
    }

    /**
     * 获取书籍信息
     */
    public final BookInfo getBookInfo()
    {
        return bookInfo;
    }

    /*************************************************************************
     * 设置书籍信息<br>
     * @param bookInfo
     *************************************************************************/
    public final void setBookInfo(BookInfo bookInfo)
    {
        this.bookInfo = bookInfo;
    }

    /*************************************************************************
     * 选择目录<br>
     * @param tocs - 目录列表
     *************************************************************************/
    public final void chooseToc(List<TocSummary> tocs)
    {
        // Books not on the shelf prefer the first "zhuishuvip" entry and otherwise fall back to
        // the first entry with readMode 5. An empty list makes tocs.get(0) throw.
        if (!repository.isOnShelf())
        {
            for (TocSummary toc : tocs)
            {
                if ("zhuishuvip".equals(toc.getSource()))
                {
                    selectedToc = toc;
                    return;
                }
            }
            selectedToc = tocs.get(0);
            if ("zhuishuvip".equals(selectedToc.getSource()))
            {
                readMode = 9;
                return;
            }
            readMode = 5;
        }
        else
        {
            // On-shelf books first restore the toc id and read mode saved in the read record.
            // Without a record, tocId stays empty and readMode keeps its current value.
            String tocId = "";
            BookReadRecord record = BookReadRecordHelper.getInstance().get(this.bookInfo.getId());

            if (record != null)
            {
                readMode = record.getReadMode();
                tocId = record.getTocId();
            }
            // An exact id match with the saved record wins over every other rule. The isEmpty
            // check stops an empty saved id from matching anything.
            for (TocSummary toc : tocs)
            {
                if (!TextUtils.isEmpty(tocId) && tocId.equals(toc.get_id()))
                {
                    selectedToc = toc;
                    return;
                }
            }

            // No saved entry matched, so the same "zhuishuvip"-then-first-entry order as the
            // off-shelf branch applies.
            for (TocSummary toc : tocs)
            {
                if ("zhuishuvip".equals(toc.getSource()))
                {
                    selectedToc = toc;
                    return;
                }
            }
            selectedToc = tocs.get(0);
            if ("zhuishuvip".equals(selectedToc.getSource()))
            {
                readMode = 9;
                return;
            }
            // A read mode restored from the record is kept. Otherwise -1 becomes 10; for example,
            // a book with no read record ends with readMode 10.
            if (repository.isOnShelf())
            {
                readMode = readMode != -1 ? readMode : 10;
            }
            else
            {
                readMode = 5;
            }
        }
    }

    /*************************************************************************
     * 构建阅读器参数<br>
     * @return
     *************************************************************************/
    public final TocLoader buildReaderParams()
    {
        TocLoader ro = null;
        // A read record takes priority and builds the loader from saved reading state; readMode is
        // only used when there is no record.
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookInfo.getId());

        if (record != null)
        {
            ro = new TocLoader(record);
        }
        else if (bookInfo != null)
        {
            ro = new TocLoader(bookInfo, readMode);
        }
        if (ro != null && selectedToc != null)
        {
            String sourceId;
            String sourceName = "";
            sourceId = "";

            // Only source modes carry a source name and a source id looked up per book. Otherwise
            // both stay empty strings, so setSource always gets non-null values.
            if (AdvertHelper.isSourceMode(readMode))
            {
                sourceName = AdvertHelper.getSourceName(readMode);
                SourceRecord sourceRecord = SourceRecordHelper.getInstance().get(bookInfo.getId(), sourceName);

                if (sourceRecord != null)
                {
                    sourceId = sourceRecord.getSourceId();
                }
            }

            // The loader is pointed at the chosen entry only when one was chosen; without
            // chooseToc the loader is returned unconfigured.
            ro.setSource(this.selectedToc.get_id(), sourceName, sourceId);
        }
        return ro;
    }

    /*************************************************************************
     * 异步加载目录<br>
     * @param ro - 加载参数
     * @param listener - 加载回调监听器
     *************************************************************************/
    public final void loadTocAsync(TocLoader ro, TocLoadListener listener)
    {
        // onLoadStart runs synchronously on the caller's thread before the worker starts.
        if (listener != null)
        {
            listener.onLoadStart();
        }

        // Each call starts its own thread with no cancellation, so overlapping calls can each
        // deliver a result to their listener.
        new Thread(new TocLoadTask(this, ro, listener)).start();
    }

    /*************************************************************************
     * 目录加载监听器<br>
     *************************************************************************/
    public static interface TocLoadListener
    {
        void onLoadStart();

        void onTocLoaded(Toc toc);

        void onLoadFailed();
    }
}
