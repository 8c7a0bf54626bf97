/*
 * Wraps AdvertData with a type, a position and a read flag. Every content getter goes through data
 * and returns null or false when data is missing. canShowAtPosition decides whether an advert may
 * appear, recordShow and recordClick send events named after the position, and processClick
 * records the click before opening the link. Equality is by data id, so a saved copy matches the
 * advert it was saved from.
 */
package com.sollalix.zhuishushenqi.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.io.Serializable;

/**
 * An advert placed in a list or page: its data, its type ("promotion" for the house adverts, an
 * ad network's name otherwise), the position it is shown at and whether the user has read it.
 * Ad networks subclass it (BaseAdvert) to show and count their own adverts.
 */
public class Advert implements Serializable {
    /** Flag shown on the shelf row of a house (promotion) advert. */
    public static final int FLAG_PROMOTION = 5;
    /** Flag shown on the shelf row of any other advert. */
    public static final int FLAG_ADVERT = 6;

    /**
     * May be null, in which case the content getters return null or false instead of throwing.
     */
    private AdvertData data;
    private String type;
    private String position;
    private boolean read;

    public AdvertData getData() {
        return data;
    }

    public void setData(AdvertData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String get_id() {
        return data != null ? data.get_id() : null;
    }

    public String getTitle() {
        return data != null ? data.getTitle() : null;
    }

    public String getDesc() {
        return data != null ? data.getDesc() : null;
    }

    public String getImg() {
        return data != null ? data.getImg() : null;
    }

    public String getFullImg() {
        return data != null ? data.getFullImg() : null;
    }

    public String getScreenAdIcon() {
        return data != null ? data.getScreenAdIcon() : null;
    }

    public boolean isApk() {
        return data != null && data.isApk();
    }

    /**
     * For example, type "promotion" gives 5, while "gdt", any other name or a null type gives 6.
     */
    public int getFlagType() {
        return "promotion".equals(type) ? FLAG_PROMOTION : FLAG_ADVERT;
    }

    /** Whether the advert may show at the position: it is unread and lists the position. */
    public boolean canShowAtPosition(String position) {
        // A read advert never shows, whatever positions it lists. For example, with showAt
        // {"shelf", "reader"}, position "reader" returns true and "detail" returns false.
        // TextUtils.equals treats two nulls as equal, so a null position matches a null entry.
        if (read || data == null || data.getShowAt() == null) {
            return false;
        }
        for (String showAt : data.getShowAt()) {
            if (TextUtils.equals(showAt, position)) {
                return true;
            }
        }
        return false;
    }

    /** Counts a show of the advert at its position. */
    public void recordShow(Context context) {
        // The event name is built by string concatenation, so position "shelf" gives
        // "advert_show_shelf" and a null position gives "advert_show_null".
        AdvertHelper.trackAdEvent("advert_show_" + position, get_id());
    }

    /** Counts a click on the advert at its position. */
    public void recordClick(View view) {
        AdvertHelper.trackAdEvent("advert_click_" + position, get_id());
    }

    /** A click on the advert: counts it and opens its link. */
    public void processClick(View view) {
        // The click is counted even when there is no view or no link to open.
        recordClick(view);
        String link = data != null ? data.getLink() : null;
        if (view == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Needed because the view's context may not be an Activity, and starting an activity from
        // any other context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Two adverts are the same when their data has the same id (saved copies compare equal). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Advert)) {
            return false;
        }
        // Adverts without an id equal only themselves. Any Advert subclass with the same id counts
        // as equal, whatever its class.
        String id = get_id();
        return id != null && id.equals(((Advert) o).get_id());
    }

    @Override
    public int hashCode() {
        String id = get_id();
        // Falls back to the identity hash when there is no id, which matches equals because such
        // adverts equal only themselves.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
