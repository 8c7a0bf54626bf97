/*
 * Binds MhdInfo rows into a layout with dividers, filling four slots by index in createViewIds
 * order: cover, name, description, and click rate with a viewer suffix.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.MhdInfo;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class MhdInfoAdapter extends ObjectArrayAdapter
{

  public MhdInfoAdapter(LayoutInflater paramLayoutInflater)
  {
    super(paramLayoutInflater, R.layout.list_item_mhd_with_divider);
  }

  @Override
  protected final void bindItem(int paramInt, Object paramObject)
  {
    MhdInfo localMhdInfo = (MhdInfo)paramObject;
    // Any exception while binding is printed and swallowed, so the row keeps whatever was set
    // before the failure.
    try
    {
      getViewAt(0, CoverView.class).setImageUrl(localMhdInfo.getCoverurl(), R.drawable.cover_default);
      setTextAt(1, localMhdInfo.getName());
      setTextAt(2, localMhdInfo.getDescription());
      // The click rate is joined as it is: a rate of 1200 shows 1200 人在看.
      setTextAt(3, localMhdInfo.getClickrate() + " 人在看");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected final int[] createViewIds()
  {
    return new int[] { R.id.list_item_mhd_cover, R.id.list_item_mhd_title, R.id.list_item_mhd_intro, R.id.list_item_mhd_rate };
  }
}
