/*
 * Both getters return the same EventBusHolder bus, so posts and registrations through either name
 * meet.
 */
package com.sollalix.zhuishushenqi.event;

import com.squareup.otto.Bus;

/** The app's one otto bus (the one EventBusHolder holds), under the name some callers use. */
public final class BusProvider {
    private BusProvider() {
    }

    public static Bus getBus() {
        return EventBusHolder.getBus();
    }

    public static Bus getInstance() {
        return EventBusHolder.getBus();
    }
}
