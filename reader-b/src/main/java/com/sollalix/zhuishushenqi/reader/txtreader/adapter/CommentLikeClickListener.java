/*
 * Click handler on a comment's like icon that sends a like request with the comment's chapter id,
 * the comment id and the adapter's book id, and passes the result to CommentLikeCallback.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

final class CommentLikeClickListener
  implements View.OnClickListener
{
  /**
   * These fields are package-visible because CommentLikeCallback reads the adapter, bean and view
   * holder to update the row.
   */
  final NewChapterCommentAdapter adapter;
  final ChapterCommentBean.ChapterInfo.CommentBean bean;
  final NewChapterCommentAdapter.CommentViewHolder viewHolder;
  
  CommentLikeClickListener(NewChapterCommentAdapter adapter, ChapterCommentBean.ChapterInfo.CommentBean bean, NewChapterCommentAdapter.CommentViewHolder viewHolder)
  {
    this.adapter = adapter;
    this.bean = bean;
    this.viewHolder = viewHolder;
  }
  
  @Override
  public final void onClick(View view)
  {
    ChapterCommentApi.praiseComment(this.bean.getChapterid(), this.bean.getId(), this.adapter.bookId, new CommentLikeCallback(this));
  }
}
