/*
 * Turns a tap on a grid item into a launch of the category detail screen. It reads the tapped
 * entry from the fragment's right adapter, asks the fragment's presenter for that entry's
 * sub-categories, and hands both to the new screen as intent extras.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.content.Intent;

import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryDetailActivity;
import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;

import java.util.ArrayList;

/**
 * Opens the detail screen for the tapped grid item with its sub-categories, alias, name and
 * gender.
 */
final class RightCategoryClickListener implements CategorySelectListener
{
    /**
     * Shared with the fragment: its right adapter and presenter are read at tap time, so both must
     * be set before the first tap.
     */
    private HomeCategoryFragment fragment;
    
    RightCategoryClickListener(HomeCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onTabSelected(int position)
    {
        // Any failure, such as an out-of-range position or a missing activity, is swallowed and
        // nothing opens.
        try
        {
            Intent intent =
                new Intent(fragment.getActivity(), CategoryDetailActivity.class);
            // The position indexes the adapter's current category list directly; a null entry at
            // that position opens nothing.
            CategoryHomePageModel.CategoryBean cat =
                fragment.rightMajorAdapter.getCategories().get(position);
            if (cat == null)
            {
                return;
            }
            ArrayList<String> subCats =
                fragment.presenter.findSubCategories(fragment.rightMajorAdapter.getCategories(),
                                                                              position);
            // The extra keys are plain strings, so the detail screen must read them under exactly
            // these names.
            intent.putStringArrayListExtra("extra_category_cat", subCats);
            intent.putExtra("extra_alias", cat.getAlias());
            intent.putExtra("extra_detail_title", cat.getName());
            intent.putExtra("extra_detail_gender", cat.getGender());
            fragment.startActivity(intent);
        }
        catch (Exception e)
        {
        }
    }
}
