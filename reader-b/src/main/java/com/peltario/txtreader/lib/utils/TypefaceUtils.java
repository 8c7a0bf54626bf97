/*
 * Converts Chinese text between simplified and traditional forms through the JChineseConvertor
 * singleton. When getting the convertor throws IOException, each method prints the error and
 * returns its input unchanged.
 */
package com.peltario.txtreader.lib.utils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 字体和简体繁体转换工具类
 */

public class TypefaceUtils {

    /**
     * 简体转繁体
     */
    public static String simple2Traditional(String simple) {
        try {
            String str = JChineseConvertor.getInstance().s2t(simple);
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return simple;
        }
    }

    /**
     * 繁体转简体
     */
    public static String traditional2Simple(String traditional) {
        try {
            // The fallback matches simple2Traditional: a failed load returns the text as given.
            String str = JChineseConvertor.getInstance().t2s(traditional);
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return traditional;
        }
    }


}
