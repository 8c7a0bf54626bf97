/*
 * Static helpers build and show the app's dialogs: DialogFragments for the feed intro, gender
 * intro, shelf sign-in, voucher offer and activity popup, plus AlertDialog prompts for notices,
 * VIP, the monthly plan and confirmations. Fragment dialogs are added through a
 * FragmentTransaction under a fixed tag, after any fragment already holding that tag is removed,
 * and are committed allowing state loss. Clicks go to listener objects built with the dialog
 * instance; activity popup clicks pass through handleClick to openActivityTarget, which maps a
 * target type string to an Intent. Static fields carry state between calls: voucherDialogShowing
 * blocks repeated voucher dialogs, and voucherFailReason supplies the failure text. Preference
 * values read through AdvertHelper pick the prompt text and limit how often the notice dialog
 * appears.
 */
package com.sollalix.zhuishushenqi.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.BusProvider;
import com.sollalix.zhuishushenqi.event.GenderChangedEvent;
import com.sollalix.zhuishushenqi.model.ActivityInfoBean;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.UserSignResult;
import com.sollalix.zhuishushenqi.model.mixtoc.ShareSendVourBean;
import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupManager;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.dialog.ConfirmDialog;
import com.sollalix.zhuishushenqi.ui.home.HomeShelfFragment;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.io.IOException;
import java.util.HashMap;

public final class DialogUtil {
	private static ActivityIntroDialog activityIntroDialog = null;
	/**
	 * Text put into the failure prompt when SendVoucherDialog is built with voucherType 2, so
	 * callers must set it before showing that variant.
	 */
	public static String voucherFailReason = "";
	/**
	 * Guard read by showSendVoucherDialog; while it is true, further calls return without adding a
	 * dialog.
	 */
	static boolean voucherDialogShowing = false;
	/** Set when the user closes the send-voucher offer: it stays away until the program's next start. */
	public static boolean voucherOfferClosed = false;

	/**
	 * 展示小说feed流功能介绍界面
	 */
	public static void showFeedIntroDialog(FragmentActivity activity) {
		// A null activity has no fragment manager, so nothing is shown.
		if (activity == null) {
			return;
		}
		FragmentManager m = activity.getSupportFragmentManager();
		FragmentTransaction t = m.beginTransaction();
		// Removing any fragment already tagged dialog_feed_intro in the same transaction keeps at
		// most one copy of the dialog attached.
		Fragment d = m.findFragmentByTag("dialog_feed_intro");
		if (d != null) t.remove(d);
		FeedIntroDialog f = new FeedIntroDialog();
		// Not cancelable, so back presses and outside touches do not close it; only the button's
		// listener can.
		f.setCancelable(false);
		try {
			t.add(f, "dialog_feed_intro");
			// commitAllowingStateLoss does not throw when the activity has already saved its
			// state, but then the dialog may be lost if that state is restored.
			t.commitAllowingStateLoss();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 展示发钱了界面
	 */
	public static void showSendVoucherDialog(HomeShelfFragment fragment, int voucherType) {
		// The host fragment must still be attached to a live activity, since its fragment manager
		// is used below.
		if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (voucherDialogShowing) {
			return;
		}
		// A fragment that is not resumed is skipped, so the offer only appears over a visible
		// shelf.
		if (!fragment.isResumed()) {
			return;
		}
		FragmentManager m = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction t = m.beginTransaction();
		Fragment d = m.findFragmentByTag("dialog_send_voucher");
		// Removing an earlier dialog_send_voucher fragment leaves only the new one under that tag.
		if (d != null) t.remove(d);
		SendVoucherDialog f = new SendVoucherDialog(fragment, voucherType);
		f.setCancelable(false);
		try {
			t.add(f, "dialog_send_voucher");
			// The flag is set before the commit, and a ResetFlagRunnable is posted to run 1000 ms
			// later; until the flag changes, repeated calls return at the guard above.
			voucherDialogShowing = true;
			// new Handler() needs a Looper on the calling thread; without one it throws inside
			// this try, and the catch clears the flag again.
			new Handler().postDelayed(new ResetFlagRunnable(), 1000);
			t.commitAllowingStateLoss();
			ActivityPopupManager.getInstance().reset();
		} catch (Exception e) {
			// Any failure while adding or committing clears the guard, so a later call can try
			// again.
			voucherDialogShowing = false;
		}
	}

	/**
	 * 展示性别选择引导界面
	 */
	public static class GenderIntroDialog extends DialogFragment {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.dialog_gender_intro, null);
			ImageView close = (ImageView) v.findViewById(R.id.imgCancel);
			// The close icon and both gender buttons each get their own listener, built with this
			// dialog so they can act on it.
			close.setOnClickListener(new GenderIntroFirstChoiceListener(this));
			Button b1 = (Button) v.findViewById(R.id.btnMale);
			b1.setOnClickListener(new GenderIntroSecondChoiceListener(this));
			Button b2 = (Button) v.findViewById(R.id.btnFemale);
			b2.setOnClickListener(new GenderIntroThirdChoiceListener(this));
			// The inflated layout is the whole body of the AlertDialog; no title or buttons come
			// from the builder.
			return new AlertDialog.Builder(getActivity()).setView(v).create();
		}

	}

