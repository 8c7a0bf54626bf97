/*
 * Touch listener that returns true for every event, so touches on the view it is attached to are
 * consumed and passed no further.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.MotionEvent;
import android.view.View;

final class ShelfTouchConsumer implements View.OnTouchListener {
    ShelfTouchConsumer(HomeShelfFragment f) {}
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
