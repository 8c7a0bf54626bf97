/*
 * Receives the Geetest SDK's dialog events for one GeetestCaptcha. On a successful dialog it posts
 * the three Geetest values, together with the owner's phone, token and fixed type fields, to the
 * owner's SMS URL. ValidateCallback then finishes the flow. A parse failure or an SDK error
 * instead reports null to the owner's callback and closes the dialog. Most other SDK hooks are
 * left empty.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.text.TextUtils;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ValidationBean;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class GeetestListener extends GT3GeetestBindListener {
   final GeetestCaptcha owner;

   GeetestListener(GeetestCaptcha owner) {
      this.owner = owner;
   }

   /**
    * When success is false nothing happens here, so the owner's callback is not called from this
    * path.
    */
   public final void gt3GetDialogResult(boolean success, String result) {
      if(success) {
         try {
            JSONObject json = new JSONObject(result);
            HashMap params = new HashMap();
            // getString throws JSONException if a key is missing, which sends control to the catch
            // block below.
            params.put("geetest_challenge", json.getString("geetest_challenge"));
            params.put("geetest_validate", json.getString("geetest_validate"));
            params.put("geetest_seccode", json.getString("geetest_seccode"));
            params.put("type", "login");
            params.put("mobile", this.owner.phone);
            // The token is sent only when init found a logged-in account with a non-empty token.
            if(!TextUtils.isEmpty(this.owner.token)) {
               params.put("token", this.owner.token);
            }

            params.put("captchaType", "geetest");
            // The POST goes to the URL chosen by the owner's type, either the plain or the samton
            // sendSms endpoint.
            HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, this.owner.getUrl(), params, ValidationBean.class, new ValidateCallback(this));
            return;
         } catch (JSONException e) {
            e.printStackTrace();
            if(this.owner.listener != null) {
               this.owner.listener.onResult((String)null);
            }

            this.owner.geetestUtils.gt3TestClose();
            return;
         }
      }

   }

   public final void gt3GetDialogResult(String result) {
   }

   public final void gt3DialogReady() {
   }

   public final void gt3FirstResult(JSONObject json) {
   }

   /**
    * Supplies the one-entry map the SDK requests for its second step.
    */
   public final Map<String, String> gt3SecondResult() {
      HashMap params = new HashMap();
      params.put("testkey", "12315");
      return params;
   }

   public final void gt3CloseDialog(int num) {
   }

   public final void gt3GeetestStatisticsJson(JSONObject json) {
   }

   public final void gt3DialogSuccessResult(String result) {
   }

   public final boolean gt3SetIsCustom() {
      return true;
   }

   /**
    * Extra parameters the SDK sends with its first API call, marking the captcha as geetest.
    */
   public final Map<String, String> gt3CaptchaApi1() {
      HashMap params = new HashMap();
      params.put("type", "geetest");
      return params;
   }

   /**
    * Any SDK error ends the flow in the same way as a parse failure: the callback gets null and
    * the dialog closes.
    */
   public final void gt3DialogOnError(String error) {
      AppLog.debug("dsd", "gt3DialogOnError");
      if(this.owner.listener != null) {
         this.owner.listener.onResult((String)null);
      }

      this.owner.geetestUtils.gt3TestClose();
   }
}
