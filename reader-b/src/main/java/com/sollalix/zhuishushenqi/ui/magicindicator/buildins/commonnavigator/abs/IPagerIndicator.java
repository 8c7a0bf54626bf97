/*
 * Declares what CommonNavigator sends its indicator: the title list once per rebuild, then every
 * scroll step and selection.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected title of a CommonNavigator.
 */
public interface IPagerIndicator {

    /** The title views, in page order, that the indicator is drawn under. */
    void onPositionDataProvide(List<View> titleViews);

    /**
     * The offset goes from 0 to 1 as the pager moves from position to position + 1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
