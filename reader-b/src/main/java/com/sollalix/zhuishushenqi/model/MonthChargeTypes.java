/*
 * Holds a monthly-package product list: an ok flag, an activity flag and an array of charge types.
 * getTypes and setTypes read and write the products field, and toString prints ok and products but
 * leaves out activity.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Arrays;

public class MonthChargeTypes {
	private boolean ok;
	private boolean activity;

	private MonthChargeType[] products;

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public boolean isActivity() {
		return activity;
	}

	public void setActivity(boolean activity) {
		this.activity = activity;
	}

	public MonthChargeType[] getTypes() {
		return products;
	}

	public void setTypes(MonthChargeType[] types) {
		this.products = types;
	}

	@Override
	public String toString() {
		return "MonthChargeTypes{" + "ok=" + ok
				+ ", products=" + Arrays.toString(products) + '}';
	}
}
