/*
 * Callbacks of a captcha run on the app's side. Some supply extra parameters for the two requests,
 * others receive the first answer, the dialog's state and result, errors, closing and statistics.
 * Every default returns null or false, or does nothing.
 */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/**
 * Events of one captcha run. Each step has a default that does nothing, so a listener overrides
 * only the steps it cares about.
 */
public abstract class GT3GeetestBindListener {
    /** Extra parameters added to the first (API1) request. */
    public Map<String, String> gt3CaptchaApi1() {
        // Null means no extra parameters.
        return null;
    }

    /** The answer of the first request. */
    public void gt3FirstResult(JSONObject json) {
    }

    public void gt3DialogReady() {
    }

    /** True: the caller posts the solved challenge itself through gt3GetDialogResult(boolean, String). */
    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(boolean success, String result) {
    }

    public void gt3GetDialogResult(String result) {
    }

    /** Extra parameters added to the second (API2) request. */
    public Map<String, String> gt3SecondResult() {
        // Null means no extra parameters.
        return null;
    }

    public Map<String, String> gt3UserInfo() {
        return null;
    }

    public void gt3DialogSuccessResult(String result) {
    }

    /** 1: closed by the app, 2: cancelled, 3: back key. */
    public void gt3CloseDialog(int num) {
    }

    public void gt3DialogOnError(String error) {
    }

    public void gt3GeetestStatisticsJson(JSONObject json) {
    }
}
