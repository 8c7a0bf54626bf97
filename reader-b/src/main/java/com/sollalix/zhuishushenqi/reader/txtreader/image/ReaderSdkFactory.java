/*
 * Two static helpers: one returns AdvertHelper's preferences for a context, the other tests a
 * class against a fixed set of pass-through types.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * Makes the objects the reader SDK's helpers are set up with: the settings store the reader keeps
 * its preferences in, and which types the cartoon JSON converter hands over as they are.
 */
public final class ReaderSdkFactory {

    private ReaderSdkFactory() {
    }

    public static SharedPreferences create(Context context) {
        return AdvertHelper.prefs(context);
    }

    /** Types the converter passes through unchanged: strings, boxed primitives and JSON trees. */
    public static boolean isSupported(Class<?> type) {
        // Example: String and Integer pass as CharSequence and Number, int.class passes as a
        // primitive, and JSONObject passes by its org.json. name prefix. Character matches none of
        // these, and null is rejected.
        return type != null && (CharSequence.class.isAssignableFrom(type) || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type.isPrimitive() || type.getName().startsWith("org.json."));
    }
}
