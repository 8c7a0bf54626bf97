/*
 * Holds the recommended and op strings and can parse them from JSON with Gson.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class RecommendInfo {

	private String recommended;
	private String op;

	/**
	 * Returns null for null input and for any exception thrown during parsing, so callers must
	 * check the result for null.
	 */
	public static RecommendInfo getInfoFromJson(String info) {
		try {
			if (info != null) {
				Gson gson = new Gson();
				RecommendInfo info2 = gson.fromJson(info, RecommendInfo.class);
				return info2;
			}
		} catch (Exception e) {
		}
		return null;
	}

	public String getRecommended() {
		return recommended;
	}

	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

}
