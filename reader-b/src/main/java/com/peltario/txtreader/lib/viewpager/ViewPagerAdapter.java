/*
 * Builds the reader's horizontal pages: each TextPage in the list is inflated into a themed view
 * showing its text, the chapter title, the battery level and a page counter, and the last page
 * also gets an extra view from the reader listener. setList and the add and clean methods each end
 * in notifyDataSetChanged, and because getItemPosition answers POSITION_NONE, ViewPager then
 * rebuilds every live page. Built views are registered with the ReaderViewPager by position, and
 * destroyItem finds them there again.
 */
package com.peltario.txtreader.lib.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.ReaderTypeface;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.SettingChangeListener;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.BackgroundUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.TypefaceUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.view.zhushu.SelectableTextView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements SettingChangeListener {

    private LayoutInflater inflater;
    private Context context;
    private List<TextPage> pagerList;
    private Setting setting;
    private AbsViewLayout viewLayout;
    private ReaderTypeface mTypeface;
    private ReaderViewManager manager;
    private ReaderViewPager mViewPager;

    /**
     * Copies the given pages into the ArrayList made by the other constructor, so later changes to
     * the caller's list do not reach the adapter.
     */
    public ViewPagerAdapter(Context context, ReaderViewPager viewPager, List<TextPage> pagerList, Setting setting, ReaderViewManager readerViewManager, AbsViewLayout viewLayout) {
        this(context, viewPager, setting, readerViewManager, viewLayout);
        this.pagerList.clear();
        this.pagerList.addAll(pagerList);
    }

    public ViewPagerAdapter(Context context, ReaderViewPager viewPager, Setting setting, ReaderViewManager readerViewManager, AbsViewLayout viewLayout) {
        this.context = context;
        pagerList = new ArrayList<>();
        this.setting = setting;
        this.manager = readerViewManager;
        this.viewLayout = viewLayout;
        this.mViewPager = viewPager;
        inflater = LayoutInflater.from(context);
        mTypeface = setting.getTypeface();
    }

    public void setList(List<TextPage> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // Keeps the caller's list itself rather than a copy, so later add and clean calls modify
        // that list. A null or empty argument is ignored, so only cleanPagerList empties the
        // adapter.
        pagerList = itemList;
        notifyDataSetChanged();
    }

    public void addListForFirst(List<TextPage> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // Prepending shifts every existing page: with 3 new pages, the page at position 0 moves to
        // 3, so the current item index no longer shows the same page unless the caller moves it.
        pagerList.addAll(0, itemList);
        notifyDataSetChanged();
    }

    public void cleanPagerList() {
        if (pagerList != null) {
            pagerList.clear();
            notifyDataSetChanged();
        }
    }

    public void addListForEnd(List<TextPage> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        pagerList.addAll(itemList);
        notifyDataSetChanged();
    }

    public TextPage getItem(int index) {
        // Returns null for any index outside the list instead of throwing; instantiateItem then
        // builds a page with no content.
        if (pagerList == null || pagerList.isEmpty() || index < 0 || index >= pagerList.size()) {
            return null;
        }
        return pagerList.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so every
        // notifyDataSetChanged destroys all live pages and instantiates them again from the
        // current list and settings.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pagerList != null ? pagerList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Ignores the object argument and removes the view the pager recorded for this position;
        // instantiateItem registers each view under its position before adding it.
        container.removeView(mViewPager.findViewFromObject(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pagerView = inflater.inflate(R.layout.horizontal_layout_viewpager, container, false);
        BackgroundUtils.setTheme(pagerView,setting);
        SelectableTextView selectableTextview = (SelectableTextView) pagerView.findViewById(R.id.content);
        TextView title = (TextView) pagerView.findViewById(R.id.title);
        TextView battery = (TextView) pagerView.findViewById(R.id.battery);
        TextView pageNumber = (TextView) pagerView.findViewById(R.id.pagenumber);
        TextView discuss = (TextView) pagerView.findViewById(R.id.discuss);

        if (setting.getTheme() == Theme.NIGHT_LIGHT) {
            selectableTextview.setTextColor(Color.parseColor("#666666"));
            title.setTextColor(Color.parseColor("#666666"));
            battery.setTextColor(Color.parseColor("#666666"));
            pageNumber.setTextColor(Color.parseColor("#666666"));
        } else {
            selectableTextview.setTextColor(Color.parseColor("#000000"));
            title.setTextColor(Color.parseColor("#666666"));
            battery.setTextColor(Color.parseColor("#999999"));
            pageNumber.setTextColor(Color.parseColor("#999999"));
        }
        // When the position has no page, the view is still themed, registered and added, but it
        // gets no text.
        TextPage pageData = getItem(position);
        if (pageData != null) {
            selectableTextview.setTextSize(setting.getFontSize());
            selectableTextview.setLineSpacing(DensityUtil.sp2px(context,setting.getLineSpace()), 1);
            CharSequence text = pageData.content;
            if (setting.getFontType() == FontType.TRADITIONAL) {
                text = TypefaceUtils.simple2Traditional(text.toString());
            }
            if (mTypeface != null) {
                mTypeface.setTypeface(selectableTextview,false);
            }
            selectableTextview.setText(text);
            selectableTextview.setAbsViewLayout(viewLayout);
            title.setText(manager == null ? "" : manager.getBook().chapter.name);
            battery.setText(viewLayout == null ? "" : String.valueOf(viewLayout.getBattery()));
            // The counter is one-based: position 4 in a list of 10 shows 5/10.
            pageNumber.setText(String.valueOf(position + 1 + "/" + getCount()));
            setExterView(position, pagerView);
            if (manager != null && manager.getReaderListener() != null) {
                manager.getReaderListener().onBindingBottomBarDiscuss(discuss, pageData);
            }
        }
        mViewPager.setObjectForPosition(pagerView, position);
        container.addView(pagerView);
        return pagerView;
    }

    public void setExterView(int position, View pagerView) {
        // Only the page at the last position gets the extra view, and only when the manager has a
        // reader listener.
        if (pagerList != null && pagerView != null && position == pagerList.size() - 1) {
            if (manager != null && manager.getReaderListener() != null) {
                ViewStub viewStub = (ViewStub) pagerView.findViewById(R.id.view_stub);
                if (viewStub != null) {
                    // Inflating the stub replaces it in the hierarchy, so a later lookup of the
                    // stub on the same view returns null, which the check above handles.
                    View realView = viewStub.inflate();
                    ViewGroup exterView = (ViewGroup) realView.findViewById(R.id.exterView);
                    LayoutInflater realInflater = LayoutInflater.from(context);
                    // The listener supplies a layout resource id. The inflated view gets full
                    // width and wrap-content height, then is bound to the book with 0 as the last
                    // argument.
                    View contentView = realInflater.inflate(manager.getReaderListener().onCreateExtraView(), null, false);
                    contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    exterView.addView(contentView);
                    manager.getReaderListener().onBindingView(contentView, manager.getBook(), 0);
                }
            }
        }
    }

    @Override
    public void onChange(String keyString, Object oldValue, Object newValue) {
        // Background and theme changes rebuild every page through POSITION_NONE, so
        // instantiateItem applies the new colours.
        if (TextUtils.equals(keyString, "background_color")) {
            notifyDataSetChanged();
        } else if (TextUtils.equals(keyString, "theme")) {
            notifyDataSetChanged();
        } else if (TextUtils.equals(keyString, "page_style") && newValue != oldValue && newValue == PageStyle.SCROLL_VERTICAL) {
            setting.removeSettingsObserver(this);
        }
    }
}
