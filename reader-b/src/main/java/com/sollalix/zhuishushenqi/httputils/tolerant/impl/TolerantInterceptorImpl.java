/*
 * Gives the HTTP layer one shared entry point for fallback-host handling, built lazily from a
 * TolerantControllerImpl and a RequestThrottleImpl that wraps that controller. onStatusCode passes
 * error codes to the throttle, or resets it when tolerant mode is already on. rewriteUrl delegates
 * to the controller and returns a two-element array whose second slot, "true" or "false", tells
 * rewriteCall whether the URL was eligible. checkSwitch fetches the remote switch only in tolerant
 * mode, and clearIfEntered moves the persisted-flag cleanup onto the fixed pool. Each method
 * creates the controller before the throttle, because the throttle is built from it.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.httputils.OkHttpProvider;
import com.sollalix.zhuishushenqi.httputils.tolerant.RequestThrottle;
import com.sollalix.zhuishushenqi.httputils.tolerant.TolerantController;
import com.sollalix.zhuishushenqi.httputils.tolerant.StatsRecorder;
import com.sollalix.zhuishushenqi.httputils.tolerant.TolerantInterceptor;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Singleton that lazily creates its controller and throttle on first use.
 */
public class TolerantInterceptorImpl
    implements StatsRecorder
{
    private static TolerantInterceptorImpl instance;
    RequestThrottle throttle;
    private TolerantController controller;

    public static TolerantInterceptor getInstance()
    {
        // The null check and the creation both sit inside the class lock, so concurrent first
        // calls share one instance.
        synchronized (TolerantInterceptorImpl.class)
        {
            if (instance == null)
                instance = new TolerantInterceptorImpl();
        }
        return instance;
    }

    @Override
    public final void onStatusCode(int paramInt)
    {
        if (this.controller == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                // The null check sits outside the lock, so racing callers can replace an already
                // created controller.
                this.controller = new TolerantControllerImpl();
            }
        }
        if (this.throttle == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                // Uses the controller set just above, so swapping these two blocks could hand the
                // throttle a null controller.
                this.throttle = new RequestThrottleImpl(this.controller);
            }
        }
        // only 40x and 50x status codes count
        if (!Pattern.compile("[45][0]\\d").matcher("" + paramInt).matches())
            return;
        // An error while already tolerant leaves tolerant mode instead of counting a failure.
        if (isTolerant())
        {
            this.throttle.reset();
            return;
        }
        // Reached only for codes 400–409 and 500–509 outside tolerant mode: 503 gets here, while
        // 429 fails the pattern because its second digit is not 0.
        this.throttle.tryAcquire();
    }

    @Override
    public final String[] rewriteUrl(String paramString)
    {
        if (this.controller == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                this.controller = new TolerantControllerImpl();
            }
        }
        return this.controller.rewriteUrl(paramString);
    }

    @Override
    public final void checkSwitch()
    {
        if (this.controller == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                this.controller = new TolerantControllerImpl();
            }
        }
        if (this.throttle == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                this.throttle = new RequestThrottleImpl(this.controller);
            }
        }
        // The switch is fetched only while tolerant, and its callback receives this instance.
        if (isTolerant())
            this.controller.fetchSwitch(new ResetThrottleCallback(this));
    }

    private boolean isTolerant()
    {
        if (this.controller == null)
        {
            synchronized (TolerantInterceptorImpl.class)
            {
                this.controller = new TolerantControllerImpl();
            }
        }
        return this.controller.isTolerant();
    }

    /**
     * paramArrayOfString is the pair from rewriteUrl: for a "/chapters/bought?..." URL in tolerant
     * mode it holds the mirror URL without its query and "true", so a new call on the shared
     * client replaces this one.
     */
    @Override
    public final Call rewriteCall(Call paramCall, String[] paramArrayOfString)
    {
        // Rebuilds the call only when the URL was eligible and tolerant mode is on, pointing the
        // Host header at the fallback host.
        if (("true".equals(paramArrayOfString[1])) && (isTolerant()))
            return OkHttpProvider.getClient().newCall(paramCall.request().newBuilder().url(paramArrayOfString[0]).removeHeader("Host").addHeader("Host", "api.mirror.example").build());
        return paramCall;
    }

    @Override
    public final void clearIfEntered()
    {
        ExecutorPool.getFixedPool().execute(new ExitTolerantIfEnteredTask(this));
    }
}
