/*
 * Opens the category section from the book city. A remote config flag chooses between the native
 * category home page and a link-based route. If building the link intent throws, the click falls
 * back to an H5 web view page at the category URL.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

final class CategoryClickListener implements View.OnClickListener {

    private BookCityFragment fragment;

    CategoryClickListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the exact string "1" enables the native page. A missing config reads as the empty
        // default and takes the link route.
        if (TextUtils.equals("1", (String) AdvertHelper
                .getConfig(ZSReaderSDK.getInstance(), "category_native_switch", ""))) {
            AdvertHelper.clickTag = "B1";
            Context context = this.fragment.activity;
            Intent intent = new Intent(context, CategoryHomePageActivity.class);
            context.startActivity(intent);
            return;
        }

        Intent intent;
        // Any exception from InsideLinkIntent leads to the web page fallback, not only a malformed
        // link.
        try {
            intent = new InsideLinkIntent(this.fragment.activity, "分类:" + AppConfig.categoryLink);
        } catch (Exception ex) {
            intent = H5BaseWebViewActivity.newIntent(this.fragment.activity,
                    "分类", AppConfig.categoryUrl);
        }
        this.fragment.activity.startActivity(intent);
    }
}
