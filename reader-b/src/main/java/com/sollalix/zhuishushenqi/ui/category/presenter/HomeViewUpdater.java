/*
 * Main-thread step of the cache path. It pads the section list built by CachedStaticsLoader with
 * four footers and hands the titles, entries and section start positions to the view, as
 * HomePageSubscriber does for network data.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryHomeView;

import java.util.ArrayList;
import java.util.List;

final class HomeViewUpdater
  implements Runnable
{
  private CachedStaticsLoader owner;
  private List items;
  /**
   * Holds the section titles list passed in by CachedStaticsLoader, which is given to
   * showTabTitles.
   */
  private List headerIndexes;
  
  HomeViewUpdater(CachedStaticsLoader owner, List items, List headerIndexes)
  {
    this.owner = owner;
    this.items = items;
    this.headerIndexes = headerIndexes;
  }
  
  @Override
  public final void run()
  {
    // An empty cached list changes nothing on screen, unlike the network path, which shows the
    // empty state.
    if (!this.items.isEmpty())
    {
      for (int i = 0; i < 4; i++)
      {
        CategoryHomePageModel.CategoryBean footer = new CategoryHomePageModel.CategoryBean();
        footer.setFootEmptyView(true);
        this.items.add(footer);
      }
      this.owner.presenter.view.showTabTitles(this.headerIndexes);
      this.owner.presenter.view.showCategories(this.items);
      ArrayList<Integer> sectionIndexes = new ArrayList();
      int size = this.items.size();
      for (int i = 0; i < size; i++) {
        if (((CategoryHomePageModel.CategoryBean)this.items.get(i)).getLocalMainTitle() != null) {
          sectionIndexes.add(Integer.valueOf(i));
        }
      }
      this.owner.presenter.view.showSectionIndexes(sectionIndexes);
      this.owner.presenter.view.showLoadState(1);
    }
  }
}
