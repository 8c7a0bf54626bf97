/*
 * Holds the fixed folder path for category cache files, built from AppConfig.storageRoot.
 */
package com.sollalix.zhuishushenqi.ui.category;

import com.sollalix.zhuishushenqi.AppConfig;

/**
 * 分类缓存路径
 */
public final class CategoryCachePaths {

    public static final String CATEGORY_CACHE_DIR = AppConfig.storageRoot + "/ZhuiShuShenQi/Cache/CategoryCache/";
}
