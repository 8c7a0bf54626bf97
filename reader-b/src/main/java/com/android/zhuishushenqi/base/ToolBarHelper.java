/*
 * Forwards title and custom-view calls to a ZSToolBar held by reference, and returns that same
 * toolbar so callers can keep configuring it.
 */
package com.android.zhuishushenqi.base;

import android.view.View;

import com.android.zhuishushenqi.widget.ZSToolBar;

/**
 * 工具类, 处理和toolbar相关的问题
 *
 * <p/>
 * 封装Toolbar的功能
 */

public final class ToolBarHelper {

    private ZSToolBar toolBar;

    {
        getClass().getSimpleName();
    }

    /**
     * Must run before any other method, because each of them dereferences toolBar and fails while
     * it is unset.
     */
    public final void setToolBar(ZSToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public final ZSToolBar setTitle(String title) {
        // Passes an empty tag and -1 as navigationIconId, while setTitleAndTag passes 0 there;
        // both pass 0 for menuResId.
        return setTitleWithStyle(title, "", -1, 0);
    }

    public final ZSToolBar setTitleAndTag(String title, String tag) {
        return setTitleWithStyle(title, tag, 0, 0);
    }

    public final ZSToolBar setTitleWithStyle(String title, String tag, int navigationIconId, int menuResId) {
        toolBar.initTitle(title, tag, navigationIconId, menuResId);
        return toolBar;
    }

    public final ZSToolBar addCustomView(View customView) {
        toolBar.setCenterView(customView);
        return toolBar;
    }
}
