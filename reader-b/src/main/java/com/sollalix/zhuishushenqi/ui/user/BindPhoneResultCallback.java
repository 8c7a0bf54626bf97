/*
 * Handles the server reply to a phone binding request. On success it posts share and comment
 * events, shows a success toast, records analytics for whichever screens opened binding, and
 * finishes the activity. On failure it shows a toast, either a code-specific or a generic message,
 * and logs a failure event when the task centre opened binding.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.event.CommentEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ShareEvent;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class BindPhoneResultCallback implements ApiCallback {
  private BindPhoneActivity activity;

  BindPhoneResultCallback(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void onFailure(Object object) {
  }

  public final void OnSuccess(Object object) {
    try {
      BindPhoneResultEntrty result = (BindPhoneResultEntrty) object;
      // A null result is ignored without any feedback.
      if (result != null) {
        if (result.isOk()) {
          EventBusHolder.getBus().post(new ShareEvent());
          ActivityStackManager.showToast(activity, "绑定手机成功");
          EventBusHolder.getBus().post(new CommentEvent());
          // The three source flags are checked separately, so several events fire if more than one
          // flag is set.
          if (activity.fromAuthLogin) {
            EventTracker.trackCount(
                this.activity, "登录后绑定手机页面绑定成功次数");
          }
          if (activity.fromUserInfo) {
            EventTracker.trackCount(
                this.activity, "我的个人页，绑定手机成功次数");
          }
          if (activity.fromTaskCenter) {
            HashMap<String, String> param = new HashMap<String, String>();
            // Task centre events use code 551, with param1 1 for success and 0 for failure.
            param.put("param1", "1");
            UserManager.logEvent("551", UserManager.getUserId(), null, param);
          }
          activity.finish();
        } else {
          String code = result.getCode();
          BindPhoneActivity rst = activity;
          String cn;
          // INVALID_PARAMS and INVALID_CODE both get the wrong-code message; any other code,
          // including null, gets the generic binding-failed message.
          if ("INVALID_PARAMS".equals(code) || "INVALID_CODE".equals(code)) {
            cn = "请输入正确的验证码";
          } else {
            cn = "手机绑定失败";
          }
          ActivityStackManager.showToast(rst, cn);
          if (activity.fromTaskCenter) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("param1", "0");
            UserManager.logEvent("551", UserManager.getUserId(), null, param);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
