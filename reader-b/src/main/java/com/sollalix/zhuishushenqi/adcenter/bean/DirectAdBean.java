/*
 * Response model for directly served ads: a success flag and a list of ad entries with image,
 * link, schedule and priority fields.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.util.List;

public class DirectAdBean {

	public boolean ok;
	public DataBean data;

	public static class DataBean {

		public List<AdvertsBean> adverts;

		public static class AdvertsBean {

			public String advId;
			public String img;
			public String insideLink;
			public String title;
			public String url;
			public String beginTime;
			public String endTime;
			public String positionAlias;
			public int priority;
			public String desc;

			public String screenAdIcon; // 广告标签url
			public String jumpType; // 跳转方式
			public String smallAppUrl;// 快应用URL
			public int apkSize; // 推广APP下载大小

			public String type; // 类型
		}
	}

	/**
	 * @return 获取广告列表
	 */
	public List<DataBean.AdvertsBean> getAdList() {
		// Yields null for missing data, a missing list or an empty list, never an empty
		// collection.
		if (data != null && data.adverts != null && !data.adverts.isEmpty()) {
			return data.adverts;
		}
		return null;
	}
}
