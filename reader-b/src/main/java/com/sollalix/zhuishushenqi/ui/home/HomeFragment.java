/*
 * Base for the home tabs that supplies a root container whose first child is a status-bar spacer;
 * subclasses call super.onCreateView and inflate their own layout into the returned view.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public abstract class HomeFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.home_fragment_container, container, false);
        // The first child must have LinearLayout params for the cast below. From API 23 its height
        // is set to the status bar height; on older versions it is set to GONE and takes no space.
        View v = rootView.getChildAt(0);
        if (Build.VERSION.SDK_INT >= 23) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.height = AccountUtils.getStatusBarHeight(ZSReaderSDK.getInstance());
            v.setLayoutParams(params);
        } else {
            v.setVisibility(View.GONE);
        }
        return rootView;
    }
}
