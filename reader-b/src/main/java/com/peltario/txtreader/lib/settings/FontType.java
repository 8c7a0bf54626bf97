package com.peltario.txtreader.lib.settings;

/**
 * 目前只有繁体和简体
 */
public enum FontType {
    /**
     * Only these two script variants exist; Setting defaults to SIMPLIFIED.
     */
    TRADITIONAL,//繁体
    SIMPLIFIED//简体
}
