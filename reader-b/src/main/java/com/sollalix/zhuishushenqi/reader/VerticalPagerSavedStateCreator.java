/*
 * Parcel creator callbacks for the vertical pager's SavedState. They build typed arrays of the
 * requested size and restore a state from a parcel, passing the class loader through to the
 * SavedState constructor.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class VerticalPagerSavedStateCreator
  implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>
{
  @Override
  public final VerticalViewPager.SavedState[] newArray(int paramInt)
  {
    return new VerticalViewPager.SavedState[paramInt];
  }

  @Override
  public final VerticalViewPager.SavedState createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    return new VerticalViewPager.SavedState(paramParcel, paramClassLoader);
  }
}
