package com.sollalix.zhuishushenqi.reader.cartoon;

import com.alipay.a.a.c;
import com.alipay.a.a.d;
import com.sollalix.zhuishushenqi.reader.txtreader.image.ReaderSdkFactory;

import java.lang.reflect.Type;

public class CartoonDownloader implements c, d {
  /**
   * Each call starts a new unpooled thread.
   */
  public static void startDownload(String url) {
    DownloadTask downloadTask = new DownloadTask(url);
    new Thread(downloadTask).start();
  }

  @Override
  public boolean a(Class<?> paramClass) {
    return ReaderSdkFactory.isSupported(paramClass);
  }

  /**
   * Both conversion methods return the input unchanged.
   */
  @Override
  public Object a(Object paramObject) {
    return paramObject;
  }

  @Override
  public Object a(Object paramObject, Type paramType) {
    return paramObject;
  }
}
