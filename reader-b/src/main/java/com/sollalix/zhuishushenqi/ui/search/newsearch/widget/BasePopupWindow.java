/*
 * Shrinks a full-height popup to the space below its anchor just before it is shown as a
 * drop-down, on API 24 and above.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that drops down below its anchor also on Android 7 and later, where a full-height
 * popup would otherwise cover the anchor: there its height is cut to the space under the anchor.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height is set before the superclass shows the window, so the window opens at that
        // height.
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        // Only a height of MATCH_PARENT is changed; fixed and wrap heights pass through.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // Screen height minus the anchor's visible bottom edge: an anchor ending at 1620 px on
            // a 1920 px screen gives 300 px. The new height stays set, so later showings skip this
            // step because the height is no longer MATCH_PARENT.
            setHeight(screenHeight - visible.bottom);
        }
    }
}
