/*
 * Only the orientation is set here, so buttons added to it line up left to right.
 */
package com.peltario.txtreader.lib.view.zhushu;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of buttons shown over selected text; CustomActionMenuCallBack fills it.
 */
public class ActionMenu extends LinearLayout {

    public ActionMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
