/*
 * Base for screens that switch among four states inside one layout: content, loading, error and
 * empty. onCreate installs the shared layout and finds the four views. Subclasses add their own
 * content with inflateContent and implement loadData. Each show method then makes one view visible
 * and hides the other three.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;

public abstract class BaseLoadingActivity extends BaseActivity {
    private View[] stateViews;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ViewGroup contentContainer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(com.android.zhuishushenqi.module.advert.AdvertHelper.shouldSplitActionBar()){
            getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);//使用分离的ActionBar
        }
        setContentView(R.layout.activity_loading_base);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF) ,true);
        contentContainer = (ViewGroup) findViewById(R.id.content);
        loadingView = findViewById(R.id.common_list_pb);
        errorView = findViewById(R.id.common_list_error);
        emptyView = findViewById(R.id.common_list_empty);
        // showOnly loops over this array, so a state view left out of it would never be hidden.
        stateViews = new View[] {contentContainer, loadingView, errorView, emptyView};
        // A tap on the error view goes to a retry listener bound to this activity.
        errorView.setOnClickListener(new LoadingRetryClickListener(this));
    }
    
    /**
     * 填充内容
     */
    protected final void inflateContent(int layout) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the container as parent attaches the inflated layout to it directly.
        inflater.inflate(layout, contentContainer);
    }
    
    /**
     * 加载数据
     */
    protected abstract void loadData();
    
    public final void showContent() {
        showOnly(contentContainer);
    }
    
    public final void showEmpty() {
        showOnly(emptyView);
    }
    
    public final void showError() {
        showOnly(errorView);
    }
    
    public final void showLoading() {
        showOnly(loadingView);
    }
    
    private void showOnly(View only) {
        // A null target returns at once and leaves every visibility unchanged.
        if(only == null) {
            return;
        }
        only.setVisibility(View.VISIBLE);
        for(View v : stateViews) {
            if(only != v) {
                v.setVisibility(View.GONE);
            }
        }
    }
}
