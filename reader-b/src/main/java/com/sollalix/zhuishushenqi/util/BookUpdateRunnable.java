/*
 * Runnable that, on whichever thread runs it, calls saveBookSource with the owner downloader's
 * book id and the stored id, printing the stack trace on an IOException. The owner's book is read
 * when run executes, not at construction.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.api.ApiClient;

import java.io.IOException;

final class BookUpdateRunnable
  implements Runnable
{
  private AppDownloader owner;
  private String bookId;

  BookUpdateRunnable(AppDownloader paramAppDownloader, String paramBookId)
  {
    this.owner = paramAppDownloader;
    this.bookId = paramBookId;
  }

  @Override
  public final void run()
  {
    try
    {
      ApiClient.init();
      ApiClient.getService().saveBookSource(this.owner.book.get_id(), this.bookId);
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
