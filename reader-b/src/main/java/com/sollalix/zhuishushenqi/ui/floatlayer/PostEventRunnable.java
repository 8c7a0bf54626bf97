/*
 * Task that posts a fresh ScrollEvent to the shared event bus each time it runs, and
 * FloatLayerManager's cancel removes it from the handler.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ScrollEvent;

final class PostEventRunnable implements Runnable {

    PostEventRunnable(FloatLayerManager manager) {
    }

    @Override
    public final void run() {
        EventBusHolder.getBus().post(new ScrollEvent());
    }
}
