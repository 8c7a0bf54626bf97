/*
 * Aggregates ad events in memory and uploads them in batches. recordEvent finds or creates a
 * record keyed by source type, ad type, placement id and event type, adds one to its count, and
 * starts an upload once 30 distinct records exist. upload wraps the records with user, device,
 * network, location and app details, serializes them to JSON and posts them. ReportCallback clears
 * the list only on a success code, so records from failed uploads stay pending.
 */
package com.sollalix.zhuishushenqi.advert;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AddBookResponse;
import com.sollalix.zhuishushenqi.model.advert.AdvertEventRecord;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.DeviceInfoManager;
import com.sollalix.zhuishushenqi.util.LocationHelper;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvertEventReporter {

	static final String TAG = "AdvertEventReporter";
	/**
	 * Log time format: four-digit year, then 24-hour time to the second.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static AdvertEventReporter instance;

	/**
	 * Lazily creates the one shared instance that holds the pending records.
	 */
	public static AdvertEventReporter getInstance() {
		if (instance == null) {
			instance = new AdvertEventReporter();
		}
		return instance;
	}

	/**
	 * Pending records, one per distinct source, type, placement and event combination; cleared by
	 * ReportCallback after a success response.
	 */
	List<AdvertEventRecord.ReaderAdInfo> records = new ArrayList<>();


	/**
	 * 记录广告位消息
	 *
	 * @param eventSource 广告源
	 * @param event_type  事件类型
	 */
	public static void recordEvent(AdEventSource eventSource, int event_type) {
		AdvertEventReporter reporter = getInstance();
		AdvertEventRecord.ReaderAdInfo record = null;
		// A null source is ignored entirely: nothing is recorded and no upload is checked.
		if (eventSource != null) {
			if (reporter.records != null && !reporter.records.isEmpty()) {
				int ad_source = eventSource.getAdSourceType();
				int ad_type = eventSource.getAdType();
				String placeid = eventSource.getPlaceID();
				AppLog.error(TAG, "adSourceType:" + ad_source + ",adType:" + ad_type + ",placeId:" + placeid);
				// Linear scan over pending records; all four values must match for an existing
				// record to be reused.
				for (AdvertEventRecord.ReaderAdInfo info : reporter.records) {
					if (info.getAd_sourceInt() == ad_source
							&& event_type == info.getEvent_typeInt()
							&& android.text.TextUtils.equals(info.getAd_placeid(), placeid)
							&& ad_type == info.getAd_typeInt()) {
						// 找到
						record = info;
						break;
					}
				}
			}
			// A new record gets only placement and event type here; source and type are filled in
			// by the shared step below.
			if (record == null) {
				AppLog.error(TAG, "没找到则新增");
				record = new AdvertEventRecord.ReaderAdInfo();
				record.setAd_placeid(eventSource.getPlaceID());
				record.setEvent_type(String.valueOf(event_type));
				reporter.records.add(record);
			}
			// 累加
			if (record != null) {
				// 记录
				int opt_num = record.getAd_opt_numInt();
				// Pre-increment stores the updated count, so each call adds one to the stored
				// number.
				record.setAd_opt_num(String.valueOf(++opt_num));
				record.setAd_source(String.valueOf(eventSource.getAdSourceType()));
				record.setAd_type(String.valueOf(eventSource.getAdType()));

				// Event id and log time are set once, on a record's first event; later hits keep
				// the first values.
				if (TextUtils.isEmpty(record.getEvent_id())) {
					record.setEvent_id(UserManager.generateEventId());
				}
				if (TextUtils.isEmpty(record.getLog_time())) {
					record.setLog_time(DATE_FORMAT.format(new Date(System.currentTimeMillis())));
				}
			}

			AppLog.error(TAG, "当前size:" + reporter.records.size());

			// The threshold counts distinct records, not events: 29 records hit many times never
			// upload, while a 30th new combination does. As the list clears only on success, each
			// later event starts another upload until one succeeds.
			if (reporter.records != null && reporter.records.size() >= 30) {
				// 上传
				reporter.upload();
			}
		}
	}

	/**
	 * 上传数据
	 */
	public final void upload() {
		if (AdvertHelper.isEmpty(records)) {
			return;
		}

		// Stays empty if building the payload throws, which skips the request below.
		String reportJson = "";
		try {
			Context ctx = ZSReaderSDK.getInstance();
			String userId = UserManager.getUserId();
			AdvertEventRecord mAdvertEventRecord = new AdvertEventRecord();
			AdvertEventRecord.ReaderAdvertisingInfos mAdvertisingInfos = new AdvertEventRecord.ReaderAdvertisingInfos();
			List<AdvertEventRecord.ReaderAdvertisingInfos> mAdvertisingInfosList = new ArrayList<>();
			mAdvertisingInfosList.add(mAdvertisingInfos);
			mAdvertEventRecord.setAdvertisingInfos(mAdvertisingInfosList);

			// A missing user id is sent as 0000; book and chapter fields are always -1 in this
			// report.
			mAdvertisingInfos.setUser_id(android.text.TextUtils.isEmpty(userId) ? "0000" : userId);
			mAdvertisingInfos.setParam3("1");
			mAdvertisingInfos.setBook_id("-1");
			mAdvertisingInfos.setChapter_id("-1");
			mAdvertisingInfos.setChapter_order_num("-1");
			mAdvertisingInfos.setApp_market(UserManager.getAppMarket(ctx));
			mAdvertisingInfos.setAd_infos(records);
			mAdvertisingInfos.setDevice_imei(DeviceInfoManager.getInstance().getImei());
			mAdvertisingInfos.setDevice_model(UserManager.getDeviceModel());

			// 获取网络类型
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			String networkType = "";
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				// Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; other connected
				// types leave the type empty.
				if (activeNetworkInfo.getType() == 1) {
					networkType = "WIFI";
				} else if (activeNetworkInfo.getType() == 0) {
					networkType = activeNetworkInfo.getSubtypeName();
					AppLog.error("NetUtil", "Network getSubtypeName : " + networkType);
					int subtype = activeNetworkInfo.getSubtype();
					// Subtypes follow TelephonyManager NETWORK_TYPE constants, for example 2
					// (EDGE) maps to 2G, 8 (HSDPA) to 3G and 13 (LTE) to 4G.
					switch (subtype) {
						case 1:
						case 2:
						case 4:
						case 7:
						case 11:
							networkType = "2G";
							break;
						case 3:
						case 5:
						case 6:
						case 8:
						case 9:
						case 10:
						case 12:
						case 14:
						case 15:
							networkType = "3G";
							break;
						case 13:
							networkType = "4G";
							break;
						default:
							// Unlisted subtypes keep the subtype name, except these three 3G
							// technology names, which are sent as 3G.
							if (networkType.equalsIgnoreCase("TD-SCDMA") || networkType.equalsIgnoreCase("WCDMA")
									|| networkType.equalsIgnoreCase("CDMA2000")) {
								networkType = "3G";
							}
							break;
					}
					AppLog.error("NetUtil", "Network getSubtype : " + Integer.valueOf(subtype).toString());
				}
				AppLog.error("NetUtil", "Network Type : " + networkType);
			}
			mAdvertisingInfos.setNetwork_type(networkType);
			mAdvertisingInfos.setClient_version(UserManager.getClientVersion(ctx));
			mAdvertisingInfos.setOs_version(UserManager.getOsVersion());

			// A value printed as -1.0 is sent as -1; any other value passes through as printed.
			String latitude = String.valueOf(LocationHelper.latitude);
			mAdvertisingInfos.setLatitude(TextUtils.isEmpty(latitude) || TextUtils.equals(latitude, "-1.0") ? "-1" : latitude);
			String longitude = String.valueOf(LocationHelper.longitude);
			mAdvertisingInfos.setLongitude(TextUtils.isEmpty(longitude) || TextUtils.equals(longitude, "-1.0") ? "-1" : longitude);

			reportJson = AccountJsonUtils.toJson(mAdvertEventRecord);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(reportJson)) {

			String reportInterface = ApiConfig.report("http://report.example:50214/v1.0.0/h/warehouse/advertising/message/batch/receive");
			// The response is parsed as AddBookResponse and handed to ReportCallback, which
			// decides whether the batch is cleared.
			HttpManager.getInstance().requestMainThread(HttpRequestMethod.ADJSON, reportInterface, reportJson, AddBookResponse.class, new ReportCallback(this));
		}
	}
}
