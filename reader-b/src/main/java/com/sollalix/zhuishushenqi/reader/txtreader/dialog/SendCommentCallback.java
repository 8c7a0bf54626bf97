/*
 * Handles the result of posting a chapter comment. Failure only shows a toast. Success marks the
 * chapter model as discussed, clears the input in sendView, restarts the comment list refresh,
 * shows a toast and then schedules the delayed ShowCommentEvent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class SendCommentCallback
    implements ApiCallback
{
    private NewChapterCommentDialog dialog;

    SendCommentCallback(NewChapterCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Object data)
    {
        ActivityStackManager.showToast(this.dialog.getActivity(), "发送失败");
    }

    @Override
    public final void OnSuccess(Object data)
    {
        this.dialog.chapterModel.setDiscuss(true);
        this.dialog.sendView.clearInput();
        this.dialog.commentList.setRefreshing();
        ActivityStackManager.showToast(this.dialog.getActivity(), "发送成功");
        this.dialog.scheduleRefreshEvent();
    }
}
