/*
 * Static values for the reader. The FAQ address is built once at class load from the configured H5
 * base, the app version name and a fixed node value. The fields below hold the current book and
 * its id.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.constant;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.util.UserManager;

/**
 * <p/>
 * 描述：阅读器的一些常量<br/>
 */

public final class ReaderConstants {
	
	public static final String faqUrl = AppConfig.h5Url + "/public/faq/index.html?platform=android&plversion="
			+ UserManager.getVersionName(ZSReaderSDK.getInstance().getApplicationContext())
			+ "&node=4c2cd425952b4fa8941e671dfd5d2e63";
	
	/* 当前正在读的书 */
	public static BookInfo currentBook;
	public static String currentBookId;
	
	
}
