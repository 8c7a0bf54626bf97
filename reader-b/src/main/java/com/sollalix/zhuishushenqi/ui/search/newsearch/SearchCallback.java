/*
 * Result contract for search requests: varargs results on success, a message on error.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

public interface SearchCallback {

	public void onSuccess(Object... objects);

	public void onError(String msg);

}
