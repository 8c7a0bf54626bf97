/*
 * Receives the category tree response and stores its male, female and press lists on the
 * presenter. It then rebuilds the presenter's lookup map, which findSubCategories reads. Errors
 * are ignored, leaving whatever map an earlier response built.
 */
package com.sollalix.zhuishushenqi.ui.category.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;

import java.util.List;

final class CategoryCatsSubscriber
  extends NormalSubscriber
{
  private CategoryHomePresenter presenter;
  
  CategoryCatsSubscriber(CategoryHomePresenter presenter, BaseView view)
  {
    super(view);
    this.presenter = presenter;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    CategoryCatsModel model = (CategoryCatsModel)result;
    if (model != null)
    {
      // A non-ok response returns before anything is changed, so the previous lists and map stay
      // in use.
      if (!model.isOk()) {
        return;
      }
      this.presenter.maleCats = model.getMale();
      this.presenter.femaleCats = model.getFemale();
      this.presenter.pressCats = model.getPress();
      // The map is cleared only after a good response, so categories missing from the new data do
      // not linger.
      if (!this.presenter.catsByKey.isEmpty()) {
        this.presenter.catsByKey.clear();
      }
      // Index every category by "gender_major"
      List<CategoryCatsModel.CatsBean> cats = this.presenter.maleCats;
      int size = cats.size();
      for (int i = 0; i < size; i++)
      {
        CategoryCatsModel.CatsBean bean = cats.get(i);
        // A bean with gender g and major m is stored as "g_m"; a later list holding the same key
        // overwrites the earlier entry.
        String key = bean.getGender() + "_" + bean.getMajor();
        this.presenter.catsByKey.put(key, bean);
      }
      cats = this.presenter.femaleCats;
      size = cats.size();
      for (int i = 0; i < size; i++)
      {
        CategoryCatsModel.CatsBean bean = cats.get(i);
        String key = bean.getGender() + "_" + bean.getMajor();
        this.presenter.catsByKey.put(key, bean);
      }
      cats = this.presenter.pressCats;
      size = cats.size();
      for (int i = 0; i < size; i++)
      {
        CategoryCatsModel.CatsBean bean = cats.get(i);
        String key = bean.getGender() + "_" + bean.getMajor();
        this.presenter.catsByKey.put(key, bean);
      }
    }
  }
  
  @Override
  public final void onError(NormalSubscriber.ErrorType errorType, String message) {}
}
