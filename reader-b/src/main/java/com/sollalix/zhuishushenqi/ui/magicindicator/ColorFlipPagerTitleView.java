/*
 * A pager title that switches between normalColor and selectedColor at the half-way mark of a
 * scroll instead of blending the two.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import android.content.Context;

/**
 * A title whose colour flips to the selected colour once the pager is more than half way to it.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * For example, an enter of 0.49 keeps normalColor and an enter of 0.5 switches to
     * selectedColor, while a leave of 0.5 switches back to normalColor.
     */
    private final float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    /** Scroll progress towards this title (0..1), as the navigator reports it. */
    public void onEnter(float enterPercent) {
        setTextColor(enterPercent >= changePercent ? selectedColor : normalColor);
    }

    /** Scroll progress away from this title (0..1). */
    public void onLeave(float leavePercent) {
        setTextColor(leavePercent >= changePercent ? normalColor : selectedColor);
    }
}
