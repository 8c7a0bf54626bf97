/*
 * Runnable that joins the cartoon directory and the given string, with no separator added, and
 * passes the result to the deleteRecursively helper.
 */
package com.sollalix.zhuishushenqi.reader.cartoon;

import com.sollalix.zhuishushenqi.cartoondownload.storage.CartoonDownloadPaths;

final class DownloadTask implements Runnable {
  private String url;

  DownloadTask(String task) {
    this.url = task;
  }

  @Override
  public void run() {
    String dir = CartoonDownloadPaths.cartoonDir;
    com.alipay.sdk.app.a.a.deleteRecursively(dir + url);
  }
}
