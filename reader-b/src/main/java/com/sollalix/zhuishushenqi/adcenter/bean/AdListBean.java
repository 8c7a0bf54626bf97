/*
 * Reading-ad configuration model: a success flag wrapping a list of ad positions, each holding
 * paging and rate settings and its advertisers.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.util.List;

/**
 * 读书广告配置实体
 */
public class AdListBean {

	public boolean ok;
	public DataBean data;

	/**
	 * @return 获取广告列表
	 */
	public List<DataBean.AdvertsBean> getAdvertsList() {
		// Returns null, never an empty list, when data, the list or its entries are missing, so
		// callers must null-check.
		if (data != null && data.adverts != null && !data.adverts.isEmpty()) {
			return data.adverts;
		}
		return null;
	}

	public static class DataBean {

		public List<AdvertsBean> adverts;

		public static class AdvertsBean {

			// 广告相关
			public String adPosition;//读书广告位id
			public int advertClassify;//数据来源
			public int adShowLeapPage;//读书广告跳章数
			// 调整频率
			public int showAdRate;//广告显示频率（大于0开启广告）
			public List<Advertiser> advertisers;

			/**
			 * A position shows ads only when its rate is positive; zero, the default, disables it.
			 */
			public boolean canShowAd() {
				return showAdRate > 0;
			}

			public static class Advertiser {
				// 调整频率
				public int showAdRate;//广告显示频率（大于0开启广告）
				// 广告相关
				public String showAdId;//显示广告id
				public String advertiserType;//广告商类型
				public String advertiserName;//广告商名称
				public String advertiserAppId;//广告商应用id
				public int advertiserId;//广告商id

				public boolean canShowBannerAd() {
					return showAdRate > 0;
				}
			}
		}
	}
}
