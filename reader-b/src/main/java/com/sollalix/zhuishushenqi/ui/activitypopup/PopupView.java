/*
 * Abstracts how a popup is displayed: show reports whether the view went up, isShowing and dismiss
 * query and close it.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.view.View;

public interface PopupView
{

    public abstract void dismiss();

    public abstract boolean show(View view, String s);

    public abstract boolean isShowing(String s);
}
