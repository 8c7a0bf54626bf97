/*
 * Shows the book-city channels as tabs over a ViewPager. onCreateView seeds default channels into
 * BookCityInfoHelper on first launch and starts BookCityVersionTask, whose result may replace the
 * stored channels before reloadTabs rebuilds the pager adapter and the tab navigator from the
 * database. Login and CheckedEvent messages on the event bus reload the tabs as well, keeping the
 * current channel selected when it is still shown. Visibility changes drive the float layer, the
 * activity popups and exposure reports of the current page.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.CheckedEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.FontChangedEvent;
import com.sollalix.zhuishushenqi.model.BookCityBean;
import com.sollalix.zhuishushenqi.model.BookCityPageBean;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.ui.home.HomeFragment;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.ViewPagerHelper;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.BookCityManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookCityFragment extends HomeFragment implements AppBarLayout.OnOffsetChangedListener
 {

  ViewPager viewPager;
  /**
   * Channels currently shown, indexed like the pager's pages; reloadTabs gives pagerAdapter this
   * same list object.
   */
  List<BookCityInfo> cityInfos;
  /**
   * Set in onCreateView; reloadTabs does nothing while it is null.
   */
  FragmentActivity activity;
  private BookCityPagerAdapter pagerAdapter;
  private MagicIndicator indicator;
  private CommonNavigator navigator;
  private String[] tabNames;
  private TextView catgrayTv;
  private ImageView classifyIv;
  private RelativeLayout searchLayout;
  /**
   * Channel pages from the latest successful BookCityVersionTask response.
   */
  private List<BookCityBean> pages = new ArrayList();

  public static BookCityFragment newInstance() {
    return new BookCityFragment();
  }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both the visible hint and isVisible are required, so a hint arriving before the view is
        // attached cancels instead of scheduling.
        if (isVisibleToUser && isVisible()) {
            FloatLayerManager.getInstance().schedule(getActivity());

            ActivityPopupManager.getInstance().showForFragment(this);
        } else {
            FloatLayerManager.getInstance().cancel();

            ActivityPopupManager popupManager = ActivityPopupManager.getInstance();
            getActivity();
            popupManager.reset();
        }

        try {
            // fragmentMap is keyed by the page position as a string, matching
            // BookCityPagerAdapter.getItem; a missing entry gives null and the resulting exception
            // is only printed.
            if (isVisibleToUser && (pagerAdapter != null) && (viewPager != null)) {
                pagerAdapter.fragmentMap.get("" + viewPager.getCurrentItem()).reportExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
  public void onResume() {
    super.onResume();
    // Resuming reschedules the float layer but does not show the activity popup again.
    if ((getUserVisibleHint()) && (isVisible()))
    {
          FloatLayerManager.getInstance().schedule(getActivity());
    }
  }
  @Override
    public void onPause() {
        super.onPause();
    }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(null);
    EventBusHolder.getBus().register(this);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
    View pageView = inflater.inflate(R.layout.fragment_book_city, (ViewGroup)fragmentView, true);
    this.activity = getActivity();
    this.searchLayout = ((RelativeLayout)pageView.findViewById(R.id.bookcity_search_rl));
    this.catgrayTv = ((TextView)pageView.findViewById(R.id.iv_book_catgray));
    this.classifyIv = ((ImageView)pageView.findViewById(R.id.bookcity_classify_iv));
    pageView.findViewById(R.id.tv_book_city_searchbar);
    this.viewPager = ((ViewPager)pageView.findViewById(R.id.bookcity_viewpager));
    // A limit of 99 keeps that many pages on each side of the current one alive, so channel pages
    // are not destroyed while swiping.
    this.viewPager.setOffscreenPageLimit(99);
    this.indicator = ((MagicIndicator)pageView.findViewById(R.id.bookcity_indicator));
    AppBarLayout appBarLayout = (AppBarLayout)pageView.findViewById(R.id.app_barlayout);
    appBarLayout.addOnOffsetChangedListener(this);
    // Runs once, until the flag is cleared below: each name in the tab array is stored with id "_"
    // plus its index and an order equal to that index, so three names give ids _0, _1 and _2.
    if (AdvertHelper.getBoolean(this.activity, "is_first_lunch_new_version_app", true)) {
      this.tabNames = this.activity.getResources().getStringArray(R.array.new_book_city_tab_array);
      for (int j = 0; j < this.tabNames.length; j++) {
        String id = "_" + j;
        String title = this.tabNames[j];
        BookCityInfoHelper.getInstance().add(id, title, j, "", "", 0, 1);
      }
      AdvertHelper.putBoolean(this.activity, "is_first_lunch_new_version_app", false);
    }
    final   BookCityVersionTask bookCityVersionTask = new   BookCityVersionTask();
    // Each created view starts a new task; its onPostExecute always ends in reloadTabs, so the
    // tabs appear even when the request fails.
    bookCityVersionTask.startTask(new String[0]);
    this.searchLayout.setOnClickListener(new BookCitySearchClickListener(this));
    this.classifyIv.setOnClickListener(new BookCityDragClickListener(this));
    this.catgrayTv.setOnClickListener(new CategoryClickListener(this));
    return fragmentView;
  }

    @Subscribe
    public void onBookCityDragActivityDestroyEvent(FontChangedEvent event) {
        try {
            if ((pagerAdapter != null) && (viewPager != null)) {
                pagerAdapter.fragmentMap.get("" + viewPager.getCurrentItem()).reportExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onRefreshBookCityEvent(CheckedEvent bookCityInfo) {
        // An unchecked event changes nothing. The current page index is assumed to lie within
        // cityInfos; a null or empty list returns before indexing.
        if (bookCityInfo.isChecked()) {
            if (cityInfos == null || cityInfos.size() <= 0) {
                return;
            }
            String bookid = cityInfos.get(viewPager
                    .getCurrentItem()).getBookCity_Id();
            // If the current channel still has its upper-tab state, the pager stays on it after
            // reloading; otherwise the reload falls back to the first tab.
            if (BookCityInfoHelper.getInstance().findUpperTabStateById(bookid)) {
                reloadTabs(bookid);
            } else {
                reloadTabs(null);
            }
        }
    }

    @Subscribe
    public void onLoginSucess(AccountLoginEvent event) {
        // Same reload as onRefreshBookCityEvent, done only when the account is logged in at the
        // time of the event.
        if (AccountUtils.isLogin()) {
            if (cityInfos == null || cityInfos.size() <= 0) {
                return;
            }
            String bookid = cityInfos.get(viewPager
                    .getCurrentItem()).getBookCity_Id();
            if (BookCityInfoHelper.getInstance().findUpperTabStateById(bookid)) {
                reloadTabs(bookid);
            } else {
                reloadTabs(null);
            }
        }
    }

  public void onDestroy() {
    super.onDestroy();
    EventBusHolder.getBus().unregister(this);
  }

  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
	  
  }

  @SuppressWarnings("rawtypes")
final class BookCityVersionTask extends ApiTask{
	  private BookCityFragment fragment;
	  
    private BookCityVersionTask() {
    	this.fragment=BookCityFragment.this;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      return fetchBookCityPage();
    }

    protected final void onPostExecute(Object result) {
      BookCityPageBean rs = (BookCityPageBean)result;
      super.onPostExecute(rs);
      if ((rs != null) && (rs.isOk())) {
        String newVersion = rs.getVersion();
        // pages is replaced on every successful response, but the database is rewritten only when
        // the server version is non-empty, differs from BOOK_CITY_VERSION and pages is non-null;
        // the new version is stored before saveBookCities is called with the pages and the current
        // rows.
        this.fragment.pages = rs.getPages();
        String currentVersion = AdvertHelper.getString(this.fragment.activity, "BOOK_CITY_VERSION", "");
        if ((!TextUtils.isEmpty(newVersion)) && (!newVersion.equals(currentVersion)) && (this.fragment.pages != null)) {
        	AdvertHelper.putString(this.fragment.activity, "BOOK_CITY_VERSION", newVersion);
          BookCityManager.getInstance().saveBookCities(this.fragment.pages, BookCityInfoHelper.getInstance().query());
        }
      }
      this.fragment.reloadTabs(null);
    }

    private BookCityPageBean fetchBookCityPage() {
      try {
        // ApiClient.init runs before every fetch; an IOException is printed and yields null, which
        // skips the save.
        ApiClient.init();
        return ApiClient.getInstance().getBookCityPage();
      } catch (IOException e) {
        e.printStackTrace();
      }return null;
    }
  }

  private void reloadTabs(String switchBookId)
  {
    try {
      if (this.activity == null) {
        return;
      }

      // The old list is cleared before the query; pagerAdapter still holds it until it is
      // reassigned below, within the same call.
      if (this.cityInfos != null) {
        this.cityInfos.clear();
      }
      this.cityInfos = BookCityInfoHelper.getInstance().query(0);

      int currentItem = 0;
      if (this.cityInfos.size() > 0) {
        // currentItem ends at the last index whose id equals switchBookId, or 0 when switchBookId
        // is null, empty or not found; a match at index 2 selects the third tab.
        for (int i = 0; i < this.cityInfos.size(); i++) {
          String id = this.cityInfos.get(i).getBookCity_Id();
          if ((!TextUtils.isEmpty(switchBookId)) && (switchBookId.equals(id))) {
            currentItem = i;
          }
        }
      }

      if (this.pagerAdapter == null) {
        this.pagerAdapter = new BookCityPagerAdapter(this.activity.getSupportFragmentManager(), this.cityInfos, this);
        this.viewPager.setAdapter(this.pagerAdapter);
      } else {
        // Clearing fragmentMap drops stale position keys; notifyDataSetChanged then recreates
        // every page because getItemPosition returns -2.
        BookCityPagerAdapter sp = this.pagerAdapter;
        sp.cityInfos = this.cityInfos;
        sp.fragmentMap.clear();
        sp.notifyDataSetChanged();
      }

      if (this.navigator == null) {
        this.navigator = new CommonNavigator(getContext());
        this.navigator.setScrollPivotX(0.9f);
        BookCityTabAdapter Tabadapter = new BookCityTabAdapter(this);
        this.navigator.setAdapter(Tabadapter);
        this.indicator.setNavigator(this.navigator);
        this.viewPager.setCurrentItem(currentItem);
        ViewPagerHelper.bind(this.indicator, this.viewPager);
      } else {
        this.viewPager.setCurrentItem(currentItem);
        this.navigator.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