	/**
	 * 展示小说feed流界面
	 */
	public static class FeedIntroDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.dialog_feed_intro, null);
			((Button) v.findViewById(R.id.dialog_feed_intro_btn)).setOnClickListener(new FeedIntroDismissListener(this));
			AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(v).create();
			// A transparent window background (color 0) lets the layout's own shape show instead
			// of the default dialog frame.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			return dialog;
		}

	}

	/**
	 * 书架签到对话框
	 */
	public static class ShelfSignDialog extends DialogFragment {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			AdvertHelper.saveInt(null, "user_voucher_balance",
					AdvertHelper.getInt(null, "user_voucher_balance", 0));
			// requestFeature must be called before any content is set on the window, so it comes
			// ahead of setContentView below.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.shelf_sign_dialog_layout, null);
			RelativeLayout bigPacketLayout = (RelativeLayout) v.findViewById(R.id.fl_bigPacketSign);
			ImageView bigPacketBackground = (ImageView) v.findViewById(R.id.iv_bigPacket_bg);
			TextView bigPacketVoucher = (TextView) v.findViewById(R.id.bigpacket_voucher);
			TextView nextBigPacket = (TextView) v.findViewById(R.id.tv_next_bigPacket);
			TextView bigPacketShare = (TextView) v.findViewById(R.id.tv_big_packet_share);
			RelativeLayout normalLayout = (RelativeLayout) v.findViewById(R.id.fl_normalSign);
			ImageView normalBackground = (ImageView) v.findViewById(R.id.iv_normal_bg);
			TextView normalVoucher = (TextView) v.findViewById(R.id.normal_voucher);
			TextView normalNextBigPacket = (TextView) v.findViewById(R.id.normal_next_big_packet);
			TextView normalShare = (TextView) v.findViewById(R.id.tv_normal_share);
			ImageView close = (ImageView) v.findViewById(R.id.iv_task_center_cancel);
			((ImageView) v.findViewById(R.id.iv_normal_task_center_cancel)).setOnClickListener(new ShelfSignCloseListenerAlt(this, dialog));
			close.setOnClickListener(new ShelfSignCloseListener(this, dialog));
			try {
				// Only the normal sign-in variant is shown: every big-packet view is hidden and
				// every normal view made visible.
				bigPacketLayout.setVisibility(View.GONE);
				bigPacketBackground.setVisibility(View.GONE);
				nextBigPacket.setVisibility(View.GONE);
				bigPacketShare.setVisibility(View.GONE);
				bigPacketVoucher.setVisibility(View.GONE);
				normalLayout.setVisibility(View.VISIBLE);
				normalBackground.setVisibility(View.VISIBLE);
				normalVoucher.setVisibility(View.VISIBLE);
				normalNextBigPacket.setVisibility(View.VISIBLE);
				normalShare.setVisibility(View.VISIBLE);
				bigPacketShare.setText("恭喜获得书券");
				// The hidden big-packet share text gets fixed text and is disabled, so clicks on
				// it do nothing while it stays disabled.
				bigPacketShare.setEnabled(false);
				// Each share view gets a listener holding this dialog and the Dialog it returns.
				normalShare.setOnClickListener(new ShelfSignShareListener(this, dialog));
				bigPacketShare.setOnClickListener(new ShelfSignShareListenerAlt(this, dialog));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The content view is installed only after the feature and background are set above.
			dialog.setContentView(v);
			return dialog;
		}

		static FragmentActivity getHostActivity(ShelfSignDialog dialog) {
			return dialog.getActivity();
		}

		static UserSignResult.ShareBean getShareBean(ShelfSignDialog dialog) {
			return null;
		}

	}

	/**
	 * 展示发钱了界面
	 */
	public static class SendVoucherDialog extends DialogFragment {

		HomeShelfFragment fragment;
		int voucherType;

		/**
		 * No-argument constructor used when the framework recreates the fragment; it leaves
		 * fragment null and voucherType 0.
		 */
		public SendVoucherDialog() {
		}

		/**
		 * This constructor keeps references to the host fragment and voucher type only in fields.
		 * A fragment recreated by the framework goes through the no-argument constructor, leaving
		 * fragment null, and closes itself.
		 */
		@SuppressLint("ValidFragment")
		public SendVoucherDialog(HomeShelfFragment fragment, int voucherType) {
			this.fragment = fragment;
			this.voucherType = voucherType;
		}

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			if (fragment == null) {
				dismissAllowingStateLoss();
			}
			// As in the sign-in dialog, the no-title feature is requested before any content is
			// set.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.dialog_send_voucher, null);
			((ImageView) v.findViewById(R.id.imgCancel)).setOnClickListener(new SendVoucherConfirmListener(this));
			TextView txtPrompt1 = (TextView) v.findViewById(R.id.txtPrompt1);
			TextView txtPrompt2 = (TextView) v.findViewById(R.id.txtPrompt2);
			TextView txtPrompt3 = (TextView) v.findViewById(R.id.txtPrompt3);
			// The send_voucher_new preference chooses the prompt texts: only "new" takes the first
			// branch in each case, and the default empty value takes the other.
			String mode = AdvertHelper.getString(getActivity(), "send_voucher_new", "");
			// voucherType 0 offers the voucher, 1 reports it received, 2 reports failure; any
			// other value matches no case and leaves the layout's own texts.
			switch (voucherType) {
				case 0:
					if (mode.equals("new")) {
						// In "new" mode, a user who already received the voucher gets the whole
						// content view hidden instead of the offer.
						if (AccountUtils.hasReceivedVoucher(ZSReaderSDK.getInstance())) {
							v.setVisibility(View.GONE);
							break;
						}
						txtPrompt1.setText(R.string.send_voucher_intro_1);
						// The stored send_voucher_count fills the format string; for example a
						// stored 50 is placed into send_voucher_intro_2, and a missing value gives
						// 0.
						txtPrompt2.setText(String.format(getString(R.string.send_voucher_intro_2),
								AdvertHelper.getInt(getActivity(), "send_voucher_count", 0)));
						txtPrompt3.setText(R.string.send_voucher_intro_3);
					} else {
						txtPrompt1.setText("发钱啦登录领");
						txtPrompt2.setText(String.format(getString(R.string.send_voucher_intro_2),
								AdvertHelper.getInt(getActivity(), "send_voucher_count", 0)));
						txtPrompt3.setVisibility(View.GONE);
					}
					break;
				case 1:
					String prompt;
					if (mode.equals("new")) {
						txtPrompt1.setText(R.string.get_voucher_intro_1);
						txtPrompt2.setText(String.format(getString(R.string.get_voucher_intro_2),
								AdvertHelper.getInt(getActivity(), "send_voucher_count", 0)));
						// The expiry value stored as a long (default 0) fills the third prompt in
						// "new" mode; the other mode moves count and expiry up one line and ends
						// with fixed text.
						prompt = String.format(getString(R.string.get_voucher_intro_3),
								AdvertHelper.getLong(getActivity(), "send_voucher_expired_date", 0L));
					} else {
						txtPrompt1.setText(String.format(getString(R.string.get_voucher_intro_2),
								AdvertHelper.getInt(getActivity(), "send_voucher_count", 0)));
						txtPrompt2.setText(String.format(getString(R.string.get_voucher_intro_3),
								AdvertHelper.getLong(getActivity(), "send_voucher_expired_date", 0L)));
						prompt = "快找到自己喜欢的书，任性的花吧!";
					}
					txtPrompt3.setText(prompt);
					break;
				case 2:
					if (mode.equals("new")) {
						// Both modes build the same failure text from voucherFailReason, and the
						// two other prompts are hidden.
						txtPrompt1.setText(String.format(getString(R.string.get_voucher_fail), voucherFailReason));
					} else {
						txtPrompt1.setText(String.format(getString(R.string.get_voucher_fail), voucherFailReason));
					}
					txtPrompt2.setVisibility(View.GONE);
					txtPrompt3.setVisibility(View.GONE);
					break;
			}
			Button btnGetVoucher = (Button) v.findViewById(R.id.get_voucher);
			try {
				// Type 0 labels the button "领取"; every other type labels it "知道了".
				btnGetVoucher.setText(voucherType == 0 ? "领取" : "知道了");
				btnGetVoucher.setOnClickListener(new SendVoucherActionListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			dialog.setContentView(v);
			return dialog;
		}

		/**
		 * 根据当前用户性别发送性别事件，未登录或男性为1，否则为2
		 */
		static void postGenderEvent(SendVoucherDialog dialog, Activity activity) {
			User user = AccountUtils.getAccount(activity).getUser();
			// A user who is not logged in, or whose gender is "male", gives 1; any other stored
			// gender gives 2.
			int gender = user == null || TextUtils.equals(user.getGender(), "male") ? 1 : 2;
			// The event goes out on the shared bus, so subscribers for GenderChangedEvent receive
			// the new value.
			BusProvider.getInstance().post(new GenderChangedEvent(gender));
		}

	}

	/**
	 * 处理活动弹窗的跳转
	 */
	public static void openActivityTarget(ActivityInfoBean.DocBean popup, HomeShelfFragment fragment) {
		// A null popup does nothing; otherwise the fragment must be attached, since every branch
		// uses its activity.
		if (popup == null) return;
		Intent i;
		String type = popup.getTargetType();
		String target = popup.getTarget();
		String name = popup.getName();
		// The target type string picks the destination; types matched by none of the branches
		// start nothing.
		if (type.equals("c-bookdetail")) {
			i = NewBookInfoActivity.createIntent(fragment.getActivity(), target);
			i.putExtra("positionId", "弹窗活动-" + name);
			ExposureTracker.init();
			// The book detail Intent is tagged for exposure tracking with the popup name before it
			// is started.
			ExposureTracker.track(i, "P1", "-1", "弹窗活动-" + popup.getName(), "-1", "1", "-1");
			fragment.getActivity().startActivity(i);
		} else if (type.equals("c-rank")) {
			try {
				// The rank page is tried as an in-app link first; if building that Intent throws,
				// a web view of the same URL opens instead.
				i = new InsideLinkIntent(fragment.getActivity(),  "排行榜:" + AppConfig.rankUrl);
			} catch (Exception e) {
				i = H5BaseWebViewActivity.newIntent(fragment.getActivity(), "排行榜", AppConfig.rankUrl);
			}
			fragment.getActivity().startActivity(i);
		} else if (type.equals("c-booklist")) {
			// The booklist target is an id appended to the configured booklist URL and opened in a
			// web view.
			i = H5BaseWebViewActivity.newIntent(fragment.getActivity(), "书单详情", AppConfig.bookListUrl + target);
			fragment.getActivity().startActivity(i);
		} else if (type.equals("c-category")) {
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), CategoryHomePageActivity.class));
		} else if (type.equals("c-post")) {

		} else if (type.equals("c-monthly")) {
			new MonthlyPaymentLauncher(fragment.getActivity()).startMonthlyPayment("");
		} else if (type.equals("c-link")) {
			try {
				// Link targets follow the same fallback as the rank page: in-app link first, web
				// view on any exception.
				i = new InsideLinkIntent(fragment.getActivity(), target);
			} catch (Exception e) {
				i = H5BaseWebViewActivity.newIntent(fragment.getActivity(), "", target);
			}
			fragment.getActivity().startActivity(i);
		} else if (type.equals("c-charge")) {
			// The charge type opens a feedback dialog and reports event 43 with param1 set to 5
			// for the current user id.
			new AppFeedbackDialog(fragment.getActivity()).show();
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("param1", "5");
			AccountUtils.reportEvent("43", AccountUtils.getUserId(), null, hashMap);
		}
	}

	/**
	 * 展示活动界面
	 */
	public static class ActivityIntroDialog extends DialogFragment {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The cover image and the cancel icon each get a listener built with this dialog; the
			// image's listener leads to handleClick.
			View v = inflater.inflate(R.layout.dialog_activity_intro, null);
			((CoverView) v.findViewById(R.id.activity_intro_image)).setOnClickListener(new ActivityIntroJumpListener(this));
			((ImageView) v.findViewById(R.id.activity_intro_cancel)).setOnClickListener(new ActivityIntroDismissListener(this));
			dialog.setContentView(v);
			return dialog;
		}

		/**
		 * 点击活动图片：需要登录且未登录时先去登录，否则关闭对话框并跳转
		 */
		static void handleClick(ActivityIntroDialog dialog, ActivityInfoBean.DocBean bean, HomeShelfFragment fragment) {
			if (bean != null) {
				// When requireAuth is 1 and no user is logged in, the login screen opens and the
				// dialog stays up; otherwise the dialog is dismissed before the jump.
				if (bean.getRequireAuth() == 1) {
					if (!AccountUtils.isUserLoggedIn()) {
						fragment.getActivity().startActivity(AuthLoginActivity.buildIntent(fragment.getActivity()));
						return;
					}
					dialog.dismiss();
					DialogUtil.openActivityTarget(bean, fragment);
					return;
				}
				dialog.dismiss();
				DialogUtil.openActivityTarget(bean, fragment);
			}
		}

		static HomeShelfFragment getHomeShelfFragment(ActivityIntroDialog dialog) {
			return null;
		}

		static ActivityInfoBean getActivityInfo(ActivityIntroDialog dialog) {
			return null;
		}

	}

	/**
	 * 开启通知提示对话框，按已显示次数逐步拉长再次显示的间隔
	 */
	public static AlertDialog createNoticeDialog(Context context, String title, String message) {
		// Last shown time and show count come from preferences, both 0 by default, and drive the
		// waiting intervals below.
		long lastShown = AdvertHelper.getLastShownTime(context, 0L);

		int advertCount = AdvertHelper.getAdShowCount(context, 0);
		boolean notShow = AdvertHelper.getBoolean(context, "update_notice_key", true);
		boolean logined = AccountUtils.isLoggedIn(context);
		// update_notice_key defaults to true; when it is true and the user is logged in, both
		// counters are reset to 0 and no dialog is built.
		if (notShow && logined) {
			AdvertHelper.saveLastShownTime(context, 0L);
			AdvertHelper.saveAdShowCount(context, 0);
			return null;
		}
		// With either stored value at 0 the dialog is always built; otherwise the wait grows with
		// the count: 1 needs over 2 days, 2 over 3, 3 over 7, 4 over 14, and 5 or more over 28.
		if (lastShown != 0 && advertCount != 0) {
			if (advertCount == 1) {
				// For example, count 2 with the last show 2 days ago: 172,800,000 ms is not over
				// the 3-day 259,200,000 ms, so null is returned.
				if (System.currentTimeMillis() - lastShown > 2 * 24 * 60 * 60 * 1000) {

				} else {
					return null;
				}
			}
			if (advertCount == 2) {
				if (System.currentTimeMillis() - lastShown > 3 * 24 * 60 * 60 * 1000) {

				} else {
					return null;
				}
			}
			if (advertCount == 3) {
				if (System.currentTimeMillis() - lastShown > 7 * 24 * 60 * 60 * 1000) {

				} else {
					return null;
				}
			}
			if (advertCount == 4) {
				// 14 days is 1,209,600,000 ms, which still fits in int arithmetic.
				if (System.currentTimeMillis() - lastShown > 14 * 24 * 60 * 60 * 1000) {

				} else {
					return null;
				}
			}
			// 28 days is 2,419,200,000 ms, beyond the int maximum of 2,147,483,647, so the L
			// suffix keeps the product in long.
			if ((advertCount >= 5) && ((System.currentTimeMillis() - lastShown) <= 28L * 24 * 60 * 60 * 1000)) {
				return null;
			}
		}

		// Both buttons get the show count read above; the positive button also gets the login
		// state and the notice preference.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton("取消", new AdvertCountClickListener(context, advertCount))
				.setPositiveButton("去开启", new NoticeEnableClickListener(context, advertCount, logined, notShow))
				.create();
		// The dialog is returned unshown; callers must check for null, since every gate above
		// returns null.
		return dialog;
	}
	public static AlertDialog createOpenNoticeDialog(Context context, String title, String message) {

		// The negative button only closes the dialog, since AlertDialog buttons dismiss it after
		// their listener runs.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton("取消", new NoOpDialogClickListener())
				.setPositiveButton("去开启", new LogoutClickListener(context))
				.create();
		return dialog;
	}
	public static void showBecomeVipDialog(final Activity context) {
		// Title, description and button texts come from string resources; confirm runs a
		// ReaderLoginCallback for this activity, cancel a no-op callback.
		new TwoButtonDialog(context, context.getResources().getString(R.string.hr_screen_become_vip_title),
				context.getResources().getString(R.string.hr_screen_become_des),
				context.getResources().getString(R.string.become_vip_title_confirm),
				context.getResources().getString(R.string.become_vip_title_cancel), new ReaderLoginCallback(context),
						new NoOpCallback()
					).createDialog().show();
	}
	public static void showVipPromptDialog(final Activity context, int id) {
		// Same as showBecomeVipDialog, except the title comes from the caller's string resource
		// id.
		new TwoButtonDialog(context, context.getResources().getString(id),
				context.getResources().getString(R.string.hr_screen_become_des),
				context.getResources().getString(R.string.become_vip_title_confirm),
				context.getResources().getString(R.string.become_vip_title_cancel), new ReaderLoginCallbackAlt(context),
						new NoOpCallbackAlt()
		).createDialog().show();
	}
	public static void showUpdateSendVoucherDialog(final Activity context) {
		try {
			// The dialog appears only when the notice for this activity's simple class name has
			// not been marked shown, and never over a finishing activity.
			if (!AccountUtils.isNoticeShown(context, context.getClass().getSimpleName())) {
				if (context.isFinishing()) return;
				View layout = View.inflate(context, R.layout.layout_update_send_voucher, null);
				((TextView)layout.findViewById(R.id.txtPrompt1)).setText("恭喜你获得老用户福利");
				((TextView)layout.findViewById(R.id.txtPrompt2))
						.setText("".equals(ZSReaderSDK.mUpdateSendVoucher) ? ZSReaderSDK.mUpdateSendVoucher+"5000追书券"
								: ZSReaderSDK.mUpdateSendVoucher + "追书券");
				ImageView imageView = (ImageView) layout.findViewById(R.id.imgCancel);
				Button getVoucher = (Button) layout.findViewById(R.id.get_voucher);
				AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				// Not cancelable, so only the two buttons in the layout can close it.
				dialog.setCancelable(false);
				dialog.show();
				// setContentView is called after show because the AlertDialog sets up its own
				// content when first shown, which would replace a layout set earlier.
				dialog.setContentView(layout);
				getVoucher.setOnClickListener(new GetVoucherListener(dialog, context));
				//取消
				imageView.setOnClickListener(new UpdateDialogDismissListener(dialog));
				// Once the dialog is up, mNeedSendVoucher is cleared.
				ZSReaderSDK.mNeedSendVoucher = false;
				return;
			}
		} catch (Exception e) {
			// Any exception while building or showing is printed and the method returns without a
			// dialog.
			e.printStackTrace();
			return;
		}
	}
	/**
	 * 任务中心通知对话框
	 */
	public static void showTaskCenterNoticeDialog(Activity context) {
		// Gated like showUpdateSendVoucherDialog: only when the notice for this activity class is
		// unshown and the activity is not finishing.
		if (!AccountUtils.isNoticeShown(context, context.getClass().getSimpleName())) {
			if (context.isFinishing()) return;
			try {
				View layout = View.inflate(context, R.layout.task_center_notice_layout, null);
				layout.findViewById(R.id.cb_user_notice);
				TextView btOpenTaskCenter = (TextView) layout.findViewById(R.id.bt_enter_task_center);
				final AlertDialog dialog = new AlertDialog.Builder(context).create();
				// The no-title feature is requested before show, and the layout goes onto the
				// window only after show.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.show();
				btOpenTaskCenter.setOnClickListener(new NoOpClickListener());
				dialog.getWindow().setContentView(layout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 通用确认对话框
	 */
	public static void showConfirmDialog(Activity activity, String title, String content, String confirmText,
			String cancelText, ConfirmDialog.OnDialogClickListener listener) {
		// A null activity does nothing; a finishing one returns before a dialog is created.
		if (activity != null) {
			if (activity.isFinishing()) {
				return;
			}
			ConfirmDialog dialog = new ConfirmDialog(activity);
			// The dialog is shown first, and title, content, button texts and listener are applied
			// to it afterwards.
			dialog.show();
			dialog.setTitleText(title);
			dialog.setContentText(content);
			dialog.setConfirmText(confirmText);
			dialog.setCancelText(cancelText);
			dialog.setOnDialogClickListener(listener);
		}
	}
	/**
	 * 分享签到结果，链接为空字符串时走无链接分享
	 */
	static void shareSignResult(int type, FragmentActivity activity, UserSignResult.ShareBean bean) {
		try {
			String link;
			String description;
			String picture;
			String title;
			// A null bean leaves every share field null, so the share below runs with no title,
			// picture, description or link.
			if (bean != null) {
				title = bean.getTitle();
				picture = bean.getPicture();
				description = bean.getDescription();
				link = bean.getLink();
			} else {
				link = null;
				title = null;
				description = null;
				picture = null;
			}
			// Only a link that equals the empty string uses image sharing; a null link, as from a
			// null bean, goes to the link share below.
			if ("".equals(link)) {
				ShareHelper.shareImageToMoments(activity, title, description, link, picture, new ShareSignResultListener(activity));
				return;
			}
			ShareHelper.shareToMoments(activity, title, description, link, picture, new ShareSignResultToastListener(activity));
		} catch (Exception e) {
			// Exceptions thrown while sharing are printed rather than passed to the caller.
			e.printStackTrace();
		}
	}
	/**
	 * 签到分享后领取书券
	 */
	static final class ShareVoucherTask extends ApiTask {

		private ShareVoucherTask() {
		}

		ShareVoucherTask(byte unused) {
			this();
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			// The params array must really be a String[], or the cast throws; only its first
			// element is sent.
			return requestShareVoucher((String[]) params);
		}

		@Override
		protected final void onPostExecute(Object result) {
			ShareSendVourBean bean = (ShareSendVourBean) result;
			// The superclass handler runs before the result is checked.
			super.onPostExecute(bean);
			// A toast appears only for a non-null result that reports ok; a null from a failed
			// request shows nothing.
			if (bean != null && bean.isOk()) {
				ZSReaderSDK.getInstance();
				ToastUtils.showToast(ZSReaderSDK.getInstance(), "福利中心签到分享成功");
			}
		}

		private static ShareSendVourBean requestShareVoucher(String... ids) {
			try {
				ApiClient.getInstance();
				// ids must hold at least one element; ids[0] is the id sent to the share-voucher
				// endpoint.
				return ApiClient.getApi().sendShareVoucher(ids[0]);
			} catch (IOException e) {
				e.printStackTrace();
				// An IOException from the request is printed and becomes a null result.
				return null;
			}
		}

	}

	/** A two-button dialog; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	public static AlertDialog showCustomDialog(Activity activity, String title, String message, String positive,
			String negative, DialogInterface.OnClickListener listener) {
		// The same listener gets both buttons, and the dialog comes back already shown.
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(positive, listener).setNegativeButton(negative, listener).show();
	}

	/** Offers the monthly plan for a feature that only monthly readers have. */
	public static void showMonthlyDialog(final Activity activity) {
		showCustomDialog(activity, "包月特权", "此功能为包月用户专享，开通包月即可使用。", "开通包月", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button starts the monthly payment screen, named by
						// class string; the negative button just lets the dialog close.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							activity.startActivity(new Intent().setClassName(activity,
									"com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity"));
						}
					}
				});
	}
}
