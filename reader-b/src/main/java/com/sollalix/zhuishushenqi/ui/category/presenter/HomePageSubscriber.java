/*
 * Handles the home page response. It queues the model for caching, orders the male, female and
 * press sections with the user's own gender first, and pads the list. It then passes the titles,
 * entries and section start positions to the view. When the response is bad or the request fails,
 * the error state is shown only if no cached copy was loaded.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryHomeView;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

final class HomePageSubscriber
  extends NormalSubscriber
{
  private CategoryHomePresenter presenter;
  
  HomePageSubscriber(CategoryHomePresenter presenter, BaseView view)
  {
    super(view);
    this.presenter = presenter;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    CategoryHomePageModel model = (CategoryHomePageModel)result;
    if ((model != null) && (model.isOk()))
    {
      // The write is queued before rendering and runs on the worker pool, off this thread.
      ExecutorPool.getWorkerPool().execute(new CacheStaticsWriter(this.presenter, model));
      List<CategoryHomePageModel.CategoryBean> categories = new ArrayList();
      ArrayList<String> titles = new ArrayList();
      boolean isFemale;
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
      if (!categories.isEmpty())
      {
        // Four blank footer entries are added after the last section.
        for (int i = 0; i < 4; i++)
        {
          CategoryHomePageModel.CategoryBean footer = new CategoryHomePageModel.CategoryBean();
          footer.setFootEmptyView(true);
          categories.add(footer);
        }
        this.presenter.view.showTabTitles(titles);
        this.presenter.view.showCategories(categories);
        List<Integer> sectionIndexes = new ArrayList();
        int size = categories.size();
        // Collects the positions of entries with a local main title, which addSection sets on each
        // header. Example: male with 3 kept entries and female with 2 gives header 0, entries 1-3,
        // header 4, entries 5-6 and four footers, so the indexes are [0, 4] out of 11 items.
        for (int i = 0; i < size; i++) {
          if (categories.get(i).getLocalMainTitle() != null) {
            sectionIndexes.add(Integer.valueOf(i));
          }
        }
        this.presenter.view.showSectionIndexes(sectionIndexes);
        this.presenter.view.showLoadState(1);
      }
      else
      {
        // An ok response with no non-empty sections shows the empty state, even if cached content
        // is on screen.
        this.presenter.view.showLoadState(0);
      }
    }
    else if (!this.presenter.cacheLoaded)
    {
      this.presenter.view.showLoadState(2);
    }
  }
  
  @Override
  public final void onError(NormalSubscriber.ErrorType errorType, String message)
  {
    if (!this.presenter.cacheLoaded) {
      this.presenter.view.showLoadState(2);
    }
  }
}
