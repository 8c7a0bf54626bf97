/*
 * Syncs the local splash records with the server list. It fetches a SplashRoot and clears the
 * cache when the server returns no splashes. Otherwise it deletes local records whose ids are gone
 * remotely, creates records for new remote ids, and for each new one downloads the picture for the
 * ratio from AccountUtils. Each picture is written as a JPEG to app-private storage under the name
 * from a.pictureFileName. Any exception ends the run and keeps the changes already made.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.SplashRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Splash;
import com.sollalix.zhuishushenqi.model.SplashRoot;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

final class SplashRefreshThread extends Thread {
	private SplashManager manager;

	SplashRefreshThread(SplashManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			ApiClient.init();
			SplashRoot splashRoot = ApiClient.getService().getSplash();
			// A null or not-ok response leaves local data untouched, unlike an empty splash list,
			// which clears the cache.
			if (splashRoot == null || !splashRoot.isOk())
				return;
			
			String splashRatio = AccountUtils.getSplashRatio();
			Splash[] splashDatas = splashRoot.getSplash();
			if (splashDatas == null || splashDatas.length == 0) {
				SplashRecordHelper.getInstance().clearCache();
				return;
			}
			
			List<String> remoteIds = new ArrayList<String>();
			for (Splash splashData : splashDatas) {
				remoteIds.add(splashData.get_id());
			}
			List<SplashRecord> dbList = SplashRecordHelper.getInstance().getAll();
			List<String> localIds = new ArrayList<String>();
			for (SplashRecord splashRecord : dbList) {
				localIds.add(splashRecord.splashId);
			}
			
			// After this loop localIds holds only ids still on the server, so the next loop
			// creates only new records and leaves the existing ones as they are.
			for (int i = 0; i < dbList.size(); i++) {
				String splashId = dbList.get(i).splashId;
				if (!remoteIds.contains(splashId)) {
					localIds.remove(splashId);
					SplashRecordHelper.getInstance().delete(splashId);
				}
			}
			
			for (Splash splashData : splashDatas) {
				if (!localIds.contains(splashData.get_id())) {
					SplashRecordHelper.getInstance().create(splashData);
					/**
					 * 下载闪屏图
					 */
					String imgUrl = null;
					// Any ratio other than these three leaves imgUrl null.
					if ("9:16".equals(splashRatio)) {
						imgUrl = splashData.getImg9x16();
					} else if ("8:16".equals(splashRatio)) {
						imgUrl = splashData.getImg8x16();
					} else if ("10:16".equals(splashRatio)) {
						imgUrl = splashData.getImg10x16();
					}
					Bitmap bitmap = a.downloadPicture(imgUrl);
					if (bitmap != null) {
						String fileName = a.pictureFileName(imgUrl);
						Context context = this.manager.context;
						if ((bitmap != null) && (fileName != null) && (context != null)) {
							// Mode 0 is Context.MODE_PRIVATE, which replaces any existing file
							// with the same name; the whole JPEG at quality 100 is buffered in
							// memory before it is written.
							FileOutputStream out = context.openFileOutput(fileName, 0);
							ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
							out.write(byteStream.toByteArray());
							out.close();
						}
					}
				}
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
