/*
 * Plain bean of strings for one captcha run, with getters and setters and no checks. Nothing
 * enforces the "1"/"0" convention: any text is stored as given.
 */
package com.geetest.sdk;

/**
 * How far one captcha run got: "1" for a step that answered, "0" for one that failed or was not
 * reached, plus what API1 and the ajax step said.
 */
public class GtStatistics {
    /**
     * The five step flags (ready, api1Status, typeStatus, getStatus, ajaxStatus) start as "0", so
     * a step whose setter never ran reads as failed or not reached.
     */
    private String ready = "0";
    private String api1Status = "0";
    /**
     * gt, challenge, success and result start null and stay null until set, so readers must allow
     * for null.
     */
    private String gt;
    private String challenge;
    private String success;
    private String typeStatus = "0";
    private String getStatus = "0";
    private String ajaxStatus = "0";
    private String result;

    public String getReady() {
        return ready;
    }

    /**
     * Setters overwrite, so a later call can set a flag back to "0".
     */
    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getApi1Status() {
        return api1Status;
    }

    public void setApi1Status(String api1Status) {
        this.api1Status = api1Status;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(String getStatus) {
        this.getStatus = getStatus;
    }

    public String getAjaxStatus() {
        return ajaxStatus;
    }

    public void setAjaxStatus(String ajaxStatus) {
        this.ajaxStatus = ajaxStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
