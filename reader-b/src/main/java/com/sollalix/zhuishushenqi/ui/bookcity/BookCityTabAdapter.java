/*
 * Feeds the magic-indicator navigator with one title per tab in the BookCityFragment's cityInfos
 * and a single line indicator. Each title reads its entry by index and gets a TabClickListener
 * that moves the fragment's viewPager to that index, so tab order follows list order.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.magicindicator.ColorFlipPagerTitleView;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.peltario.txtreader.lib.utils.DensityUtil;

final class BookCityTabAdapter extends CommonNavigatorAdapter {
    final BookCityFragment fragment;

    BookCityTabAdapter(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // A null list reports zero tabs, so no titles are built before cityInfos is set.
        if (this.fragment.cityInfos == null) {
            return 0;
        }
        return this.fragment.cityInfos.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(this.fragment.cityInfos.get(index).getBookCity_Title());
        // Unselected titles are grey; the selected colour and the indicator colour both come from
        // font_color.
        simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
        simplePagerTitleView.setSelectedColor(this.fragment.getActivity().getResources().getColor(R.color.font_color));
        // The index is captured per title, so a click always selects the page this title was built
        // for.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtil.dip2px(context, 2.0f));
        indicator.setLineWidth(DensityUtil.dip2px(context, 15.0f));
        indicator.setRoundRadius(DensityUtil.dip2px(context, 5.0f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setColors(this.fragment.getActivity().getResources().getColor(R.color.font_color));
        return indicator;
    }
}
