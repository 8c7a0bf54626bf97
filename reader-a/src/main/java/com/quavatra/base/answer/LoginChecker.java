/*
 * Decides whether the current user must log in again and, if so, shows a full-width prompt dialog
 * over the given activity. The decision reads the cloud user's loginType field and, for qq logins,
 * a JSON result cached in preferences. The dialog's button closes it and opens the app's login
 * dialog. Returns true only when the dialog has been scheduled.
 */
package com.quavatra.base.answer;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.picture.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Show tip to force user login.
 * 
 */
public class LoginChecker {
	/**
	 * show guide view to login.
	 */
	public static boolean showLoginTipIfNeeded(final Activity activity,
			LoginCallback loginCallback) {
		String tip2 = "您还没有登录,请先登录";
		boolean showTip = false;
		// Not logged in, or a qq result that fails to parse, keeps the default tip. An empty
		// loginType, or a qq code of "100030", uses the incomplete-identity tip. Any other
		// loginType, or a qq result without that code, returns false with no dialog.
		if (UserProfile.isLoggedIn()) {
			AVUser user = AVUser.getCurrentUser();
			String loginType = user.getString("loginType");
			if (!TextUtils.isEmpty(loginType)) {
				if (loginType.equals("qq")) {
					String json_result = PrefsUtil.get("qq_json_result");
					try {
						JSONObject json_obj = new JSONObject(json_result);
						if (json_obj.has("code")
								&& json_obj.getString("code").equals("100030")) {
							showTip = true;
							tip2 = "您的用户身份尚未完善，请退出重新登录";
						}

					} catch (JSONException e) {
						e.printStackTrace();
						showTip = true;
					}
				}
			} else {
				showTip = true;
				tip2 = "您的用户身份尚未完善，请退出重新登录";
			}
		} else {
			showTip = true;
		}

		if (!showTip)
			return false;
		final Dialog dialog = new Dialog(activity,
				R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(true); // Sets whether this dialog
												// is
		// canceled when touched outside the window's
		// bounds. If setting to true, the dialog is set to be cancelable
		// if not already set.
		View view = activity.getLayoutInflater().inflate(
				R.layout.login_guide_layout, null);
		((TextView) view.findViewById(R.id.tip1)).setText("小伙伴们都已经登录咯");
		((TextView) view.findViewById(R.id.tip2)).setText(tip2);
		dialog.setContentView(view);
		Button loginBtn = (Button) view.findViewById(R.id.login);
		loginBtn.setText("确定");
		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AppContext.popLoginDialog(activity, new LoginCallback() {
				});
			}
		});

		// Tapping the dialog content outside the button only closes it and does not start login.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = GlobalConfig.screenWidth;
		// Height keeps a 108:130 width-to-height ratio; with a 1080 px screen width it is 1080 *
		// 130 / 108 = 1300.
		lp.height = lp.width * 130 / 108;
		dialog.onWindowAttributesChanged(lp);
		window.setWindowAnimations(R.style.PopdownAnimation);
		// Shown 200 ms later, and only if the activity is not finishing by then, because showing a
		// dialog for a finishing activity can fail.
		AppContext.runOnUiThreadDelay(new Runnable() {

			@Override
			public void run() {
				if (!activity.isFinishing())
					dialog.show();
			}
		}, 200);
		return true;
	}
}
