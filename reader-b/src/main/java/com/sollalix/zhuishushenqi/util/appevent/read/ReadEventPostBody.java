/*
 * Defines the JSON body for reading-event reports. ReadEventModel is one event, carrying fixed
 * product and device values plus per-read book, chapter and user values. The outer object wraps a
 * list of models under multi_reading. changeReadEventListToJson turns such a list into the string
 * that ReadEventFlushTask and ReadEventUploader upload. Models compare equal on book_id,
 * chapter_id and log_time, which lets the uploader's LinkedHashSet drop repeats.
 */
package com.sollalix.zhuishushenqi.util.appevent.read;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.util.appevent.common.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 读书事件上报封装类
 */
public class ReadEventPostBody implements Serializable {

	/**
	 * Gson writes fields under their declared names, so renaming a field changes the key in the
	 * uploaded JSON.
	 */
	public static class ReadEventModel implements Serializable {

		private int product_line; // 产品线，默认6
		private String app_market;// 渠道
		private String client_version; // 客户端版本
		private String client_ip; // 客户端ip
		private String user_id; // 用户id
		private String user_name; // 用户昵称
		private String device_imei;// 设备
		private String device_mac;// 设备Mac
		private String platform; // 平台
		private String phone_model; // 手机型号
		private String phone_resolution; // 屏幕分辨率
		private String os_version; // 系统版本
		private int data_source; // 数据来源
		private String book_id; // 书id
		private String book_name; // 书名
		private String chapter_id; // 章节id
		private String chapter_name; // 章节名称
		private int v_currency1;// 虚拟货币1
		private int v_currency2;// 虚拟货币2
		private int v_currency3;// 虚拟货币3
		private String log_time; // 日志时间
		private int is_free; // 是否免费章节 1 是 0否
		private String custom_param1; // 自定义参数1
		private String custom_param2; // 自定义参数2

		public ReadEventModel() {

			this.product_line = 6;
			// Each DeviceInfo getter here caches its first non-empty result, so building many
			// models does not repeat those lookups.
			this.app_market = DeviceInfo.getChannel();
			this.client_version = DeviceInfo.getVersionName();
			this.device_imei = DeviceInfo.getImei();
			this.device_mac = DeviceInfo.getMac();
			// Concatenating with "" turns the int 2 into the string "2".
			this.platform = 2 + "";
			this.phone_model = DeviceInfo.getPhoneModel();
			this.phone_resolution = DeviceInfo.getResolution();
			this.os_version = DeviceInfo.getOsVersion();
			this.data_source = 1;
		}

		/**
		 * Sets every field from its argument with no defaults. The parameter order differs from
		 * the field order: is_free comes before log_time, and data_source follows log_time.
		 * Callers must follow the parameter list, not the field list.
		 */
		public ReadEventModel(int product_line, String app_market,
				String client_version, String client_ip, String user_id,
				String user_name, String device_imei, String device_mac,
				String platform, String book_id, String book_name,
				String chapter_id, String chapter_name, int v_currency1,
				int v_currency2, int v_currency3, int is_free, String log_time,
				int data_source, String phone_model, String phone_resolution,
				String os_version, String custom_param1, String custom_param2) {
			super();
			this.product_line = product_line;
			this.app_market = app_market;
			this.client_version = client_version;
			this.client_ip = client_ip;
			this.user_id = user_id;
			this.user_name = user_name;
			this.device_imei = device_imei;
			this.device_mac = device_mac;
			this.platform = platform;
			this.book_id = book_id;
			this.book_name = book_name;
			this.chapter_id = chapter_id;
			this.chapter_name = chapter_name;
			this.v_currency1 = v_currency1;
			this.v_currency2 = v_currency2;
			this.v_currency3 = v_currency3;
			this.log_time = log_time;
			this.data_source = data_source;
			this.is_free = is_free;
			this.phone_model = phone_model;
			this.phone_resolution = phone_resolution;
			this.os_version = os_version;
			this.custom_param1 = custom_param1;
			this.custom_param2 = custom_param2;

		}

