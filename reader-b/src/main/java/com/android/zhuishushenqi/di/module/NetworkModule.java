/*
 * Builds the app's HTTP stack for Dagger. provideOkHttpBuilder makes a builder with a TLS socket
 * factory and hostname verifier. provideOkHttpClient adds interceptors, timeouts and retries to
 * that builder and builds the client. Seven @Named Retrofit providers each pass a Retrofit.Builder
 * and that client through buildRetrofit, so construction runs builder, then client, then Retrofit.
 * Consumers pick a Retrofit by its @Named key.
 */
package com.android.zhuishushenqi.di.module;

import android.annotation.SuppressLint;

import com.android.zhuishushenqi.converter.GsonConverterFactory;
import com.android.zhuishushenqi.interceptor.HostDnsInterceptor;
import com.android.zhuishushenqi.interceptor.HostFailoverInterceptor;
import com.android.zhuishushenqi.model.http.api.BookSearchApis;
import com.android.zhuishushenqi.model.http.api.BookShelfApis;
import com.android.zhuishushenqi.model.http.api.CategoryApis;
import com.android.zhuishushenqi.model.http.api.MineApis;
import com.android.zhuishushenqi.model.http.api.ReaderEndPageApis;
import com.android.zhuishushenqi.model.http.api.ZhuishuApis;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import dagger.Module;
import dagger.Provides;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Network module: one client builder, one client, and one Retrofit per API family, all on one host.
 */
@Module
public class NetworkModule {

    public NetworkModule() {
        this.getClass().getSimpleName();
    }

    /**
     * Each call creates a new builder. PlatformHostnameVerifier rejects a null session and
     * otherwise defers to the platform's default verifier.
     */
    @Singleton
    @Provides
    static OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder().sslSocketFactory(createSslSocketFactory()).hostnameVerifier(new PlatformHostnameVerifier());
    }

    @SuppressLint({"TrulyRandom"})
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // The TLS context gets one PlatformTrustManager, which forwards every check to the
            // platform's default X509TrustManager, plus a new SecureRandom. The (byte) 0 argument
            // only selects the package-visible constructor.
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new TrustManager[]{new PlatformTrustManager((byte) 0)}, new SecureRandom());
            sSLSocketFactory = instance.getSocketFactory();
        } catch (Exception e) {
        }
        return sSLSocketFactory;
    }

    @Singleton
    @Provides
    @Named("zhuishu")
    final Retrofit provideZhuishuRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // Each Retrofit gets the same client, converters and base URL (ApiConfig's API address).
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    /**
     * The base URL is read from ApiConfig when this Retrofit is built, and Retrofit keeps it
     * fixed. Later changes to ApiConfig.getInstance().baseUrl therefore do not reach an instance
     * already built.
     */
    @Singleton
    @Provides
    @Named("bookShelf")
    final Retrofit provideBookShelfRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    @Named("bookSearch")
    final Retrofit provideBookSearchRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    @Named("readerEndPage")
    final Retrofit provideReaderEndPageRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    @Named("mine")
    final Retrofit provideMineRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    @Named("apiNew")
    final Retrofit provideApiNewRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    @Named("category")
    final Retrofit provideCategoryRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return buildRetrofit(builder, okHttpClient, ApiConfig.getInstance().baseUrl);
    }

    @Singleton
    @Provides
    final OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // Application interceptors run in the order added. HostFailoverInterceptor sees each
        // request first and its response last, with HostDnsInterceptor inside it. Because the
        // injected builder itself is changed, these settings also remain on that builder object.
        builder.addInterceptor(new HostFailoverInterceptor());
        builder.addInterceptor(new HostDnsInterceptor());
        // Connect timeout is 10 s, and read and write are 20 s each. retryOnConnectionFailure lets
        // OkHttp retry a request after certain connectivity failures.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private static Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String str) {
        // The chain sets the base URL, the shared client, an RxJava 2 call adapter so API methods
        // can return Rx types, and the app's Gson converter. baseUrl throws
        // IllegalArgumentException unless the URL's path ends in a slash: a path ending in /v1
        // fails, while /v1/ is accepted.
        return builder.baseUrl(str).client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
