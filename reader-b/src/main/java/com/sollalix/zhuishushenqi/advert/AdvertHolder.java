/*
 * Lazily created singleton holding one value of any type; get casts unchecked, so a wrong type
 * fails at the caller.
 */
package com.sollalix.zhuishushenqi.advert;

public final class AdvertHolder {

	private static AdvertHolder instance;

	private Object value;

	public static AdvertHolder getInstance() {
		if (instance == null) {
			instance = new AdvertHolder();
		}
		return instance;
	}

	public final <T> T get() {
		return (T) value;
	}

	public final void set(final Object value) {
		this.value = value;
	}

	public final void clear() {
		this.value = null;
	}
}
