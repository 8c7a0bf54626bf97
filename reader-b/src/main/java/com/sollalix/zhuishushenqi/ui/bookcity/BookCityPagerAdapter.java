/*
 * Pager adapter that builds one BookCityWebViewFragment per channel and remembers the latest
 * fragment created for each position in fragmentMap, keyed by the position as a string.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCityPagerAdapter extends FragmentStatePagerAdapter
{
  List<BookCityInfo> cityInfos;
  /**
   * Entries are only overwritten by getItem or cleared by BookCityFragment.reloadTabs, so an entry
   * can outlive its destroyed page.
   */
  public Map<String, BookCityWebViewFragment> fragmentMap = new HashMap();


  public BookCityPagerAdapter(FragmentManager fragmentManager, List<BookCityInfo> cityInfos, Fragment currentFragment)
  {
    super(fragmentManager);
    this.cityInfos = cityInfos;
  }

  public int getCount() {
    return this.cityInfos.size();
  }

  public Fragment getItem(int position) {
    BookCityWebViewFragment fragment = BookCityWebViewFragment.newInstance(position, this.cityInfos);
    this.fragmentMap.put("" + position, fragment);
    return fragment;
  }

  public int getItemPosition(Object object)
  {
    // -2 is POSITION_NONE, so every notifyDataSetChanged recreates all pages.
    return -2;
  }
}
