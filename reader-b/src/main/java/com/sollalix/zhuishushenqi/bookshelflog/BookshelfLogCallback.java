/*
 * Receives the bookshelf log reply and ignores both success and failure, so upload outcomes are
 * never acted on.
 */
package com.sollalix.zhuishushenqi.bookshelflog;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class BookshelfLogCallback implements ResultCallback {

	@Override
	public final void onSuccess(Object object) {
	}

	@Override
	public final void onFailure(ErrorInfo errInfo) {
	}
	
}
