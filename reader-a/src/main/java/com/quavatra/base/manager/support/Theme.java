/*
 * Holds one public int, set once by the constructor and read directly.
 */
package com.quavatra.base.manager.support;

/**
 * One reader theme in the theme picker: its index in ThemeManager's list.
 */
public class Theme {
    public int theme;

    public Theme(int theme) {
        this.theme = theme;
    }
}
