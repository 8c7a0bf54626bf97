/*
 * Turns wrapped JSON strings into CoinSignEntity or CoinTaskShareEntity objects with Gson, and
 * opens a ShareDialogBuilder dialog whose selection PayTypeListener turns into a payment.
 */
package com.sollalix.zhuishushenqi.ui.coinsign;

import android.app.Activity;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.CoinSignEntity;
import com.sollalix.zhuishushenqi.model.SignPayPlan;
import com.sollalix.zhuishushenqi.model.virtualcoin.CoinTaskShareEntity;
import com.sollalix.zhuishushenqi.ui.ShareDialogBuilder;

/**
 * 解析前段活动页传回来的参数
 */
public final class CoinSignParser
{
	private static CoinSignParser instance;

	/**
	 * 单例
	 */
	public synchronized static CoinSignParser getInstance()
	{
		if (instance == null)
		{
			instance = new CoinSignParser();
		}
		return instance;
	}

	private CoinSignParser()
	{
	}

	/**
	 * 把指定的json字符串解析成一个Bean对象
	 * 
	 * @param params
	 *            json字符串
	 */
	public static Object parseCoinSign(String params)
	{

		Object object = null;

		try
		{
			// Only the text from the first '{' to the last '}' inclusive is parsed, so a wrapper
			// such as cb({"a":1}) reduces to {"a":1}. Null input, a missing brace or malformed
			// JSON ends in null.
			int sIndex = params.indexOf("{");
			int eIndex = params.lastIndexOf("}") + 1;
			params = params.substring(sIndex, eIndex);
			Gson gson = new Gson();
			object = gson.fromJson(params, CoinSignEntity.class);
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		return object;
	}
	
	public static Object parseCoinTaskShare(String params)
	{
		
		Object object = null;
		
		try
		{
			// Same trimming and failure handling as parseCoinSign.
			int sIndex = params.indexOf("{");
			int eIndex = params.lastIndexOf("}") + 1;
			params = params.substring(sIndex, eIndex);
			Gson gson = new Gson();
			object = gson.fromJson(params, CoinTaskShareEntity.class);
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return object;
	}
	
	public void showPayDialog(Activity paramActivity, SignPayPlan payPlan) 
	{
		// The listener carries the activity and plan used once a pay type is picked.
		ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(paramActivity, new PayTypeListener(this, paramActivity, payPlan));
		shareDialogBuilder.createDialog().show();
	}
}
