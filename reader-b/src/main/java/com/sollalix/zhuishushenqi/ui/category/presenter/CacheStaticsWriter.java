/*
 * Background task that serializes a category home page model to a file named category_statics in
 * the category cache directory. This is the same name CachedStaticsLoader passes to
 * AdvertHelper.readCache. HomePageSubscriber queues it on the worker pool after each good home
 * page response. Any I/O failure is printed and dropped, so the response still renders.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.CategoryCachePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class CacheStaticsWriter
  implements Runnable
{
  private CategoryHomePageModel model;
  
  CacheStaticsWriter(CategoryHomePresenter presenter, CategoryHomePageModel model)
  {
    this.model = model;
  }
  
  @Override
  public final void run()
  {
    synchronized (this)
    {
      CategoryHomePageModel homePageModel = this.model;
      // Nothing is written unless AdvertHelper.isCacheAvailable() returns true.
      if (!AdvertHelper.isCacheAvailable()) {
        return;
      }
      File cacheDir = new File(CategoryCachePaths.CATEGORY_CACHE_DIR);
      FileOutputStream fileStream = null;
      ObjectOutputStream objectStream = null;
      try
      {
        if (!cacheDir.exists()) {
          cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, "category_statics");
        if (!cacheFile.exists()) {
          cacheFile.createNewFile();
        }
        // FileOutputStream truncates any earlier file, so each run replaces the previous snapshot
        // rather than appending to it.
        fileStream = new FileOutputStream(cacheFile);
        objectStream = new ObjectOutputStream(fileStream);
        objectStream.writeObject(homePageModel);
        objectStream.close();
        fileStream.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        try
        {
          if (objectStream != null) {
            objectStream.close();
          }
          if (fileStream != null) {
            fileStream.close();
          }
        }
        catch (Exception ignored) {}
      }
      return;
    }
  }
}
