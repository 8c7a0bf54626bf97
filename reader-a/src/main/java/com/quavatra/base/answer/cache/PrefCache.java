/*
 * Keeps one SharedPreferences handle in a static field, opened in multi-process mode on the first
 * read or write, and reads or writes single string values through it. Both methods open it while
 * it is still null, so either may be called first.
 */
package com.quavatra.base.answer.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavatra.base.AppContext;

public class PrefCache {
    public static SharedPreferences sPrefs;

    public static String getValue(String key){
        if(sPrefs==null){
            sPrefs = AppContext.getApp().getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        }
        // A key that was never stored reads back as an empty string rather than null.
        return sPrefs.getString(key,"");
    }

    public static void putValue(String key,String value){
        if(sPrefs==null){
            sPrefs = AppContext.getApp().getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor  editor = sPrefs.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }
}
