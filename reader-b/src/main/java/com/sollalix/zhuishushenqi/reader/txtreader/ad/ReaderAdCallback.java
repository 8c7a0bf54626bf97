package com.sollalix.zhuishushenqi.reader.txtreader.ad;

/**
 * Marker type held by ThirdAdManager; it declares no methods.
 */
public interface ReaderAdCallback {
}
