/*
 * Click handler on a chapter comment row: for a comment written by the current user, it shows a
 * confirm dialog whose positive button hands the comment id to DeleteConfirmListener.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.util.UserManager;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

final class CommentDeleteClickListener
  implements View.OnClickListener
{
  private NewChapterCommentAdapter adapter;
  private ChapterCommentBean.ChapterInfo.CommentBean bean;
  
  CommentDeleteClickListener(NewChapterCommentAdapter adapter, ChapterCommentBean.ChapterInfo.CommentBean bean)
  {
    this.adapter = adapter;
    this.bean = bean;
  }
  
  @Override
  public final void onClick(View view)
  {
    String userId = this.bean.getUserid();
    String commentId = this.bean.getId();
    // Clicks on other users' comments, or on comments without an id, do nothing.
    if ((UserManager.isCurrentUser(userId)) && (commentId != null)) {
      // The dialog asks the user to confirm deleting this chapter comment; only the positive
      // button carries an action.
      new LDialogBuilder(this.adapter.context).setTitle("提示").setMessage("是否确定删除该章评？").setPositiveButton("确定", new DeleteConfirmListener(this, commentId)).setNegativeButton("取消", null).show();
    }
  }
}
