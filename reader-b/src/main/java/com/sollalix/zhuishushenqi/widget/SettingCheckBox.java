/*
 * A SwitchCompat tied to a boolean preference named in XML. The constructor reads pref_name and
 * pref_default, and onFinishInflate loads the stored value and then attaches a
 * SettingCheckedListener.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

public class SettingCheckBox extends SwitchCompat {

    private final boolean prefDefault;
    final String prefName;

    public SettingCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.SettingCheckBox);
        prefName = attrArray.getString(R.styleable.SettingCheckBox_pref_name);
        // pref_default falls back to false when the attribute is absent, and prefName is null when
        // pref_name is absent.
        prefDefault = attrArray.getBoolean(R.styleable.SettingCheckBox_pref_default, false);
        attrArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setChecked(AdvertHelper.getPref(getContext(), prefName, prefDefault));
        // The listener is attached after setChecked, so loading the stored value does not trigger
        // it.
        setOnCheckedChangeListener(new SettingCheckedListener(this));
    }
}
