/*
 * Takes the parsed reply of the online config request and, when it holds a non-empty list of
 * remote URLs, replaces the shared host list with it before asking ApiService to refresh its host.
 * Exceptions during handling are swallowed, and a failed request does nothing.
 */
package com.sollalix.zhuishushenqi.adconfig;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.HostConfig;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.onlinparam.OnLineConfigParam;

import java.util.List;

final class AdFreeConfigCallback implements ResultCallback {
    @Override
    public final void onSuccess(final Object o) {
        try {
            if (o != null) {
                final OnLineConfigParam onLineConfigParam = (OnLineConfigParam)o;
                if (onLineConfigParam != null && onLineConfigParam.getData() != null) {
                    final List<String> remoteUrl = onLineConfigParam.getData().getRemoteUrl();
                    if (remoteUrl.size() > 0) {
                        HostConfig.remoteUrls.clear();
                        HostConfig.remoteUrls.addAll(remoteUrl);
                    }
                }
                // Runs for any non-null reply, even when no list was supplied, so the host is
                // refreshed from whatever list is current.
                ApiService.updateHost();
            }
        }
        catch (Exception ex) {}
    }
    
    @Override
    public final void onFailure(final ErrorInfo errorInfo) {
    }
}
