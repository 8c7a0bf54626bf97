/*
 * Adapts the HTTP result callback for editor comments to a LoadCallback. Success results are cast
 * to EditorCommendSet, as loadEditorComments requests, and failures are forwarded without their
 * ErrorInfo.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.EditorCommendSet;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;

final class EditorCommentCallback implements ResultCallback
{
	private LoadCallback listener;
	
	EditorCommentCallback(LoadCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onSuccess(Object result)
	{
		EditorCommendSet editorComment = (EditorCommendSet)result;
		listener.onSuccess(editorComment);
	}

	@Override
	public final void onFailure(ErrorInfo other)
	{
		listener.onFailure();
	}
}
