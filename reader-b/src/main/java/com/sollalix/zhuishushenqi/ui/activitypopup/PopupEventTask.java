/*
 * Runnable that posts a new SignInEvent on the shared event bus each time it runs; the manager
 * passed in is not kept.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SignInEvent;

final class PopupEventTask implements Runnable {

    PopupEventTask(ActivityPopupManager manager) {
    }

    @Override
    public final void run() {
        EventBusHolder.getBus().post(new SignInEvent());
    }
}
