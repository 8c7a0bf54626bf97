/*
 * Builds the same report record from an OkHttp exchange. setRequest stores the request body's text
 * and URL, and recordResponse, called separately, adds the status code and message. The shared
 * setters fill the user, book, device and result fields.
 */
package com.sollalix.zhuishushenqi.report.event;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.settings.ClientInfo;
import com.sollalix.zhuishushenqi.settings.UserPrefs;

public final class OkHttpReportBuilder implements ReportBuilder {
	
	private UserPrefs event = new UserPrefs();
	
	private ClientInfo params = new ClientInfo();

	/**
	 * Overloads the interface method; if body().toString() fails, as on a GET with no body, the
	 * exception is swallowed and the separator keeps its earlier value.
	 */
	private ReportBuilder setRequest(okhttp3.Request request) {
		try {
			event.setSeparator(request.body().toString());
		} catch (Exception e) {
		}
		event.setKeyword(request.url().toString());//请求的url
		return this;
	}
	
	/**
	 * Not part of ReportBuilder, so callers must hold this concrete type to record the response.
	 */
	public final ReportBuilder recordResponse(okhttp3.Response response) {
		event.setFilter(String.valueOf(response.code()));
		// Shares the tags field with setStatus; the later of the two calls wins.
		event.setTags(response.message());
		return this;
	}
	
	@Override
	public final ReportBuilder setStatus(String appMarket) {
		event.setTags(appMarket);// 标签分类
		return this;
	}
	
	@Override
	public final ReportBuilder setId(String userId) {
		event.setOrder(userId);// 排序
		return this;
	}
	
	@Override
	public final UserPrefs getEvent() {
		return event;
	}
	
	@Override
	public final ClientInfo getParams() {
		return params;
	}
	
	@Override
	public final ReportBuilder setBookInfo(BookInfo bookId) {
		if (bookId == null) {
			return this;
		}
		params.setDeviceId(bookId.getId());//bookId
		params.setChannel(bookId.getTitle());
		return this;
	}
	
	@Override
	public final ReportBuilder setRemark(String mTokenId) {
		event.setSortType(mTokenId);// 备注
		return this;
	}
	
	@Override
	public final ReportBuilder setSuccess(boolean isWifi) {
		params.setSource(isWifi ? "1" : "0");// 成功1或失败0
		return this;
	}
	
	@Override
	public final ReportBuilder setParams(String... modelAndRelease) {
		// Needs at least two values; fewer throws ArrayIndexOutOfBoundsException.
		params.setVersion(modelAndRelease[0]);// 版本
		params.setModel(modelAndRelease[1]);
		return this;
	}
	
	@Override
	public final ReportBuilder setRequest(final Object request) {
		// The cast selects the private okhttp3.Request overload at compile time, so this method
		// does not call itself; a non-Request argument throws ClassCastException.
		return setRequest((okhttp3.Request) request);
	}
}
