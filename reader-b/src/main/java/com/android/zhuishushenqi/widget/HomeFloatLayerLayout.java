/*
 * Home screen floating layer whose only behavior is supplying its layout resource through the
 * getLayoutId hook. All three constructors delegate straight to BaseLayout, and initView adds
 * nothing.
 */
package com.android.zhuishushenqi.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.android.base.BaseLayout;
import com.sollalix.zhuishushenqi.R;

/**
 * 首页 浮层的布局内容
 */
public class HomeFloatLayerLayout extends BaseLayout
{
    public HomeFloatLayerLayout(@NonNull Context context)
    {
        super(context);
    }

    public HomeFloatLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeFloatLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.layout_floating_layer;
    }

    @Override
    protected final void initView()
    {
    }
}
