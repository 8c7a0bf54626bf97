/*
 * Identifies an ad event by placement id, source type and ad type.
 */
package com.sollalix.zhuishushenqi.advert;

public interface AdEventSource {
	String getPlaceID();

	int getAdSourceType();

	int getAdType();
}
