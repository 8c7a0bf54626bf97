/*
 * Event pairing a clicked Advert with a source string; both are set once in the constructor and
 * only read after that.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.Advert;

public final class AdvertClickEvent {

	private Advert advert;
	private String source;

	public AdvertClickEvent(Advert advert, String source) {
		this.advert = advert;
		this.source = source;
	}

	public final Advert getAdvert() {
		return advert;
	}

	public final String getSource() {
		return source;
	}
}
