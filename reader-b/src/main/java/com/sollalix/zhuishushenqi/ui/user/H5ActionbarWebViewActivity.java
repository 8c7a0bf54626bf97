/*
 * Hosts a WebView that shows an H5 store page with male and female tabs and turns calls made by
 * that page into native actions. onCreate finds the views, configures the WebView, exposes
 * WebAppInterface as ZssqApi, and installs the chrome client, download listener and web client. It
 * then calls refreshGenderTabs, which picks a URL from the title and the gender choice and loads
 * it with the account token appended. The helper classes receive this activity, so they can reach
 * handleJsCall, checkAndDownload, the loading toggles and the static download wrappers.
 * handleJsCall parses a call URL into shared entity fields, copies the jump fields out of them,
 * starts the target screen and then clears the entities. The activity is registered on the event
 * bus from onCreate until onDestroy, and reloads the page on user-info and login events.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BindPhoneEntry;
import com.sollalix.zhuishushenqi.model.H5AppEventBean;
import com.sollalix.zhuishushenqi.model.H5Entity;
import com.sollalix.zhuishushenqi.model.NativeEntity;
import com.sollalix.zhuishushenqi.model.ShareEntrty;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.ui.ShareDialogBuilder;
import com.sollalix.zhuishushenqi.ui.WebAppInterface;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class H5ActionbarWebViewActivity extends FragmentActivity implements View.OnClickListener{

	private ImageView maleAreaView;
	/**
	 * Chooses between the male and female URL constants. It is restored from the stored
	 * "actionbarmale" flag (default true) and overwritten by onUserInfoChanged from the account's
	 * gender.
	 */
	private boolean isMaleSelected;
	private ImageView femaleAreaView;
	private ImageView backView;
	WebView webView;
	/**
	 * Last URL loaded, without the token. onLoginEvent appends a fresh token to it, and
	 * onUserInfoChanged does nothing while it is still null.
	 */
	private String pageUrl;
	View loadingView;
	/**
	 * The "extra_title" extra. It selects the URL family, the search icon's visibility and the
	 * positionId sent to book detail.
	 */
	String title;
	/**
	 * handleJsCall routes a call URL containing this substring to click reporting.
	 */
	String userBehaviorKey = "setUserBehavior";
	private ImageView searchView;
	
	/*** 下载管理 */
	protected DownloadManager downloadManager = null;
	/** app回调借口 */
	String pageTitle;
	/**
	 * Jump state copied out of the parsed entity in handleJsCall. jumpType and entityId are
	 * cleared after every non-user-info call; pageTitle, link, pageType, mobile and code keep the
	 * previous call's values.
	 */
	String entityId;
	String jumpType;
	String pageType;
	String finalUrl;
	String link; 
	
	/**
	 * Only one of these four is assigned per call. All four are set back to null at the end of
	 * every non-user-info call, so none carries over to the next call.
	 */
	NativeEntity nativeEntity;
	H5Entity h5Entity;
	ShareEntrty shareEntity;
	/**
	 * Read from stored preferences only when getUserInfo finds a user with both nickname and
	 * avatar; otherwise the previous values are sent.
	 */
	boolean isMonthOpen = false;
	long monthOpenTime = 0;
	BindPhoneEntry bindPhoneEntity;
	private String pendingTitle = null;
	private String pendingUrl = null;
	/**
	 * Keeps the last complete user's values. If no such user has been seen, escapeJsString returns
	 * null and concatenation sends the text "null" inside quotes.
	 */
	String nickname;
	String avatar;
	String mobile;
	String code;
	String eventParam;
	private List<String> securityWhiteList = new ArrayList<String>();
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionbar_webview);
		// All setup runs inside one try, so an exception leaves the screen with only the steps
		// that ran before it.
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			isMaleSelected = AdvertHelper.getBoolean(this, "actionbarmale", true);
			// Registered before webView is assigned; onUserInfoChanged therefore checks webView
			// for null.
			EventBusHolder.getBus().register(this);
			title = getIntent().getStringExtra("extra_title");
			webView = (WebView) this.findViewById(R.id.wv_web_page);
			loadingView = this.findViewById(R.id.pb_loading);
			maleAreaView = (ImageView) this.findViewById(R.id.iv_male_area);
			femaleAreaView = (ImageView) this.findViewById(R.id.iv_female_area);
			backView = (ImageView) this.findViewById(R.id.iv_back);
			searchView = (ImageView) this.findViewById(R.id.iv_search);
			downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
			maleAreaView.setOnClickListener(this);
			femaleAreaView.setOnClickListener(this);
			backView.setOnClickListener(this);
			searchView.setOnClickListener(this);
			// 取消滚动条边界渐变效果
			disableOverScroll();
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			// Android 4.4添加了WebView的调试功能
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
					&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
			WebChromeClient wvcc = new H5JsAlertChromeClient(this);
			webView.setWebChromeClient(wvcc);
			webView.setVerticalScrollBarEnabled(false);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setAppCacheEnabled(true);
			// Mixed-content mode is set only above LOLLIPOP.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// Page scripts reach WebAppInterface under the global name ZssqApi.
			webView.addJavascriptInterface(new WebAppInterface(this, webView), "ZssqApi");
			// 注册下载监听器
			H5ActionbarDownloadListener h5DownloadListener = new H5ActionbarDownloadListener(this);
			webView.setDownloadListener(h5DownloadListener);
			H5ActionbarWebViewClient wvc = new H5ActionbarWebViewClient(this);
			webView.setWebViewClient(wvc);

			// Called after the client and listeners are set, so the first load goes through them.
			refreshGenderTabs();
			ActivityStackManager.getInstance().addActivity(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Male has three URL families (VIP, book city, free), but female has only VIP and free, so a
	 * "书城" title with the female tab loads the free female URL. The search icon is shown only for
	 * "VIP专区".
	 */
	private void refreshGenderTabs(){
		try {
			String urlFormat;
			
			if(isMaleSelected){
				if("VIP专区".equals(title)){
					urlFormat = AppConfig.VIP_MALE_URL;
					searchView.setVisibility(View.VISIBLE);
				}else if("书城".equals(title)){
					urlFormat = AppConfig.BOOK_CITY_MALE_URL;
					searchView.setVisibility(View.GONE);
				}else{
					urlFormat = AppConfig.FREE_MALE_URL;
					searchView.setVisibility(View.GONE);
				}
				maleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_male_slected));
				femaleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_female_normal));
	
			}else{
				if("VIP专区".equals(title)){
					urlFormat = AppConfig.VIP_FEMALE_URL;
					searchView.setVisibility(View.VISIBLE);
				}else{
					urlFormat = AppConfig.FREE_FEMALE_URL;
					searchView.setVisibility(View.GONE);
				}
				maleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_male_normal));
				femaleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_female_slected));
	
			}
			// The chosen constant is formatted with System.currentTimeMillis() as its only
			// argument. The token is then added with "&token=", which expects the formatted URL to
			// already have a query string.
			pageUrl = String.format(urlFormat, System.currentTimeMillis() );
	        if(AccountUtils.getAccount() != null && AccountUtils.getAccount().getToken() != null)
				webView.loadUrl(pageUrl + "&token=" + AccountUtils.getAccount().getToken());
	        else
				webView.loadUrl(pageUrl);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Bus subscriber for AdvertHelper events. An account gender of "male" or "female" overrides
	 * the tab; any other value keeps the current choice.
	 */
	@Subscribe
	public void onUserInfoChanged(AdvertHelper res){
		try {
			if(null == webView || pageUrl == null){
				return;
			}
			if(AccountUtils.getAccount() != null && AccountUtils.getAccount().getUser() != null){
				if("male".equals(AccountUtils.getAccount().getUser().getGender())){
					this.isMaleSelected = true;
				}else if("female".equals(AccountUtils.getAccount().getUser().getGender())){
					this.isMaleSelected = false;
				}
			}
			// The cache is cleared before reloading so the page is fetched again rather than
			// served from cache.
			webView.clearCache(true);
			refreshGenderTabs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tab clicks repeat refreshGenderTabs' URL choice but do not change isMaleSelected or the
	 * search icon. They store the choice in "actionbarmale" so the next onCreate restores it.
	 */
	@Override
	public void onClick(View v) {
		
		int vId = v.getId();
		if(vId == R.id.iv_male_area){
			if("VIP专区".equals(title)){
				pageUrl = AppConfig.VIP_MALE_URL;
			}else if("书城".equals(title)){
				pageUrl = AppConfig.BOOK_CITY_MALE_URL;
			}else{
				pageUrl = AppConfig.FREE_MALE_URL;
			}
			maleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_male_slected));
			femaleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_female_normal));
			
			pageUrl = String.format(pageUrl, System.currentTimeMillis() );
	        if(AccountUtils.getAccount() != null && AccountUtils.getAccount().getToken() != null)
	        	webView.loadUrl(pageUrl + "&token=" + AccountUtils.getAccount().getToken());
	        else
	        	webView.loadUrl(pageUrl);
	        
	        AdvertHelper.putBoolean(this, "actionbarmale", true);
		}else if(vId == R.id.iv_female_area){
			if("VIP专区".equals(title)){
				pageUrl = AppConfig.VIP_FEMALE_URL;
			}else{
				pageUrl = AppConfig.FREE_FEMALE_URL;
			}
			maleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_male_normal));
			femaleAreaView.setImageDrawable(getResources().getDrawable(R.drawable.ic_head_female_slected));
	        
			pageUrl = String.format(pageUrl, System.currentTimeMillis() );
	        if(AccountUtils.getAccount() != null && AccountUtils.getAccount().getToken() != null)
	        	webView.loadUrl(pageUrl + "&token=" + AccountUtils.getAccount().getToken());
	        else
	        	webView.loadUrl(pageUrl);
	        AdvertHelper.putBoolean(this, "actionbarmale", false);
		}else if(vId == R.id.iv_back){
			onBackPressed();
		}else if(vId == R.id.iv_search){
			EventTracker.trackSearchClick(this, "包月专区搜索按钮");
			Intent searchIntent = NewSearchActivity.createIntent(this);
			searchIntent.putExtra("searchparam", "h5jump");
			searchIntent.putExtra("monthSearch", true);
            this.startActivity(searchIntent);
		}
		
	}
	


	/**
	 * Calls setOverScrollMode through reflection, guarded by API 9. The argument 2 is Android's
	 * OVER_SCROLL_NEVER; every reflection failure is printed and ignored.
	 */
	private void disableOverScroll(){
		if (Build.VERSION.SDK_INT >= 9){
			try {  
                WebView.class.getMethod("setOverScrollMode",int.class).invoke(webView,2);  
            }catch (SecurityException e) {  
                e.printStackTrace();
            }catch (NoSuchMethodException e) {  
                e.printStackTrace();  
            }catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            }catch (IllegalAccessException e) {  
                e.printStackTrace();  
            }catch (InvocationTargetException e) {  
                e.printStackTrace();  
            }
        } 
	}
	
	/**
	 * 解析Jason转成实体类对象
	 */
	static H5AppEventBean parseAppEvent(String result) {
		// Gson parses the whole string as H5AppEventBean. Any parse failure is printed and returns
		// null, which handleJsCall checks before reporting.
		H5AppEventBean orderbean = null;
		try {
			Gson gs = new Gson();
			orderbean = gs.fromJson(result, H5AppEventBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderbean;
	}
	
	/**
	 * URL中参数字符串解析成HashMap
	 * 
	 * @param hash
	 *            参数字符串
	 * @param params
	 */
	private static void parseQuery(String hash, HashMap params) {
		// Splits on '&' and then on '=', storing each key with the next token. For example,
		// "a=1&b=2" gives a→1 and b→2. A piece without '=' throws out of bounds, and that throw is
		// swallowed, so the piece is skipped. Because whole URLs are passed in, the first pair's
		// key keeps everything before its '=', so only parameters that follow an '&' match by bare
		// name.
		String[] paramArray = hash.split("&");
		for (int i = 0; i < paramArray.length; i++) {
			String[] param = paramArray[i].split("=");
			for (int j = 0; j < param.length; j++) {
				try {
					params.put(param[j], param[j + 1]);
					j++;// params中有了param[i+1]，所以j跳过一个
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Parses only the text from the first '{' to the first '}', so the JSON must be flat: a nested
	 * object is cut at its first closing brace. If a brace is missing, indexOf gives -1 and
	 * substring throws; the exception is caught and null is returned.
	 */
	private static Object parseEntity(String result, boolean isH5Entity) {
		String targetStr = null;
		Object orderbean = null;
		try {
			int i = result.indexOf("{");
			int j = result.indexOf("}");
			targetStr = result.substring(i, j + 1);
			Gson gs = new Gson();
			orderbean = gs.fromJson(targetStr, isH5Entity ? H5Entity.class : NativeEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderbean;
	}

	/**
	 * 解析分享的实体
	 */
	static ShareEntrty parseShareEntity(String result) {
		// Uses the same first '{' to first '}' slice as parseEntity and returns null on any
		// failure.
		ShareEntrty orderbean = null;
		try {
			String targetStr = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
			Gson gs = new Gson();
			orderbean = gs.fromJson(targetStr, ShareEntrty.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderbean;
	}

	/**
	 * 解析绑定手机的实体
	 */
	static BindPhoneEntry parseBindPhoneEntity(String result) {
		// Uses the same brace slicing; a null result lets handleJsCall fall through to the next
		// entity type.
		BindPhoneEntry orderbean = null;
		try {
			String targetStr = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
			Gson gs = new Gson();
			orderbean = gs.fromJson(targetStr, BindPhoneEntry.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderbean;
	}

	/**
	 * 开启downloadManager下载
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void startDownload(String link, String filename) {
		// The activity title becomes the download title. The media scanner and the completion
		// notification are added only when AdvertHelper allows it. The file goes to the public
		// Downloads directory under the given name.
		Uri uri = Uri.parse(link);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(this.title);
		if(AdvertHelper.shouldShowDownloadNotification()){
			request.allowScanningByMediaScanner();// 设置为可被媒体扫描器找到
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 下载中及完成后均显示通知
		}
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
		try {
			// An enqueue failure is only printed; the link is still added to the SDK's download
			// list below.
			downloadManager.enqueue(request);
		}catch (Exception e){
			e.printStackTrace();
		}
		// 通知sdk下载任务
		ZSReaderSDK.instance().getDownloadAds().add(link);
	}

	/**
	 * 未在下载队列中时开始下载，非wifi网络下先弹框确认
	 */
	void checkAndDownload(String url) {
		// Queries every download and matches by the exact stored uri string. Only pending or
		// running entries count as queued, so a finished or failed download of the same URL can
		// start again.
		DownloadManager.Query query = new DownloadManager.Query();
		Cursor cursor = downloadManager.query(query);
		boolean isQueued = false;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String queuedUri = cursor.getString(cursor.getColumnIndex("uri"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				// 1: 等待中, 2: 下载中
				if (queuedUri.equals(url) && (status == 1 || status == 2)) {
					isQueued = true;
					break;
				}
			}
		}
		if (!isQueued) {
			// No toast or dialog is shown once the activity is finishing.
			if (!isFinishing()) {
				// When getNetworkType returns 1 the download starts at once. Any other value first
				// asks for confirmation, and H5ActionbarDownloadConfirmListener receives the URL.
				if (AdvertHelper.getNetworkType(this) == 1) {
					ActivityStackManager.showToast(this, "开始下载");
					startDownload(url, AdvertHelper.getFileNameFromUrl(url));
					return;
				}
				new LDialogBuilder(this).setTitle(R.string.download)
						.setMessage("当前网络下载需消耗流量，请小心确认")
						.setPositiveButton(R.string.ok, new H5ActionbarDownloadConfirmListener(this, url))
						.setNegativeButton(R.string.cancel, null)
						.show();
			}
		} else {
			ActivityStackManager.showToast(this, "已经在下载队列中");
		}
	}

	void handleLink(String url) {
		AccountUtils.handleLink(this, url);
	}

	/**
	 * Backslashes are escaped before quotes so the added escapes are not doubled. For example,
	 * a"b\ becomes a\"b\\, which is safe to put inside a double-quoted JS string.
	 */
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Accepts only dotted identifiers such as "app.cb_1"; "cb()" or "a;b" fail. The callback name
	 * is placed directly into a javascript: URL, so only plain names are allowed.
	 */
	private static boolean isCallbackName(String name) {
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	/**
	 * 处理页面通过url发起的调用
	 */
	void handleJsCall(String url) {
		// The URL is decoded once before matching. Checks run in order: getUserInfo, then the
		// user-behavior key, then entity parsing.
		String decodedUrl = URLDecoder.decode(url);
		HashMap params = new HashMap<>();
		if (decodedUrl.contains("getUserInfo")) {
			Account account = AccountUtils.getAccount();
			User user = null;
			if (account != null) {
				user = account.getUser();
			}
			if (user != null && user.getNickname() != null && user.getAvatar() != null) {
				isMonthOpen = AdvertHelper.getBoolean(this, "user_account_monthly", false);
				monthOpenTime = AdvertHelper.getLong(this, "user_account_monthly_time", 0L);
				nickname = user.getNickname();
				avatar = user.getAvatar();
			}
			// Builds a JS object literal with unquoted keys, and every value is quoted. For
			// example, isMonthOpen:"false",isMonthTime:"0" for a user whose monthly flag is stored
			// as false.
			String userInfo = "{nickname:\"" + escapeJsString(nickname) + "\",avatar:\"" + escapeJsString(avatar)
					+ "\",isMonthOpen:\"" + isMonthOpen + "\",isMonthTime:\"" + monthOpenTime + "\"}";
			parseQuery(decodedUrl, params);
			String callback = (String) params.get("callback");
			if (isCallbackName(callback) && userInfo != null) {
				webView.loadUrl("javascript:" + callback + "(" + userInfo + ")");
			}
		} else if (decodedUrl.contains(userBehaviorKey)) {
			// Reads the JSON from the "param" query value and reports the parsed code as a click;
			// parse failures report nothing.
			parseQuery(decodedUrl, params);
			eventParam = (String) params.get("param");
			H5AppEventBean bean = parseAppEvent(eventParam);
			if (bean != null) {
				ExposureTracker.getInstance().reportClick(this, bean.getCode());
			}
		} else {
			// Stays 1 for "tasks" and is set to -1 for unknown page types; the switch below only
			// prompts login for 1 and does nothing for -1.
			int target = 1;
			// The call is classified by substring. "native" with "personalinfo" gives a bind-phone
			// entity, other "native" calls give NativeEntity, "share" gives ShareEntrty, and
			// anything else gives H5Entity.
			if (decodedUrl.contains("native")) {
				if (decodedUrl.contains("personalinfo")) {
					bindPhoneEntity = parseBindPhoneEntity(decodedUrl);
				} else {
					nativeEntity = (NativeEntity) parseEntity(decodedUrl, false);
				}
			} else if (decodedUrl.contains("share")) {
				shareEntity = parseShareEntity(decodedUrl);
			} else {
				h5Entity = (H5Entity) parseEntity(decodedUrl, true);
			}
			// A share call opens the share dialog and resets the state, so jumpType is null and no
			// jump follows.
			if (shareEntity != null) {
				String shareTitle = shareEntity.getTitle();
				String shareContent = shareEntity.getContent();
				String shareIcon = shareEntity.getIcon();
				String shareLink = shareEntity.getLink();
				new ShareDialogBuilder(this, new H5ShareListener(this, shareTitle, shareContent, shareLink, shareIcon))
						.createDialog().show();
				nativeEntity = null;
				h5Entity = null;
				shareEntity = null;
				bindPhoneEntity = null;
				jumpType = null;
				entityId = null;
			} else if (h5Entity != null) {
				jumpType = h5Entity.getJumpType();
				link = h5Entity.getLink();
				pageType = h5Entity.getPageType();
				pageTitle = h5Entity.getTitle();
				// Sets a static on ZSReaderSDK, visible outside this activity.
				ZSReaderSDK.bookListID = h5Entity.getId();
			} else if (bindPhoneEntity != null) {
				jumpType = bindPhoneEntity.getJumpType();
				mobile = bindPhoneEntity.getMobile();
				pageType = bindPhoneEntity.getPageType();
			} else if (nativeEntity != null) {
				try {
					jumpType = nativeEntity.getJumpType();
					pageType = nativeEntity.getPageType();
					entityId = nativeEntity.getId();
					code = nativeEntity.getCode();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (jumpType != null) {
				if (jumpType.equals("webview")) {
					if (pageTitle != null && link != null) {
						// For example, link "a?b=1" becomes
						// "a?b=1&t=<millis>&platform=android&version=5&clientId=…". The link is
						// decoded again before the suffix is appended.
						String separator = link.contains("?") ? "&t=" : "?t=";
						finalUrl = URLDecoder.decode(link) + separator + System.currentTimeMillis()
								+ "&platform=android&version=5&clientId=" + AppConfig.CLIENT_ID;
						Intent webIntent = H5BaseWebViewActivity.createIntent(this, pageTitle, finalUrl);
						EventTracker.trackH5PageOpen(this, pageTitle);
						startActivity(webIntent);
						nativeEntity = null;
						h5Entity = null;
						shareEntity = null;
						bindPhoneEntity = null;
						jumpType = null;
					}
				} else if (jumpType.equals("native")) {
					// Maps pageType to target: monthlyPay 4, personalinfo 2, login 3, bookDetail
					// 0, tasks stays 1, anything else -1.
					switch (pageType) {
						case "monthlyPay":
							target = 4;
							break;
						case "personalinfo":
							target = 2;
							break;
						case "login":
							target = 3;
							break;
						case "tasks":
							break;
						case "bookDetail":
							target = 0;
							break;
						default:
							target = -1;
							break;
					}
					switch (target) {
						case 0:
							try {
								if (entityId != null) {
									Intent bookIntent = NewBookInfoActivity.createIntent(this, entityId);
									if (code != null) {
										ExposureTracker.getInstance();
										// Indexes 2, 4, 5, 6, 7 and 9 of the split code, so at
										// least ten parts are needed. Fewer parts throw inside
										// this try and cancel the book launch.
										List<String> codeParts = ExposureTracker.splitCode(code);
										ExposureTracker.getInstance();
										ExposureTracker.putExposureExtras(bookIntent, codeParts.get(9), codeParts.get(2),
												codeParts.get(4), codeParts.get(5), codeParts.get(6), codeParts.get(7));
									}
									// The three extras are first cleared, then positionId is set
									// from the title.
									bookIntent.putExtra("positionId", (String) null);
									bookIntent.putExtra("eventId", (String) null);
									bookIntent.putExtra("idCode", (String) null);
									if ("VIP专区".equals(title)) {
										bookIntent.putExtra("positionId", "20");
									} else if ("免费专区".equals(title)) {
										bookIntent.putExtra("positionId", "21");
									} else if ("书城".equals(title)) {
										bookIntent.putExtra("positionId", "18");
									}
									startActivity(bookIntent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 1:
							if (AccountUtils.getAccount() == null) {
								ActivityStackManager.showToast(this, "请登录后再发布");
								startActivity(AuthLoginActivity.buildIntent(this));
							}
							break;
						case 2:
							try {
								Intent modifyIntent = new Intent(this, ModifyUserInfoActivity.class);
								modifyIntent.putExtra("phoneNumber", mobile);
								modifyIntent.putExtra("nickname_updated_time", 0L);
								startActivity(modifyIntent);
								// This activity finishes after opening the profile editor.
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 3:
							if (AccountUtils.getAccount() == null) {
								ActivityStackManager.showToast(this, "请登录后再发布");
								startActivity(AuthLoginActivity.buildIntent(this));
							}
							break;
						case 4:
							if (AccountUtils.isLoggedIn()) {
								EventTracker.trackMonthlyPay(this, "购买页面开通包月");
								new MonthlyPaymentLauncher(this).startMonthlyPayment("h5vip");
								// This break runs only after a logged-in user starts payment;
								// otherwise execution falls to the login screen.
								break;
							}
							startActivity(AuthLoginActivity.buildIntent(this));
							break;
						default:
							break;
					}
				}
			}
			// Runs after every non-user-info call, so no parsed entity survives into the next
			// call.
			bindPhoneEntity = null;
			nativeEntity = null;
			h5Entity = null;
			shareEntity = null;
			jumpType = null;
			entityId = null;
		}
	}

	static void downloadWithoutManager(H5ActionbarWebViewActivity activity, String url) {
		try {
			// Hands the URL to whichever app handles ACTION_VIEW. A missing handler or any other
			// failure is only printed.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the helper classes reach the private startDownload.
	 */
	static void startDownload(H5ActionbarWebViewActivity activity, String url, String filename) {
		activity.startDownload(url, filename);
	}

	/**
	 * Shows the progress view.
	 */
	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the progress view.
	 */
	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// 如果从闪屏页过来的，需要启动HomeActivity
		if (getIntent().getBooleanExtra("from_splash", false)) {
			Intent homeIntent = new Intent(this, HomeActivity.class);
			startActivity(homeIntent);
		}
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed, the bus registration from onCreate is removed, and the
		// activity leaves the stack manager.
		super.onDestroy();
		webView.destroy();
		EventBusHolder.getBus().unregister(this);
		ActivityStackManager.getInstance().removeActivity(this);
	}
	
	/**
	 * Reloads pageUrl with the new token. getAccount() is called without a null check, so an
	 * account must exist when this event arrives.
	 */
	@Subscribe
	public void onLoginEvent(AccountLoginEvent loginEvent){
		//刷新token
		if(AccountUtils.getAccount().getToken() != null){
			webView.loadUrl(pageUrl + "&token=" + AccountUtils.getAccount().getToken());
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			if(webView != null){
				// Calls the page's upLoadH5AppeventOndestory function on every pause, not only on
				// destroy, so the page can hand over its events.
				webView.loadUrl("javascript:upLoadH5AppeventOndestory()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
