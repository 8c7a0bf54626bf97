/*
 * Sends ad notice URLs as GET requests that carry the account User-Agent, either with results
 * discarded or with one tracked result per report. It also serves as a reflection-based converter
 * between objects and JSON. The object-to-JSON path walks the class chain and collects non-null
 * field values into a map sorted by name. The JSON-to-object path builds a new instance of the
 * target class and fills each field whose name is a key in the JSON object. Reflection errors
 * leave both converters unchecked through rethrow.
 */
package com.sollalix.zhuishushenqi.adexposure;

import com.alipay.a.a.JsonToObjectConverter;
import com.alipay.a.a.ObjectToJsonConverter;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdExposureReporter implements ObjectToJsonConverter,JsonToObjectConverter{

	/**
	 * A null list sends nothing. Each URL gets its own request with the same header map and an
	 * EmptyAdCallback, so the results are never seen.
	 */
	public static void reportImpressions(List<String> notice_urls) {
		try {
			Map<String, String> headers = new HashMap<>();
			headers.put("User-Agent", AccountUtils.getUserAgent());
			if (notice_urls != null) {
				for (int i = 0; i < notice_urls.size(); i++) {
					HttpManager.getInstance().requestWithHeaders(HttpRequestMethod.GET, notice_urls.get(i), null, null, new EmptyAdCallback(), headers);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object convert(Object value) {
		Object object = null;
		try {
			Map<String, Object> map = new TreeMap<>();
			Class<?> clazz = value.getClass();
			while (true) {
				Field[] fields = clazz.getDeclaredFields();
				// The loop ends on reaching Object, whose fields are never read.
				if (clazz.equals(Object.class)) {
					object = map;
					break;
				}
				if (fields != null && fields.length > 0) {
					Field[] fieldArray = fields;
					int count = fields.length;

					for (int index = 0; index < count; ++index) {
						Field field = fieldArray[index];
						Object ite = null;
						// this$0, the hidden outer-instance field that inner classes carry, is
						// skipped so the enclosing object is not converted as well.
						if (field != null && value != null && !"this$0".equals(field.getName())) {
							boolean oldAccessible = field.isAccessible();
							field.setAccessible(true);
							Object piece = field.get(value);
							// Null field values are left out of the map entirely.
							if (piece != null) {
								field.setAccessible(oldAccessible);
								ite = com.alipay.a.a.ObjectToJson.convert(piece);
							}
						}
						if (ite != null) {
							map.put(field.getName(), ite);
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		return object;
	}

	@Override
	public Object convert(Object value, Type targetType) {
		Object object = null;
		try {
			Class<?> clazz = value.getClass();
			if (clazz.equals(org.json.alipay.JsonObject.class)) {
				org.json.alipay.JsonObject jsonObject = (org.json.alipay.JsonObject) value;
				clazz = (Class<?>) targetType;
				Object instance = clazz.newInstance();
				while (true) {
					if (clazz.equals(Object.class)) {
						object = instance;
						break;
					}

					Field[] fields = clazz.getDeclaredFields();
					if (fields != null && fields.length > 0) {
						Field[] fieldArray = fields;
						int count = fields.length;

						for (int index = 0; index < count; ++index) {
							Field field = fieldArray[index];
							String name = field.getName();
							Type type = field.getGenericType();
							if (jsonObject.has(name)) {
								field.setAccessible(true);
								// The field's generic type is passed so the value is converted to
								// the declared type, type arguments included.
								field.set(instance, com.alipay.a.a.JsonToObject.convert(jsonObject.opt(name), type));
							}
						}
					}

					clazz = clazz.getSuperclass();
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		return object;
	}

	/**
	 * Logs one request-sent event for splash or reader pages, then sends each URL with its own
	 * AdExposureCallback sharing loadResultFlag, so at most one result event is logged per call.
	 * With a null list nothing is tracked or sent. With an empty list the sent event is logged but
	 * no result event follows. An exception is printed and swallowed, and requests already issued
	 * are not undone.
	 */
	public static void reportAdExposure(List<String> noticeUrls, final String pageName, final boolean isBanner) {
		try {
			final boolean[] loadResultFlag = new boolean[1];
			loadResultFlag[0] = true;
			Map<String, String> headers = new HashMap<>();
			headers.put("User-Agent", AccountUtils.getUserAgent());
			if (noticeUrls != null) {
				if ("splash".equals(pageName)) {
					EventTracker.trackSplashAd(ZSReaderSDK.getInstance(), 1, "达康开屏展示曝光上报");
				} else if ("reader".equals(pageName)) {
					if (isBanner) {
						EventTracker.trackReaderBannerExposure(ZSReaderSDK.getInstance(), "banner达康广告曝光上报");
					} else{
						EventTracker.trackReaderBannerDisplay(ZSReaderSDK.getInstance(), "banner达康广告展示上报");
					}
				}

				for (int i = 0; i < noticeUrls.size(); ++i) {
					HttpManager.getInstance().requestWithHeaders(HttpRequestMethod.GET, noticeUrls.get(i), null, null, new AdExposureCallback(pageName, loadResultFlag, isBanner), headers);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean accepts(Class<?> clazz) {
		return true;
	}

	// Rethrows checked exceptions from reflection without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Never returns normally; the RuntimeException return type only lets callers write throw
		// rethrow(...), so their catch blocks need no return after them.
		throw (T) thrown;
	}

}
