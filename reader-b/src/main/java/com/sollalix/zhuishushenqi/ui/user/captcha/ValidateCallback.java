/*
 * Handles the server's reply to the SMS-send POST made by GeetestListener. A null reply closes the
 * dialog and reports null. A parsed ValidationBean is handed to ValidateResultRunnable on the UI
 * thread, which settles the dialog and reports the bean's code.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import android.app.Activity;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ValidationBean;
import com.sollalix.zhuishushenqi.util.AppLog;

final class ValidateCallback implements ResultCallback {
   final GeetestListener listener;

   ValidateCallback(GeetestListener listener) {
      this.listener = listener;
   }

   public final void onSuccess(Object result) {
      // A null result skips the Activity hand-off and closes the dialog directly from this thread.
      if(result != null) {
         ValidationBean bean = (ValidationBean)result;
         if(bean != null) {
            try {
               boolean ok = bean.isOk();
               ((Activity)this.listener.owner.context).runOnUiThread(new ValidateResultRunnable(this, ok, bean));
               return;
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         }
      } else {
         this.listener.owner.geetestUtils.gt3TestClose();
         if(this.listener.owner.listener != null) {
            this.listener.owner.listener.onResult((String)null);
            return;
         }
      }

   }

   /**
    * Errors are logged, the dialog is closed and the listener is called with the error's code.
    */
   public final void onError(ErrorInfo error) {
      AppLog.info("validateURL", error.toString());
      this.listener.owner.geetestUtils.gt3TestClose();
      if(this.listener.owner.listener != null) {
         this.listener.owner.listener.onResult(error.getCode());
      }
   }
}
