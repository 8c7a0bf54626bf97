/*
 * Positive-button handler of the delete confirmation that posts a DeleteCommentEvent carrying the
 * comment id on the shared event bus; the deletion itself is left to that event's subscribers.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.event.DeleteCommentEvent;

final class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  private String commentId;
  
  DeleteConfirmListener(CommentDeleteClickListener listener, String commentId)
  {
    this.commentId = commentId;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    EventBusHolder.getBus().post(new DeleteCommentEvent(this.commentId));
  }
}
