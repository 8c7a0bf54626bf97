package com.android.zhuishushenqi.base;

/**
 * Marker of the components a BaseModule is made for.
 */
public interface BaseComponent {
}