		/**
		 * Resets only the per-read values: ip, user, book, chapter, currencies, time, free flag
		 * and custom params. Product, channel, version, device and data-source values are kept, so
		 * the model can be refilled for another read.
		 */
		public void cleanData() {
			this.client_ip = null;
			this.user_id = null;
			this.user_name = null;
			this.book_id = null;
			this.book_name = null;
			this.chapter_id = null;
			this.chapter_name = null;
			this.v_currency1 = 0;
			this.v_currency2 = 0;
			this.v_currency3 = 0;
			this.log_time = null;
			this.is_free = 0;
			this.custom_param1 = null;
			this.custom_param2 = null;
		}

		/**
		 * Uses the same parameter order as the full constructor and, unlike cleanData, also
		 * replaces the device values.
		 */
		public void setData(int product_line, String app_market,
				String client_version, String client_ip, String user_id,
				String user_name, String device_imei, String device_mac,
				String platform, String book_id, String book_name,
				String chapter_id, String chapter_name, int v_currency1,
				int v_currency2, int v_currency3, int is_free, String log_time,
				int data_source, String phone_model, String phone_resolution,
				String os_version, String custom_param1, String custom_param2) {

			this.product_line = product_line;
			this.app_market = app_market;
			this.client_version = client_version;
			this.client_ip = client_ip;
			this.user_id = user_id;
			this.user_name = user_name;
			this.device_imei = device_imei;
			this.device_mac = device_mac;
			this.platform = platform;
			this.book_id = book_id;
			this.book_name = book_name;
			this.chapter_id = chapter_id;
			this.chapter_name = chapter_name;
			this.v_currency1 = v_currency1;
			this.v_currency2 = v_currency2;
			this.v_currency3 = v_currency3;
			this.log_time = log_time;
			this.data_source = data_source;
			this.is_free = is_free;
			this.phone_model = phone_model;
			this.phone_resolution = phone_resolution;
			this.os_version = os_version;
			this.custom_param1 = custom_param1;
			this.custom_param2 = custom_param2;
		}

		public String getPhone_model() {
			return phone_model;
		}

		public void setPhone_model(String phone_model) {
			this.phone_model = phone_model;
		}

		public String getPhone_resolution() {
			return phone_resolution;
		}

		public void setPhone_resolution(String phone_resolution) {
			this.phone_resolution = phone_resolution;
		}

		public String getOs_version() {
			return os_version;
		}

		public void setOs_version(String os_version) {
			this.os_version = os_version;
		}

		/**
		 * mergeByBook reads this to give a merged event 1 when any read of that book has 1.
		 */
		public int getIs_free() {
			return is_free;
		}

		public void setIs_free(int is_free) {
			this.is_free = is_free;
		}

		public String getClient_ip() {
			return client_ip;
		}

		public void setClient_ip(String client_ip) {
			this.client_ip = client_ip;
		}

		/**
		 * 产品线，默认6
		 */
		public int getProduct_line() {
			return product_line;
		}

		public void setProduct_line(int product_line) {
			this.product_line = product_line;
		}

		public String getApp_market() {
			return app_market;
		}

		public void setApp_market(String app_market) {
			this.app_market = app_market;
		}

		public String getClient_version() {
			return client_version;
		}

