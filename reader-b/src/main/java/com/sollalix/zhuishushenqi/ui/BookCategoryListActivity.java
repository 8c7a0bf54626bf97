/*
 * Shows four BookCategoryFragment pages, one per sort type, in a tabbed ViewPager for the gender
 * and major from the intent. The pages are added under the pager's own tags before the adapter is
 * set, so the adapter reuses them. MinorLoadTask fills the minor list in the background. The
 * action button opens a popup of "全部" plus those minors, and a choice stores minor and reloads the
 * page on screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.CategoryLevelRoot;
import com.sollalix.zhuishushenqi.task.ApiTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of one category (gender and major), in four pages: hot, new, best rated and finished.
 * "筛选" narrows them to one of the category's minor categories.
 */
public class BookCategoryListActivity extends BaseActivity {

    static final String EXTRA_GENDER = "category_gender";
    static final String EXTRA_MAJOR = "category_major";
    /**
     * TYPES and TYPE_NAMES are parallel: index i gives the sort type of page i and its tab title,
     * so both must keep the same length and order.
     */
    private static final String[] TYPES = {"hot", "new", "reputation", "over"};
    private static final String[] TYPE_NAMES = {"热门", "新书", "好评", "完结"};
    /**
     * The first popup entry; it is stored as minor "" rather than as this text.
     */
    private static final String ALL = "全部";

    private String gender;
    private String major;
    private String minor = "";
    private ViewPager viewPager;
    private View errorView;
    private PopupWindow filterPopup;
    /**
     * Empty until MinorLoadTask succeeds, so an early popup lists only ALL.
     */
    private final List<String> minors = new ArrayList<>();

    public static Intent createIntent(Context context, String gender, String major) {
        Intent intent = new Intent(context, BookCategoryListActivity.class);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_MAJOR, major);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_category_list);
        gender = getIntent().getStringExtra(EXTRA_GENDER);
        major = getIntent().getStringExtra(EXTRA_MAJOR);
        setTitleTextAction(major, "筛选", new BookCategoryListCallback(this));
        viewPager = (ViewPager) findViewById(R.id.category_list_pager);
        errorView = findViewById(R.id.category_list_error);
        errorView.setOnClickListener(new BookCategoryListRetryListener(this));
        // With four types the limit is 3, so all pages stay alive while swiping and keep their
        // loaded lists.
        viewPager.setOffscreenPageLimit(TYPES.length - 1);
        // The pages read this screen's filter as soon as the pager tells them they are hidden,
        // which it does before adding them: so they are added first, under the pager's own tags.
        FragmentTransaction pages = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TYPES.length; i++) {
            // FragmentPagerAdapter looks up fragments by "android:switcher:" + container id + ":"
            // + item id, and the default item id is the position. So the adapter finds these
            // fragments and does not call getItem.
            String tag = "android:switcher:" + R.id.category_list_pager + ":" + i;
            // After recreation the manager has already restored the pages under these tags, so
            // they are not added twice.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                pages.add(R.id.category_list_pager, BookCategoryFragment.newInstance(TYPES[i]), tag);
            }
        }
        // CommitNow adds them synchronously, before setAdapter runs below.
        pages.commitNow();
        viewPager.setAdapter(new TypePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.category_list_tabs)).setupWithViewPager(viewPager);
        new MinorLoadTask().startTask();
    }

    public final String getGender() {
        return gender;
    }

    public final String getMajor() {
        return major;
    }

    /** The minor category chosen, "" for all of them. */
    public final String getMinor() {
        return minor;
    }

    final void setActionText(String text) {
        setRightActionText(text);
    }

    final void showFilterPopup() {
        // The action toggles: a tap while the popup shows only dismisses it.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(ALL);
        items.addAll(minors);
        // For minors [A, B] the list reads [全部, A, B]. It is rebuilt on each opening, so minors
        // that load late still appear.
        String[] filters = items.toArray(new String[0]);
        ListView list = new ListView(this);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filters));
        list.setOnItemClickListener(new BookCategoryListItemClickListener(this, filters));
        // Focusable, plus a background drawable and outside touch, lets a tap outside the list
        // dismiss the popup.
        filterPopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setOnDismissListener(new BookCategoryListDismissListener(this));
        filterPopup.showAsDropDown(findViewById(R.id.category_list_tabs));
        setActionText("收起");
    }

    final void onFilterSelected(String filter) {
        // Choosing 全部 clears the filter to ""; any other entry is stored as the minor itself.
        minor = ALL.equals(filter) ? "" : filter;
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        reload();
    }

    /** Loads the shown page again for the current filter. */
    final void reload() {
        errorView.setVisibility(View.GONE);
        // Uses the same tag format as onCreate, keyed by the current position. The instanceof
        // check also covers a missing page, and only the page on screen is updated here.
        Fragment page = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.category_list_pager + ":" + viewPager.getCurrentItem());
        if (page instanceof BookCategoryFragment) {
            ((BookCategoryFragment) page).setSelectedCategory(minor);
            ((BookCategoryFragment) page).reloadBooks();
        }
    }

    final class TypePagerAdapter extends FragmentPagerAdapter {

        TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reached only when no fragment with the page's tag exists in the manager.
            return BookCategoryFragment.newInstance(TYPES[position]);
        }

        @Override
        public int getCount() {
            return TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TYPE_NAMES[position];
        }
    }

    /** Fetches the category tree to offer this major's minor categories in the filter. */
    final class MinorLoadTask extends ApiTask<Void, Void, CategoryLevelRoot> {

        @Override
        protected CategoryLevelRoot doInBackground(Void... params) {
            try {
                return ApiClient.getService().getCategoryLevels();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(CategoryLevelRoot root) {
            super.onPostExecute(root);
            // A failed load leaves minors unchanged and shows no error.
            if (root == null || !root.isOk()) {
                return;
            }
            // A gender of "female" or "press" picks its own list; any other value, null included,
            // falls back to the male list.
            List<CategoryLevelRoot.Level> levels = "female".equals(gender) ? root.getFemale()
                    : "press".equals(gender) ? root.getPress() : root.getMale();
            if (levels == null) {
                return;
            }
            for (CategoryLevelRoot.Level level : levels) {
                // Each matching level replaces the whole list, so if several levels share the
                // major the last one wins. Without a match the list is left as it was.
                if (major != null && major.equals(level.getMajor()) && level.getMins() != null) {
                    minors.clear();
                    minors.addAll(level.getMins());
                }
            }
        }
    }
}
