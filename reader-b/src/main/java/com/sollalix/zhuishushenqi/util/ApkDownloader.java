package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.AppItem;

/** The name the end page's advert banner uses for AppDownloader. */
public final class ApkDownloader extends AppDownloader {
	public ApkDownloader(Context context, AppItem item) {
		super(context, item);
	}
}
