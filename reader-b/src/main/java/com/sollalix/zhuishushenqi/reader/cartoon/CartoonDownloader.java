/*
 * Starts downloads on their own threads and also acts as a JSON converter pair whose type check is
 * left to ReaderSdkFactory, so the converters change no value they are given.
 */
package com.sollalix.zhuishushenqi.reader.cartoon;

import com.alipay.a.a.JsonToObjectConverter;
import com.alipay.a.a.ObjectToJsonConverter;
import com.sollalix.zhuishushenqi.reader.txtreader.image.ReaderSdkFactory;

import java.lang.reflect.Type;

public class CartoonDownloader implements JsonToObjectConverter, ObjectToJsonConverter {
  /**
   * Each call starts a new unpooled thread.
   */
  public static void startDownload(String url) {
    DownloadTask downloadTask = new DownloadTask(url);
    new Thread(downloadTask).start();
  }

  @Override
  public boolean accepts(Class<?> paramClass) {
    // Whether a class is handled depends only on ReaderSdkFactory.isSupported; this class adds no
    // check of its own.
    return ReaderSdkFactory.isSupported(paramClass);
  }

  /**
   * Both conversion methods return the input unchanged.
   */
  @Override
  public Object convert(Object paramObject) {
    return paramObject;
  }

  @Override
  public Object convert(Object paramObject, Type paramType) {
    return paramObject;
  }
}
