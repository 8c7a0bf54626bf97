/*
 * A SmartImageView subclass with only the inflation constructor; all of its loading behaviour
 * comes from the base class.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.ui.SmartImageView;

/** A book cover: a picture loaded from its URL, with the default cover until it is there. */
public class CoverView extends SmartImageView {
    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
