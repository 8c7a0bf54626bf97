/*
 * Worker-thread body started by TocSelector.loadTocAsync. It first takes a cached table of
 * contents for the selector's book and selected entry, and falls back to the TocLoader when there
 * is none. It then posts the result to the main thread as a TocDeliveryTask. It reads
 * owner.bookInfo and owner.selectedToc directly, so both must be set before the load starts.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.reader.TocLoader;

/**
 * 目录加载任务
 */
final class TocLoadTask implements Runnable
{
    /**
     * 父 TocSelector 引用
     */
    private TocSelector owner;

    /**
     * 加载参数
     */
    private TocLoader tocLoader;

    /**
     * 目录加载监听器
     */
    final TocSelector.TocLoadListener listener;

    TocLoadTask(TocSelector owner, TocLoader tocLoader, TocSelector.TocLoadListener listener)
    {
        this.owner = owner;
        this.tocLoader = tocLoader;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        Toc resultToc = null;
        // A null result here means nothing usable was cached, and the loader is asked instead.
        resultToc = (Toc) com.alipay.sdk.app.a.a.loadCachedChapter(this.owner.bookInfo.getId(), this.owner.selectedToc.get_id(), "newtoc");
        if (resultToc == null)
        {
            if (this.tocLoader != null)
            {
                resultToc = this.tocLoader.getToc();
            }
        }
        else
        {
            // The cached copy is replaced by a fresh load when the book's read record is marked
            // unread. If there is no loader, the cached copy is kept.
            BookReadRecord record = BookReadRecordHelper.getInstance().get(this.owner.bookInfo.getId());
            if (record != null && record.isUnread())
            {
                if (this.tocLoader != null)
                {
                    resultToc = this.tocLoader.getToc();
                }
            }
        }

        // Delivery goes through the owner's main-looper handler, so listener callbacks never run
        // on this worker thread.
        this.owner.mainHandler.post(new TocDeliveryTask(this, resultToc));
    }
}
