/*
 * Community tab of the home screen: a sliding tab bar over a pager that holds a single forum
 * fragment, titled by the one entry in titles. onCreate logs a tab click event, registers on the
 * event bus and checks the account, and onDestroy unregisters. While a user is logged in, both
 * view creation and each AccountLoginEvent pass the current account to updateAccount.
 * setUserVisibleHint forwards visibility to the forum fragment so it can report exposure.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.AccountHelper;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.view.HomeTopicViewPager;

import java.util.ArrayList;

public class HomeTopicFragment extends HomeFragment
{
  /**
   * Must hold one title per entry in fragments, which onCreateView fills with exactly one
   * fragment.
   */
  private String[] titles = { "论坛" };
  private ArrayList<Fragment> fragments = new ArrayList();
  private SlidingTabLayout tabLayout;
  private HomeTopicViewPager viewPager;
  private View rootView;
  private Account account;

  private void updateAccount(Account account)
  {
    AccountHelper.getInstance(getActivity());
    AccountHelper.notifyLogout(account);
  }

  @Subscribe
  public void onLoginEvent(AccountLoginEvent event)
  {
    if (AccountUtils.isLoggedIn())
    {
      Account loggedInAccount = AccountUtils.getAccount();
      updateAccount(loggedInAccount);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    EventTracker.trackCountEvent(getActivity(), "社区Tab点击量");
    EventBusHolder.getBus().register(this);
    AccountUtils.checkAccount();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflating with attachToRoot true returns the base container itself, so view and rootView are
    // the same object and the reassignment below does not change it.
    View view = inflater.inflate(R.layout.fragment_home_topic, (ViewGroup)this.rootView, true);
    this.tabLayout = ((SlidingTabLayout)view.findViewById(R.id.hometopic_indicator));
    this.viewPager = ((HomeTopicViewPager)view.findViewById(R.id.hometopic_viewpager));
    this.rootView = view;
    getActivity();
    if (AccountUtils.isLoggedIn())
    {
      this.account = AccountUtils.getAccount();
      updateAccount(this.account);
    }
    // Clearing before adding keeps a recreated view from holding more fragments than titles.
    this.fragments.clear();
    this.fragments.add(CommunityForumFragment.newInstance());
    this.tabLayout.setViewPager(this.viewPager, this.titles, getActivity(), this.fragments);
    this.tabLayout.setCurrentTab(0);
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Paired with the register call in onCreate so the bus stops delivering login events after
    // destruction.
    EventBusHolder.getBus().unregister(this);
  }

  /**
   * Reports forum exposure when the tab becomes visible. Before onCreateView fills the list it is
   * empty; the IndexOutOfBoundsException is then caught and logged.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    try
    {
      CommunityForumFragment forumFragment = (CommunityForumFragment)this.fragments.get(0);
      if ((isVisibleToUser) && (forumFragment != null))
        forumFragment.reportExposure();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
