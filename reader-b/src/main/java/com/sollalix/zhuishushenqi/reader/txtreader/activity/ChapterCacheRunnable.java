/*
 * Runnable that asks the ChapterManager singleton for the chapter link at the chapter index of a
 * given page.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.peltario.txtreader.lib.model.TextPage;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

final class ChapterCacheRunnable
  implements Runnable
{
  private TextPage page;
  
  ChapterCacheRunnable(ReaderNewActivity activity, TextPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void run()
  {
    // Every exception, including one from a null page or chapter, is caught and dropped, so run
    // never throws.
    try
    {
      ChapterManager.getInstance().getChapterLink(this.page.chapter.chapterIndex);
    }
    catch (Exception e) {}
  }
}
