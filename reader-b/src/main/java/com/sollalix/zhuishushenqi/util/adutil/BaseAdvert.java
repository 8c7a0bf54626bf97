/*
 * Extends the app's Advert with a slot for the SDK's own advert object and with click and download
 * hooks that subclasses such as DaKangAdvert inherit.
 */
package com.sollalix.zhuishushenqi.util.adutil;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.Advert;

/**
 * An advert from an advert SDK: an Advert that also carries the SDK's own advert object (the
 * response) and records downloads of advertised apps.
 */
public class BaseAdvert extends Advert {
    /**
     * Marked transient, so Java serialization skips it and a deserialized advert has it as null.
     */
    private transient Object response;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    /** A click on the advert view: counted and handed on as a click on the advert. */
    public void onAdClick(View view) {
        processClick(view);
    }

    /** Counts the start of the download of an advertised app. */
    public void recordDownload(Context context) {
        // The event name includes the placement: position "tail" gives "advert_download_tail". The
        // context is not used.
        AdvertHelper.trackAdEvent("advert_download_" + getPosition(), get_id());
    }

    /** The title of the download notification of an advertised app. */
    public String getDownloadTitle(Context context) {
        // The context is not used; the advert's own title is returned.
        return getTitle();
    }
}
