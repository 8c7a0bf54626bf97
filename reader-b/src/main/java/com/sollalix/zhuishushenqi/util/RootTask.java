/*
 * Fixes RootAsyncTask's request to fetchRoot with the first string parameter, leaving subclasses
 * to supply onSuccess.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.io.IOException;

public abstract class RootTask extends RootAsyncTask {
	
	@Override
	protected final Root request(ApiService paramApiService, String[] paramArrayOfString)	throws IOException {
		return paramApiService.fetchRoot(paramArrayOfString[0]);
	}


}
