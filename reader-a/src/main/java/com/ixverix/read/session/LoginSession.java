/*
 * Tracks one session user, either a guest marked by status "yk" or a logged-in user. The status
 * preference alone decides which branch each query takes. getCurrentUser loads the stored user
 * lazily. syncUserSession either creates a guest or refreshes the logged-in user from the server.
 */
package com.ixverix.read.session;

import android.text.TextUtils;

import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.MacAddressUtils;
import com.ixverix.read.remote.ReaderApi;
import com.quavatra.base.common.ObjectCallback;

/**
 * Holds the current user in memory and in PrefsManager under "LOGIN_USER_TWO"; the login status
 * lives under "LOGIN_STATUS_TWO".
 */
public class LoginSession {

	/**
	 * In-memory copy; null until saveUser or the first getCurrentUser call loads it.
	 */
	private static MissUser currentUser;

	public static void saveUser(MissUser user) {
		currentUser = user;
		PrefsManager.getInstance().putObject("LOGIN_USER_TWO", user);
	}

	public static void saveLoginStatus(String status) {
		PrefsManager.getInstance().putString("LOGIN_STATUS_TWO", status);
	}

	public static boolean isLoggedIn() {
		String status = PrefsManager.getInstance().getString("LOGIN_STATUS_TWO");
		// Null, empty and "yk" count as not logged in; any other status, e.g. "phone", counts as
		// logged in.
		return (status != null && !status.equals("") && !status.equals("yk"));
	}

	public static boolean isBirthdaySet() {
		// Logged-in users are checked by birthday; guests by the "SELECT_SEX" preference.
		return TextUtils.isEmpty(isLoggedIn() ? getCurrentUser().birthday : PrefsManager.getInstance().getString("SELECT_SEX")) == false;
	}

	public static boolean isCategorySet() {
		return TextUtils.isEmpty(isLoggedIn() ? getCurrentUser().like : PrefsManager.getInstance().getString("SELECT_CATEGORY")) == false;
	}

	public static MissUser getCurrentUser() {
		if (currentUser == null) {
			currentUser = PrefsManager.getInstance().getObject("LOGIN_USER_TWO", MissUser.class);
		}
		return currentUser;
	}

	public static String getAvatarUrl() {
		// Reads the field directly rather than calling getCurrentUser, so it returns the default
		// icon until a user has been loaded.
		if (currentUser == null) {
			return "drawable://" + R.drawable.user_icon_defulte;
		}
		else {
			String photoUrl = currentUser.photo;
			if (!TextUtils.isEmpty(photoUrl)) {
				return photoUrl;
			}
			else {
				return "drawable://" + R.drawable.user_icon_defulte;
			}
		}
	}

	public static void logout() {
		// The status is cleared first so syncUserSession takes the guest branch and replaces
		// currentUser.
		PrefsManager.getInstance().putString("LOGIN_STATUS_TWO", "");
		PrefsManager.getInstance().remove("LOGIN_USER_TWO");
		syncUserSession();
	}

	public static void syncUserSession() {

		if (!isLoggedIn()) {
			String userName = "yk_" + MacAddressUtils.getMacAddress();
			// The guest login reply is ignored; the guest is saved locally right away.
			ReaderApi.login(
				userName,
				GlobalConfig.channel,
				"yk",
				new ObjectCallback() {
					@Override
					public void onResult(Object obj) {
					}
				}
			);
			MissUser user = new MissUser();
			user.userName = userName;
			saveLoginStatus("yk");
			saveUser(user);
		}
		else {
			if (getCurrentUser() == null) {
				return;
			}
			ReaderApi.login(
				getCurrentUser().userName,
				GlobalConfig.channel,
				"mobile",
				new ObjectCallback() {
					@Override
					public void onResult(Object obj) {

						try {
							// A reply that is not a MissUser is caught below and leaves the
							// session unchanged.
							MissUser user = (MissUser) obj;
							if (user.userName != null) {
								saveLoginStatus("phone");
								saveUser(user);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			);
		}

	}

}
