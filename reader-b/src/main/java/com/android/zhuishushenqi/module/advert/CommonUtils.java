/*
 * Most methods are one-line forwards to AdvertHelper, AccountUtils and EventTracker. Only
 * getAttrColor and getDirSize do work here, and neither keeps state between calls.
 */
package com.android.zhuishushenqi.module.advert;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.io.File;
import java.util.Map;

/**
 * Small helpers of the reader's dialogs and the settings screen: preferences, theme colours, the
 * signed-in account, event reports and the size of a cache folder.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return AdvertHelper.getBoolean(context, key, def);
    }

    /** The colour a theme gives an attribute (black when the theme has none). */
    public static int getAttrColor(Context context, int attr, int themeRes) {
        TypedValue value = new TypedValue();
        // Wrapping the context applies themeRes without touching the caller's own theme, so the
        // lookup reads that theme's value.
        Context themed = new ContextThemeWrapper(context, themeRes);
        if (themed.getTheme().resolveAttribute(attr, value, true)) {
            // With resolveRefs true, a colour resource reference leaves its id in resourceId, and
            // that resource is loaded. A literal colour leaves 0 there and puts the colour itself
            // in data.
            return value.resourceId != 0 ? themed.getResources().getColor(value.resourceId) : value.data;
        }
        return 0xFF000000;
    }

    public static Account getAccount() {
        return AccountUtils.getAccount();
    }

    /** Where an event happens: the screen in front. */
    public static String getSource() {
        return EventTracker.getEventContext();
    }

    public static void reportEvent(String eventId, String source, String position, Map<String, String> params) {
        EventTracker.trackEvent(eventId, source, position, params);
    }

    /** Bytes held by the files under dir (0 for a missing folder). */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file counts its own length, and this is also where the recursion stops.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder or on an I/O error, so such a folder
        // counts as 0 bytes instead of throwing.
        if (files != null) {
            for (File file : files) {
                // Each entry is measured recursively. For example, a folder holding a 10-byte file
                // and a subfolder with a 5-byte file gives 10 + 5 = 15.
                size += getDirSize(file);
            }
        }
        return size;
    }
}