		public void setClient_version(String client_version) {
			this.client_version = client_version;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getDevice_imei() {
			return device_imei;
		}

		public void setDevice_imei(String device_imei) {
			this.device_imei = device_imei;
		}

		public String getDevice_mac() {
			return device_mac;
		}

		public void setDevice_mac(String device_mac) {
			this.device_mac = device_mac;
		}

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		/**
		 * mergeByBook groups pending events by this value and drops events where it is null.
		 */
		public String getBook_id() {
			return book_id;
		}

		public void setBook_id(String book_id) {
			this.book_id = book_id;
		}

		public String getBook_name() {
			return book_name;
		}

		public void setBook_name(String book_name) {
			this.book_name = book_name;
		}

		public String getChapter_id() {
			return chapter_id;
		}

		/**
		 * mergeByBook overwrites this on the first event of a book group with every chapter id of
		 * the group joined by "|", for example "c1|c2".
		 */
		public void setChapter_id(String chapter_id) {
			this.chapter_id = chapter_id;
		}

		public String getChapter_name() {
			return chapter_name;
		}

		public void setChapter_name(String chapter_name) {
			this.chapter_name = chapter_name;
		}

		public int getV_currency1() {
			return v_currency1;
		}

		public void setV_currency1(int v_currency1) {
			this.v_currency1 = v_currency1;
		}

		public int getV_currency2() {
			return v_currency2;
		}

		public void setV_currency2(int v_currency2) {
			this.v_currency2 = v_currency2;
		}

		public int getV_currency3() {
			return v_currency3;
		}

		public void setV_currency3(int v_currency3) {
			this.v_currency3 = v_currency3;
		}

		/**
		 * Part of equals, so two reads of the same chapter with different times stay separate in a
		 * set.
		 */
		public String getLog_time() {
			return log_time;
		}

		public void setLog_time(String log_time) {
			this.log_time = log_time;
		}

		/**
		 * 数据来源渠道，默认1
		 */
		public int getData_source() {
			return data_source;
		}

		public void setData_source(int data_source) {
			this.data_source = data_source;
		}

		public String getCustom_param1() {
			return custom_param1;
		}

		/**
		 * When events of one book are merged, both custom params are joined by "|" like
		 * chapter_id. A null value shows up as the text "null" in the joined string.
		 */
		public void setCustom_param1(String custom_param1) {
			this.custom_param1 = custom_param1;
		}

		public String getCustom_param2() {
			return custom_param2;
		}

		public void setCustom_param2(String custom_param2) {
			this.custom_param2 = custom_param2;
		}

		/**
		 * Two models are equal when book_id, chapter_id and log_time all match, with null matching
		 * null. Every other field, including user and device values, is ignored.
		 */
		@Override
		public boolean equals(Object obj) {

			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires the exact same class, so an instance of a subclass never equals a plain
			// ReadEventModel.
			if (getClass() != obj.getClass())
				return false;
			ReadEventModel other = (ReadEventModel) obj;
			if (book_id == null) {
				if (other.book_id != null)
					return false;
			} else if (!book_id.equals(other.book_id))
				return false;
			if (chapter_id == null) {
				if (other.chapter_id != null)
					return false;
			} else if (!chapter_id.equals(other.chapter_id))
				return false;
			if (log_time == null) {
				if (other.log_time != null)
					return false;
			} else if (!log_time.equals(other.log_time))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			// A constant stays consistent with equals for any field values. It also puts every
			// model in the same hash bucket, so set lookups compare against each held model by
			// equals.
			return 3;
		}
	}

	/**
	 * Becomes the array key of the posted JSON.
	 */
	private List<ReadEventModel> multi_reading; // 阅读事件列表

	/**
	 * Leaves multi_reading null, and Gson skips null fields by default, so serializing this gives
	 * an empty object.
	 */
	public ReadEventPostBody() {

	}

	/**
	 * Wraps the list in a new body and serializes it, giving {"multi_reading":[...]}. By Gson's
	 * default, unset fields such as client_ip are left out. A new Gson is built on each call.
	 */
	public static String changeReadEventListToJson(
			List<ReadEventModel> readEvents) {
		Gson gson = new Gson();
		ReadEventPostBody postBody = new ReadEventPostBody(readEvents);
		String json = gson.toJson(postBody);

		return json;
	}

	public ReadEventPostBody(List<ReadEventModel> multi_reading) {
		super();
		// Keeps the given list itself, so later changes to that list appear if this body is
		// serialized again.
		this.multi_reading = multi_reading;
	}

	public List<ReadEventModel> getMulti_reading() {
		return multi_reading;
	}

	public void setMulti_reading(List<ReadEventModel> multi_reading) {
		this.multi_reading = multi_reading;
	}

}
