/*
 * Builds request URLs for comic picture data and image files and issues them as background
 * requests through HttpManager. Each result goes to a small callback that forwards it to the
 * caller. Get the shared instance through the synchronized, lazily created getInstance.
 */
package com.sollalix.zhuishushenqi.cartoon;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.cartoon.CartoonImages;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;
import com.sollalix.zhuishushenqi.reader.cartoon.CartoonModeCache;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public final class CartoonImageLoader {
	private static CartoonImageLoader instance = null;
	/**
	 * Read once when the class loads, so a later change to ApiConfig's baseUrl is not picked up
	 * here.
	 */
	private static String baseUrl = ApiConfig.getInstance().baseUrl;
	private static String picturePathFormat = "/picture/%s";
	public static synchronized CartoonImageLoader getInstance(){
		if(instance==null){
			instance = new CartoonImageLoader();
		}
		return instance;
	}
	/**
	 * The id is encoded before it goes into the path; for example, an encoded id "xyz" gives
	 * baseUrl + "/picture/xyz". The response is parsed as CartoonImages.
	 */
	public void loadImages(String id,final ApiCallback callback){
		String password = AccountUtils.encodeId(id);
		String url = baseUrl + String.format(picturePathFormat, password);
		HttpManager.getInstance().requestBackground(HttpRequestMethod.GET, url, null, CartoonImages.class, new CartoonImageCallback(this, callback));
	}
	public void downloadImage(String dirPath, String url, ApiCallback callback) {
		url.substring(url.lastIndexOf(".") + 1).trim().toLowerCase();
		CartoonModeCache.getInstance();
		// The file name is taken from the URL without its trailing slash; the request keeps the original URL.
		String trimmedUrl = url;
		// Only one trailing slash is removed; an empty url throws StringIndexOutOfBoundsException
		// here.
		if(url.substring(url.length()-1,url.length()).equals("/")){
			trimmedUrl = url.substring(0,url.length()-1);
		}
		// Everything after the last slash becomes the file name, so ".../p/12.jpg/" gives
		// "12.jpg". A URL with no slash keeps the whole string.
		String fileName = trimmedUrl.substring(trimmedUrl.lastIndexOf("/") + 1, trimmedUrl.length());
		RequestDownLoadModel model = new RequestDownLoadModel(dirPath,fileName, url);
		HttpManager.getInstance().requestBackground(HttpRequestMethod.DOWN_LOAD, url, model, null, new CartoonDownloadCallback(this, callback, model));
	}
}
