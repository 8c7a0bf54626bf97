/*
 * Compound view that inflates the post_flags layout into itself and binds its two flag TextViews
 * through ButterKnife.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;

public class PostFlag extends FrameLayout
{

    @BindView(2131493385)
    TextView mDistillateFlag;

    @BindView(2131493652)
    TextView mHotFlag;

    public PostFlag(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        // Inflation must come before bind so that the bound ids already exist in this view.
        LayoutInflater.from(paramContext).inflate(R.layout.post_flags, this);
        ButterKnife.bind(this);
    }
}
