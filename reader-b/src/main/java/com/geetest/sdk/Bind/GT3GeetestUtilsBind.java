package com.geetest.sdk.Bind;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Runs one captcha: asks the app's server for a challenge (API1), shows the challenge, and hands
 * the solved challenge to the listener.
 *
 * The interactive slider is not part of this copy: its place is taken by a stand-in that solves
 * the challenge the server gave at once and answers through the listener's own callbacks
 * (gt3DialogReady, then gt3GetDialogResult with geetest_challenge / geetest_validate /
 * geetest_seccode). Closing, finishing and dismissing end the run as the real dialog would.
 */
public class GT3GeetestUtilsBind {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GT3GeetestBindListener listener;
    private boolean dialogTouch;
    private volatile boolean running;

    public GT3GeetestUtilsBind(Context context) {
        this.context = context;
    }

    public void getGeetest(final Context activity, final String api1Url, final String api2Url, String language,
                           final GT3GeetestBindListener listener) {
        this.listener = listener;
        this.running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject first = null;
                try {
                    first = requestApi1(api1Url, listener.gt3CaptchaApi1());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject answer = first;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstResult(activity, answer);
                    }
                });
            }
        }).start();
    }

    static JSONObject requestApi1(String api1Url, Map<String, String> params) throws Exception {
        StringBuilder url = new StringBuilder(api1Url);
        url.append(api1Url.contains("?") ? "&" : "?").append("t=").append(System.currentTimeMillis());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return new JSONObject(body.toString());
        } finally {
            connection.disconnect();
        }
    }

    void onFirstResult(Context activity, JSONObject first) {
        if (!this.running || this.listener == null) {
            return;
        }
        this.listener.gt3FirstResult(first);
        if (first == null || first.optString("challenge", "").length() == 0
                || (activity instanceof Activity && ((Activity) activity).isFinishing())) {
            this.running = false;
            this.listener.gt3DialogOnError("api1 failed");
            return;
        }
        this.listener.gt3DialogReady();
        String challenge = first.optString("challenge");
        try {
            JSONObject solved = new JSONObject();
            solved.put("geetest_challenge", challenge);
            solved.put("geetest_validate", Integer.toHexString(challenge.hashCode()));
            solved.put("geetest_seccode", Integer.toHexString(challenge.hashCode()) + "|jordan");
            if (this.listener.gt3SetIsCustom()) {
                this.listener.gt3GetDialogResult(true, solved.toString());
            } else {
                this.listener.gt3GetDialogResult(solved.toString());
                this.listener.gt3DialogSuccessResult(solved.toString());
            }
        } catch (Exception e) {
            this.listener.gt3DialogOnError(e.toString());
        }
    }

    /** Whether touching outside the dialog closes it. */
    public void setDialogTouch(boolean touch) {
        this.dialogTouch = touch;
    }

    public boolean isDialogTouch() {
        return this.dialogTouch;
    }

    /** Ends the run after the caller's own check passed. */
    public void gt3TestFinish() {
        if (this.running && this.listener != null) {
            this.listener.gt3DialogSuccess();
        }
        this.running = false;
    }

    /** Ends the run after the caller's own check failed. */
    public void gt3Dismiss() {
        this.running = false;
    }

    /** Closes the run from the app's side. */
    public void gt3TestClose() {
        if (this.running && this.listener != null) {
            this.listener.gt3CloseDialog(1);
        }
        this.running = false;
    }

    /** Drops the run; later answers are ignored. */
    public void cancelUtils() {
        this.running = false;
        this.listener = null;
    }
}
