/*
 * Runs on the UI thread after a validation reply. It ends the Geetest dialog according to the
 * reply's ok flag, then passes the reply's code to the owner's callback.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import com.sollalix.zhuishushenqi.model.ValidationBean;

final class ValidateResultRunnable implements Runnable {
   private ValidateCallback owner;
   private boolean ok;
   private ValidationBean bean;

   ValidateResultRunnable(ValidateCallback owner, boolean ok, ValidationBean bean) {
      this.owner = owner;
      this.ok = ok;
      this.bean = bean;
   }

   public final void run() {
      // ok finishes the dialog as passed; otherwise the dialog is dismissed. The code is reported
      // in both cases.
      if(this.ok) {
         this.owner.listener.owner.geetestUtils.gt3TestFinish();
      } else {
         this.owner.listener.owner.geetestUtils.gt3Dismiss();
      }

      if(this.owner.listener.owner.listener != null) {
         this.owner.listener.owner.listener.onResult(this.bean.getCode());
      }
   }
}
