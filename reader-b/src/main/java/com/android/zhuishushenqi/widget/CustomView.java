/*
 * Custom layout around a progress bar, inflated from the shelf audio bar layout. The generated
 * CustomView_ViewBinding fills the progress bar field and routes its clicks to doClick. doClick
 * and initView both have empty bodies.
 */
package com.android.zhuishushenqi.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.base.BaseLayout;
import com.sollalix.zhuishushenqi.R;

public class CustomView extends BaseLayout
{
    /**
     * Package-private rather than private so that CustomView_ViewBinding can assign it and clear
     * it.
     */
    @BindView(R.id.content_loading_pb)
    ProgressBar content_loading_pb;

    public CustomView(@NonNull Context context)
    {
        super(context);
    }

    public CustomView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.layout_shelf_audio_bar;
    }

    @Override
    protected final void initView()
    {
        

    }

    /**
     * Reached through CustomViewClickListener when the progress bar is tapped; package-private for
     * the same reason as the field.
     */
    @OnClick({R.id.content_loading_pb})
    void doClick()
    {
    }

}
