/*
 * LocationListener whose four callbacks all do nothing; LocationHelper registers it with the
 * network provider only long enough to read that provider's last known fix, then removes it.
 */
package com.sollalix.zhuishushenqi.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NoOpLocationListener
  implements LocationListener
{
  @Override
  public final void onLocationChanged(Location paramLocation)
  {
  }

  @Override
  public final void onProviderDisabled(String paramString)
  {
  }

  @Override
  public final void onProviderEnabled(String paramString)
  {
  }

  @Override
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
  }
}
