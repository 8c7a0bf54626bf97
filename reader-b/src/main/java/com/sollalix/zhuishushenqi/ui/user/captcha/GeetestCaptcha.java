/*
 * Runs the Geetest SDK's verification dialog on top of the inherited SMS verifier. init creates
 * the SDK helper and then stores the context and listener. start opens the dialog with the
 * register captcha URL and the URL chosen by type. A GeetestListener then carries the dialog's
 * result onward.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.content.Context;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.sollalix.zhuishushenqi.api.ApiService;

public final class GeetestCaptcha extends SmsVerifier {
   GT3GeetestUtilsBind geetestUtils;
   private String captchaUrl = ApiService.getBaseUrl() + "/captcha/register";

   public final boolean start() {
      // The dialog opens only after init has set both the context and the helper.
      if (this.context != null && this.geetestUtils != null) {
         this.geetestUtils.getGeetest(this.context, this.captchaUrl, this.getUrl(), (String)null, new GeetestListener(this));
         this.geetestUtils.setDialogTouch(true);
      }

      // Returns false whether or not the dialog was opened.
      return false;
   }

   public final boolean init(Context context, Captcha.CaptchaCallback listener) {
      this.geetestUtils = new GT3GeetestUtilsBind(context);
      return super.init(context, listener);
   }

   public final void cancel() {
      this.geetestUtils.cancelUtils();
   }
}
