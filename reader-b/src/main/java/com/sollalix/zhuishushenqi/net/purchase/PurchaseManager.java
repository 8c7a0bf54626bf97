/*
 * Issues the purchase HTTP calls: account balance, the batch price for a book, and buying a run of
 * chapters. Each method builds a parameter map and appends a fixed path to
 * ApiService.getBaseUrl(), which is read at call time. It then hands HttpManager the expected
 * response class and a callback adapter that relays the result to the caller's ApiCallback. All
 * three methods share one lazily created instance and keep no per-request state.
 */
package com.sollalix.zhuishushenqi.net.purchase;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.PayBalance;

import java.util.HashMap;
import java.util.Map;

public final class PurchaseManager {
	private static PurchaseManager instance;

	private static String batchInfoPath = "/purchase/batchInfo";
	private static String accountPath = "/user/account";
	private static String batchBuyPath = "/v2/purchase/batchBuy";

	static {
		String host = ApiConfig.getInstance().host;
	}

	private PurchaseManager() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static PurchaseManager getInstance() {
		if (instance == null)
			instance = new PurchaseManager();
		return instance;
	}

	/**
	 * 查询账户余额
	 */
	public final void getBalance(String token, ApiCallback callback2) {
		Map map = new HashMap();
		map.put("token", token);
		HttpManager.getInstance().requestMainThread(HttpRequestMethod.GET,
				ApiService.getBaseUrl() + accountPath, map, PayBalance.class,
				new BalanceCallback(this, callback2));
	}

	/**
	 * 获取批量购买金额
	 */
	public final void getBatchPrice(String token, String bookId,
			ApiCallback callback2) {
		Map map = new HashMap();
		map.put("token", token);
		map.put("bookId", bookId);
		// These fixed values describe the client as epub content, not iOS, on the android
		// platform; only token and bookId change between calls.
		map.put("type", "epub");
		map.put("isiOS", "false");
		map.put("platform", "android");
		HttpManager.getInstance().requestMainThread(HttpRequestMethod.GET,
				ApiService.getBaseUrl() + batchInfoPath, map,
				BatchPayPriceResponse.class,
				new BatchPriceCallback(this, callback2));
	}

	/**
	 * 批量购买章节，从 startSeqId 开始购买 chapterNum 章
	 */
	public final void batchBuy(String token, String bookId, String cp,
			String startSeqId, String chapterNum, ApiCallback callback2) {
		Map map = new HashMap();
		map.put("token", token);
		map.put("bookId", bookId);
		map.put("cp", cp);
		map.put("startSeqId", startSeqId);
		map.put("chapterNum", chapterNum);
		map.put("token", token);
		// Unlike getBatchPrice, the content kind goes under contentType rather than type, and this
		// request is a POST.
		map.put("contentType", "epub");
		map.put("isiOS", "false");
		map.put("platform", "android");
		HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST,
				ApiService.getBaseUrl() + batchBuyPath, map, BatchPayResponse.class,
				new BatchBuyCallback(this, callback2));
	}

}
