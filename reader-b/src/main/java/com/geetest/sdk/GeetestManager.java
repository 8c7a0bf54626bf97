/*
 * Runs a multi-step captcha verification as a process-wide singleton, chaining network steps
 * through response handlers: api1, gettype, get and ajax, then either an immediate pass, a
 * verification dialog, or a fallback result, and finally an api2 request. startCaptcha must be
 * called first, because it builds the gt3Geetest client that every later step reads.
 * startWithContext (or requestApi1/requestApi1WithData) then starts the chain, and each handler
 * issues the next request only when its response is non-null and the shared running flag is still
 * set. Otherwise it clears running and reports a step-specific code from 205 to 209 to both
 * listeners. release() stops the flow, drops the listeners and the dialog, and unregisters
 * lifecycle callbacks.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.ContextBinder;
import com.geetest.sdk.Bind.GT3Geetest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestManager {
    /**
     * Static, so it is shared across all instances; startCaptcha sets it and release() nulls it,
     * after which no listener callbacks fire.
     */
    private static GT3GeetestListener geetestListener;
    /**
     * Static dialog reference; each showDialog replaces it, and release() releases it and sets it
     * to null.
     */
    private static GeetestDialog dialog = null;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile GeetestManager instance = null;
    /**
     * JSON handed in by setResponseData or requestApi1WithData; the api1 step passes it to
     * gt3Geetest.check2Server only when customApi is true.
     */
    JSONObject responseData;
    private GT3Geetest gt3Geetest;
    private String language;
    private String gt;
    private String challenge;
    private String apiServer;
    private String staticServers;
    private String result;
    private String slide;
    private String sessionId;
    private String captchaKey;
    private String validate;
    /**
     * When true, the api1 step skips the network request and runs handleApi1Result synchronously
     * on check2Server(responseData).
     */
    private boolean customApi = false;
    private String errorCode;
    private String errorMessage;
    /**
     * Reset to false by startWithContext; once set true, the guarded buttonListener.onError calls
     * are skipped, so later failures in the same run don't report again.
     */
    boolean dialogCancelled = false;
    /**
     * Gate checked by every response handler and by showDialog; stop() and every failure branch
     * clear it, and only startWithContext sets it back to true.
     */
    private boolean running = true;
    private Context activityContext;
    private Context appContext;
    private boolean debug;
    /**
     * Filled from the gettype response's data.aspect_radio object and keyed by challenge type;
     * handleAjaxResult looks up the ajax result here to size the dialog. This class never clears
     * it, so keys from earlier runs remain.
     */
    private Map<String, Integer> aspectRatios = new HashMap<>();
    private GT3GeetestUtils.StatusListener buttonListener;
    /**
     * Passed to setCanceledOnTouchOutside for each new dialog.
     */
    boolean cancelable = true;
    /**
     * Dialog timeout in milliseconds (15000), handed to GeetestDialog; separate from the 5000 set
     * on the gt3Geetest client.
     */
    int timeout = 15 * 1000;

    /**
     * Registers ActivityTracker with the application's lifecycle callbacks, binds ContextBinder,
     * and ensures a persistent random UUID exists in the "mydata" preferences.
     */
    public GeetestManager(Context context) {
        appContext = context.getApplicationContext();
        ((Application) context.getApplicationContext()).
                registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().init();
        ContextBinder.getInstance(context.getApplicationContext()).bind();

        SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", "unknown");
        // "unknown" is the default returned when the key is missing, so a UUID is written only on
        // first run and kept afterwards.
        if ("unknown".equals(uuid)) {
            sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
    }

    /**
     * The method is synchronized and also double-checks under the class lock; the context is used
     * only on the first call, and later calls ignore it.
     */
    public static synchronized GeetestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GeetestManager.class) {
                if (instance == null) {
                    instance = new GeetestManager(context);
                }
            }
        }
        return instance;

    }

    public void setResponseData(JSONObject responseData) {
        this.responseData = responseData;
    }

    /**
     * Clearing running makes any response still in flight fall into its handler's failure branch.
     */
    public void stop() {
        running = false;
        GtSessionReset.reset();
    }

    /**
     * Stores the listener, builds a fresh GT3Geetest client for this id, key and language, and
     * installs its error handler. It does not start a request.
     */
    public void startCaptcha(String id, String key, String lang, GT3GeetestListener listener) {
        GeetestLog.debug("Geetest", "-----------------------------------------------------------------------");
        GeetestLog.debug("Geetest", "getGeetest被调用");
        geetestListener = listener;
        // running stays false after this until startWithContext sets it, so a response arriving in
        // between is treated as a failure.
        stop();

        // A null lang falls back to the default locale's language, for example "en" on an English
        // device, and to "zh" only if that language is null.
        if (lang == null) {
            if (Locale.getDefault().getLanguage() == null) {
                lang = "zh";
            } else {
                lang = Locale.getDefault().getLanguage();
            }
        }

        language = lang;
        gt3Geetest = new GT3Geetest(id, key, lang);
        gt3Geetest.setTimeout(5000);
        if (buttonListener != null) {
            buttonListener.onInit();
        }

        // Server errors stop the flow and are delivered on the UI thread, which requires
        // activityContext to be an Activity. If there is no live activity, only the dialog is
        // dismissed and neither listener is told.
        gt3Geetest.setGeetestListener(new GT3Geetest.ChallengeListener() {
            @Override
            public void onError(String message, final String code) {

                running = false;
                errorMessage = message;
                // Strips every ASCII letter from the code before reporting it, so a code like
                // "e201" is passed on as "201".
                errorCode = code.replaceAll("[a-zA-Z]", "");
                if (activityContext != null && !((Activity) activityContext).isFinishing()) {
                    ((Activity) activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marking dialogCancelled first keeps the later timeout branches from
                            // raising a second button error for the same run.
                            if (buttonListener != null && !dialogCancelled) {
                                GeetestLog.debug("Geetest", "验证码接收到服务端错误代码，错误码为：" + code);
                                dialogCancelled = true;
                                buttonListener.onError(errorMessage, errorCode);
                            }
                            if (geetestListener != null) {
                                geetestListener.gt3DialogOnError(errorCode);
                            }
                        }
                    });
                } else {
                    dismissIfShowing();
                }
            }
        });
    }

    /**
     * Runs only the api1 step, without resetting running, dialogCancelled or activityContext. Call
     * it after startWithContext has prepared that state, or handleApi1Result will see the stopped
     * flag.
     */
    public void requestApi1() {
        String customApi2Url = "";

        // The customApi branch returns early because it has already handled the result
        // synchronously.
        if (customApi) {
            handleApi1Result(gt3Geetest.check2Server(responseData));
            return;
        } else if (null != geetestListener) {

            // Extra parameters from the listener are appended verbatim to getCaptchaURL(), and
            // only when the string is non-empty.
            customApi2Url = GtJsonUtils.toParamString(geetestListener.gt3CaptchaApi1());
            GeetestLog.info("Geetest", "api1用户添加参数，参数：" + customApi2Url);
        }

        GtRequestFactory.createGeetest(appContext, gt3Geetest.getCaptchaURL() + (TextUtils.isEmpty(customApi2Url) ? "" : customApi2Url), gt3Geetest, new GtResponseCallback<JSONObject>() {
            @Override
            public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                handleApi1Result(result);
            }
        });
    }

    /**
     * Same api1 step as requestApi1, but it stores the given JSON first so the customApi branch
     * checks it.
     */
    public void requestApi1WithData(JSONObject response) {
        GeetestLog.debug("Geetest", "客户采用自定义api1");
        String customApi2Url = "";
        setResponseData(response);
        if (customApi) {
            handleApi1Result(gt3Geetest.check2Server(responseData));
            return;
        } else if (null != geetestListener) {

            customApi2Url = GtJsonUtils.toParamString(geetestListener.gt3CaptchaApi1());
            GeetestLog.info("Geetest", "api1用户添加参数，参数：" + customApi2Url);
        }

        GtRequestFactory.createGeetest(appContext, gt3Geetest.getCaptchaURL() + (TextUtils.isEmpty(customApi2Url) ? "" : customApi2Url), gt3Geetest, new GtResponseCallback<JSONObject>() {
            @Override
            public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                handleApi1Result(result);

            }
        });
    }

    /**
     * Entry point for a new run. It reads the session id, stops any earlier run, resets the
     * per-run flags, records the context and key, and then performs api1.
     */
    public void startWithContext(String id, Context context) {
        // The session id is read before stop() and unregisterCallbacks(), and it is sent later
        // with the get step's request.
        sessionId = ActivityTracker.getInstance().getSessionId();
        stop();
        unregisterCallbacks();

        if (geetestListener != null) {
            geetestListener.gtOnClick(true);
        }

        // This context must be an Activity: the error handler casts it, and the dialog and error
        // messages are built from it.
        activityContext = context;
        running = true;
        dialogCancelled = false;
        captchaKey = id;
        if (buttonListener != null) {
            buttonListener.onPrepare();
        }

        String customApi2Url = "";
        if (customApi) {
            handleApi1Result(gt3Geetest.check2Server(responseData));
        } else {
            if (null != geetestListener) {

                customApi2Url = GtJsonUtils.toParamString(geetestListener.gt3CaptchaApi1());
                GeetestLog.info("Geetest", "api1用户添加参数，参数：" + customApi2Url);
            }

            // The network request for this step uses the caller's context, while the later steps
            // use appContext.
            GtRequestFactory.createGeetest(context, gt3Geetest.getCaptchaURL() + (TextUtils.isEmpty(customApi2Url) ? "" : customApi2Url), gt3Geetest, new GtResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                    handleApi1Result(result);

                }
            });
        }
        // On the network path onStarted fires as soon as the request is queued, before its
        // response. On the customApi path it fires after the whole synchronous api1 handling.
        if (buttonListener != null) {
            buttonListener.onStarted();
        }
    }

    /**
     * The listener always receives the raw api1 result first, null included. After that, success
     * leads to gettype, and a non-success answer builds a local result and goes straight to api2.
     */
    private void handleApi1Result(JSONObject result) {
        if (geetestListener != null) {
            geetestListener.gt3FirstResult(result);
        }

        if (null != result && running) {

            GeetestLog.info("Geetest", "api1请求成功,返回值:" + result);

            if (buttonListener != null & !running) {
                buttonListener.onError(errorMessage, errorCode);
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError(errorCode);
                }
            }

            gt = gt3Geetest.getGt();
            challenge = gt3Geetest.getChallenge();
            if (gt3Geetest.getSuccess()) {
                // The gettype URL carries the gt value and the resolved language; its response
                // feeds handleGettypeResult.
                String gettype = "https://api.geetest.com/gettype.php?gt=" + gt3Geetest.getGeetestbean().getGt() + "&client_type=android&lang=" + language;
                GtRequestFactory.createGeetest(appContext, gettype, gt3Geetest, new GtResponseCallback<JSONObject>() {
                    @Override
                    public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                        handleGettypeResult(result);
                    }
                });
            } else {

                // Fallback result built from the challenge alone: validate is the challenge's MD5
                // as 32 lowercase hex digits, and seccode is that digest followed by "|jordan".
                JSONObject dialogResult = new JSONObject();
                String challenge_md5 = md5(challenge);
                try {
                    dialogResult.put("geetest_challenge", challenge);
                    dialogResult.put("geetest_validate", challenge_md5);
                    dialogResult.put("geetest_seccode", challenge_md5 + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // In custom mode the caller gets the fallback result with true and performs api2
                // itself; otherwise the SDK posts it, labelled "downTime".
                if (geetestListener.gt3SetIsCustom()) {
                    GeetestLog.debug("Geetest", "用户使用自定义api2(宕机情况)");
                    geetestListener.gt3GetDialogResult(true, dialogResult + "");
                } else {
                    geetestListener.gt3GetDialogResult(dialogResult + "");
                    Map<String, String> ab = null;
                    if (null != geetestListener) {
                        ab = geetestListener.gt3SecondResult();
                    }
                    // The three api2 call sites pass "downTime", "one" or "app" as the label. Only
                    // the "app" call, from the dialog, also passes the dialog's result string.
                    GtRequestFactory.createWithMapFirst(appContext, null, "downTime", ab, gt3Geetest, new GtResponseCallback<String>() {
                        @Override
                        public void onResponse(int errorCode, String errorMsg, String result) {
                            handleApi2Result(result);
                        }
                    });
                }

            }


        } else {
            // A null api1 result or a stopped flow ends here with code 205. The message comes from
            // a string resource when a context exists, and from fixed text otherwise.
            running = false;
            if (buttonListener != null && !dialogCancelled) {
                if (activityContext != null) {
                    buttonListener.onError(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "205");
                } else {
                    buttonListener.onError("网络超时", "205");
                }
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError("205");
                    GeetestLog.debug("Geetest", "api1接口返回值为null，错误码为：" + "205");
                }

            }

        }


    }

    /**
     * Records the challenge-type aspect ratios from the gettype response and then issues the get
     * request. A null result or stopped flow reports 206 instead.
     */
    private void handleGettypeResult(JSONObject result) {

        if (null != result && running) {
            GeetestLog.info("Geetest", "gettype请求成功,返回值:" + result);


            if (buttonListener != null & !running) {
                buttonListener.onError(errorMessage, errorCode);
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError(errorCode);
                }

            } else {
                try {
                    // A missing data or aspect_radio object throws JSONException, which is only
                    // logged, and the flow still continues to the get request.
                    JSONObject jsonobject = result.getJSONObject("data");
                    JSONObject nub = jsonobject.getJSONObject("aspect_radio");

                    if (nub != null) {
                        Iterator it = nub.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            // Each value must be stored as an Integer for this cast to succeed.
                            int value = (int) nub.get(key);
                            aspectRatios.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GtRequestFactory.createWithTask(appContext, null, gt3Geetest, new GtResponseCallback<JSONObject>() {
                    @Override
                    public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                        handleGetResult(result);
                    }
                });
            }
        } else {
            running = false;
            if (buttonListener != null && !dialogCancelled) {
                if (activityContext != null) {
                    buttonListener.onError(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "206");
                } else {
                    buttonListener.onError("网络超时", "206");
                }
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError("206");
                    GeetestLog.debug("Geetest", "gettype接口返回值为null，错误码为：" + "206");
                }

            }

        }


    }

    /**
     * Reports whether a logo should be shown, saves the API and static server addresses for the
     * dialog, and sends the get request with the key, session id and user parameters. Failure
     * reports 207.
     */
    private void handleGetResult(JSONObject result) {
        if (null != result && running) {

            GeetestLog.info("Geetest", "get请求成功,返回值:" + result);

            if (gt3Geetest.getlogo()) {
                if (buttonListener != null) {
                    buttonListener.onLogo();
                }
            } else {
                if (buttonListener != null) {
                    buttonListener.onNoLogo();
                }
            }

            if (!running && buttonListener != null) {
                buttonListener.onError(errorMessage, errorCode);
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError(errorCode);
                }
            } else {

                apiServer = gt3Geetest.getApi_server();
                staticServers = gt3Geetest.getStatic_servers();
                Map<String, String> ab = null;
                if (null != geetestListener) {
                    // The user parameter map may be null when no listener is set; it is passed
                    // through to createWithMap as-is.
                    ab = geetestListener.gt3UserInfo(); //返回用户参数
                }
                GtRequestFactory.createWithMap(appContext, captchaKey, sessionId, gt3Geetest, ab, new GtResponseCallback<JSONObject>() {
                    @Override
                    public void onResponse(int errorCode, String errorMsg, JSONObject result) {
                        handleAjaxResult(result);

                    }
                });
            }
        } else {
            running = false;
            if (buttonListener != null && !dialogCancelled) {
                if (activityContext != null) {
                    buttonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()), "207");
                } else {
                    buttonListener.onError("网络超时", "207");
                }
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError("207");
                    GeetestLog.debug("Geetest", "get接口返回值为null，错误码为：" + "207");
                }

            }
        }
    }

    /**
     * Branches on the ajax result read from the client. "success" passes without a dialog, and
     * "forbidden" stops with code 200. A value that appears as a substring of slide opens the
     * dialog. Any other value ends the handler with no dialog and no error. A null response
     * reports 208.
     */
    private void handleAjaxResult(final JSONObject response) {
        if (null != response && running) {
            GeetestLog.info("Geetest", "ajax请求成功,返回值:" + response);
            result = gt3Geetest.getResult();
            slide = gt3Geetest.getSlide();
            if (result != null && result.equals("success")) {
                validate = gt3Geetest.getValidate();

                JSONObject dialogResult = new JSONObject();
                try {
                    dialogResult.put("geetest_challenge", challenge);
                    dialogResult.put("geetest_validate", validate);
                    // Same seccode form as the fallback path, here built from the server's
                    // validate value.
                    dialogResult.put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (geetestListener != null) {
                    if (geetestListener.gt3SetIsCustom()) {
                        GeetestLog.debug("Geetest", "用户使用自定义api2(一键通过)");
                        geetestListener.gt3GetDialogResult(true, dialogResult + "");
                    } else {
                        geetestListener.gt3GetDialogResult(dialogResult + "");
                        Map<String, String> ab = null;
                        if (null != geetestListener) {
                            ab = geetestListener.gt3SecondResult();
                        }
                        GtRequestFactory.createWithMapFirst(appContext, null, "one", ab, gt3Geetest, new GtResponseCallback<String>() {
                            @Override
                            public void onResponse(int errorCode, String errorMsg, String result) {
                                handleApi2Result(result);
                            }
                        });
                    }

                }

            } else if (result != null && result.equals("forbidden")) {
                running = false;
                if (buttonListener != null && !dialogCancelled) {
                    buttonListener.onError(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "200");
                    if (geetestListener != null) {
                        geetestListener.gt3DialogOnError("200");
                        GeetestLog.debug("Geetest", "ajax接口被forbidden，错误码为：" + "200");
                    }
                }

            } else if (result != null && slide.contains(result)) {
                // With no aspect ratios recorded, the dialog is opened with ratio 0.
                if (aspectRatios == null || aspectRatios.size() <= 0) {
                    try {
                        showDialog(0);
                    } catch (Exception e) {
                        Log.i("Exception", "快速退出");
                        // Any failure while building the dialog is reported first and then leads
                        // to a full release(), which clears both listeners.
                        if (buttonListener != null && !dialogCancelled) {
                            dialogCancelled = true;
                            // English sessions report code "207" to the button listener while
                            // others report "204"; geetestListener always receives "204".
                            if ("en".equals(language)) {
                                buttonListener.onError("error", "207");
                            } else {
                                buttonListener.onError("浏览器组件丢失", "204");
                            }
                        }
                        if (geetestListener != null) {
                            geetestListener.gt3DialogOnError("204");
                        }
                        release();
                    }
                } else {
                    try {
                        // If the map is non-empty but has no entry for this result, unboxing the
                        // null throws. The catch below then turns that into a 204 error and
                        // release().
                        showDialog(aspectRatios.get(result));
                    } catch (Exception e) {
                        Log.i("Exception", "快速退出");
                        if (buttonListener != null && !dialogCancelled) {
                            dialogCancelled = true;
                            if ("en".equals(language)) {
                                buttonListener.onError("error", "207");
                            } else {
                                buttonListener.onError("浏览器组件丢失", "204");
                            }
                        }
                        if (geetestListener != null) {
                            geetestListener.gt3DialogOnError("204");
                        }
                        release();
                    }
                }
            }
        } else {
            running = false;

            if (buttonListener != null && !dialogCancelled) {
                if (activityContext != null) {
                    buttonListener.onError(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "208");
                } else {
                    buttonListener.onError("网络超时", "208");
                }
                if (geetestListener != null) {
                    geetestListener.gt3DialogOnError("208");
                    GeetestLog.debug("Geetest", "ajax接口返回值为null，错误码为：" + "208");
                }

            }


        }


    }

    private void handleApi2Result(String result) {
        // A null api2 body or a stopped flow ends with 209. geetestListener is checked for null
        // on this path as well.
        if (result != null && running) {
            if (geetestListener != null) {
                // The api2 response is handed to the listener as the final success result of the
                // run.
                geetestListener.gt3DialogSuccessResult(result);
                GeetestLog.info("Geetest", "api2请求成功,返回值:" + result);
            }

        } else {
            running = false;
            if (geetestListener != null) {
                geetestListener.gt3DialogOnError("209");
            }
            GeetestLog.debug("Geetest", "api2接口返回值为null，错误码为：" + "209");
        }
    }

    /**
     * Only asks the dialog to update its layout; it does not dismiss it.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.updateLayout();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Builds and wires a new dialog but does not show it. It is shown only when the dialog later
     * reports a true status. If running is false, nothing is created.
     */
    public void showDialog(int radio) {
        if (running) {
            GeetestLog.debug("Geetest", "openGtTest调用");
            dialog = new GeetestDialog(activityContext, gt, challenge, apiServer, staticServers, result, slide, getLanguage2(), radio, getTimeout(), gt3Geetest.getCookieManager(), isDebug());
            dialog.setCanceledOnTouchOutside(cancelable);
            // Close reasons reported to gt3CloseDialog: 1 from the dialog's own onClose, 2 from
            // cancel, 3 from the back key.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (buttonListener != null) {
                        buttonListener.onCancel();
                    }
                    if (geetestListener != null) {
                        geetestListener.gt3CloseDialog(2);
                    }

                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // onCancel is sent for every key event, including keys other than back. Only a
                    // first back press (repeat count 0) consumes the event and dismisses the
                    // dialog.
                    if (buttonListener != null) {
                        buttonListener.onCancel();
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (geetestListener != null) {
                            geetestListener.gt3CloseDialog(3);//手机返回键
                        }
                        dismissDialog();
                        return true;
                    }
                    return false;
                }
            });
            dialog.setGtListener(new GeetestDialog.GeetestListener() {

                // Holds the last five onSuccess times, oldest first, and starts as zeros.
                long[] clickTimes = new long[5];

                @Override
                public void onStatus(String msg, String statuscode, Boolean status) {
                    if (buttonListener != null) {
                        buttonListener.onReady();
                    }
                    if (geetestListener != null) {
                        geetestListener.gt3DialogReady();
                    }
                    // A true status centers the window and shows the dialog. A false status
                    // reports the dialog's own code and dismisses it, but only when
                    // geetestListener is set and the run isn't cancelled.
                    if (status) {
                        if (dialog != null) {
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);

                            dialogWindow.setAttributes(lp);
                            dialog.show();
                        }

                        if (buttonListener != null) {
                            buttonListener.onShow();
                        }

                    } else {

                        if (geetestListener != null && !dialogCancelled) {
                            if (buttonListener != null) {
                                buttonListener.onError(msg, statuscode);
                                GeetestLog.debug("Geetest", "验证出现异常，错误码：" + statuscode);
                            }

                            geetestListener.gt3DialogOnError(statuscode);
                            dismissIfShowing();
                        }
                    }

                }

                @Override
                public void onSuccess() {
                    // Shift left and append now. If the oldest of five entries is within 700 ms,
                    // five calls came that fast: for example, calls at 0, 100, 200, 300 and 400 ms
                    // give 0 >= 400 - 700, which toggles "isdebug".
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 700)) {

                        SharedPreferences sp = appContext.getSharedPreferences("mydata", Context.MODE_PRIVATE);
                        if (sp.getBoolean("isdebug", false)) {
                            sp.edit().putBoolean("isdebug", false).apply();
                        } else {
                            sp.edit().putBoolean("isdebug", true).apply();
                        }
                    }
                }

                @Override
                public void onClose() {
                    // Closing the dialog is reported to the button listener as an error with an
                    // empty code, using a string resource when a context exists.
                    if (buttonListener != null) {
                        if (activityContext == null) {
                            buttonListener.onError("验证码已关闭", "");

                        } else {
                            buttonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getClockgeet()), "");
                        }

                    }
                    if (geetestListener != null) {
                        geetestListener.gt3CloseDialog(1);
                    }


                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onResult(boolean success, String result) {
                    // A correct answer goes either to the custom api2 path (with the success flag)
                    // or to the SDK's api2 post labelled "app" with the dialog's result; a wrong
                    // answer only shakes the web view.
                    if (success) {
                        GeetestLog.info("Geetest", "验证正确，并获取到二次验证的值：" + result);
                        if (geetestListener != null) {
                            if (geetestListener.gt3SetIsCustom()) {

                                GeetestLog.debug("Geetest", "用户使用自定义api2");
                                geetestListener.gt3GetDialogResult(success, result);
                            } else {

                                geetestListener.gt3GetDialogResult(result);
                                Map<String, String> ab = null;
                                if (null != geetestListener) {
                                    ab = geetestListener.gt3SecondResult();
                                }
                                GtRequestFactory.createWithMapFirst(appContext, result, "app", ab, gt3Geetest, new GtResponseCallback<String>() {
                                    @Override
                                    public void onResponse(int errorCode, String errorMsg, String result) {
                                        handleApi2Result(result);
                                    }
                                });
                            }
                        }

                    } else {
                        if (dialog != null) {
                            GeetestLog.debug("Geetest", "验证错误，导致晃动");
                            dialog.shakeWebView();
                        }

                    }
                }
            });
        }
    }

    /**
     * Reports a fixed verification-error message to the button listener and then dismisses the
     * dialog unconditionally.
     */
    public void onVerifyError() {
        if (buttonListener != null) {
            buttonListener.onError("验证有误", "");
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Notifies the button listener of the dismissal before dismissing, so the callback fires even
     * when no dialog exists.
     */
    public void onDialogClosed() {
        if (buttonListener != null) {
            buttonListener.onDismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike dismissDialog, this checks isShowing first; the error paths use it to close only a
     * visible dialog.
     */
    public void dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    ///
    /// md5加密
    ///
    public static String md5(String str) {
        // Null or empty input returns "". Otherwise each digest byte becomes two lowercase hex
        // digits, with byte 0x0a padded from "a" to "0a", giving 32 characters. getBytes() uses
        // the platform default charset.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    public void setGt3ButtonListener(GT3GeetestUtils.StatusListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Reverses the registration done in the constructor. Since the constructor runs once per
     * process, nothing in this class registers the callbacks again.
     */
    public void unregisterCallbacks() {
        ((Application) appContext.getApplicationContext()).
                unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().unregister();
        ContextBinder.getInstance(appContext.getApplicationContext()).unbind();
    }

    public int getTimeout() {
        return timeout;
    }

    public String getLanguage2() {
        return language;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * stop() comes first so that responses still in flight are ignored. The listeners and context
     * are cleared before the dialog is dismissed, released and nulled. The singleton itself stays,
     * so startCaptcha must run again before the next startWithContext.
     */
    public void release() {
        stop();
        unregisterCallbacks();
        geetestListener = null;
        activityContext = null;
        buttonListener = null;
        dismissIfShowing();
        if (dialog != null) {
            dialog.release();
        }
        dialog = null;
    }
}
