/*
 * Declares the two selection callbacks; CommonNavigator calls exactly one of them on each title.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
