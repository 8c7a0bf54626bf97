/*
 * Keeps one GeetestCaptcha, created on the first init, and passes calls through to it. start,
 * setPhone and setType do nothing until init has run.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.content.Context;

public final class CaptchaManager {
   private Captcha captcha;

   public final synchronized void init(Context context, Captcha.CaptchaCallback listener) {
      // Later init calls keep the same instance and only re-run its init with the new context and
      // listener.
      if(this.captcha == null) {
         this.captcha = new GeetestCaptcha();
      }

      this.captcha.init(context, listener);
   }

   public final void start() {
      if(this.captcha != null) {
         this.captcha.start();
      }

   }

   public final void setPhone(String phone) {
      if(this.captcha != null) {
         this.captcha.setPhone(phone);
      }

   }

   public final void setType(int type) {
      if(this.captcha != null) {
         this.captcha.setType(type);
      }

   }

   public final void cancel() {
      this.captcha.cancel();
   }
}
