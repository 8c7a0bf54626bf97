package com.android.zhuishushenqi.di.module;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that delegates to the platform default.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    protected PlatformHostnameVerifier() {
    }

    // Requires a session and a host name that matches its certificate.
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // A null session is rejected before the default verifier is asked.
        return sSLSession != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
