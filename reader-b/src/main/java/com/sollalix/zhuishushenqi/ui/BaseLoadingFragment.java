/*
 * Fragment counterpart of the loading screen. It inflates the same layout, finds its content,
 * loading, error and empty views, and puts the subclass's layout from getLayoutResId into the
 * content area.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.R;

public abstract class BaseLoadingFragment extends Fragment {
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewGroup contentContainer;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.activity_loading_base, container, false);
        contentContainer = (ViewGroup) root.findViewById(R.id.content);
        loadingView = root.findViewById(R.id.common_list_pb);
        errorView = root.findViewById(R.id.common_list_error);
        emptyView = root.findViewById(R.id.common_list_empty);
        LayoutInflater.from(this.getActivity()).inflate(getLayoutResId(), contentContainer);
        // Clicks on the error view go to a listener bound to this fragment.
        errorView.setOnClickListener(new EmptyClickListener(this));
        return root;
    }
    
    protected abstract int getLayoutResId();
}
