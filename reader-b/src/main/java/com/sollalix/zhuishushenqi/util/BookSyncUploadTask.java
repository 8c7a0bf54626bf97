/*
 * Uploads one bookshelf or feed change for a set of book ids and, when the server answers OK,
 * records those ids as synced. The constructor stores the change kind, token and ids.
 * doInBackground calls upload, which joins the ids into one comma-separated string and picks the
 * ApiService call by modifyType. onPostExecute casts the result back to SyncUploadResult; when it
 * is non-null and isOk, it queues a MarkSyncedTask for this task on the fixed executor pool, and
 * that task reads bookId and bookIds back from it.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;

import java.io.IOException;

public final class BookSyncUploadTask extends ApiTask{

	private String token;
	/**
	 * Package-private, like bookIds, because MarkSyncedTask reads both fields after the upload
	 * succeeds.
	 */
	String bookId;
	private BookSyncRecordHelper.BookModifyType modifyType;
	String[] bookIds;
	private final ApiService apiService2;
	
	
	
	public BookSyncUploadTask(Context context, String bookId, String token, BookSyncRecordHelper.BookModifyType modifyType, String... bookIds) {
		super(context);
		this.bookId = bookId;
		this.token = token;
		this.modifyType = modifyType;
		this.bookIds = bookIds;
		ApiClient.getInstance();
		this.apiService2 = ApiClient.getApiService();
	}
	
	/**
	 * Example: {"a","b","c"} gives "a,b,c". A single id gives just that id, and null or an empty
	 * array gives an empty string.
	 */
	private String joinBookIds() {
		if ((bookIds == null) || (bookIds.length == 0)) {
			return "";
		}
		StringBuffer localStringBuffer = new StringBuffer(bookIds[0]);
		for (int i = 1; i < bookIds.length; i++) {
			localStringBuffer.append("," + bookIds[i]);
		}
		return localStringBuffer.toString();
	}
	
	private SyncUploadResult upload() {
		SyncUploadResult syncUploadResult =null;
		try {
			switch (modifyType) {
			// A kind other than the four listed sends no request and leaves the result null, so
			// onPostExecute marks nothing.
			default:
				break;
			case SHELF_ADD:
				syncUploadResult = apiService2.syncShelfAdd(token, joinBookIds());
				break;
			case SHELF_REMOVE:
				syncUploadResult = apiService2.syncShelfRemove(token, joinBookIds());
				break;
			case FEED_ADD:
				syncUploadResult = apiService2.syncFeedAdd(token, joinBookIds());
				break;
			case FEED_REMOVE:
				syncUploadResult = apiService2.syncFeedRemove(token, joinBookIds());
				break;
			}
		} catch (IOException localIOException) {
			// A failed request also yields null, which onPostExecute treats like a refused answer:
			// no records are marked.
			localIOException.printStackTrace();
			syncUploadResult = null;
		}
		return syncUploadResult;
	}
	@Override
	protected final Object doInBackground(Object[] paramArrayOfParams) {
		return upload();
	}
	
	@Override
	protected final void onPostExecute(Object paramObject) {
		SyncUploadResult localSyncUploadResult = (SyncUploadResult) paramObject;
		super.onPostExecute(localSyncUploadResult);
		if (localSyncUploadResult != null) {
			try {
				// Only an OK answer marks records, and the database writes run on the fixed pool
				// rather than on this callback's thread.
				if (localSyncUploadResult.isOk())
					ExecutorPool.getFixedPool().execute(new MarkSyncedTask(this));
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}
}
