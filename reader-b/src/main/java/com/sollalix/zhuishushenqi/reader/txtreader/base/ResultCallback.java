package com.sollalix.zhuishushenqi.reader.txtreader.base;

/**
 * <p/>
 * 描述：数据加载完成后通知主线程<br/>
 */

public interface ResultCallback<T> {
	/**
	 * The failure callback takes the same type as the success result.
	 */
	public void onSuccess(T response);
	public void onFailure(T error);
}
