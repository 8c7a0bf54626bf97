/*
 * Runnable that posts a new ShowCommentEvent on the shared event bus when it runs;
 * NewChapterCommentDialog schedules it two seconds after a comment is sent or deleted.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ShowCommentEvent;

final class DelayedEventPoster
    implements Runnable
{
    DelayedEventPoster(NewChapterCommentDialog dialog)
    {
    }

    @Override
    public final void run()
    {
        EventBusHolder.getBus().post(new ShowCommentEvent());
    }
}
