/*
 * Holds the state shared by captcha implementations: context, listener, phone, type and login
 * token. It also picks which SMS-sending endpoint to call. Subclasses must call super.init so that
 * the listener, context and token are stored.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.content.Context;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.util.UserManager;

public abstract class SmsVerifier implements Captcha {
   public Context context;
   public int type;
   public String phone;
   public Captcha.CaptchaCallback listener;
   public String token;
   private String sendSmsUrl = ApiService.getBaseUrl() + "/v2/sms/sendSms";
   private String samtonSendSmsUrl = ApiService.getBaseUrl() + "/v2/sms/samton/sendSms";

   public SmsVerifier() {
      // the backup endpoints are built but never used
      new StringBuilder().append(ApiService.getBaseUrl()).append("/v2/sms/sendSms/backup");
      new StringBuilder().append(ApiService.getBaseUrl()).append("/v2/sms/samton/sendSms/backup");
      // -1 means no type has been chosen yet, and getUrl treats it like every other type except 1.
      this.type = -1;
      this.token = null;
   }

   public boolean init(Context context, Captcha.CaptchaCallback listener) {
      this.listener = listener;
      this.context = context;
      // The token is read only when an account exists; otherwise it stays null and is left out of
      // requests.
      if (UserManager.getAccount() != null) {
         this.token = UserManager.getAccount().getToken();
      }

      // Returns false in every case.
      return false;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   public void cancel() {
   }

   /**
    * Type 1 selects the plain sendSms URL. Any other value, such as the default -1 or 2, selects
    * the samton sendSms URL.
    */
   public final String getUrl() {
      return this.type == 1 ? this.sendSmsUrl : this.samtonSendSmsUrl;
   }
}
