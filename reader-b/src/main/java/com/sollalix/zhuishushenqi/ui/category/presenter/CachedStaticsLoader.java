/*
 * Worker-pool task that reads the cached home page model and rebuilds the same ordered section
 * list HomePageSubscriber builds from the network. It then hands that list to HomeViewUpdater on
 * the main thread through the presenter's handler. Setting the presenter's cacheLoaded flag lets a
 * later failed request leave this cached content on screen.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

final class CachedStaticsLoader
  implements Runnable
{
  final CategoryHomePresenter presenter;
  
  CachedStaticsLoader(CategoryHomePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void run()
  {
    synchronized (this)
    {
      CategoryHomePageModel model = (CategoryHomePageModel)AdvertHelper.readCache("category_statics");
      // With no cache yet, cacheLoaded stays false, so a failed request will still show the error
      // state.
      if (model == null) {
        return;
      }
      this.presenter.cacheLoaded = true;
      ArrayList<CategoryHomePageModel.CategoryBean> categories = new ArrayList();
      ArrayList<String> titles = new ArrayList();
      boolean isFemale;
      // A missing account, a missing user, or any gender flag other than 1 puts the male section
      // first.
      if ((AccountUtils.getAccount() == null) || (AccountUtils.getAccount().getUser() == null) || (AccountUtils.getAccount().getUser().getGenderFlag() != 1)) {
        isFemale = false;
      } else {
        isFemale = true;
      }
      // The user's own gender section comes first
      List<CategoryHomePageModel.CategoryBean> secondSection;
      String secondTitle;
      if (!isFemale)
      {
        CategoryHomePresenter.addSection(categories, model.getMale(), titles, "男生");
        secondSection = model.getFemale();
        secondTitle = "女生";
      }
      else
      {
        CategoryHomePresenter.addSection(categories, model.getFemale(), titles, "女生");
        secondSection = model.getMale();
        secondTitle = "男生";
      }
      CategoryHomePresenter.addSection(categories, secondSection, titles, secondTitle);
      CategoryHomePresenter.addSection(categories, model.getPress(), titles, "出版");
      // The list is built off the main thread; only the view calls are posted to the main looper.
      this.presenter.mainHandler.post(new HomeViewUpdater(this, categories, titles));
      return;
    }
  }
}
