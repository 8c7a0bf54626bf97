/*
 * Runs a 60-second countdown for resending a verification code and the third-party account
 * authorization used for binding. startCountdown schedules a CountdownTask on a Timer. The task
 * lowers countdown once a second and posts the value to AuthHandler, which calls updateCountdown
 * on its own thread to notify BindListener and cancels the task at zero. authorizePlatform
 * registers a ShareAuthListener, whose callbacks also pass through the handler and lead to
 * BindCallback. The static helpers check phone numbers and filter out repeated clicks.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.Timer;
import java.util.TimerTask;

public final class BindPhoneHelper {
	/**
	 * The handler is created by the field initializer with the no-argument Handler constructor, so
	 * its messages are handled on the thread that constructs this helper.
	 */
	Handler handler = new AuthHandler(this);
	/**
	 * The timer thread in CountdownTask writes this field; startCountdown resets it to 60.
	 */
	int countdown;
	Activity activity;
	private Timer timer;
	String platformName;
	BindListener listener;
	private TimerTask timerTask;
	/**
	 * Static, so one click timestamp is shared by every instance.
	 */
	private static long lastClickTime;

	public interface BindListener {
		void onCountdown(int count);

		void onAuthorized(String platformName, String userName);
	}

	public BindPhoneHelper(Activity activity, BindListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public final void sendVerifyCode() {
		startCountdown();
	}

	public final void resendVerifyCode() {
		startCountdown();
	}

	public final void authorizePlatform(String platform, String platformName) {
		// The platform name shown in toasts and passed to BindCallback is stored before
		// authorizing, so the handler callbacks can read it.
		this.platformName = platformName;
		
		try {
			Platform sdkPlatform = ShareSDK.getPlatform(platform);
			sdkPlatform.setPlatformActionListener(new ShareAuthListener(this));
			sdkPlatform.authorize();
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	void updateCountdown(int count) {
		// At zero the task is cancelled so no more ticks arrive, and the listener still receives
		// the final 0.
		if (count <= 0) {
			if (this.timerTask != null) {
				this.timerTask.cancel();
			} 
		}
		
		if (this.listener != null)
			this.listener.onCountdown(count);
	}

	private void startCountdown() {
		try {
			// Each call creates a new Timer and a new task and resets the count to 60.
			this.timer = new Timer();
			this.countdown = 60;
			
			try {
				this.timerTask = new CountdownTask(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The first tick comes after 1000 ms, so the immediate updateCountdown(60) shows 60
			// first, followed by 59 and so on down to 0.
			this.timer.schedule(this.timerTask, 1000L, 1000L);
			updateCountdown(this.countdown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		
		// matches needs the whole string to be a 1 followed by ten digits, eleven in all;
		// "12345678901" passes, while a ten-digit string or one that starts with 2 fails.
		if (!phone.matches("[1][\\d]\\d{9}")) {
			return false;
		}
		
		return true;
	}

	public static boolean isDuplicateClick() {
		long currentTime = System.currentTimeMillis();
		// Within 1000 ms of the last accepted click the method returns true without moving the
		// timestamp. For clicks at 0, 600 and 1100 ms, the one at 600 is a duplicate and the one
		// at 1100 is accepted.
		if (currentTime - lastClickTime < 1000L) {
			return true;
		}
		
		lastClickTime = currentTime;
		return false;
	}
}
