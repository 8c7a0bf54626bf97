/*
 * Turns the chapter comment response into the state of NewChapterCommentDialog's list. On success
 * it sets the count text, then either adds the page of comments with a page count or shows the
 * empty state. Any exception, or a failed request, shows the error state.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.httputils.ResponseCallback;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

final class CommentListCallback
    implements ResponseCallback<ChapterCommentBean.ChapterInfo>
{
    private NewChapterCommentDialog dialog;

    CommentListCallback(NewChapterCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void OnSuccess(ChapterCommentBean.ChapterInfo chapterInfo)
    {
        try
        {
            // The count is shown even when the page list is empty.
            this.dialog.commentCountView.setText(chapterInfo.getBlogcount() + "条评论");
            if ((chapterInfo.getList() != null) && (chapterInfo.getList().size() > 0))
            {
                // 20 comments per page
                int pageCount = (int)Math.ceil(chapterInfo.getBlogcount() / 20.0F);
                this.dialog.commentList.addData(chapterInfo.getList(), pageCount);
                this.dialog.commentList.setHasMore(this.dialog.commentList.getCurrentPage() < pageCount);
                return;
            }
            this.dialog.commentList.showEmpty();
            return;
        }
        catch (Exception e)
        {
            // A null chapterInfo throws on its first use and ends up here.
            this.dialog.commentList.showError();
            return;
        }
    }

    @Override
    public final void onFailure(Object data)
    {
        this.dialog.commentList.showError();
    }
}
