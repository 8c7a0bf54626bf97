package com.sollalix.zhuishushenqi.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.UpdateEvent;
import com.sollalix.zhuishushenqi.mine.fragment.MineFragment;
import com.sollalix.zhuishushenqi.model.UpdateMessage;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceActivity;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupManager;
import com.sollalix.zhuishushenqi.ui.bookcity.BookCityFragment;
import com.sollalix.zhuishushenqi.ui.category.fragment.HomeCategoryFragment;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.squareup.otto.Subscribe;

/**
 * The program's home: a pager of the main tabs with a bottom bar that switches between them.
 * Tab indexes are fixed by their callers: 0 the shelf, 1 the book city, 2 categories (the book
 * city's "jumpToCategoryFragment"), 3 mine (the float layer's "user" page), then find and the
 * community. On the first start it leads once to the taste picker (UserPreferenceActivity).
 */
public class HomeActivity extends BaseActivity {

    public static final int TAB_SHELF = 0;
    public static final int TAB_BOOK_CITY = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_FIND = 4;
    public static final int TAB_COMMUNITY = 5;

    /** Extra naming the tab to open, as UserPreferenceActivity and its book picker pass it. */
    public static final String EXTRA_TAB_INDEX = "home_tab_index";
    /** Set until the first-run taste screen was left; while set, home leads to it once. */
    public static final String KEY_FIRST_IN_STORE = "is_first_in_store";
    /** Extra set by the end page's "back to shelf" item. */
    public static final String EXTRA_BACK_TO_HOME = "extra_back_to_home";
    /** Extra set by the splash for a file opened from another app. */
    public static final String EXTRA_FILE_NAME = "file_name";

    private static final int[] TAB_IDS = {R.id.home_tab_shelf, R.id.home_tab_book_city,
            R.id.home_tab_category, R.id.home_tab_mine, R.id.home_tab_find, R.id.home_tab_community};

    private static HomeActivity instance;

    private ViewPager viewPager;
    private TextView[] tabViews = new TextView[TAB_IDS.length];
    private int currentTabIndex = -1;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The running home screen, or null when none is alive.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_home);
        viewPager = (ViewPager) findViewById(R.id.home_view_pager);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabViews[i] = (TextView) findViewById(TAB_IDS[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToTab(index);
                }
            });
        }
        int tab = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_TAB_INDEX, TAB_SHELF)
                : getIntent().getIntExtra(EXTRA_TAB_INDEX, TAB_SHELF);
        switchToTab(tab);
        ActivityPopupManager.getInstance().rememberActivityName(this);
        if (savedInstanceState == null && AdvertHelper.getBoolean(this, KEY_FIRST_IN_STORE, true)) {
            startActivity(new Intent(this, UserPreferenceActivity.class));
        }
        if (savedInstanceState == null) {
            openForwardedFile(getIntent());
        }
        EventBusHolder.getBus().register(this);
    }

    /**
     * The signed-in user's update message from the start-up task: its title and content, and a
     * "查看" that opens its link in the in-app web page. A message with no title shows nothing.
     */
    @Subscribe
    public void onUpdateMessage(UpdateEvent event) {
        final UpdateMessage message = event.getMessage();
        if (TextUtils.isEmpty(message.getTitle())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(message.getTitle())
                .setMessage(message.getContent()).setNegativeButton("关闭", null);
        if (!TextUtils.isEmpty(message.getLink())) {
            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(AdWebViewActivity.createIntent(HomeActivity.this, message.getTitle(), "",
                            message.getLink()));
                }
            });
        }
        builder.show();
    }

    /**
     * A text file opened from another app reaches home through the splash as extra "file_name":
     * its path is read at once; "nonsupport" marks a file of another type.
     */
    private void openForwardedFile(Intent intent) {
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        intent.removeExtra(EXTRA_FILE_NAME);
        if ("nonsupport".equals(fileName)) {
            ActivityStackManager.showToast(this, "不支持该文件类型");
            return;
        }
        ReaderLauncher.create(this, null).openLocalFile(fileName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openForwardedFile(intent);
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            switchToTab(intent.getIntExtra(EXTRA_TAB_INDEX, TAB_SHELF));
        } else if (intent.getBooleanExtra(EXTRA_BACK_TO_HOME, false)) {
            switchToTab(TAB_SHELF);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FloatLayerManager.getInstance().schedule(this);
        ActivityPopupManager.getInstance().showForActivity(this);
    }

    @Override
    public void onPause() {
        FloatLayerManager.getInstance().cancel();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TAB_INDEX, currentTabIndex);
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the tab at index; an index out of range is ignored.
     */
    public void switchToTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            return;
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        selectTab(index);
    }

    private void selectTab(int index) {
        currentTabIndex = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * The fragment showing at a tab, or null before the pager has made it.
     */
    public Fragment getTabFragment(int index) {
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.home_view_pager + ":" + index);
    }

    /**
     * The shelf's "more" menu: batch editing, the nurture area and the settings.
     */
    public void showMoreMenu() {
        View anchor = findViewById(R.id.home_more_anchor);
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(0, R.id.home_menu_batch, 0, R.string.home_menu_batch);
        menu.getMenu().add(0, R.id.home_menu_feed, 1, R.string.home_menu_feed);
        menu.getMenu().add(0, R.id.home_menu_settings, 2, R.string.home_menu_settings);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMoreMenuItem(item.getItemId());
            }
        });
        menu.show();
    }

    final boolean onMoreMenuItem(int itemId) {
        if (itemId == R.id.home_menu_batch) {
            Fragment shelf = getTabFragment(TAB_SHELF);
            if (shelf instanceof HomeShelfFragment) {
                ((HomeShelfFragment) shelf).enterBatchManage();
            }
            return true;
        }
        if (itemId == R.id.home_menu_feed) {
            startActivity(feedAreaIntent(this));
            return true;
        }
        if (itemId == R.id.home_menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return false;
    }

    /**
     * The nurture area: its intro first, until FeedIntroActivity has been seen (it clears "feed_intro" on pause).
     */
    static Intent feedAreaIntent(Context context) {
        return new Intent(context, AdvertHelper.getBoolean(context, "feed_intro", true)
                ? FeedIntroActivity.class : FeedListActivity.class);
    }

    /**
     * The shelf's campaign entry: shows the campaign popup meant for this screen.
     */
    public void openShelfActivity() {
        ActivityPopupManager.getInstance().rememberActivityName(this);
        ActivityPopupManager.getInstance().reset();
        ActivityPopupManager.getInstance().showForFragment(getTabFragment(TAB_SHELF));
    }

    /**
     * The shelf header (account and sign-in state) leads to the mine tab.
     */
    public void onShelfHeaderClicked() {
        switchToTab(TAB_MINE);
    }

    final class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_SHELF:
                    return new HomeShelfFragment();
                case TAB_BOOK_CITY:
                    return BookCityFragment.newInstance();
                case TAB_CATEGORY:
                    return HomeCategoryFragment.newInstance();
                case TAB_MINE:
                    return MineFragment.newInstance();
                case TAB_FIND:
                    // The find tab reads "game_center_show" from its arguments: the game centre
                    // entry is offered once the server has sent the game centre's address.
                    HomeFindFragment find = new HomeFindFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("game_center_show", !TextUtils.isEmpty(
                            EventTracker.getOnlineConfig(HomeActivity.this, "game_center_url")));
                    find.setArguments(args);
                    return find;
                default:
                    return new HomeTopicFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_IDS.length;
        }
    }
}
