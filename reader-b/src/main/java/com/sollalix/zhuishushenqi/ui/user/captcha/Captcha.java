/*
 * Defines the steps a verification follows: init with a context and result callback, then set type
 * and phone, start, and cancel.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.content.Context;

public interface Captcha {
   boolean init(Context context, Captcha.CaptchaCallback listener);

   void setType(int type);

   void setPhone(String phone);

   boolean start();

   void cancel();

   public interface CaptchaCallback {
      boolean onResult(String code);
   }
}
