/*
 * Holds one process-wide Otto Bus; ThreadEnforcer.ANY lets code register, unregister and post from
 * any thread.
 */
package com.sollalix.zhuishushenqi.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class EventBusHolder {

	private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

	public static Bus getBus() {
		return BUS;
	}
}
