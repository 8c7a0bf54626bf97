/*
 * Splash-screen ad configuration model: a success flag, an optional bitmap and ad entries that
 * carry one image URL per screen shape.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 开屏广告配置实体
 */
public class SplashAdBean {

	public boolean ok;
	public Bitmap mBitmap;

	public DataBean data;

	/**
	 * @return 获取广告列表
	 */
	public List<DataBean.AdvertsBean> getAdvertList() {
		// Same contract as the other ad beans: null for missing data or an empty list, so callers
		// must null-check.
		if (data != null && data.adverts != null && !data.adverts.isEmpty()) {
			return data.adverts;
		}
		return null;
	}

	public static class DataBean {

		public List<AdvertsBean> adverts;

		public static class AdvertsBean {

			public String advId;

			public String title;

			public String link;

			public String img2x3;

			public String img3x4;

			public String img9x16;

			public String img10x16;

			public String img8x16;

			public String imgIPhoneX;

			public String imgIPhone6;

			public String imgIPhone28;

			public String imgiPad;

			public String insideLink;

			public String start;

			public String end;

			public String note;
		}
	}
}
