/*
 * OkHttp interceptor that moves requests off hosts that HostSwitcher or SecondaryHostSwitcher
 * flag, then lets HttpStatsManager rewrite GET URLs. After the response arrives, the interceptor
 * reports it to the stats manager when asked to. On a failed status, either switcher may move to
 * its fallback host, and later requests then pick up that host at the start of this method.
 */
package com.android.zhuishushenqi.interceptor;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.HostSwitcher;
import com.sollalix.zhuishushenqi.api.SecondaryHostSwitcher;
import com.sollalix.zhuishushenqi.httputils.tolerant.impl.HttpStatsManager;
import com.sollalix.zhuishushenqi.httputils.tolerant.StatsRecorder;

import java.io.IOException;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostFailoverInterceptor implements Interceptor
{
  public HostFailoverInterceptor()
  {
    getClass().getSimpleName();
  }

  @Override
  public final Response intercept(Chain chain) throws IOException
  {
    Request request = chain.request();
    HttpUrl httpUrl = request.url();
    String str1 = httpUrl.toString();
    Request.Builder builder = request.newBuilder();
    int i = str1.indexOf(httpUrl.host());
    // Put the fallback base in place of a host flagged for 404
    if (HostSwitcher.shouldSwitch("404", httpUrl.host()))
    {
      str1 = HostSwitcher.getFallbackUrl() + str1.substring(i + httpUrl.host().length());
    }
    else if (SecondaryHostSwitcher.shouldSwitch("404", httpUrl.host()))
    {
      str1 = SecondaryHostSwitcher.getFallbackUrl() + str1.substring(i + httpUrl.host().length());
    }
    builder.url(str1);
    request = builder.build();
    // Element 0 replaces the URL for GET requests only. The string "true" in element 1 turns on
    // the finish and failure reports made after the response.
    String[] arrayOfString = HttpStatsManager.getInstance().prepareUrl(request.url().toString());
    builder = request.newBuilder();
    if ("GET".equals(request.method()))
    {
      builder.url(arrayOfString[0]);
    }
    request = builder.build();
    Response response = chain.proceed(request);
    String str2 = request.url().host();
    long l1 = new Date().getTime();
    response.code();
    try
    {
      if (new Date().getTime() > l1)
      {
        ZSReaderSDK.getInstance();
      }
    }
    catch (Exception e)
    {
    }
    if ("true".equals(arrayOfString[1]))
    {
      HttpStatsManager.getInstance().onRequestFinished();
    }
    if (!response.isSuccessful())
    {
      if ("true".equals(arrayOfString[1]))
      {
        StatsRecorder localStatsRecorder = HttpStatsManager.getInstance();
        request.url().toString();
        localStatsRecorder.onRequestFailed(response.code());
      }
      // Each switcher gets the status code as a string and the host the request actually went to.
      if (SecondaryHostSwitcher.shouldSwitch(response.code() + "", str2))
      {
        SecondaryHostSwitcher.switchHost();
      }
      if (HostSwitcher.shouldSwitch(response.code() + "", str2))
      {
        HostSwitcher.switchHost();
      }
      request.url().toString();

      try
      {
        if (new Date().getTime() > l1)
        {
          ZSReaderSDK.getInstance();
        }
      }
      catch (Exception localException2)
      {
      }
      ZSReaderSDK.getInstance();
    }
    return response;
  }
}
