/*
 * Mutable state of one captcha run, shared by the requests and the dialog. setFirstResult fills
 * gt, challenge and success from the API1 answer, setConfig fills the servers and types from the
 * "get" answer, and setStatus fills result and validate. Api2Request reads challenge and validate
 * back. Server errors reach the app's ChallengeListener through notifyError.
 */
package com.geetest.sdk.Bind;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State of one captcha run: the app server's URLs (API1 captcha URL, API2 validate URL), and what
 * each answer told (gt, challenge, servers, challenge types, result, validate).
 */
public class GT3Geetest {

    /** Told when a server answers with an error code. Override the form you use. */
    public abstract static class ChallengeListener {
        /**
         * Both methods do nothing by default; notifyError calls onError, then onChallenge.
         */
        public void onChallenge(String challenge, String errorStatus) {
        }

        public void onError(String message, String code) {
        }
    }

    /** What the API1 answer said. */
    public static class GeetestBean {
        private final String gt;
        private final String challenge;
        private final boolean success;

        GeetestBean(String gt, String challenge, boolean success) {
            this.gt = gt;
            this.challenge = challenge;
            this.success = success;
        }

        public String getGt() {
            return gt;
        }
    }

    private final String captchaURL;
    private final String validateURL;
    private final String language;
    private ChallengeListener listener;
    private int timeout = 15000;
    /**
     * Rebuilt on every setFirstResult from the same three values.
     */
    private GeetestBean geetestbean;
    private String gt;
    private String challenge;
    private boolean success;
    private String apiServer = "api.geetest.com";
    /**
     * JSON array text or a plain string. CaptchaDialog strips the brackets before it goes into the
     * page URL.
     */
    private String staticServers = "";
    private boolean logo = true;
    private String slide = "";
    private String result;
    private String validate;
    private String cookie;

    public GT3Geetest(String captchaURL, String validateURL, String language) {
        this.captchaURL = captchaURL;
        this.validateURL = validateURL;
        this.language = language;
    }

    public void setGeetestListener(ChallengeListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getCaptchaURL() {
        return captchaURL;
    }

    public String getValidateURL() {
        return validateURL;
    }

    public String getLanguage() {
        return language;
    }

    /** Reports a server's error code to the listener. */
    public void notifyError(String message, String code) {
        if (listener != null) {
            // A null code becomes "", so listeners never get null as the code. The challenge
            // passed is whatever the last first answer set, possibly null.
            listener.onError(message, code == null ? "" : code);
            listener.onChallenge(challenge, code == null ? "" : code);
        }
    }

    /** Keeps gt, challenge and success of an API1 answer. */
    public void setFirstResult(JSONObject json) {
        // optString with a null fallback gives null for a missing key, so a partial answer clears
        // an earlier gt or challenge.
        gt = json.optString("gt", null);
        challenge = json.optString("challenge", null);
        Object ok = json.opt("success");
        // success may be a boolean or a number. true, 1 or the string "1" (through optInt) count
        // as success; false, 0 or a missing key do not.
        success = ok instanceof Boolean ? (Boolean) ok : json.optInt("success", 0) == 1;
        geetestbean = new GeetestBean(gt, challenge, success);
    }

    /**
     * Takes an API1 answer the app fetched itself. Returns it when it holds a challenge, else null.
     */
    public JSONObject check2Server(JSONObject json) {
        // A missing or empty challenge returns null and leaves the stored state untouched.
        if (json == null || json.optString("challenge", "").length() == 0) {
            return null;
        }
        setFirstResult(json);
        return json;
    }

    /** Keeps the configuration of a "get" answer. */
    public void setConfig(JSONObject data) {
        String server = data.optString("api_server", "");
        if (server.length() > 0) {
            apiServer = server.replaceFirst("^https?://", "").replaceAll("/+$", "");
        }
        Object servers = data.opt("static_servers");
        // An array is kept as its JSON text, e.g. ["s1","s2"]. A missing key keeps the previous
        // value.
        staticServers = servers instanceof JSONArray ? servers.toString() : data.optString("static_servers", staticServers);
        logo = data.optBoolean("logo", logo);
        Object types = data.opt("type");
        slide = types instanceof JSONArray ? types.toString() : data.optString("type", slide);
    }

    /** Keeps the result (and validate, when passed at once) of an "ajax" answer. */
    public void setStatus(JSONObject data) {
        // result is cleared when the key is missing. validate keeps its previous value unless the
        // answer holds a new one.
        result = data.optString("result", null);
        validate = data.optString("validate", validate);
    }

    public GeetestBean getGeetestbean() {
        return geetestbean;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getApi_server() {
        return apiServer;
    }

    public String getStatic_servers() {
        return staticServers;
    }

    public boolean getlogo() {
        return logo;
    }

    public String getSlide() {
        return slide;
    }

    public String getResult() {
        return result;
    }

    public String getValidate() {
        return validate;
    }

    /** Cookie the challenge page is opened with; null for none. */
    public String getCookieManager() {
        return cookie;
    }
}
