/*
 * Connects a CustomView to its inflated layout. The constructor looks up the progress bar, stores
 * it on the view, keeps the same View and registers a CustomViewClickListener on it; unbind
 * reverses both steps.
 */
package com.android.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class CustomView_ViewBinding implements Unbinder
{

    private CustomView target;

    private View contentLoadingView;

    @UiThread
    public CustomView_ViewBinding(CustomView target, View source)
    {
        this.target = target;
        // findRequiredView throws with this description if the id is absent, so the layout must
        // contain content_loading_pb.
        View headerView = Utils
                .findRequiredView(source, R.id.content_loading_pb, "field 'content_loading_pb' and method 'doClick'");
        target.content_loading_pb = Utils
                .castView(headerView, R.id.content_loading_pb, "field 'content_loading_pb'", ProgressBar.class);
        contentLoadingView = headerView;
        headerView.setOnClickListener(new CustomViewClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind()
    {
        CustomView customView = target;
        // A null target means unbind has already run, so a second call throws.
        if (customView == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        customView.content_loading_pb = null;

        // Removing the listener drops its reference to the CustomView.
        contentLoadingView.setOnClickListener(null);
        contentLoadingView = null;
    }
}
