/*
 * A dialog whose whole content is one ProgressBar, created only through the static factory.
 */
package com.quavatra.base.view.loadding;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner a screen shows while it loads (BaseNoSwipActivity.showLoading).
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so create is the only way to get an instance.
     */
    private LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
