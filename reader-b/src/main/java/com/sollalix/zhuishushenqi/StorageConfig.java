/*
 * Gives the chapter folder a second name. It is copied once from AppConfig.baseDir when this class
 * loads.
 */
package com.sollalix.zhuishushenqi;

/** The storage folders as the local chapter list names them. */
public final class StorageConfig {
    public static final String BASE_DIR = AppConfig.baseDir;

    private StorageConfig() {
    }
}
