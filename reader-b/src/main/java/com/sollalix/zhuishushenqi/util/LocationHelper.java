/*
 * Refreshes two static coordinates, both -1.0 until a fix is found, after storing the network type
 * under a saved key. Without fine-location permission it stops after that step. It first takes the
 * most accurate last known fix from the enabled providers. A GPS fix, when GPS is enabled, then
 * overrides it; otherwise a network fix does. A null fix at either step leaves the earlier values,
 * and any exception is printed and swallowed.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.Iterator;

public final class LocationHelper
{
  public static double latitude = -1.0D;
  public static double longitude = -1.0D;

  public static void refreshLocation(Context paramContext)
  {
    try
    {
      // Network type 1 is saved as wifi; every other value is saved as 4G.
      AdvertHelper.saveString(paramContext, "zhuishu_bi_netWork_type", AdvertHelper.getNetworkType(paramContext) == 1 ? "wifi" : "4G");
      // 0 is PackageManager.PERMISSION_GRANTED, so any other result ends the refresh before
      // location is touched.
      if (ActivityCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_FINE_LOCATION") != 0)
        return;
      LocationManager locationManager = (LocationManager)paramContext.getSystemService("location");
      Iterator<String> localIterator = locationManager.getProviders(true).iterator();
      Location localLocation = null;
      // Pick the most accurate last known location among enabled providers
      while (localIterator.hasNext())
      {
        String str = localIterator.next();
        if (!TextUtils.isEmpty(str))
        {
          Location localLocation2 = locationManager.getLastKnownLocation(str);
          // A smaller accuracy value is a tighter radius, so a 20 m fix replaces a 50 m one and a
          // null fix is skipped.
          if ((localLocation2 != null) && ((localLocation == null) || (localLocation2.getAccuracy() < localLocation.getAccuracy())))
            localLocation = localLocation2;
        }
      }
      if (localLocation != null)
      {
        latitude = localLocation.getLatitude();
        longitude = localLocation.getLongitude();
      }
      LocationManager localLocationManager = (LocationManager)paramContext.getSystemService("location");
      // With GPS enabled, its last fix replaces the scan result, but a null GPS fix returns and
      // keeps what the scan found.
      if (localLocationManager.isProviderEnabled("gps"))
      {
        Location localLocation3 = localLocationManager.getLastKnownLocation("gps");
        if (localLocation3 == null)
          return;
        latitude = localLocation3.getLatitude();
        longitude = localLocation3.getLongitude();
        return;
      }
      NoOpLocationListener localNoOpLocationListener = new NoOpLocationListener();
      // Registers for network updates every 1000 ms with a no-op listener, which prompts the
      // provider to refresh its last known location; the listener is removed once that location is read.
      localLocationManager.requestLocationUpdates("network", 1000L, 0.0F, localNoOpLocationListener);
      Location localLocation1 = localLocationManager.getLastKnownLocation("network");
      localLocationManager.removeUpdates(localNoOpLocationListener);
      // A null network fix leaves the coordinates from the provider scan unchanged.
      if (localLocation1 == null)
        return;
      latitude = localLocation1.getLatitude();
      longitude = localLocation1.getLongitude();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
