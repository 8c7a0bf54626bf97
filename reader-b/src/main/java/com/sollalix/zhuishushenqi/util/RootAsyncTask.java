/*
 * Base for server calls that return a Root. fetch runs the subclass's request against the shared
 * ApiService and turns any exception into null. onPostExecute sends the answer to onSuccess only
 * when it is non-null and isOk, and otherwise to onError, which by default calls onFailure.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.io.IOException;

public abstract class RootAsyncTask<T extends Root> extends ApiTask {
	public RootAsyncTask() {
	}
	@Override
	protected Object doInBackground(Object[] paramArrayOfParams) {
		// The task's parameters must be a String array, which is passed to request unchanged.
		return fetch((String[])paramArrayOfParams);
	}

	/** The failure path (a null or refused answer) unless a subclass takes onError itself. */
	protected void onError(T paramT) {
		onFailure(paramT);
	}

	protected void onFailure(T root) {
	}
	
	protected abstract void onSuccess(T paramT);
	
	@Override
	protected void onPostExecute(Object paramObject) {
		T localRoot = (T) paramObject;
		super.onPostExecute(localRoot);
		if ((localRoot != null) && (localRoot.isOk())) {
			onSuccess(localRoot);
			return;
		}
		onError(localRoot);
	}

	protected abstract T request(ApiService paramApiService,String[] paramArrayOfString) throws IOException;

	private T fetch(String... paramVarArgs) {
		try {
			ApiClient.getInstance();
			Root localRoot = request(ApiClient.getApiService(), paramVarArgs);
			return (T)localRoot;
		} catch (Exception localException) {
			localException.printStackTrace();
			return null;
		}
		
	}
}
