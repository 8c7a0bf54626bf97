/*
 * Adapts the search callback used by author search to a LoadCallback, passing the first result
 * element on as a SearchResultRoot.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchResultCallback implements SearchCallback
{
	private LoadCallback listener;
	
	SearchResultCallback(LoadCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onError(String errMsg)
	{
	}

	@Override
	public final void onSuccess(Object... result)
	{
		// A null first element is dropped, so the listener gets no call for it.
		if(result[0] != null)
		{
			SearchResultRoot root = (SearchResultRoot)result[0];
			listener.onSuccess(root);
		}
	}
}
