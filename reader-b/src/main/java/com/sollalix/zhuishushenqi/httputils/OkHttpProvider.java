/*
 * Provides one shared OkHttpClient, built lazily with a 50-second connect timeout and 60-second
 * read and write timeouts. When isSystemTlsCurrent() reports false, the client gets a TLS socket
 * factory backed by SystemTrustManager and a hostname verifier that rejects null sessions before
 * deferring to the platform default.
 */
package com.sollalix.zhuishushenqi.httputils;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class OkHttpProvider {

    private static OkHttpClient client;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Synchronized so that concurrent first calls share a single client instead of each building
     * one.
     */
    public synchronized static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(50L,
                    TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
            if (!com.alipay.sdk.app.a.a.isSystemTlsCurrent()) {
                builder.sslSocketFactory(createSocketFactory()).hostnameVerifier(new StrictHostnameVerifier());
            }
            client = builder.build();
        }
        return client;
    }

    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory localSSLSocketFactory = null;
        try {
            SSLContext localSSLContext = SSLContext.getInstance("TLS");
            TrustManager[] arrayOfTrustManager = new TrustManager[]{new SystemTrustManager()};
            localSSLContext.init(null, arrayOfTrustManager, new SecureRandom());
            localSSLSocketFactory = localSSLContext.getSocketFactory();
        } catch (Exception localException) {
        }
        return localSSLSocketFactory;
    }

    /**
     * Returns false for a null session; otherwise the result is whatever HttpsURLConnection's
     * default verifier decides for that host.
     */
    static final class StrictHostnameVerifier implements HostnameVerifier
    {
        public final boolean verify(String paramString, SSLSession paramSSLSession)
        {
            return paramSSLSession != null
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
        }
    }

    // Delegates certificate checks to the platform's default trust store
    static final class SystemTrustManager implements X509TrustManager
    {
        private final X509TrustManager delegate;

        SystemTrustManager() throws GeneralSecurityException
        {
            // Initializing the factory with a null KeyStore makes it load the platform's default
            // trust anchors.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509TrustManager found is used; if there is none, construction throws,
            // which makes createSocketFactory return null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new GeneralSecurityException("No X509TrustManager available");
            }
            delegate = found;
        }

        public final X509Certificate[] getAcceptedIssuers()
        {
            return delegate.getAcceptedIssuers();
        }

        public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
                throws CertificateException
        {
            delegate.checkClientTrusted(paramArrayOfX509Certificate, paramString);
        }

        public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
                throws CertificateException
        {
            delegate.checkServerTrusted(paramArrayOfX509Certificate, paramString);
        }
    }
}
