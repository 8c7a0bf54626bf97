/*
 * Turns a promotion link into an Intent and starts it from the given activity; when no intent can
 * be made, it logs and starts nothing.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/**
 * Opens the promotion link of a search result: an in-app link ("type:value") opens what it
 * names; a plain web address opens in the app's web page.
 */
public final class PromoLinkOpener {
    private final Activity activity;
    private final String link;

    public PromoLinkOpener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    /** The intent for the link; null when this version cannot open it. */
    Intent createIntent() {
        // Null and empty links yield no intent.
        if (link == null || link.length() == 0) {
            return null;
        }
        // The scheme check is case-sensitive; anything else is handed to InsideLinkIntent.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // The page gets an empty title and the link as its address.
            return H5BaseWebViewActivity.createIntent(activity, "", link);
        }
        try {
            InsideLinkIntent intent = new InsideLinkIntent(activity, link);
            // An intent without a target component counts as one that cannot be opened, the same
            // as the two exceptions below.
            return intent.getComponent() == null ? null : intent;
        } catch (UnImplementException e) {
            return null;
        } catch (IllegalStateException e) {
            // not of the form type:value
            return null;
        }
    }

    public void open() {
        Intent intent = createIntent();
        if (intent == null) {
            Log.w("PromoLinkOpener", "cannot open promotion link " + link);
            return;
        }
        activity.startActivity(intent);
    }
}
