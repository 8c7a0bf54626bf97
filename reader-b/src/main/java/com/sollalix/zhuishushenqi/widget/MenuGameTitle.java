package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import java.text.DecimalFormat;

import butterknife.ButterKnife;

/** The title line of a game advertised in the reader menu: its name and its package size. */
public class MenuGameTitle extends LinearLayout {
    TextView mSlmReaderAppName;
    TextView mSlmReaderAppSize;

    public MenuGameTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.menu_game_title, this);
        ButterKnife.bind(this);
    }

    /** size in bytes, shown in MB with one decimal. */
    public void setApp(String name, long size) {
        mSlmReaderAppName.setText(name);
        mSlmReaderAppSize.setText(new DecimalFormat("0.0").format(size / 1024d / 1024d) + "M");
    }
}
