package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemHelper;
import com.sollalix.zhuishushenqi.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses at most two apps to recommend from the list it is given.
 */
public final class RecommendAppFilter {
	private final Activity activity;
	private final List<AppItem> apps;

	public RecommendAppFilter(Activity activity, List<AppItem> apps) {
		this.activity = activity;
		this.apps = apps;
	}

	public final List<AppItem> getRecommendApps() {
		List<AppItem> recommends = new ArrayList<AppItem>();
		for (AppItem appItem : this.apps) {
			String packageName = appItem.getPackageName();
			// An app with a DownloadItemHelper record is kept without the second check; any other
			// app is kept only when a.b returns false.
			if (DownloadItemHelper.getInstance().existsInDb(packageName)) {
				recommends.add(appItem);
				continue;
			}
			
			if (!a.b(this.activity, packageName))
				recommends.add(appItem);
		}

		ArrayList<AppItem> subRecommends = new ArrayList<AppItem>(recommends);
		if (!subRecommends.isEmpty())
			return subRecommends.subList(0, Math.min(2, subRecommends.size()));
		return new ArrayList<>();
	}
}
