/*
 * Handles the result of deleting a chapter comment. Failure only shows a toast. Success updates
 * the dialog's chapter model, shows a toast, restarts the comment list refresh and schedules the
 * delayed ShowCommentEvent, all through the dialog's package-private fields.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class DeleteCommentCallback
    implements ApiCallback
{
    private NewChapterCommentDialog dialog;

    DeleteCommentCallback(NewChapterCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Object data)
    {
        ActivityStackManager.showToast(this.dialog.getActivity(), "删除章评失败");
    }

    @Override
    public final void OnSuccess(Object data)
    {
        this.dialog.chapterModel.setDiscuss(true);
        ActivityStackManager.showToast(this.dialog.getActivity(), "章评删除成功");
        this.dialog.commentList.setRefreshing();
        this.dialog.scheduleRefreshEvent();
    }
}
