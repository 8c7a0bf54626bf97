/*
 * FragmentStatePagerAdapter subclass constructed with a null fragment manager; instantiateItem
 * only delegates to the superclass, and getItem returns null for every position.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HomeTopicPagerAdapter extends FragmentStatePagerAdapter
{
  protected HomeTopicPagerAdapter()
  {
    super(null);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    return super.instantiateItem(container, position);
  }

  @Override
  public Fragment getItem(int position)
  {
    return null;
  }

  @Override
  public int getCount()
  {
    return ((ArrayList) null).size();
  }
}
