/*
 * Keeps the page dots in step with the forum grid pager, with one dot per child of the fragment's
 * dotLayout.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.support.v4.view.ViewPager;

import com.sollalix.zhuishushenqi.R;

/**
 * Moves the selected dot under the forum grid pager to the page shown.
 */
final class TopicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final CommunityForumFragment fragment;

    TopicPageChangeListener(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Every child is restyled, so only the dot at position shows as selected; a position past
        // the last child leaves all dots normal.
        int count = fragment.dotLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            fragment.dotLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(
                    i == position ? R.drawable.home_topic_dot_selected : R.drawable.home_topic_dot_normal);
        }
    }
}
