/*
 * Decides whether matching API URLs are sent to a fallback host. rewriteUrl checks the URL against
 * a fixed set of paths, and when the stored service_tolerant_switch value is "1" it also fetches
 * the server switch. A true answer later sets the in-memory tolerant flag and persists
 * key_tolerant_entered. While tolerant, matching URLs get the ApiConfig.mirror host. exitTolerant
 * clears the flag at once and leaves the persisted clear-up to a pool thread.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.httputils.tolerant.TolerantController;
import com.sollalix.zhuishushenqi.model.HttpTolerantResponseBean;

public final class TolerantControllerImpl
    implements TolerantController
{
    /**
     * In memory only and false in each new instance, while the persisted key_tolerant_entered flag
     * outlives it.
     */
    private boolean tolerant = false;

    @Override
    public final String[] rewriteUrl(String paramString)
    {
        boolean bool = (paramString.contains("notification/shelfMessage")) || (paramString.contains("/chapters/bought")) || (paramString.contains("toc?view=summary")) || (paramString.contains("view=chapters")) || ((paramString.contains("/book/")) && (paramString.contains("?t=")));
        // Second element of every returned array: "true" or "false" for whether the URL matched,
        // even when the URL comes back unchanged.
        String str1 = Boolean.toString(bool);
        // The switch reply arrives later through EnterOnSwitchCallback, so this call's own return
        // still follows the current tolerant value.
        if (("1".equals(AdvertHelper.getValue(ZSReaderSDK.getInstance(), "service_tolerant_switch", ""))) && (bool))
            fetchSwitch(new EnterOnSwitchCallback(this));
        if ((this.tolerant) && (bool))
        {
            // point the request at the fallback host, keeping the path after ".com"
            String str2 = ApiConfig.mirror("https://api.mirror.example") + paramString.substring(4 + paramString.indexOf(".com"));
            // Branches that cut at lastIndexOf("?") need a '?' in the URL, or substring(0, -1)
            // throws; a URL without ".com" makes indexOf return -1, so the kept part starts at
            // index 3.
            if (str2.contains("notification/shelfMessage"))
                return new String[] { str2.substring(0, str2.lastIndexOf("?")), str1 };
            if (str2.contains("/chapters/bought"))
                return new String[] { str2.substring(0, str2.lastIndexOf("?")), str1 };
            // Summary and chapter listings keep their query string.
            if (str2.contains("toc?view=summary"))
                return new String[] { str2, str1 };
            if (str2.contains("view=chapters"))
                return new String[] { str2, str1 };
            // For example, a path ending .com/book/x?t=5 becomes the mirror host followed by
            // /book/x.
            if ((str2.contains("/book/")) && (str2.contains("?t=")))
                return new String[] { str2.substring(0, str2.lastIndexOf("?")), str1 };
            return new String[] { str2, str1 };
        }
        // An unmatched URL, or any URL while not tolerant, comes back unchanged.
        return new String[] { paramString, str1 };
    }

    @Override
    public final void enterTolerant()
    {
        this.tolerant = true;
        // Persisted so that ExitTolerantIfEnteredTask can later tell that an entry happened.
        AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "key_tolerant_entered", true);
    }

    @Override
    public final void exitTolerant()
    {
        this.tolerant = false;
        // The flag flips before the queued ExitTolerantTask runs, so the in-memory and persisted
        // flags can briefly differ.
        ExecutorPool.getFixedPool().execute(new ExitTolerantTask(this));
    }

    @Override
    public final boolean isTolerant()
    {
        return this.tolerant;
    }

    @Override
    public final void fetchSwitch(SwitchCallback paramSwitchCallback)
    {
        // Sends a GET to the mirror switch endpoint and parses the reply as
        // HttpTolerantResponseBean; SwitchResponseHandler turns the reply or an error into a
        // boolean.
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.GET, ApiConfig.mirror("https://api.mirror.example/switch"), null, HttpTolerantResponseBean.class, new SwitchResponseHandler(this, paramSwitchCallback));
    }

    /**
     * Receives the switch answer; true means the server status was 1.
     */
    public static abstract interface SwitchCallback
    {
        public abstract void onResult(boolean paramBoolean);
    }
}
