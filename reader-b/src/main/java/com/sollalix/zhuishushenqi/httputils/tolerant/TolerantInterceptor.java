/*
 * Contract for an interceptor that rewrites OkHttp calls and URLs, checks the switch, receives
 * status codes and clears entered state.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant;

import okhttp3.Call;

public abstract interface TolerantInterceptor
{
    public abstract Call rewriteCall(Call paramCall, String[] paramArrayOfString);

    public abstract String[] rewriteUrl(String paramString);

    public abstract void checkSwitch();

    public abstract void onStatusCode(int paramInt);

    public abstract void clearIfEntered();
}
