/*
 * Runs one captcha session on Android, from the first request to the final verified result. bind()
 * resets state and builds a GT3Geetest and a CaptchaDialog. It then chains asynchronous requests:
 * first API, type lookup, get, ajax. Each handler starts the next only while requestValid is still
 * true. The ajax outcome passes at once, reports forbidden, or opens the interactive test in the
 * dialog, and every pass goes through a second API request into handleSecondResult. Each stage
 * writes a status flag into the shared GtStatistics, which buildStatistics turns into the report
 * handed to the listener, and release() drops the listener, activity and dialog.
 */
package com.geetest.sdk.Bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.ActivityTracker;
import com.geetest.sdk.CaptchaConfig;
import com.geetest.sdk.GTCallBack;
import com.geetest.sdk.GeetestLog;
import com.geetest.sdk.GtJsonUtils;
import com.geetest.sdk.GtParams;
import com.geetest.sdk.GtRequestFactory;
import com.geetest.sdk.GtResponseCallback;
import com.geetest.sdk.GtSessionReset;
import com.geetest.sdk.GtStatistics;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.LogoToggle;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gt3 captcha binder
 */
public class GT3CaptchaBinder {
    /**
     * Set by setPreValidated or useCustomApi1 and only ever set to true in this class. When true,
     * bind reuses the existing dialog, skips the first request and checks offlinejson instead.
     */
    private boolean preValidated = false;
    /**
     * Gate read by every response handler. Cleared by abort, by any failed stage and by the
     * challenge error listener; bind sets it true again after its own abort.
     */
    private boolean requestValid = true;
    // gettype返回的宽高比，key为验证类型
    private Map<String, Integer> aspectRatios = new HashMap<>();
    /**
     * Created anew by each bind and shared by all requests of that session; handlers read gt,
     * challenge, servers and results back from it.
     */
    private GT3Geetest geetest;
    private GT3GeetestBindListener bindListener;
    private String api_server;
    private String gt;
    /**
     * The ajax result type: "success", "forbidden", or a test type that is opened only when slides
     * contains it.
     */
    private String result;
    private String static_servers;
    private String slides;
    private String challenge;
    private String user_id;
    private String uuid;
    private String validate;
    /**
     * Activity passed to bind, cast to Activity wherever it is used; release sets it to null,
     * which stops showErrorMessage and the challenge listener from touching the UI.
     */
    private Context act;
    /**
     * Application context, so requests and statistics never hold the activity.
     */
    private Context context;
    private CaptchaDialog captchaDialog;
    private GtStatistics statistics;
    private String language;
    private CaptchaConfig captchaConfig;

    /**
     * JSON from the caller's own first request, read by bind only when preValidated is set.
     */
    JSONObject offlinejson;

    /**
     * Handed to the dialog by openGtTest; separate from the 5000 that bind sets on geetest.
     */
    int timeout = 15000;

    /**
     * Passed to the dialog together with geetest's cookie manager when the test opens.
     */
    private boolean cookieEnabled = false;

    /**
     * Keeps only the application context, then registers ActivityTracker for lifecycle callbacks,
     * starts it and initialises ContextBinder; unregisterCallbacks undoes all three.
     */
    public GT3CaptchaBinder(Context context) {
        this.context = context.getApplicationContext();
        //noinspection ConstantConditions
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

        ActivityTracker.getInstance().start();
        ContextBinder.getInstance(context.getApplicationContext()).init();
        // 生成uuid
        SharedPreferences sharedPref = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        // Creates a random UUID once and stores it under "uuid" in "mydata", so later
        // constructions find it and skip this branch.
        String getUuid = sharedPref.getString("uuid", "unknown");
        if ("unknown".equals(getUuid)) {
            getUuid = UUID.randomUUID().toString();
            sharedPref.edit().putString("uuid", getUuid).apply();
        }
    }

    /**
     * 完成第一轮预判断
     */
    public void setPreValidated() {
        preValidated = true;
    }

