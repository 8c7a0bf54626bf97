/*
 * Declares the three pager callbacks that a navigator receives, mirroring a pager's page-change
 * events.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs;

/**
 * What a MagicIndicator shows: told of the pager's scrolling and selection.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
