/*
 * Supplies device, app and account values for event records. Most getters read their value from
 * ZSReaderSDK, AccountUtils or Build on first use and cache it in a static field. Later calls
 * return the cached value unless it is null or empty, so a lookup that came back empty is retried
 * on the next call. The user getters, getDeviceToken and getTimestamp are not cached and compute
 * their value on every call.
 */
package com.sollalix.zhuishushenqi.util.appevent.common;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DeviceInfo {
	/**
	 * The HH pattern gives a 24-hour clock; every call to getTimestamp uses this one instance.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds "-1" after a failed lookup, which getResolution treats like unset and retries.
	 */
	private static String resolution = null;
	private static String imei = null;
	private static String mac = null;
	private static String channel = null;
	private static String versionName = null;
	private static String phoneModel = null;
	private static String osVersion = null;

	/**
	 * Returns width*height in pixels, for example "1080*1920" for a display 1080 wide and 1920
	 * high, or "-1" when the metrics call throws.
	 */
	public static String getResolution() {
		if (DeviceInfo.resolution == null || "-1".equals(DeviceInfo.resolution) || DeviceInfo.resolution.isEmpty()) {
			String res = null;

			try {
				DisplayMetrics dm = new DisplayMetrics();
				((WindowManager) ZSReaderSDK.getInstance()
						.getSystemService("window")).getDefaultDisplay()
						.getMetrics(dm);
				res = dm.widthPixels + "*" + dm.heightPixels;

			} catch (Exception e) {
				DeviceInfo.resolution = "-1";
			}

			// res stays null only when the try block threw, so this branch writes the same "-1"
			// the catch did.
			if (res == null) {
				DeviceInfo.resolution = "-1";
			} else {
				DeviceInfo.resolution = res;
			}		
		}
		
		return DeviceInfo.resolution;
	}
	
	

	public static String getImei() {
		if (DeviceInfo.imei == null || DeviceInfo.imei.isEmpty()) {
			DeviceInfo.imei = AccountUtils.getImei(ZSReaderSDK.getInstance());
		}

		return DeviceInfo.imei;
	}

	public static String getMac() {
		if (DeviceInfo.mac == null || DeviceInfo.mac.isEmpty()) {
			DeviceInfo.mac = AccountUtils.getMacAddress();
		}

		return DeviceInfo.mac;
	}

	public static String getChannel() {
		if (DeviceInfo.channel == null || DeviceInfo.channel.isEmpty()) {
			DeviceInfo.channel = AccountUtils.getChannel(ZSReaderSDK.getInstance());

		}
		return DeviceInfo.channel;
	}

	public static String getVersionName() {
		if (DeviceInfo.versionName == null || DeviceInfo.versionName.isEmpty()) {
			DeviceInfo.versionName = AccountUtils.getVersionName(ZSReaderSDK.getInstance());

		}

		return DeviceInfo.versionName;
	}

	public static String getDeviceToken() {
		return AccountUtils.getDeviceToken(ZSReaderSDK.getInstance());
	}

	public static String getOsVersion() {
		if (DeviceInfo.osVersion == null || DeviceInfo.osVersion.isEmpty()) {
			DeviceInfo.osVersion = Build.VERSION.RELEASE;
		}

		return DeviceInfo.osVersion;
	}

	public static String getPhoneModel() {
		if (DeviceInfo.phoneModel == null || DeviceInfo.phoneModel.isEmpty()) {
			DeviceInfo.phoneModel = Build.MODEL;
		}

		return DeviceInfo.phoneModel;
	}

	/**
	 * Falls back to "0000" when there is no account or the account has no user.
	 */
	public static String getUserId() {
		if (AccountUtils.getAccount() != null) {
			User user = AccountUtils.getAccount().getUser();

			if (user != null) {
				return user.getId();
			}
		}

		return "0000";
	}

	/**
	 * Same lookup as getUserId, but the fallback is "-1".
	 */
	public static String getUserNickname() {
		if (AccountUtils.getAccount() != null) {
			User user = AccountUtils.getAccount().getUser();

			if (user != null) {
				return user.getNickname();
			}
		}
		return "-1";
	}

	/**
	 * Formats the current time with dateFormat; nothing is cached, so each call gives a fresh
	 * value.
	 */
	public static String getTimestamp() {
		return DeviceInfo.dateFormat.format(new Date(System
				.currentTimeMillis()));
	}
}
