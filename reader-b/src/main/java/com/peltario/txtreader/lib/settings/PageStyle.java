package com.peltario.txtreader.lib.settings;

/**
 * Setting defaults to COVER when no style is chosen.
 */
public enum PageStyle {
    NONE,//无翻页动画
    SLIDE,//平移
    COVER,//覆盖
    SIMULATION,//仿真
    AUTO_SCROLL,
    SCROLL_VERTICAL
}
