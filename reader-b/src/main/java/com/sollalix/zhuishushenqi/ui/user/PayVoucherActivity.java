/*
 * Shows three voucher tabs (usable, used up, expired) as PayVoucherFragment pages in a ViewPager
 * under a SlidingTabLayout. The pager adapter's constructor gets or creates the three fragments
 * through getVoucherFragment and adds any not yet attached in one transaction, tagged with the tab
 * title. That transaction runs immediately. getVoucherFragment first looks a fragment up by that
 * tag, so one already held by the fragment manager is reused rather than duplicated.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.ZssqFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *代金劵 使用情况合集
 */
public class PayVoucherActivity extends BaseActivity {

    /**
     * Must be set before the pager adapter is built, because the adapter's constructor creates
     * fragments through newInstance with it.
     */
    private String token;

    ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Filled by the pager adapter's constructor. Position in the list equals the tab index given
     * to each fragment.
     */
    private List<PayVoucherFragment> fragments = new ArrayList<>();

    /**
     * Used both as tab labels and as fragment tags, so getVoucherFragment can find a fragment by
     * its tab's title.
     */
    private String[] titles = new String[]{"可使用", "已用完", "已过期"};

    private VoucherPagerAdapter pagerAdapter;

    public static Intent buildIntent(Context context, String token) {
        IntentBuilder intentBuilder = new IntentBuilder();
        return intentBuilder.setTarget(context, PayVoucherActivity.class)
                .putString("token_key", token)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_voucher);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);

        token = getIntent().getStringExtra("token_key");
        setTitle2("追书券");

        tabLayout = (SlidingTabLayout) findViewById(R.id.pay_voucher_tab);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Built after token and viewPager are assigned, because the constructor reads both.
        pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);

        tabLayout.setOnTabSelectListener(new PayVoucherTabListener(this));
        viewPager.setCurrentItem(0);
    }

    final class VoucherPagerAdapter extends ZssqFragmentPagerAdapter {

        private PayVoucherActivity activity;

        public VoucherPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            activity = PayVoucherActivity.this;

            // Indexes 0 to 2 match the order of titles.
            fragments.add(0, getVoucherFragment(0));
            fragments.add(1, getVoucherFragment(1));
            fragments.add(2, getVoucherFragment(2));

            FragmentTransaction trans = fragmentManager.beginTransaction();
            for (int i = 0; i < 3; i++) {
                Fragment fragment = fragments.get(i);
                if (!fragment.isAdded()) {
                    trans.add(viewPager.getId(), fragment, titles[i]);
                }
            }

            // A transaction is committed only when at least one fragment needed adding.
            // executePendingTransactions applies it at once, so the fragments are attached before
            // the pager first asks for pages.
            if (!trans.isEmpty()) {
                trans.commit();
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public final Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public final int getCount() {
            // Fixed at three, matching titles and the three fragments added in the constructor.
            return 3;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return activity.titles[position];
        }

        @Override
        protected final String getTitleText(int position) {
            return activity.titles[position];
        }
    }

    /**
     * Finds the fragment by its title tag and creates one with the token and index only when none
     * exists.
     */
    public final PayVoucherFragment getVoucherFragment(int index) {
        PayVoucherFragment fragment = (PayVoucherFragment) getSupportFragmentManager().findFragmentByTag(
                titles[index]);
        if (fragment == null) {
            fragment = PayVoucherFragment.newInstance(this.token, index);
        }
        return fragment;
    }
}
