/*
 * Presenter for the category home page, filled from a cached copy and from the network, and holder
 * of the subcategory lookup that CategoryCatsSubscriber fills. loadHomePage starts the cache read
 * on the worker pool and the network request together. cacheLoaded, set by the cache reader,
 * decides whether a failed request shows the error state. findSubCategories can only find entries
 * after loadCats has succeeded.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import android.os.Handler;
import android.os.Looper;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.rx.RxUtil;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class CategoryHomePresenter
  extends BasePresenter<CategoryHomeView>
  implements BookListBaseCallback
{
  @Inject
  CategoryRetrofitHelper retrofitHelper;
  /**
   * Keys are "gender_major" from the category tree, matched against "gender_name" of a home page
   * entry.
   */
  Map<String, CategoryCatsModel.CatsBean> catsByKey = new HashMap();
  List<CategoryCatsModel.CatsBean> maleCats;
  List<CategoryCatsModel.CatsBean> femaleCats;
  List<CategoryCatsModel.CatsBean> pressCats;
  /**
   * Written on a worker thread by CachedStaticsLoader and read by HomePageSubscriber.
   */
  boolean cacheLoaded;
  Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Created once and reused, so later calls run the same CachedStaticsLoader instance again.
   */
  private Runnable cacheTask;
  
  @Inject
  public CategoryHomePresenter() {}
  
  public final void loadHomePage()
  {
    if (this.cacheTask != null) {
      ExecutorPool.getWorkerPool().execute(this.cacheTask);
    } else {
      this.cacheTask = new CachedStaticsLoader(this);
      ExecutorPool.getWorkerPool().execute(this.cacheTask);
    }
    this.retrofitHelper.getCategoryHomePageData("main_free").compose(RxUtil.bindView(this.view)).subscribe(new HomePageSubscriber(this, this.view));
  }
  
  public final void loadCats()
  {
    this.retrofitHelper.getCategoryCatsData().compose(RxUtil.bindView(this.view)).subscribe(new CategoryCatsSubscriber(this, this.view));
  }
  
  // Appends a title header followed by the categories that have books
  static void addSection(List<CategoryHomePageModel.CategoryBean> target, List<CategoryHomePageModel.CategoryBean> section, List<String> titles, String title)
  {
    // A null or empty section adds nothing, not even its title; a section whose entries all have
    // zero books still gets a header and a title.
    if ((section != null) && (!section.isEmpty()))
    {
      CategoryHomePageModel.CategoryBean header = new CategoryHomePageModel.CategoryBean();
      header.setLocalMainTitle(title);
      target.add(header);
      int size = section.size();
      for (int i = 0; i < size; i++) {
        if (section.get(i).getBookCount() > 0) {
          target.add(section.get(i));
        }
      }
      titles.add(title);
    }
  }
  
  /**
   * Returns the index of the last section start not after position; with starts [0, 12, 25],
   * position 14 gives 1. A position before the first start, or an empty list, gives 0.
   */
  public static int findSectionIndex(List<Integer> sectionStarts, int position)
  {
    for (int i = sectionStarts.size() - 1; i >= 0; i--) {
      if (sectionStarts.get(i).intValue() <= position) {
        return i;
      }
    }
    return 0;
  }
  
  public final ArrayList<String> findSubCategories(List<CategoryHomePageModel.CategoryBean> categories, int position)
  {
    try
    {
      // Any exception, such as an out-of-range position, is swallowed and null is returned, as it
      // is when no key matches.
      if (categories != null)
      {
        CategoryHomePageModel.CategoryBean category = categories.get(position);
        String key = category.getGender() + "_" + category.getName();
        CategoryCatsModel.CatsBean cats = this.catsByKey.get(key);
        if (cats != null)
        {
          return (ArrayList)cats.getMins();
        }
      }
    }
    catch (Exception e) {}
    return null;
  }
}
