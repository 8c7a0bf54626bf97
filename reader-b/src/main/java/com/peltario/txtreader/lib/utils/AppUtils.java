/*
 * Reads the language code, such as "en", of the locale in the context's current resource
 * configuration.
 */
package com.peltario.txtreader.lib.utils;

import android.content.Context;

public class AppUtils {
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
