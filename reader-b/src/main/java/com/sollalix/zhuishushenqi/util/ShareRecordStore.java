/*
 * Reads and writes one long value, the last share time, through AdvertHelper under a single key,
 * using the context given at construction.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

public final class ShareRecordStore {
	private Context context;

	public ShareRecordStore(Context context) {
		this.context = context;
	}

	public final long getLastShareTime() {
		// Returns 0 when no share time has been stored.
		return AdvertHelper.getLong(this.context, "key_last_share_time", 0L);
	}

	/**
	 * Overwrites the value that getLastShareTime reads, under the same key.
	 */
	public final void setLastShareTime(long paramLong) {
		AdvertHelper.putLong(this.context, "key_last_share_time", paramLong);
	}
}
