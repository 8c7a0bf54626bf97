/*
 * Chooses a splash advert from the locally stored SplashRecords and starts refreshes.
 * getSplashAdvert looks first among unshown records whose start-to-end window contains the current
 * time. If there are none, it falls back to all records in their window. It picks one at random,
 * loads its cached picture through a, and marks the record shown. refreshSplash starts a
 * SplashRefreshThread, which syncs records and pictures using this instance's context.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.SplashRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.sollalix.zhuishushenqi.model.SplashAdvert;

import java.util.ArrayList;
import java.util.List;

public final class SplashManager {
	private static SplashManager instance;
	Context context;

	private SplashManager(Context context) {
		this.context = context;
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore the argument.
	 */
	public static SplashManager getInstance(Context context) {
		if (instance == null)
			instance = new SplashManager(context);
		return instance;
	}

	public final SplashAdvert getSplashAdvert() {
		SplashAdvert splashAdvert = null;
		List<SplashRecord> dbList = SplashRecordHelper.getInstance().getAll();
		if (dbList.isEmpty()) {
			return null;
		}
		
		List<SplashRecord> notShowRecords = SplashRecordHelper.getInstance().getAllNotShow();
		List<SplashRecord> activeRecords = filterActive(notShowRecords);
		int size = activeRecords.size();
		// When no unshown record is left in its window, saveAll gets the unshown list and the
		// choice falls back to every record in its window. For example, with 3 records all shown,
		// the choice is made among all 3.
		if (notShowRecords.isEmpty() || size == 0) {
			SplashRecordHelper.getInstance().saveAll(notShowRecords);
			activeRecords = filterActive(dbList);
			size = activeRecords.size();
			if (size == 0) {
				return null;
			}
		}
		
		// Math.random() lies in [0,1), so the truncated product ranges from 0 to size-1; size 3
		// with 0.7 gives index 2.
		SplashRecord splashRecord = activeRecords.get((int) (Math.random() * size));

		Bitmap bitmap = a.loadCachedPicture(this.context, a.pictureFileName(splashRecord.img3x4));
		// A missing picture returns null before the record is marked shown, so the record stays a
		// candidate.
		if (bitmap == null) {
			return null;
		}
		
		splashRecord.isShow = true;
		SplashRecordHelper.getInstance().update(splashRecord);
		
		splashAdvert = new SplashAdvert();
		splashAdvert.setSplashRecord(splashRecord);
		splashAdvert.setBitmap(bitmap);
		
		return splashAdvert;
	}

	private static List<SplashRecord> filterActive(List<SplashRecord> records) {
		ArrayList<SplashRecord> activeRecords = new ArrayList<SplashRecord>();
		long currentTime = System.currentTimeMillis();

		for (int i = 0; i < records.size(); i++) {
			SplashRecord splashRecord = records.get(i);
			// Both bounds are inclusive, so a record whose start equals the current time counts as
			// active.
			if ((splashRecord.start.getTime() <= currentTime) && (splashRecord.end.getTime() >= currentTime))
				activeRecords.add(splashRecord);
		}

		return activeRecords;
	}


	public final void refreshSplash() {
		new SplashRefreshThread(this).start();
	}
}
