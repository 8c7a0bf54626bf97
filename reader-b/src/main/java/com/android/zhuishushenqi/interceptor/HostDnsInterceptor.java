/*
 * OkHttp interceptor that, while the EventTracker switch is on, sends each request to the URL
 * HttpDnsResolver returns for it. The original host name is kept in the Host header.
 */
package com.android.zhuishushenqi.interceptor;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.dns.HttpDnsResolver;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostDnsInterceptor implements Interceptor
{

  @Override
  public final Response intercept(Chain chain) throws IOException {
    if (!EventTracker.isSwitchOn(ZSReaderSDK.getInstance(), "ali_http_dns_switch"))
    {
      // With the switch off, the request goes on untouched.
      return chain.proceed(chain.request());
    }

    Request request = chain.request();
    Request.Builder requestBuilder = request.newBuilder();
    HttpUrl httpUrl = request.url();
    URL url = HttpDnsResolver.resolve(httpUrl.url());
    if (url != null)
    {
      requestBuilder.url(url);
      // The rewritten URL may not carry the original name, so the name is put back in the header.
      // If resolve returns null, the request is sent unchanged.
      requestBuilder.header("host", httpUrl.host());
    }
    return chain.proceed(requestBuilder.build());
  }
}
