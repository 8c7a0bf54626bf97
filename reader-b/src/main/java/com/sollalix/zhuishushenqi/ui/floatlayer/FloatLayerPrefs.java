/*
 * Base for string preference stores. A subclass supplies the file name, the constructor opens that
 * SharedPreferences file in private mode through the SDK instance, and reads and writes go through
 * user-prefixed keys.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.content.SharedPreferences;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.UserManager;

public abstract class FloatLayerPrefs
{
    private SharedPreferences prefs;
    
    static {
        FloatLayerPrefs.class.getSimpleName();
    }
    
    public FloatLayerPrefs() {
        // getPrefsName is called while the base constructor runs, before any subclass fields are
        // set, so it must not depend on them.
        this.prefs = ZSReaderSDK.getInstance().getSharedPreferences(this.getPrefsName(), 0);
    }
    
    // Keys are scoped to the current user.
    private static String buildKey(final String s) {
        // Example: user id "7" and key "k" give "7_k".
        return UserManager.getUserId() + "_" + s;
    }
    
    public final void putValue(final String s, final String s2) {
        // commit writes the value synchronously before returning.
        this.prefs.edit().putString(buildKey(s), s2).commit();
    }
    
    public final String getValue(final String s) {
        // A missing key reads as an empty string.
        return this.prefs.getString(buildKey(s), "");
    }
    
    public abstract String getPrefsName();
}
