/*
 * Holds a progress value with its foreground and background colour resource ids; @ColorRes lets
 * lint check that callers pass colour resources.
 */
package com.peltario.txtreader.lib.model;

import android.support.annotation.ColorRes;

public class ProgressInfo {

    @ColorRes
    public int progressColor;
    @ColorRes
    public int backgroundColor;
    public int progress;

    public ProgressInfo() {

    }

    public ProgressInfo(@ColorRes int progressColor, @ColorRes int backgroundColor, int progress) {
        this.progressColor = progressColor;
        this.backgroundColor = backgroundColor;
        this.progress = progress;
    }
}
