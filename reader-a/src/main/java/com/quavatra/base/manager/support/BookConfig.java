package com.quavatra.base.manager.support;

/**
 * The name ConfigCache uses for the app's cache folders; the same static fields as StoragePaths.
 */
public class BookConfig extends StoragePaths {
}
