/*
 * Builds a report record from an HttpRequest call. recordRequest copies the URL, a body marker,
 * the response code and the message into a UserPrefs event. The setters put user, book, device and
 * result values into that event or into a ClientInfo, and each returns this for chaining.
 */
package com.sollalix.zhuishushenqi.report.event;

import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.settings.ClientInfo;
import com.sollalix.zhuishushenqi.settings.UserPrefs;

import java.io.OutputStreamWriter;
import java.net.URLEncoder;

public final class HttpRequestReportBuilder implements ReportBuilder {
	
	private UserPrefs event = new UserPrefs();
	
	private ClientInfo params = new ClientInfo();

	/**
	 * Each stage has its own try, so a failed encode or stream write still lets the code and URL
	 * be recorded; the method always returns this.
	 */
	private ReportBuilder recordRequest(HttpRequest request) {
		try {
			final String url = request.url().toString();
			if (request.method().equalsIgnoreCase("get")) {
				try {
					// GET requests keep their URL-encoded URL as the separator value.
					event.setSeparator(URLEncoder.encode(url, "utf-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// For other methods an empty string is written and the stream closed, and the
					// separator is set to "".
					OutputStreamWriter outputStreamWriter = new OutputStreamWriter(request.getConnection().getOutputStream());
					outputStreamWriter.write("");
					outputStreamWriter.close();
					event.setSeparator("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			event.setFilter(String.valueOf(request.code()));
			event.setKeyword(url);//请求的url
			try {
				final String message = request.message();
				// An empty message leaves the tags from any earlier setStatus in place; otherwise
				// an 80-character message keeps its first 50 characters and a 12-character one
				// stays whole.
				if(!TextUtils.isEmpty(message)){
					// 最多保留前50个字符
					event.setTags(message.substring(0, Math.min(50, message.length())));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
	
	@Override
	public final ReportBuilder setStatus(String appMarket) {
		// recordRequest writes the same tags field, so whichever of the two runs last wins.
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
	public final ReportBuilder setSuccess(boolean isWifi) {
		params.setSource(isWifi ? "1" : "0");// 成功1或失败0
		return this;
	}
	
	@Override
	public final ReportBuilder setParams(String... modelAndRelease) {
		// Needs at least two values: index 0 goes to version and index 1 to model; fewer throws
		// ArrayIndexOutOfBoundsException.
		params.setVersion(modelAndRelease[0]);// 版本
		params.setModel(modelAndRelease[1]);
		return this;
	}
	
	@Override
	public final ReportBuilder setRemark(String mTokenId) {
		event.setSortType(mTokenId);// 备注
		return this;
	}
	
	@Override
	public final ReportBuilder setBookInfo(BookInfo bookId) {
		// A null BookInfo leaves channel and device id unchanged.
		if (bookId == null) {
			return this;
		}
		params.setChannel(bookId.getTitle());
		params.setDeviceId(bookId.getId());//bookId
		return this;
	}
	
	@Override
	public final ReportBuilder setRequest(final Object request) {
		// Any object that is not an HttpRequest throws ClassCastException here.
		return recordRequest((HttpRequest) request);
	}
}
