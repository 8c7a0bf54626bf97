/*
 * Builds a fixed ad position list locally and hands it straight to the callback, with no network
 * request.
 */
package com.sollalix.zhuishushenqi.adcenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.adcenter.AdCallback;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 广告Id请求器
 */
public final class AdPositionLoader extends AdManagerBase {

	public AdPositionLoader(final Context context) {
		super(context);
	}

	/**
	 * Runs synchronously: the callback fires on the calling thread before this returns, always
	 * with exactly one position holding one advertiser.
	 */
	public static void loadAds(final String id, final AdCallback<List<AdListBean.DataBean.AdvertsBean>> callback) {
		AdListBean.DataBean.AdvertsBean data = new AdListBean.DataBean.AdvertsBean();
		data.adPosition = id;     // id
		// Leap page is fixed at 2; showAdRate stays 0 here, so canShowAd and canShowBannerAd both
		// return false for this entry.
		data.adShowLeapPage = 2;  // 跳章数
		data.advertClassify = 1;

		AdListBean.DataBean.AdvertsBean.Advertiser advertiser = new AdListBean.DataBean.AdvertsBean.Advertiser();
		advertiser.advertiserAppId = "YOUR_AD_APP_ID"; // appId
		// Only these two position ids get an ad unit id; any other id leaves showAdId null.
		if (TextUtils.equals(id, "sdk_az_VipBanner")) {
			advertiser.showAdId = "YOUR_VIP_BANNER_AD_ID";
		} else if (TextUtils.equals(id, "sdk_az_VipTurnChap")) {
			advertiser.showAdId = "YOUR_VIP_TURN_CHAPTER_AD_ID";
		}
		advertiser.advertiserType = "3";  // TYPE
		advertiser.advertiserName = "头条安卓（免费版）";

		final List<AdListBean.DataBean.AdvertsBean.Advertiser> mAdvertisers = new ArrayList<>();
		mAdvertisers.add(advertiser);
		data.advertisers = mAdvertisers;
		final List<AdListBean.DataBean.AdvertsBean> list = new ArrayList<>();
		list.add(data);
		callback.onResult(list, id);
	}
}
