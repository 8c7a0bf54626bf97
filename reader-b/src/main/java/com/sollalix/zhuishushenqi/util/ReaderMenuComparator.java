/*
 * Orders MenuAd entries by ascending reader-menu priority, read from each ad's settings, so a
 * lower priority value sorts first.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.model.MenuAd;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
final class ReaderMenuComparator implements Comparator{
	ReaderMenuComparator(MenuAdManager localMenuAdManager){}
	
	@Override
	@SuppressWarnings("unchecked")
	public final int compare(Object adNative1,Object adNative2) {
		int priority1 = ((MenuAd) adNative1).getSettings().getReaderMenuPriority();
		int priority2 = ((MenuAd) adNative2).getSettings().getReaderMenuPriority();
		// Example: priorities 3 and 5 give -2, so the first ad sorts earlier.
		return priority1 - priority2;
	}
}
