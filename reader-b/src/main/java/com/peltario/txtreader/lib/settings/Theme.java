package com.peltario.txtreader.lib.settings;

/**
 * Setting starts in DAY_LIGHT.
 */
public enum Theme {
    DAY_LIGHT,//白天
    NIGHT_LIGHT//夜晚
}
