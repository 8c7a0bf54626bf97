/*
 * Lays out tab titles and an indicator in a horizontally scrolling row and keeps them in step with
 * a pager. An adapter supplies the title views and the indicator; any change it reports rebuilds
 * the whole row, and the remembered selection is reapplied after the next layout. Pager events
 * then flow in through onPageScrolled and onPageSelected and are passed on to the indicator and
 * the titles. Each selection also scrolls the row so the chosen title sits at the pivot point.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerNavigator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sollalix.zhuishushenqi.ui.magicindicator.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of titles from a CommonNavigatorAdapter with its indicator under them. The row
 * keeps the selected title at the scroll pivot (0 = left edge, 0.5 = centre).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Holds one FrameLayout whose width follows the titles, so the row scrolls once the titles are
     * wider than this view.
     */
    private final HorizontalScrollView scrollView;
    /**
     * Title positions read from its children are relative to this container, which starts at x = 0
     * inside the shared FrameLayout, the same origin the indicator uses.
     */
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Holds only the adapter's titles that are Views, in page order; this same list object is
     * handed to the indicator, so clearing it on rebuild also empties the indicator's copy of the
     * reference.
     */
    private final List<View> titleViews = new ArrayList<>();
    /**
     * This is the fraction of the visible width where the selected title's centre should land. It
     * is read only when a page is selected, so a change waits for the next selection.
     */
    private float scrollPivotX = 0.5f;
    /**
     * Kept across rebuilds so a data change restores the current tab instead of jumping back to
     * the first.
     */
    private int selectedIndex;

    /**
     * Any notifyDataSetChanged on the adapter, from here or elsewhere, ends up rebuilding every
     * title and the indicator.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator layer is added before the titles, so FrameLayout draws it underneath them;
        // it matches the content's width, which wraps the titles.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Returning early for the same adapter avoids registering the observer twice, which
        // DataSetObservable rejects with an IllegalStateException.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even when the adapter is null, so clearing the adapter empties the row.
        rebuild();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            // Goes through the adapter's observable so the rebuild happens via the observer; with
            // no adapter nothing happens.
            adapter.notifyDataSetChanged();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    private void rebuild() {
        // Every title and the indicator are discarded and recreated; no views are reused between
        // rebuilds.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View is skipped, so it gets no place in the row and no
            // selection calls.
            if (title instanceof View) {
                View view = (View) title;
                titleContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                titleViews.add(view);
            }
        }
        // The indicator is kept even if it is not a View, but only a View indicator is shown and
        // given the title list.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titleViews);
        }
        // Resets a selection that no longer exists, for example index 4 after the list shrinks to
        // 3 titles; with 0 titles the index stays at 0 and matches nothing.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        // Posted so it runs after the new titles are laid out; before layout getLeft and getRight
        // are still 0 and the scroll target would be wrong.
        titleContainer.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(selectedIndex);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Only titles of the ColorFlipPagerTitleView type receive onLeave and onEnter with the
        // offset; the bounds checks skip the missing neighbour past the last page.
        if (position < titleViews.size() && titleViews.get(position) instanceof ColorFlipPagerTitleView) {
            ((ColorFlipPagerTitleView) titleViews.get(position)).onLeave(positionOffset);
        }
        if (position + 1 < titleViews.size() && titleViews.get(position + 1) instanceof ColorFlipPagerTitleView) {
            ((ColorFlipPagerTitleView) titleViews.get(position + 1)).onEnter(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            // The cast holds because titleViews only ever receives objects that came from
            // getTitleView.
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                // Every title is told its state, so exactly one gets onSelected and the rest get
                // onDeselected, each with the total count.
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // An out-of-range position still updates the titles and indicator but leaves the scroll
        // where it is.
        if (position >= 0 && position < count) {
            View selected = titleViews.get(position);
            float centre = (selected.getLeft() + selected.getRight()) / 2f;
            // Scrolls so the title's centre lands at pivot × width; for example, a title from 300
            // to 400 has centre 350, and in a 400-wide row with pivot 0.5 the target is 350 − 200
            // = 150.
            scrollView.smoothScrollTo((int) (centre - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
