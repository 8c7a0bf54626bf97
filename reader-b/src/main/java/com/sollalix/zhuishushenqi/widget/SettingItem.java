/*
 * A RelativeLayout row that acts as a Checkable. A click anywhere on the row toggles its own
 * checked flag, which is copied onto a SwitchCompat child and reported to an optional
 * OnCheckedChangeListener.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

public class SettingItem extends RelativeLayout implements View.OnClickListener, Checkable {

    private boolean checked;
    private SwitchCompat checkView;
    private CompoundButton.OnCheckedChangeListener checkListener;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The row's switch child shows the checked state.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwitchCompat) {
                // The loop has no break, so with several switch children the last one wins. Only
                // direct children are searched, and checkView stays null if none is a
                // SwitchCompat.
                checkView = (SwitchCompat) getChildAt(i);
            }
        }
        setOnClickListener(this);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so the listener fires only on a real change. The row
        // starts unchecked.
        if (this.checked != checked) {
            this.checked = checked;
            if (checkView != null) {
                checkView.setChecked(checked);
            }
            if (checkListener != null) {
                // The listener gets checkView as its button, which is null when the row has no
                // switch child.
                checkListener.onCheckedChanged(checkView, this.checked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener) {
        this.checkListener = checkListener;
    }
}
