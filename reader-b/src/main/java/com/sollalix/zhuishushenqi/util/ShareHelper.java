/*
 * Shares content through ShareSDK, chosen by a numeric platform code. In the two code-driven
 * methods, 1 shares to Wechat, 2 to WechatMoments, and 5 opens the share page through UserManager
 * and reports completion at once. getPlatformName maps codes 0 to 4 to report names. Each public
 * share method returns at once on a null context, replaces some null strings with empty ones, and
 * prints any NullPointerException it catches. The code-driven methods check WeixinInstallChecker
 * before a Wechat or Moments share and show a toast asking the user to install WeChat when it is
 * absent.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;

public final class ShareHelper {
	private static Handler mHandler = new Handler();

	/**
	 * 
	 * @param paramContext
	 * @param paramString1 title
	 * @param paramString2 description
	 * @param paramString3 link, not used
	 * @param paramString4 image url
	 * @param paramInt 分享平台
	 * @param paramPlatformActionListener
	 */
	public static void shareByType(Context paramContext,String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, PlatformActionListener paramPlatformActionListener) {
		// With no context nothing is shared, and the listener is never called.
		if (paramContext == null) {
			return;
		}
		try {
			// A null title, text or image becomes an empty string before it reaches ShareParams.
			if (paramString1 == null) {
				paramString1 = "";
			}
			if (paramString2 == null) {
				paramString2 = "";
			}
			if (paramString4 == null){
				paramString4 = "";
			}
			
			switch (paramInt){
				case 0:
					paramString2 = paramString2 + ApiConfig.getInstance().imageUrl + "/share/index.html";
					break;
				case 1:
					// Wechat sharing needs the app installed. Otherwise the user only sees a toast
					// and the listener is not called.
					if (WeixinInstallChecker.isInstalled(paramContext)) {
						Platform localPlatform = ShareSDK.getPlatform("Wechat");
						Platform.ShareParams localShareParams = new Platform.ShareParams();
						localShareParams.setTitle(paramString1);
						localShareParams.setText(paramString2);
						localShareParams.setShareType(4);
						localShareParams.setUrl(ApiConfig.getInstance().imageUrl + "/share/index.html");
						localShareParams.setImageUrl(paramString4);
						localPlatform.setPlatformActionListener(paramPlatformActionListener);
						localPlatform.share(localShareParams);
					} else {
						ActivityStackManager.showToast(paramContext, "请安装微信客户端后重试");
					}
					break;
				case 2:
					if (WeixinInstallChecker.isInstalled(paramContext)) {
						// shareToWechatMoments uses its second string as the title, so the
						// description passed here becomes the Moments title.
						shareToWechatMoments(paramContext, paramString1, paramString2, ApiConfig.getInstance().imageUrl + "/share/index.html", paramString4, paramPlatformActionListener);
					} else {
						ActivityStackManager.showToast(paramContext, "请安装微信客户端后重试");
					}
					break;
				case 5:
					// Completion is reported right after the link is handed off, with a null
					// platform and action 0. A null listener here raises a NullPointerException,
					// which the catch below prints.
					UserManager.handleLink(paramContext, ApiConfig.getInstance().imageUrl + "/share/index.html");
					paramPlatformActionListener.onComplete(null,0,null);
					break;
				case 3:
				case 4:
			}
		} catch (NullPointerException localNullPointerException) {
			localNullPointerException.printStackTrace();
		}
	}

	public static void shareMiniProgramByType(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt, PlatformActionListener paramPlatformActionListener) {
		if (paramContext == null) {
			return ;
		}
		try {
			// Without a book id nothing is shared and the listener is not called. In case 1 the id
			// is appended to the mini-program page path.
			if (TextUtils.isEmpty(paramString1)) {
				return;
			}
			if (paramString2 == null) {
				paramString2 = "";
			}
			if (paramString3 == null) {
				paramString3 = "";
			}
			if (paramString5 == null) {
				paramString5 = "";
			}
			// Here the title and text are the second and third strings and the image is the fifth,
			// each one position later than in shareByType.
			switch (paramInt) {
			default:
				break;
			case 5:
				UserManager.handleLink(paramContext, ApiConfig.getInstance().imageUrl + "/share/index.html");
				paramPlatformActionListener.onComplete(null,0,null);
				break;
			case 4:
			case 3:
				break;
			case 2:
				if (WeixinInstallChecker.isInstalled(paramContext)) {
					// As in shareByType, the second string passed becomes the Moments title, so
					// the text given here is shown as the title.
					shareToWechatMoments(paramContext, paramString2, paramString3, ApiConfig.getInstance().imageUrl + "/share/index.html", paramString5, paramPlatformActionListener);
				} else {
					ActivityStackManager.showToast(paramContext, "请安装微信客户端后重试");
				}
				break;
			case 1:
				if (WeixinInstallChecker.isInstalled(paramContext)) {
					Platform localPlatform = ShareSDK.getPlatform("Wechat");
					Platform.ShareParams localShareParams = new Platform.ShareParams();
					localShareParams.setTitle(paramString2);
					localShareParams.setText(paramString3);
					localShareParams.setShareType(11);
					localShareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
					// Example: id 123 gives the path pages/bookDetail/index?id=123.
					localShareParams.setWxPath("pages/bookDetail/index?id=" + paramString1);
					localShareParams.setWxMiniProgramType(0);
					localShareParams.setUrl(ApiConfig.getInstance().imageUrl + "/share/index.html");
					localShareParams.setImageUrl(paramString5);
					localPlatform.setPlatformActionListener(paramPlatformActionListener);
					localPlatform.share(localShareParams);
				} else {
					ActivityStackManager.showToast(paramContext, "请安装微信客户端后重试");
				}
				break;
			case 0:
				paramString3 = paramString3 + ApiConfig.getInstance().imageUrl + "/share/index.html";
				break;
			}
		} catch (NullPointerException localNullPointerException) {
			localNullPointerException.printStackTrace();
		}
	}

	public static void shareToMoments(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, PlatformActionListener paramPlatformActionListener) {
		if (paramContext == null) {
			return;
		}
		try {
			if (paramString1 == null) {
				paramString1 = "";
			}
			if (paramString2 == null) {
				paramString2 = "";
			}
			if (paramString3 == null) {
				paramString3 = "";
			}
			if (paramString4 == null) {
				paramString4 = "";
			}
			// After null replacement, the second, third and fourth strings go to ShareParams as
			// the title, URL and image. No install check is made on this path.
			shareToWechatMoments(paramContext, paramString1, paramString2, paramString3, paramString4, paramPlatformActionListener);
		} catch (NullPointerException localNullPointerException) {
			localNullPointerException.printStackTrace();
		}
	}

	public static void shareImageToMoments(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, PlatformActionListener paramPlatformActionListener) {
		if (paramContext == null) {
			return;
		}
		try {
			if (paramString3 == null) {
				paramString3 = "";
			}
			if (paramString4 == null) {
				paramString4 = "";
			}
			// Only the URL and the image are set for this share.
			Platform localPlatform = ShareSDK.getPlatform("WechatMoments");
			Platform.ShareParams localShareParams = new Platform.ShareParams();
			localShareParams.setShareType(2);
			localShareParams.setUrl(paramString3);
			localShareParams.setImageUrl(paramString4);
			localPlatform.setPlatformActionListener(paramPlatformActionListener);
			localPlatform.share(localShareParams);
		} catch (NullPointerException localNullPointerException) {
			localNullPointerException.printStackTrace();
		}
	}

	/**
	 * Callers handle the install check where one is made, and the null replacement. This method
	 * only builds ShareParams, with the second string as the title, the third as the URL and the
	 * fourth as the image, and starts the share.
	 */
	private static void shareToWechatMoments(Context context, String paramString1, String paramString2, String paramString3, String paramString4, PlatformActionListener paramPlatformActionListener) {
		Platform localPlatform = ShareSDK.getPlatform("WechatMoments");
		Platform.ShareParams localShareParams = new Platform.ShareParams();
		localShareParams.setTitle(paramString2);
		localShareParams.setShareType(4);
		localShareParams.setUrl(paramString3);
		localShareParams.setImageUrl(paramString4);
		localPlatform.setPlatformActionListener(paramPlatformActionListener);
		localPlatform.share(localShareParams);
	}

	/**
	 * Returns null for any code outside 0 to 4, including 5, which the share methods still handle.
	 */
	public static String getPlatformName(int paramInt) {
		String str = null;
		switch (paramInt) {
		case 0:
			str = "weibo";
			break;
		case 1:
			str = "weixin_friend";
			break;
		case 2:
			str = "weixin_moment";
			break;
		case 3:
			str = "qq";
			break;
		case 4:
			str = "qzone";
			break;
		default:
			break;
		}
		return str;
	}


}
