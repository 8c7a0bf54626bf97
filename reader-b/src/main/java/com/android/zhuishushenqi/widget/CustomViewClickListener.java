/*
 * Forwards a debounced click on the progress bar, registered by CustomView_ViewBinding, to
 * CustomView.doClick, so quick repeated taps reach it once.
 */
package com.android.zhuishushenqi.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CustomViewClickListener extends DebouncingOnClickListener
{
    private CustomView customView;

    CustomViewClickListener(CustomView_ViewBinding binding, CustomView view)
    {
        super();
        customView = view;
    }

    @Override
    public final void doClick(View view)
    {
        customView.doClick();
    }
}
