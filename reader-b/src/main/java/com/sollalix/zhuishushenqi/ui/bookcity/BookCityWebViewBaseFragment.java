/*
 * Base for book city fragments that inflate a layout chosen by the subclass once, keep it in
 * rootView, and call loadData each time the view is created. Subclasses supply the layout id and
 * the loading logic, and are left to set dataLoaded. The fragment unregisters itself from the
 * shared event bus on destroy.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.ui.home.HomeFragment;

public abstract class BookCityWebViewBaseFragment
extends HomeFragment {
    protected View rootView;
    protected boolean dataLoaded;
    private boolean visibleHinted;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // the root view is inflated once and reused
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(this.getLayoutId(), viewGroup, false);
        }
        // loadData runs on every onCreateView call, including when the cached rootView is returned
        // again.
        this.loadData();
        return this.rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleHinted = true;
        }
        // visibleHinted stays true while dataLoaded is false; once dataLoaded is true, the next
        // call clears it.
        if (!this.dataLoaded && this.visibleHinted) return;
        {
            if (!this.visibleHinted) return;
            {
                this.visibleHinted = false;
                return;
            }
        }
    }

    protected abstract void loadData();

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister((Object)this);
    }
}