    /**
     * 在第一轮验证后，将返回的json传递到SDK
     */
    public void setPendingJson(JSONObject json) {
        offlinejson = json;
    }

    /**
     * abort this captcha binder.
     */
    public void abort() {
        // Later response handlers see requestValid false and drop their results; GtSessionReset
        // clears the session on its side.
        requestValid = false;
        GtSessionReset.reset();
    }

    /**
     * @return the captchaDialog, or null if not available.
     */
    public CaptchaDialog getCaptchaDialog() {
        if (captchaDialog == null) {
            return null;
        }
        return captchaDialog;
    }

    public void setCancelOnTouchOutside(boolean isCancel) {
        // Has no effect before a dialog exists.
        if (captchaDialog != null) {
            captchaDialog.setCanceledOnTouchOutside(isCancel);
        }
    }

    /**
     * 用户选择自定义API1
     */
    public void useCustomApi1(JSONObject json) {
        GeetestLog.debug("Geetest", "客户采用自定义api1");
        // Both calls must happen before bind, which reads preValidated and offlinejson.
        setPreValidated();
        setPendingJson(json);
    }

    /**
     * 开始验证流程
     */
    public void bind(final Context activity, final String gtservertype, final String challenge,
                     String language, GT3GeetestBindListener lis) {
        GeetestLog.debug("Geetest",
                "-----------------------------------------------------------------------");
        GeetestLog.debug("Geetest", "getGeetest被调用");

        // Every dialog and request callback reads this field, so it is set before anything else
        // starts.
        this.bindListener = lis;

        this.act = activity;
        this.user_id = ActivityTracker.getInstance().getUserId();
        // Read before unregisterCallbacks below destroys ContextBinder; the value is later sent
        // with the ajax request.
        this.uuid = ContextBinder.getInstance(act.getApplicationContext()).getUuid();

        // Ends any session in progress before the new one is set up; requestValid turns true again
        // once the new geetest exists.
        abort();

        this.unregisterCallbacks();
        // A null argument falls back to the default locale's language, for example "en" on an
        // English device, or to "zh" if that is null.
        if (language == null) {
            if (Locale.getDefault().getLanguage() == null) {
                this.language = "zh";
            } else {
                this.language = Locale.getDefault().getLanguage();
            }
        } else this.language = language;

        geetest = new GT3Geetest(gtservertype, challenge, this.language);

        requestValid = true;

        captchaConfig = new CaptchaConfig();
        captchaConfig.setGt(gtservertype);
        captchaConfig.setChallenge(challenge);
        captchaConfig.setLanguage(this.language);

        statistics = new GtStatistics();

        // When the activity is finishing, no dialog is created and no listeners are attached, but
        // the requests below still start.
        if (!((Activity) act).isFinishing()) {
            // With preValidated the dialog from showDialog is reused as it is; otherwise any old
            // dialog is dismissed and replaced.
            if (!preValidated) {
                // 取消之前的弹框
                dismissDialog();
                captchaDialog = new CaptchaDialog(activity);
                captchaDialog.setLanguage(this.language);

                //修改弹框的布局位置
                Window win = captchaDialog.getWindow();
                // Centers the dialog and writes the window attributes back.
                WindowManager.LayoutParams params = win.getAttributes();
                win.setGravity(Gravity.CENTER);
                win.setAttributes(params);
                captchaDialog.show();
            }
            GeetestLog.debug("Geetest", "正在智能检测...弹框弹出");

            // Close codes reported to the listener: 2 for cancel, 3 for the back key, 1 for the
            // dialog's own onClose.
            captchaDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (bindListener != null) {
                        bindListener.gt3CloseDialog(2);
                    }
                }
            });

            captchaDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only to the first back key event of a press, so a held key reports
                    // once; returning true consumes it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (bindListener != null) {
                            bindListener.gt3CloseDialog(3);
                        }
                        dismissDialog();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            captchaDialog.setGtListener(new CaptchaDialog.GtListener() {
                // 最近5次触发的时间
                long[] mHits = new long[5];

                @Override
                public void onValidate(boolean success, String message) {

                    // On success, custom mode hands the message to the caller and stops. Otherwise
                    // the message is reported and then posted with the gt3SecondResult params in a
                    // second request tagged "app".
                    if (success) {
                        GeetestLog.info("Geetest", "验证正确，并获取到二次验证的值：" + message);
                        if (null != bindListener) {
                            if (bindListener.gt3SetIsCustom()) {
                                GeetestLog.debug("Geetest", "用户使用自定义api2");
                                bindListener.gt3GetDialogResult(success, message);
                                return;
                            }
                            bindListener.gt3GetDialogResult(message);
                            Map<String, String> userParams = null;
                            if (bindListener != null) {
                                userParams = bindListener.gt3SecondResult();
                            }
                            GtRequestFactory.createWithMapFirst(activity, message, "app", userParams, geetest, new GtResponseCallback<String>() {
                                @Override
                                public void onResponse(int status, String requestId, String msg) {
                                    handleSecondResult(msg);
                                }
                            });
                        }
                    } else {
                        // A failed attempt only shakes the dialog; the session stays open for
                        // another try.
                        GeetestLog.debug("Geetest", "验证错误，导致晃动");
                        if (captchaDialog != null) {
                            captchaDialog.shake();
                        }
                    }
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void recordTouch() {
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    SystemClock.uptimeMillis();
                }

                @Override
                public void onStatus(final String errorMessage, Boolean pass) {
                    // A ready dialog records ready "1" and sends statistics with no error. An
                    // error records "0" and sends the error code with them.
                    if (pass) {

                        if (bindListener != null) {
                            statistics.setReady("1");
                            bindListener.gt3DialogReady();
                            bindListener.gt3GeetestStatisticsJson(buildStatistics(""));
                        }

                    } else {
                        if (bindListener != null) {
                            statistics.setReady("0");
                            bindListener.gt3DialogOnError(errorMessage);
                            bindListener.gt3GeetestStatisticsJson(buildStatistics(errorMessage));
                            GeetestLog.debug("Geetest", "验证出现异常，错误码：" + errorMessage);
                        }
                    }
                }

                @Override
                public void onOpen() {

                }

                @Override
                public void onClose() {
                    if (bindListener != null) {
                        bindListener.gt3CloseDialog(1);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        }

        // Request timeout inside geetest, distinct from the dialog timeout field.
        geetest.setTimeout(5000);
        geetest.setGeetestListener(new GT3Geetest.ChallengeListener() {
            @Override
            public void onChallenge(final String challenge, final String errorStatus) {
                // Stops the request chain before reporting, so responses still in flight are
                // dropped.
                requestValid = false;
                // Listener and dialog work is posted to the UI thread. If the activity is gone,
                // the dialog is only dismissed.
                if (act != null && !((Activity) act).isFinishing()) {
                    ((Activity) act).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != bindListener) {

                                if (captchaDialog != null) {
                                    // Removes ASCII letters from the status before display, so
                                    // "ab12" shows as "12"; the listener still gets the full
                                    // status.
                                    captchaDialog.showError(challenge,
                                            errorStatus.replaceAll("[a-zA-Z]", ""));
                                }
                                GeetestLog.debug("Geetest", "验证码接收到错误代码，错误码为：" + errorStatus);
                                bindListener.gt3DialogOnError(errorStatus);
                                bindListener.gt3GeetestStatisticsJson(buildStatistics(errorStatus));
                            }
                        }
                    });
                } else {
                    dismissDialog();
                }
            }
        });

        // 当第一轮预判断通过时，处理自定义情况
        if (preValidated) {
            // Pre-validated path: the stored JSON is checked by geetest and its string form goes
            // straight to handleSecondResult. A null check result ends as error 209.
            JSONObject checked = geetest.check2Server(offlinejson);
            String result = checked == null ? null : checked.toString();
            handleSecondResult(result);
        } else {
            // Extra api1 params from the listener are appended to gtservertype as a parameter
            // string; when empty, the address is used unchanged.
            String userUrl = "";
            if (bindListener != null) {
                userUrl = GtJsonUtils.toParamString(bindListener.gt3CaptchaApi1());
                GeetestLog.info("Geetest", "api1用户添加参数，参数：" + userUrl);
            }
            GtRequestFactory.createGeetest(activity, gtservertype + (TextUtils.isEmpty(userUrl) ? "" : userUrl), geetest, new GtResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int status, String requestId, JSONObject data) {
                    handleFirstResult(data);
                }
            });
        }
    }

    private void handleFirstResult(JSONObject httpResponse) {
        // Without a listener nothing here runs, so the chain stops. The listener sees the raw
        // first response even when it is null.
        if (bindListener != null) {
            bindListener.gt3FirstResult(httpResponse);
            if (httpResponse != null && requestValid) {
                GeetestLog.info("Geetest",
                        "api1请求成功,返回值:" + httpResponse);
                statistics.setApi1Status("1");
                statistics.setGt(geetest.getGt());
                statistics.setChallenge(geetest.getChallenge());
                statistics.setSuccess(geetest.getSuccess() + "");
                gt = geetest.getGt();
                challenge = geetest.getChallenge();
                // A successful first response leads to the type lookup, built from gt and language
                // and passed through ApiConfig.rehost.
                if (geetest.getSuccess()) {
                    GtRequestFactory.createGeetest(context,
                            ApiConfig.rehost("https://api.geetest.com/gettype.php?gt=" +
                                    geetest.getGeetestbean().getGt() + "&client_type=android"  + "&lang=" + this.language, "zssq.geetest.url"),
                            geetest, new GtResponseCallback<JSONObject>() {
                                @Override
                                public void onResponse(int status, String requestId, JSONObject data) {
                                    handleTypeResult(data);
                                }
                            });
                } else {
                    // Fallback when success is false: the result is built locally, with validate
                    // as the MD5 hex of the challenge and seccode as validate plus "|jordan". It
                    // is then delivered like a passed test, tagged "downTime".
                    JSONObject js = new JSONObject();
                    String validate = md5(challenge);
                    try {
                        js.put("geetest_challenge", challenge);
                        js.put("geetest_validate", validate);
                        js.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLog.debug("Geetest", "用户使用自定义api2(宕机情况)");
                        bindListener.gt3GetDialogResult(true, js + "");
                    } else {
                        bindListener.gt3GetDialogResult(js + "");
                        Map<String, String> userParams = null;
                        if (bindListener != null) {
                            userParams = bindListener.gt3SecondResult();
                        }
                        GtRequestFactory.createWithMapFirst(context, null, "downTime", userParams, geetest, new GtResponseCallback<String>() {
                            @Override
                            public void onResponse(int status, String requestId, String data) {
                                handleSecondResult(data);
                            }
                        });
                    }
                    // buildStatistics leaves "DownTime" out of the error field, so this report
                    // carries no error.
                    bindListener.gt3GeetestStatisticsJson(buildStatistics("DownTime"));
                }
            } else {
                // A null response, or one arriving after abort, ends the session with error 205.
                requestValid = false;
                statistics.setApi1Status("0");
                new Gt3GeetestTestMsg();
                showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "205");
                GeetestLog.debug("Geetest",
                        "api1接口返回值为null，错误码为：205");
            }
        }
    }

    private void handleTypeResult(JSONObject httpResponse) {
        if (httpResponse != null && requestValid) {
            GeetestLog.info("Geetest",
                    "gettype请求成功,返回值:" + httpResponse);
            statistics.setTypeStatus("1");
            // 解析返回的宽高比例
            try {
                // A missing "data" or "aspect_radio" throws JSONException, which is caught. The
                // get request still goes out, and aspectRatios keeps whatever it held before.
                JSONObject object = httpResponse.getJSONObject("data");
                JSONObject aspectRadioObj = object.getJSONObject("aspect_radio");
                if (aspectRadioObj != null) {
                    Iterator iterator = aspectRadioObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // Ratios are stored per test type, and handleAjaxResult later looks them
                        // up with the ajax result.
                        int value = (int) aspectRadioObj.get(key);
                        aspectRatios.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GtRequestFactory.createWithTask(context, null, geetest, new GtResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int status, String requestId, JSONObject data) {
                    handleGetResult(data);
                }
            });
        } else {
            // Error 206 ends the session.
            requestValid = false;
            statistics.setTypeStatus("0");
            showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "206");
            GeetestLog.debug("Geetest",
                    "gettype接口返回值为null，错误码为：206");
        }
    }

    private void handleGetResult(JSONObject httpResponse) {
        if (httpResponse != null && requestValid) {
            GeetestLog.info("Geetest",
                    "get请求成功,返回值:" + httpResponse);
            statistics.setGetStatus("1");
            // The logo flag returned by geetest is applied through a new LogoToggle.
            boolean logo = geetest.getlogo();
            LogoToggle mLogo = new LogoToggle();

            mLogo.setEnabled(logo);

            // Kept for openGtTest, which needs these servers to load the interactive test.
            api_server = geetest.getApi_server();
            static_servers = geetest.getStatic_servers();

            Map<String, String> userParams = null;
            if (bindListener != null) {
                userParams = bindListener.gt3UserInfo();
            }

            // The ajax request carries the uuid and user id saved by bind plus any gt3UserInfo
            // params.
            GtRequestFactory.createWithMap(context, this.uuid, this.user_id, geetest, userParams, new GtResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int status, String requestId, JSONObject data) {
                    handleAjaxResult(data);
                }
            });
        } else {
            // Error 207 ends the session.
            requestValid = false;
            statistics.setGetStatus("0");
            showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "207");
            GeetestLog.debug("Geetest",
                    "get接口返回值为null，错误码为：207");
        }
    }

    private void handleAjaxResult(JSONObject httpResponse) {
        if (httpResponse != null && requestValid) {
            GeetestLog.info("Geetest",
                    "ajax请求成功,返回值:" + httpResponse);
            result = geetest.getResult();
            slides = geetest.getSlide();
            statistics.setAjaxStatus("1");
            statistics.setResult(result);
            // "success" is a pass with no interactive test. It builds the same three fields as the
            // fallback path, but validate comes from the server, and posts the second request
            // tagged "one".
            if (result.equals("success")) {
                validate = geetest.getValidate();
                JSONObject js = new JSONObject();
                try {
                    js.put("geetest_challenge", challenge);
                    js.put("geetest_validate", validate);
                    js.put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != bindListener) {
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLog.debug("Geetest", "用户使用自定义api2(一键通过)");
                        bindListener.gt3GetDialogResult(true, js + "");
                    } else {
                        bindListener.gt3GetDialogResult(js + "");
                        Map<String, String> userParams = null;
                        if (bindListener != null) {
                            userParams = bindListener.gt3SecondResult();
                        }
                        GtRequestFactory.createWithMapFirst(context, null, "one", userParams, geetest, new GtResponseCallback<String>() {
                            @Override
                            public void onResponse(int status, String requestId, String data) {
                                handleSecondResult(data);
                            }
                        });
                    }
                    bindListener.gt3GeetestStatisticsJson(buildStatistics(""));
                }
            } else if (result.equals("forbidden")) {
                requestValid = false;
                statistics.setAjaxStatus("0");
                new Gt3GeetestTestMsg();
                showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "200");
                GeetestLog.debug("Geetest",
                        "ajax接口被forbidden，错误码为：200");
            } else {
                // Any other result opens the test only if slides contains it; otherwise nothing
                // further happens in this handler.
                if (slides.contains(result)) {
                    // 按gettype返回的宽高比打开验证
                    if(aspectRatios != null && aspectRatios.size() > 0) {
                        try {
                            openGtTest(aspectRatios.get(result));
                        } catch (Exception e) {
                            release();
                        }
                    } else {
                        try {
                            openGtTest(0);
                        } catch (Exception e) {
                            release();
                        }
                    }
                }
            }
        } else {
            // Error 208 ends the session.
            statistics.setAjaxStatus("0");
            requestValid = false;
            new Gt3GeetestTestMsg();
            showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "208");
            GeetestLog.debug("Geetest",
                    "ajax接口返回值为null，错误码为：208");

        }
    }

    private void handleSecondResult(String jsonStr) {
        // A non-null result goes to gt3DialogSuccessResult; null or a result after abort becomes
        // error 209.
        if (jsonStr != null && requestValid) {
            if (null != bindListener) {
                bindListener.gt3DialogSuccessResult(jsonStr);
                GeetestLog.info("Geetest", "api2请求成功(一键通过),返回值:" + jsonStr);
            }
        } else {
            requestValid = false;

            new Gt3GeetestTestMsg();
            showErrorMessage("网络超时", Gt3GeetestTestMsg.getOvertime(), "209");
            // showErrorMessage does nothing without a live activity. In that case the listener is
            // told of 209 here directly, so it hears of the error either way.
            if (bindListener != null && (act == null || ((Activity) act).isFinishing())) {
                bindListener.gt3DialogOnError("209");
            }
            GeetestLog.debug("Geetest",
                    "api2接口返回值为null(一键通过)，错误码为：209");
        }
    }

    /**
     * 刷新验证码
     */
    public void refreshCaptcha() {
        if (captchaDialog != null) captchaDialog.reload();
    }

    /**
     * Combines values from every stage: gt and challenge from the first response, servers from
     * get, result and slides from ajax. The parameter shadows the field of the same name.
     */
    private void openGtTest(int aspectRatios) {
        GeetestLog.debug("Geetest", "openGtTest调用");
        if (this.requestValid) {
            if (captchaDialog != null) {
                captchaDialog.open(new GtParams(gt, challenge, api_server, result,
                        static_servers, slides, aspectRatios), getTimeout(), geetest.getCookieManager(), isCookieEnabled());
            }
        }
    }

    /**
     * 取消之前的弹框
     */
    public void dismissDialog() {
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    public void refreshDialog() {
        if (captchaDialog != null) {
            captchaDialog.refresh();
        }
    }

    public void showError() {
        if (captchaDialog != null) {
            captchaDialog.showError("验证有误", "");
        }
    }

    public static String md5(String string) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // Uses the platform default charset to turn the string into bytes before hashing.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits; byte 0x0A gives "a", padded to "0a".
                // A 16-byte digest gives 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public JSONObject buildStatistics(String error) {
        JSONObject finalstatistics = new JSONObject();
        try {
            // If ajax succeeded while type and get still read "0", both are marked "1". This
            // changes the shared statistics object, not just the report.
            if ("1".equals(statistics.getAjaxStatus()) &&
                    "0".equals(statistics.getTypeStatus())
                    && "0".equals(statistics.getGetStatus())) {
                statistics.setGetStatus("1");
                statistics.setTypeStatus("1");
            }

            // Ajax(result)接口返回success 则判断ready已收到
            String ajaxStatus = statistics.getResult();
            if ("success".equals(ajaxStatus)) {
                statistics.setReady("1");
            }

            // gt, challenge and success are reported only when the first request did not fail.
            if (!"0".equals(statistics.getApi1Status())) {
                finalstatistics.put("gt", statistics.getGt());
                finalstatistics.put("challenge", statistics.getChallenge());
                finalstatistics.put("success", statistics.getSuccess());
            }
            finalstatistics.put("a1", statistics.getApi1Status());
            // Each later key appears only when the stage before it did not read "0". For example,
            // api1 "1", success "true" and type "0" give gt, challenge, success, a1 and t, with no
            // g.
            if (!"0".equals(statistics.getApi1Status()) && !"false".equals(statistics.getSuccess())) {
                finalstatistics.put("t", statistics.getTypeStatus());

                if (!"0".equals(statistics.getTypeStatus())) {
                    finalstatistics.put("g", statistics.getGetStatus());

                    if (!"0".equals(statistics.getGetStatus())) {
                        finalstatistics.put("a", statistics.getAjaxStatus());

                        if (!"0".equals(statistics.getAjaxStatus())) {
                            finalstatistics.put("r", statistics.getReady());

                            if (!"0".equals(statistics.getReady())) {
                                finalstatistics.put("re", statistics.getResult());
                            }
                        }
                    }
                }
            }

            // Empty and "DownTime" are markers, not errors, so neither is written under "error".
            if (!"".equals(error) && !"DownTime".equals(error)) {//errorCode回调状态标记
                finalstatistics.put("error", error);
            }

            // Shared device and app info is added on top of the stage flags.
            GtJsonUtils.addCommonInfo(context, finalstatistics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalstatistics;
    }

    public void showErrorMessage(final String msgError, final Integer msgId, final String errorcode) {
        // Runs only while the activity is alive, and always on its UI thread. msgId is a string
        // resource shown in the dialog; msgError is only logged when there is no dialog.
        if (act != null && !((Activity) act).isFinishing()) {
            ((Activity) act).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (captchaDialog != null)
                        captchaDialog.showError(act.getString(msgId), errorcode);
                    else GeetestLog.debug("Geetest", msgError);
                    if (null != bindListener) {
                        // The listener gets the code as an error and a statistics report carrying
                        // the same code.
                        bindListener.gt3DialogOnError(errorcode);
                        bindListener.gt3GeetestStatisticsJson(buildStatistics(errorcode));
                    }
                }
            });
        }
    }


    public void unregisterCallbacks() {
        ((Application) context.getApplicationContext())
                .unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().stop();
        ContextBinder.getInstance(context.getApplicationContext()).destroy();
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isCookieEnabled() {
        return cookieEnabled;
    }

    public void setCookieEnabled(boolean cookieEnabled) {
        this.cookieEnabled = cookieEnabled;
    }

    /**
     * release
     */
    public void release() {
        // Aborting first makes pending handlers drop their results before the listener and
        // activity are cleared and the dialog is released and dropped.
        abort();
        this.unregisterCallbacks();
        bindListener = null;
        act = null;
        dismissDialog();
        if (captchaDialog != null) {
            captchaDialog.release();
        }
        captchaDialog = null;
    }


    /**
     * 创建并显示验证弹框
     */
    public void showDialog(Context activity, String language) {
        // Same language fallback as bind: the default locale's language, or "zh" if that is null.
        if (language == null) {
            if (Locale.getDefault().getLanguage() == null) {
                this.language = "zh";
            } else {
                this.language = Locale.getDefault().getLanguage();
            }
        } else this.language = language;

        // Builds and shows a dialog with no listeners; a later bind with preValidated set reuses
        // it and attaches them.
        captchaDialog = new CaptchaDialog(activity);
        captchaDialog.setLanguage(this.language);

        //修改弹框的布局位置
        Window win = captchaDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);

        captchaDialog.show();
    }

    /**
     * 设置弹框的通知回调
     */
    public void setGtCallBack(GTCallBack gtCallBack) {
        // Has no effect until a dialog exists, so it must follow bind or showDialog.
        if (captchaDialog != null) {
            captchaDialog.setCallBack(gtCallBack);
        }
    }


}
