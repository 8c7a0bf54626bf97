/*
 * Holds the comic download directory, built once at class load from AppConfig.storageRoot and
 * ending in a path separator.
 */
package com.sollalix.zhuishushenqi.cartoondownload.storage;

import com.sollalix.zhuishushenqi.AppConfig;

import java.io.File;

/**
 * 漫画的地址
 * 
 */
public final class CartoonDownloadPaths {
	public static String cartoonDir = AppConfig.storageRoot + "/ZhuiShuShenQiAdFree/Chapter/Cartoon" + File.separator;//漫画的存储目录
}
