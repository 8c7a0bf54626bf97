/*
 * Shows one book-city tab as a web page and routes the requests the page sends back. onAttach
 * builds the tab URL from the serialized BookCityInfo list; loadData adds account data, wires the
 * WebView, the JavaScript bridge and the helper listeners, and loads it. handleUrl turns each page
 * request into parsed entities held in fields, then opens a native screen or another web page,
 * reports a click, or answers with user data through a JavaScript callback. Becoming visible sends
 * a page event and flushes the book exposures collected by the bridge.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.BadgeEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BindPhoneEntry;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.H5AppEventBean;
import com.sollalix.zhuishushenqi.model.H5Entity;
import com.sollalix.zhuishushenqi.model.NativeEntity;
import com.sollalix.zhuishushenqi.model.ShareEntrty;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.ui.WebAppInterface;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ToastUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookCityWebViewFragment extends BookCityWebViewBaseFragment {
    /**
     * Views are found in loadData and stay null until it runs; showLoading, showContent and
     * showError switch between them.
     */
    RecyclerRefreshLayout refreshLayout;
    ProgressBar progressBar;
    LinearLayout errorLayout;

    /**
     * Substring that marks a page request as a behaviour report; handleUrl sends such requests to
     * the click-reporting branch.
     */
    static String USER_BEHAVIOR_KEY;

    /**
     * Fields from bookId to targetUrl hold request state: handleUrl parses jump data into the
     * entity, jumpType, page and link fields, and its user-info branch fills nickname, avatar,
     * token, user id, channel and imei for later replies. Entities, jumpType and bookId are
     * cleared after each jump request; the rest keep their last values.
     */
    String bookId;
    String nickname;
    String phoneNumber;
    String avatar;
    BindPhoneEntry bindPhoneEntry;
    String channel;
    String imei;
    String pageTitle;
    String accountToken;
    String accountUserId;
    String pageType;
    String jumpType;
    String link;
    String nativeCode;
    H5Entity h5Entity;
    NativeEntity nativeEntity;
    String url;
    String targetUrl;
    /**
     * Starts true and is only cleared through clearFirstLoad.
     */
    boolean firstLoad = true;
    /**
     * Bridge exposed to the page; created in loadData, so it is null until then and the exposure
     * flushes skip it.
     */
    private WebAppInterface jsInterface;
    private String token;
    private String userId;
    private String title;

    static {
        USER_BEHAVIOR_KEY = "setUserBehavior";
    }

    /**
     * Monthly flag and time, read from stored preferences when a user-info request finds a user
     * with both nickname and avatar; sent back to the page as quoted strings.
     */
    boolean isMonthOpen = false;
    long monthlyTime = 0L;
    public WebView webView;
    private boolean loadStarted;

    public BookCityWebViewFragment() {
    }

    /**
     * The value argument is ignored: firstLoad always becomes false and false is returned.
     */
    static boolean clearFirstLoad(BookCityWebViewFragment fragment, boolean value) {
        fragment.firstLoad = false;
        return false;
    }

    /**
     * Stores the tab index under "num" and the list under "list"; the list is only stored when it
     * is an ArrayList, and onAttach reads both, so callers must pass an ArrayList.
     */
    public static BookCityWebViewFragment newInstance(int position, List<BookCityInfo> cityInfos) {
        BookCityWebViewFragment fragment = new BookCityWebViewFragment();
        Bundle args = new Bundle();
        args.putInt("num", position);
        if (cityInfos instanceof ArrayList) {
            args.putSerializable("list", (ArrayList) cityInfos);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        int index = args.getInt("num");
        // The list comes back from the arguments, so the index must lie within the list given to
        // newInstance.
        ArrayList<BookCityInfo> cityInfoList = (ArrayList) args.getSerializable("list");
        this.url = cityInfoList.get(index).getBookCity_Url();
        this.title = cityInfoList.get(index).getBookCity_Title();
        // Picks "?" or "&" so the extra parameters join any existing query; a URL without a query
        // becomes url?platform=android&version=2&t=<millis>, so every attach yields a different
        // URL.
        if (!this.url.contains("?")) {
            this.url = this.url + "?platform=android&version=" + 2 + "&t=" + String.valueOf(System.currentTimeMillis());
        } else {
            this.url = this.url + "&platform=android&version=" + 2 + "&t=" + String.valueOf(System.currentTimeMillis());
        }

        // After the step above the URL always has a query, so the flag joins with "&"; it is
        // skipped when the tab URL already mentions isAdPackage.
        if (!this.url.contains("isAdPackage")) {
            this.url += "&isAdPackage=true";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Saves the inherited dataLoaded flag so onCreate can restore it when the fragment is
            // recreated.
            outState.putBoolean("hasLoadData", dataLoaded);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dataLoaded = savedInstanceState.getBoolean("hasLoadData");
        }

        // Registration lets onRefreshEvent receive BadgeEvent posts on the shared bus.
        EventBusHolder.getBus().register(this);
    }

    /**
     * Any BadgeEvent re-enables pull-to-refresh on this tab.
     */
    @Subscribe
    public void onRefreshEvent(BadgeEvent event) {
        refreshLayout.setEnabled(true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected final void loadData() {
        // Token and user id are read only for a logged-in account; otherwise no account parameters
        // are added.
        if (AccountUtils.isLogin()) {
            this.token = AccountUtils.getAccount().getToken();
            this.userId = AccountUtils.getUserId();
        }

        if (!TextUtils.isEmpty(this.token)) {
            this.url = this.url + "&token=" + this.token + "&userId=" + this.userId;
        }
        // Gender is appended only when a logged-in account has a user with a non-empty gender.
        String gender = null;
        if (AccountUtils.isLogin()) {
            Account account = AccountUtils.getAccount();
            if (account != null && account.getUser() != null) {
                gender = account.getUser().getGender();
            }
        }

        if (!TextUtils.isEmpty(gender)) {
            this.url = this.url + "&gender=" + gender;
        }


        webView = (WebView) rootView.findViewById(R.id.bookcity_pull_web);
        refreshLayout = (RecyclerRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(new BookCityRefreshListener(this));
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.page_error);
        // Remote WebView debugging is turned on only for debuggable builds, and only from KitKat,
        // where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

        this.webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must be on for the page to call the bridge; wide viewport makes the page
        // honour its viewport meta tag.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        Log.i("GGS", System.currentTimeMillis() + "===init");
        this.jsInterface = new WebAppInterface(getActivity(), webView);
        // Exposures are only collected until the tab becomes visible; setUserVisibleHint and
        // reportExposure switch the bridge to immediate upload and flush what was gathered.
        this.jsInterface.setUploadImmediately(false);
        // Page scripts reach the bridge under the name ZssqAndroidApi.
        this.webView.addJavascriptInterface(this.jsInterface, "ZssqAndroidApi");
        // Each helper listener receives this fragment.
        this.webView.setWebViewClient(new BookCityWebViewClient(this));
        this.webView.setOnKeyListener(new WebViewBackKeyListener(this));
        this.errorLayout.setOnClickListener(new ReloadClickListener(this));
        this.loadStarted = true;
        this.webView.loadUrl(this.url);
    }

    /**
     * Splits on "&" and each pair on "=", mapping key to value; a key with no value throws on
     * detail[j + 1] and is skipped, and for a=b=c only a maps to b.
     */
    private static void parseQuery(String query, HashMap<String, String> params) {
        String[] paramArray = query.split("&");

        for (int i = 0; i < paramArray.length; ++i) {
            String[] detail = paramArray[i].split("=");

            for (int j = 0; j < detail.length; ++j) {
                try {
                    params.put(detail[j], detail[j + 1]);
                    ++j;
                } catch (Exception e) {
                    ;
                }
            }
        }

    }

    /**
     * Turns a JSON string into an H5AppEventBean; parse failures are caught and give null.
     */
    static H5AppEventBean parseAppEvent(String query) {
        try {
            Gson gson = new Gson();
            H5AppEventBean bean = gson.fromJson(query, H5AppEventBean.class);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the text from the first "{" up to the first "}" and parses it as H5Entity when h5 is
     * true, else NativeEntity; without both braces substring throws and null is returned.
     */
    private static Object parseEntity(String query, boolean h5) {
        try {
            String json = query.substring(query.indexOf("{"), query.indexOf("}") + 1);
            Gson gson = new Gson();
            Object entity;
            if (h5) {
                entity = gson.fromJson(json, H5Entity.class);
            } else {
                entity = gson.fromJson(json, NativeEntity.class);
            }

            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same brace extraction as parseEntity, parsed as ShareEntrty; any failure returns null.
     */
    static ShareEntrty parseShareEntity(String query) {
        try {
            String shareBody = query.substring(query.indexOf("{"), query.indexOf("}") + 1);
            Gson gson = new Gson();
            ShareEntrty share = gson.fromJson(shareBody, ShareEntrty.class);
            return share;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same brace extraction, parsed as BindPhoneEntry; any failure returns null.
     */
    static BindPhoneEntry parseBindPhone(String query) {
        try {
            String shareBody = query.substring(query.indexOf("{"), query.indexOf("}") + 1);
            Gson gson = new Gson();
            BindPhoneEntry share = gson.fromJson(shareBody, BindPhoneEntry.class);
            return share;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 98 is the request code handleUrl uses when it opens a web page, so a result of 200 from
        // that page reloads this tab.
        if (requestCode == 98 && resultCode == 200 && this.webView != null) {
            this.webView.reload();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HashMap<String, String> params = new HashMap<>();
            // A null title returns early, which also skips the exposure flush below.
            if (this.title == null) {
                return;
            }

            // Each book city tab reports its own page code
            String tabTitle = this.title;
            // Tab titles map to numbers that the next switch turns into page codes, e.g. "VIP"
            // becomes 1 and then H2. The title whose case leaves tab at 0, and any unknown title
            // (-1), record no page event.
            int tab = 0;
            switch (tabTitle) {
                case "VIP":
                    tab = 1;
                    break;
                case "\u51fa\u7248":
                    tab = 5;
                    break;
                case "\u514d\u8d39":
                    tab = 4;
                    break;
                case "\u5973\u9891":
                    tab = 2;
                    break;
                case "\u6f2b\u753b":
                    tab = 6;
                    break;
                case "\u7537\u9891":
                    tab = 3;
                    break;
                case "\u7cbe\u9009":
                    break;
                default:
                    tab = -1;
                    break;
            }
            // Every event uses the same empty params map, the current stat source and "B1".
            String pageCode;
            switch (tab) {
                case 1:
                    getActivity();
                    pageCode = "H2";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                case 2:
                    getActivity();
                    pageCode = "H15";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                case 3:
                    getActivity();
                    pageCode = "H14";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                case 4:
                    getActivity();
                    pageCode = "H1";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                case 5:
                    getActivity();
                    pageCode = "H13";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                case 6:
                    getActivity();
                    pageCode = "H9";
                    AccountUtils.recordPageEvent(pageCode, AccountUtils.getStatSource(), "B1", params);
                    break;
                default:
                    break;
            }

            // From here the bridge uploads immediately; exposures gathered while hidden are copied
            // into a new list before the shared list is cleared.
            if (jsInterface != null) {
                jsInterface.setUploadImmediately(true);
                if (jsInterface.getExposureList().size() != 0) {
                    List<BookExposureBean> list = new ArrayList<>();
                    list.addAll(jsInterface.getExposureList());
                    ExposureTracker.getInstance().report(list);
                    jsInterface.getExposureList().clear();
                }
            }
        }

    }

    /**
     * Same flush as the visible branch of setUserVisibleHint, callable without a visibility
     * change.
     */
    public final void reportExposure() {
        if (jsInterface != null) {
            jsInterface.setUploadImmediately(true);
            if (jsInterface.getExposureList().size() != 0) {
                List<BookExposureBean> list = new ArrayList<>();
                list.addAll(jsInterface.getExposureList());
                ExposureTracker.getInstance().report(list);
                jsInterface.getExposureList().clear();
            }
        }
    }

    // Escapes a value placed inside a double-quoted string of the JavaScript callback
    private static String escapeJsString(Object value) {
        // Backslashes are doubled before quotes are escaped, so a"b becomes a\"b and no backslash
        // is escaped twice; null becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Handles a request sent by the H5 page through a URL
    static void handleUrl(BookCityWebViewFragment fragment, String url) {
        // The URL is decoded once; requests naming getUserInfo or login get user data,
        // setUserBehavior requests report clicks, and everything else is parsed as a jump request.
        String decodedUrl = URLDecoder.decode(url);
        HashMap<String, String> params = new HashMap<>();
        boolean isUserInfoRequest = decodedUrl.contains("getUserInfo");
        User user = null;
        if (!isUserInfoRequest && !decodedUrl.contains("login")) {
            if (!decodedUrl.contains(USER_BEHAVIOR_KEY)) {
                // One entity is parsed per request: BindPhoneEntry for native personalinfo,
                // NativeEntity for other native requests, nothing kept for share, and H5Entity
                // otherwise.
                if (decodedUrl.contains("native")) {
                    if (decodedUrl.contains("personalinfo")) {
                        fragment.bindPhoneEntry = parseBindPhone(decodedUrl);
                    } else {
                        fragment.nativeEntity = (NativeEntity) parseEntity(decodedUrl, false);
                    }
                } else if (decodedUrl.contains("share")) {
                    parseShareEntity(decodedUrl);
                } else {
                    fragment.h5Entity = (H5Entity) parseEntity(decodedUrl, true);
                }
                // All entities are null on entry because each request clears them at the end, so
                // whichever was just parsed supplies jumpType and the page fields.
                if (fragment.h5Entity != null) {
                    fragment.jumpType = fragment.h5Entity.getJumpType();
                    fragment.link = fragment.h5Entity.getLink();
                    fragment.pageType = fragment.h5Entity.getPageType();
                    fragment.pageTitle = fragment.h5Entity.getTitle();
                    // The H5 entity's id is also stored in the shared ZSReaderSDK.bookListID.
                    ZSReaderSDK.bookListID = fragment.h5Entity.getId();
                } else if (fragment.bindPhoneEntry != null) {
                    fragment.jumpType = fragment.bindPhoneEntry.getJumpType();
                    fragment.phoneNumber = fragment.bindPhoneEntry.getMobile();
                    fragment.pageType = fragment.bindPhoneEntry.getPageType();
                } else if (fragment.nativeEntity != null) {
                    fragment.jumpType = fragment.nativeEntity.getJumpType();
                    fragment.pageType = fragment.nativeEntity.getPageType();
                    fragment.bookId = fragment.nativeEntity.getId();
                    fragment.nativeCode = fragment.nativeEntity.getCode();
                }
                // Only "webview" and "native" jump types act; other values fall through to the
                // reset below.
                if (fragment.jumpType != null) {
                    if (fragment.jumpType.equals("webview")) {
                        // Needs both title and link; the link is decoded again and gets t,
                        // platform and clientId, e.g. a link without "?" becomes
                        // link?t=<millis>&platform=android&clientId=<id>.
                        if (fragment.pageTitle != null && fragment.link != null) {
                            StringBuilder builder;
                            String separator;
                            if (fragment.link.contains("?")) {
                                builder = new StringBuilder();
                                builder.append(URLDecoder.decode(fragment.link));
                                separator = "&t=";
                            } else {
                                builder = new StringBuilder();
                                builder.append(URLDecoder.decode(fragment.link));
                                separator = "?t=";
                            }
                            fragment.targetUrl = builder.append(separator).append(System.currentTimeMillis())
                                    .append("&platform=android&clientId=").append(AppConfig.clientId).toString();
                            Intent intent = H5BaseWebViewActivity.createIntent(fragment.getActivity(),
                                    fragment.pageTitle, fragment.targetUrl);
                            EventTracker.trackH5PageOpen(fragment.getActivity(), fragment.pageTitle);
                            // Request code 98 ties the result to onActivityResult, which reloads
                            // this tab.
                            fragment.startActivityForResult(intent, 98);
                            fragment.nativeEntity = null;
                            fragment.h5Entity = null;
                            fragment.bindPhoneEntry = null;
                            fragment.jumpType = null;
                        }
                    } else if (fragment.jumpType.equals("native")) {
                        // pageType selects the native screen; unknown types and bookShortage do
                        // nothing.
                        switch (fragment.pageType) {
                            case "bookDetail":
                                if (fragment.bookId != null) {
                                    Intent intent = NewBookInfoActivity.createIntent(fragment.getActivity(),
                                            fragment.bookId);
                                    intent.putExtra("fromBookCity", true);
                                    if (fragment.nativeCode != null) {
                                        ExposureTracker.getInstance();
                                        // Indexes 2, 4, 5, 6, 7 and 9 are read, so the split code
                                        // must have at least ten parts or get throws.
                                        List<String> codeParts = ExposureTracker.splitCode(fragment.nativeCode);
                                        ExposureTracker.getInstance();
                                        ExposureTracker.putExposureExtras(intent, codeParts.get(9), codeParts.get(2),
                                                codeParts.get(4), codeParts.get(5), codeParts.get(6),
                                                codeParts.get(7));
                                    }
                                    fragment.startActivity(intent);
                                }
                                break;
                            // tasks and login act only when there is no account: a toast, then the
                            // login screen.
                            case "tasks":
                                if (AccountUtils.getAccount() == null) {
                                    ToastUtils.show(fragment.getActivity(), "\u8bf7\u767b\u5f55\u540e\u518d\u53d1\u5e03");
                                    fragment.startActivity(AuthLoginActivity.buildIntent(fragment.getActivity()));
                                }
                                break;
                            case "personalinfo":
                                try {
                                    Intent intent = new Intent(fragment.getActivity(), ModifyUserInfoActivity.class);
                                    intent.putExtra("phoneNumber", fragment.phoneNumber);
                                    intent.putExtra("nickname_updated_time", 0L);
                                    fragment.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "login":
                                if (AccountUtils.getAccount() == null) {
                                    ToastUtils.show(fragment.getActivity(), "\u8bf7\u767b\u5f55\u540e\u518d\u53d1\u5e03");
                                    fragment.startActivity(AuthLoginActivity.buildIntent(fragment.getActivity()));
                                }
                                break;
                            case "monthlyPay":
                                // A logged-in user starts the monthly payment with the h5vip
                                // source; others are sent to login.
                                if (AccountUtils.isLogin()) {
                                    EventTracker.trackMonthlyOpen(fragment.getActivity(),
                                            "\u8d2d\u4e70\u9875\u9762\u5f00\u901a\u5305\u6708");
                                    new MonthlyPaymentLauncher(fragment.getActivity()).startMonthlyPayment("h5vip");
                                    break;
                                }
                                fragment.startActivity(AuthLoginActivity.buildIntent(fragment.getActivity()));
                                break;
                            case "category":
                                // Both category jumps set the advert page source to B1 first; the
                                // in-app jump switches tabs only when the host is HomeActivity.
                                AdvertHelper.pageSource = "B1";
                                fragment.startActivity(new Intent(fragment.getActivity(),
                                        CategoryHomePageActivity.class));
                                break;
                            case "jumpToCategoryFragment": {
                                AdvertHelper.pageSource = "B1";
                                FragmentActivity activity = fragment.getActivity();
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).switchToTab(2);
                                }
                                break;
                            }
                            case "bookShortage":
                            default:
                                break;
                        }
                    }
                }
                // Clearing here keeps the entity checks above limited to the current request.
                fragment.bindPhoneEntry = null;
                fragment.nativeEntity = null;
                fragment.h5Entity = null;
                fragment.jumpType = null;
                fragment.bookId = null;
                return;
            }
            // Behaviour reports carry JSON in the param value; click codes starting with B1 are
            // not reported.
            parseQuery(decodedUrl, params);
            H5AppEventBean bean = parseAppEvent(params.get("param"));
            if (bean != null && bean.getCode() != null && !bean.getCode().startsWith("B1")) {
                ExposureTracker.getInstance().reportClick(fragment.getActivity(), bean.getCode());
            }
        } else {
            // Account fields are refreshed only when an account exists, so without one the reply
            // reuses earlier values or null.
            Account account = AccountUtils.getAccount();
            if (account != null) {
                user = account.getUser();
                fragment.accountToken = account.getToken();
                fragment.accountUserId = user.getId();
            }
            fragment.channel = AccountUtils.getChannel(fragment.getActivity());
            fragment.imei = AccountUtils.getImei(fragment.getActivity());
            // Monthly state, nickname and avatar update only for a user that has both nickname and
            // avatar.
            if (user != null && user.getNickname() != null && user.getAvatar() != null) {
                fragment.isMonthOpen = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(),
                        "user_account_monthly", false);
                fragment.monthlyTime = AdvertHelper.getLong(ZSReaderSDK.getInstance(),
                        "user_account_monthly_time", 0L);
                fragment.nickname = user.getNickname();
                fragment.avatar = user.getAvatar();
            }
            // Built as a JavaScript object literal with unquoted keys that the page evaluates
            // rather than parses as JSON; only nickname and avatar go through escapeJsString.
            String userJson = "{nick:\"" + escapeJsString(fragment.nickname) + "\",token:\"" + fragment.accountToken
                    + "\",userId:\"" + fragment.accountUserId + "\",IMEI:\"" + fragment.imei + "\",channel:\""
                    + fragment.channel + "\",avatar:\"" + escapeJsString(fragment.avatar) + "\",isMonthOpen:\""
                    + fragment.isMonthOpen + "\",isMonthTime:\"" + fragment.monthlyTime + "\"}";
            parseQuery(decodedUrl, params);
            String callback = params.get("callback");
            if (AccountUtils.isLogin()) {
                // The callback must look like a dotted identifier such as app.onUser, so a name
                // like cb(1) is refused; logged-out users get the login screen instead of a reply.
                if (callback != null && callback.matches("[A-Za-z_$][\\w$.]*") && userJson != null) {
                    fragment.webView.loadUrl("javascript:" + callback + "(" + userJson + ")");
                }
            } else {
                fragment.startActivity(AuthLoginActivity.buildIntent(fragment.getActivity()));
            }
        }
    }

    /**
     * Each of the three helpers shows exactly one of the error layout, web view and progress bar;
     * 8 is View.GONE and 0 is View.VISIBLE.
     */
    static void showLoading(BookCityWebViewFragment fragment) {
        fragment.errorLayout.setVisibility(8);
        fragment.webView.setVisibility(8);
        fragment.progressBar.setVisibility(0);
    }

    static void showContent(BookCityWebViewFragment fragment) {
        fragment.errorLayout.setVisibility(8);
        fragment.webView.setVisibility(0);
        fragment.progressBar.setVisibility(8);
    }

    static void showError(BookCityWebViewFragment fragment) {
        fragment.errorLayout.setVisibility(0);
        fragment.webView.setVisibility(8);
        fragment.progressBar.setVisibility(8);
    }
}
