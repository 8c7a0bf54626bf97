/*
 * Keeps adverts in memory keyed by shelf position; the constructor does nothing with its Context.
 */
package com.sollalix.zhuishushenqi.util.shelf;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.Advert;

import java.util.HashMap;
import java.util.Map;

public final class AdvertCache {
	// 所有的广告数据，key为书籍的位置，value对应是广告
	private Map<Integer, Advert> adverts = new HashMap<>();

	public AdvertCache(Context context) {
		super();
	}

	/**
	 * A later advert for the same index replaces the earlier one.
	 */
	public final void putAdvert(int index,Advert advert) {
		adverts.put(index, advert);
	}

}
