/*
 * Shows the user's book lists under three tabs: published, collected and drafts. Each tab is a
 * MyBookListFragment kept in the FragmentManager under a fixed tag. When the pager adapter is
 * created, it finds each fragment by tag or makes a new one, adds any unattached fragment to the
 * ViewPager's container in one transaction that runs at once, and then serves the fragments by
 * position. The tab bar and the pager are linked, and the starting tab comes from an Intent extra.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.booklist.fragment.MyBookListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.ZssqFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBookListActivity extends BaseActivity {

    /**
     * 顶部 tab 栏与 ViewPager
     */
    private SlidingTabLayout tabLayout;
    /**
     * Package-private because the inner adapter reads its id to add the fragments.
     */
    ViewPager viewPager;

    /**
     * 底部编辑存放的 容器
     */
    private FrameLayout  editContainer;

    /**
     * 三个 fragment 的列表
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 需要显示的 tab的 名字
     */
    private String[] tabTitles = {"发布", "收藏", "草稿"};

    /**
     * 使用的 fragment 的 tag
     */
    private String[] fragmentTags = new String[]{"fragment_tag_publish",
            "fragment_tag_collection",
            "fragment_tag_draft"};

    /**
     * Created once in onCreate. Its constructor fills the fragments list and attaches the
     * fragments.
     */
    private MyBookListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
        setContentView(R.layout.activity_my_book_list);
        setTitle2("我的书单");
        tabLayout = (SlidingTabLayout) findViewById(R.id.my_book_list_tab);
        viewPager = (ViewPager) findViewById(R.id.my_book_list_viewpager);
        editContainer = (FrameLayout) findViewById(R.id.my_book_list_edit);

        //viewpager 数据绑定
        pagerAdapter = new MyBookListPagerAdapter(getSupportFragmentManager());
        // The adapter must exist before setViewPager, which reads the pages from it.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // With three pages, an offscreen limit of 3 keeps every page alive as the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        // Defaults to 0, the publish tab, when the extra is absent.
        int currentItem = getIntent().getIntExtra("book_list_fragment_index", 0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换到对应的 fragment
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                //  不用做任何处理
            }
        });
        viewPager.setCurrentItem(currentItem);

        //编辑触发的 事件
        editContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 按 tag 查找已有的 fragment，没有则新建
     */
    public final MyBookListFragment onResult(String keyword) {
        // Reusing a fragment found by its tag returns one the FragmentManager already holds, for
        // example after the activity is recreated, so no duplicate is added. The cast expects that
        // tag to hold a MyBookListFragment.
        MyBookListFragment fragment = (MyBookListFragment) getSupportFragmentManager().findFragmentByTag(keyword);
        if (null != fragment) {
            return fragment;
        } else {
            // A new fragment has no tag until the adapter constructor adds it under one.
            return MyBookListFragment.newInstance();
        }
    }

    /**
     * fragment 的 adapter
     */
    final class MyBookListPagerAdapter extends ZssqFragmentPagerAdapter {

        private MyBookListActivity owner;

        /**
         * The list starts empty, so add at indices 0 to 2 places the fragments in the same order
         * as fragmentTags.
         */
        MyBookListPagerAdapter(FragmentManager fm) {
            super(fm);
            owner = MyBookListActivity.this;
            fragments.add(0, onResult(fragmentTags[0]));
            fragments.add(1, onResult(fragmentTags[1]));
            fragments.add(2, onResult(fragmentTags[2]));
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < 3; i++) {
                final Fragment fragment = fragments.get(i);
                // Only fragments not yet attached are added, each under its tag, so that onResult
                // can find them later.
                if (!fragment.isAdded()) {
                    transaction.add(viewPager.getId(), fragment, fragmentTags[i]);
                }
            }
            if (!transaction.isEmpty()) {
                transaction.commit();
                // Runs the commit immediately, so the fragments are attached before onCreate hands
                // the adapter to the ViewPager.
                fm.executePendingTransactions();
            }
        }

        @Override
        public final Fragment getFragment(int position) {
            return owner.fragments.get(position);
        }

        @Override
        protected final String getFragmentTag(int position) {
            return owner.fragmentTags[position];
        }

        @Override
        public final int getCount() {
            // Fixed at three to match the lengths of tabTitles, fragmentTags and fragments.
            return 3;
        }
    }
}
