package com.sollalix.zhuishushenqi.reader.txtreader.ad;

/**
 * Marker type held by ReaderAdManager; it declares no methods.
 */
public interface ReaderAdCallback {
}
