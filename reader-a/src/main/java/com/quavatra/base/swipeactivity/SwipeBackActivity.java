package com.quavatra.base.swipeactivity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * An activity that you can swipe back
 */
public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackHelper mHelper;

    /**
     * Find View by Id
     *
     * @param id View Id
     * @return View
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper's views when the content tree has no match.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new SwipeBackHelper(this);
        mHelper.init();
    }

    @Override
    protected void onPause() {
        super.onPause();


        //Black window background while paused and not finishing
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shown while paused, but not when finishing, so the window stays opaque.
            getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Transparent window background
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
