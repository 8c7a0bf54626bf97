/*
 * Inflates the horizontal title layout into itself and binds its name and size text views.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import butterknife.ButterKnife;

/** The title line of a game advertised in the reader menu: its name and its package size. */
public class MenuGameTitle extends LinearLayout {
    /**
     * Package-private so ButterKnife can assign them; they are null until bind runs.
     */
    TextView mSlmReaderAppName;
    TextView mSlmReaderAppSize;

    public MenuGameTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.menu_game_title, this);
        // Binding must follow inflate, since the views it looks up exist only afterwards.
        ButterKnife.bind(this);
    }
}
