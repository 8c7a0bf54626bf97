/*
 * Delivers a loaded table of contents on the main thread, posted there by TocLoadTask: a null
 * result calls onLoadFailed, anything else calls onTocLoaded, and the result is dropped when the
 * task has no listener.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.sollalix.zhuishushenqi.model.Toc;

final class TocDeliveryTask implements Runnable
{
    private TocLoadTask loadTask;

    private Toc toc;

    TocDeliveryTask(TocLoadTask loadTask, Toc toc)
    {
        this.loadTask = loadTask;
        this.toc = toc;
    }

    @Override
    public final void run()
    {
        if (this.loadTask.listener != null)
        {
            if (this.toc == null)
            {
                this.loadTask.listener.onLoadFailed();
            }
            else
            {
                this.loadTask.listener.onTocLoaded(this.toc);
            }
        }
    }
}
