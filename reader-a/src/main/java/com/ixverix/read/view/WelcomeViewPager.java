/*
 * Builds a three-page welcome pager. The view_welcome layout is inflated into this RelativeLayout,
 * and three page layouts are inflated and kept in pageViews. A row of three dots follows the
 * selected page. The button on the third page finishes the flow: it saves the welcome version and
 * first-load time to PrefsManager, calls the WelcomeClickListener, then calls
 * LoginSession.syncUserSession. The constructor does all the setup, so the listener can only be
 * set afterwards, and it must be set before the tap for the preferences to be saved.
 */
package com.ixverix.read.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ScreenUtil;
import com.ixverix.read.R;
import com.ixverix.read.session.LoginSession;

import java.util.ArrayList;
import java.util.List;

public class WelcomeViewPager extends RelativeLayout {

    private ViewPager viewPager;
    private TextView welcomeButton;
    private LinearLayout dotLayout;
    /**
     * Holds the three pages in order. The adapter serves these same views by index and never
     * creates new ones.
     */
    private List<View> pageViews;

    private WelcomeClickListener clickListener;
    private PrefsManager manager = null;
    private Context context;

    public WelcomeViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * findViews must run before setupPages, which needs viewPager and dotLayout.
     */
    private void init() {
        pageViews = new ArrayList<View>();
        manager = PrefsManager.getInstance();
        findViews();
        setupPages();
    }

    private void findViews() {
        // With this as root and attachToRoot true, inflate returns this layout, so the lookups
        // search its inflated children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_welcome, this, true);
        viewPager = (ViewPager) root.findViewById(R.id.welcome_pager);
        dotLayout = (LinearLayout) root.findViewById(R.id.line);
    }

    /**
     * Enables only the dot at the selected index and disables the rest. The loop covers exactly
     * three children, matching the three dots that setupPages adds.
     */
    private void setCurrentDot(int selected) {
        if (context == null || dotLayout == null) {
            return;
        }

        for (int i = 0; i < 3; i++) {
            if (i == selected) {
                dotLayout.getChildAt(i).setEnabled(true);
            } else {
                dotLayout.getChildAt(i).setEnabled(false);
            }
        }
    }

    public void setupPages() {

        // The page layouts come from the base library's resources, while the button id comes from
        // this app's R. The pages are inflated without a parent because the adapter attaches them
        // later.
        View pageView1 = LayoutInflater.from(context).inflate(com.quavatra.base.R.layout.view_welcome1, null, false);
        View pageView2 = LayoutInflater.from(context).inflate(com.quavatra.base.R.layout.view_welcome2, null, false);
        View pageView3 = LayoutInflater.from(context).inflate(com.quavatra.base.R.layout.view_welcome3, null, false);

        welcomeButton = (TextView) pageView3.findViewById(R.id.welcome_button);

        welcomeButton.setOnClickListener(new DebouncedClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSafeClick(View v) {
                // Preferences are saved only when a listener is set. The session sync below runs
                // either way.
                if (clickListener != null) {
                    manager.saveValue("first_welcome_version",
                            GlobalConfig.welcomeVersion);
                    // Stored as a string of epoch milliseconds.
                    manager.saveValue("first_load_app", System
                            .currentTimeMillis() + "");

                    clickListener.onWelcomeClick();
                }

                LoginSession.syncUserSession();
            }
        });

        pageViews.add(pageView1);
        pageViews.add(pageView2);
        pageViews.add(pageView3);

        // Clearing first removes any dots from the layout file, leaving exactly one dot per page.
        dotLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ScreenUtil.dpToPxInt(5.0F), ScreenUtil.dpToPxInt(5.0F));
            lp.rightMargin = 10;

            img.setLayoutParams(lp);
            img.setBackgroundResource(R.drawable.dot_bg_selector);

            // Dot 0 starts enabled to match setCurrentItem(0) below. Each dot's index is stored as
            // its tag.
            if (i == 0) {
                img.setEnabled(true);
            } else {
                img.setEnabled(false);
            }
            img.setClickable(true);
            img.setTag(Integer.valueOf(i));
            dotLayout.addView(img);

        }

        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection moves the dots; the scroll callbacks are left empty.
                setCurrentDot(position);
            }
        });
    }

    /**
     * 自定义ViewpPager适配器
     */
    class ViewPagerAdapter extends PagerAdapter {

        // 销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for this position. It is the same object that
            // instantiateItem returned.
            container.removeView(pageViews.get(position));
        }

        // 获得当前界面数
        @Override
        public int getCount() {
            return pageViews.size();
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, so comparing identity is enough.
            return (view == object);
        }

    }

    public void setWelcomeClickListener(WelcomeClickListener l) {
        this.clickListener = l;
    }

    public interface WelcomeClickListener {
        void onWelcomeClick();
    }
}
