/*
 * Bottom dialog listing chapter comments with newest and hottest tabs, pull-to-refresh and a send
 * box. onCreate picks a night or day style from night_mode; onCreateView sizes the window at the
 * bottom, builds the list with a hidden loading footer and wires the tabs, refresh and submit to
 * listener classes. Those listeners call back into the static helpers here, which read and change
 * the package-visible fields such as sortMode (1 for newest, 2 for hottest) and sending.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams;
import com.sollalix.zhuishushenqi.chaptercomment.SendCommentApi;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ToastUtils;
import com.sollalix.zhuishushenqi.widget.ChapterCommentSendView;

import java.util.ArrayList;

public class ChapterCommentDialog extends DialogFragment implements
		AdapterView.OnItemClickListener {

	private boolean nightMode;
	private ArrayList<ChapterCommentBean.ChapterInfo.CommentBean> comments = new ArrayList();
	private com.sollalix.zhuishushenqi.ui.ChapterCommentAdapter adapter;
	private int dialogStyle;
	View rootView;
	TextView commentCount;
	PullToRefreshListView refreshList;
	private View footerView;
	private ListView listView;
	TextView hottestTab;
	TextView newestTab;
	private TextView chapterTitle;
	Activity attachedActivity;
	int chapterId;
	int sortMode;
	/** A comment is being sent: a second send waits until the answer came. */
	boolean sending;

	interface CommentListener {
	}

	public ChapterCommentDialog() {
		new LastItemVisibleListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nightMode = AdvertHelper.getBoolean(this.getActivity(), "night_mode", false);
		this.dialogStyle = this.nightMode ? R.style.New_Bottom_Dialog_YJ
				: R.style.New_Bottom_Dialog_SS;
		// Style 1 is DialogFragment.STYLE_NO_TITLE, paired with the night or day theme chosen
		// above.
		this.setStyle(1, this.dialogStyle);
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for the toasts and soft-input hiding done in the static helpers.
		attachedActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.dialog_chapter_comment,
					container, false);
			Dialog dialog = this.getDialog();
			// 1 is Window.FEATURE_NO_TITLE.
			dialog.requestWindowFeature(1);
			Window window = dialog.getWindow();
			View decorView = window.getDecorView();
			decorView.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams params = window.getAttributes();
			// -1 is MATCH_PARENT; the height is two-thirds of getScreenSize(...)[1], so 1920 gives
			// (1920 << 1) / 3 = 3840 / 3 = 1280, and 0x50 is Gravity.BOTTOM.
			params.width = -1;
			params.height = (AdvertHelper.getScreenSize(this.getActivity())[1] << 1) / 3;
			params.gravity = 0x50;
			params.windowAnimations = R.style.ChapterCommentDialogAnimation;
			window.setAttributes(params);
			// A ColorDrawable made with no colour is transparent, so only the inflated layout is
			// seen.
			window.setBackgroundDrawable(new ColorDrawable());

			commentCount = (TextView) rootView
					.findViewById(R.id.chapter_comment_count);

			refreshList = (PullToRefreshListView) rootView
					.findViewById(R.id.chapter_comment_list);
			refreshList
					.setOnRefreshListener(new ChapterCommentRefreshListener(
							this));

			listView = refreshList.getRefreshableView();

			footerView = getActivity().getLayoutInflater().inflate(
					R.layout.loading_item2, null);
			// Added before setAdapter, which older ListViews require for footers, and hidden right
			// away.
			listView.addFooterView(this.footerView);
			footerView.setVisibility(View.GONE);

			adapter = new com.sollalix.zhuishushenqi.ui.ChapterCommentAdapter(
					this.getActivity(), LayoutInflater
							.from(new ContextThemeWrapper(this.getActivity(),
									dialogStyle)), null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			chapterTitle = (TextView) rootView
					.findViewById(R.id.chapter_title);

			newestTab = (TextView) rootView.findViewById(R.id.newest);
			hottestTab = (TextView) rootView.findViewById(R.id.hotest);

			// Newest is the starting tab, so sortMode begins at 1.
			highlightNewestTab();

			newestTab.setOnClickListener(new NewestTabClickListener(this));

			hottestTab.setOnClickListener(new HottestTabClickListener(
					this));

			TextView sendInputText = (TextView) rootView
					.findViewById(R.id.send_content2);
			AccountUtils.hideSoftInput(attachedActivity, sendInputText);
			sendInputText.setText("");
			sendInputText.setHint("添加章评...");
			rootView.findViewById(R.id.commit2).setOnClickListener(new ChapterCommentSubmitListener(this, sendInputText));
			commentCount.setText(AdvertHelper.formatCount(chapterId) + " 条讨论");
			chapterTitle.setText((CharSequence) null);
			return rootView;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Selected tab is pink, 14sp and not clickable; the other is grey, 12sp and clickable, so the
	 * active tab cannot be chosen again.
	 */
	void highlightNewestTab() {
		newestTab.setTextColor(Color.parseColor("#F49194"));
		newestTab.setTextSize(14);
		newestTab.setClickable(false);

		hottestTab.setTextColor(Color.parseColor("#BDBDBD"));
		hottestTab.setTextSize(12);
		hottestTab.setClickable(true);

		sortMode = 1;
	}

	/**
	 * Looks the input up on each call; rootView must already be built by onCreateView.
	 */
	final EditText getInputView() {
		ChapterCommentSendView inputView = (ChapterCommentSendView) rootView
				.findViewById(R.id.bottom_container2);
		return inputView.getSendContent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The mirror of highlightNewestTab for the hottest tab; it sets sortMode to 2.
	 */
	static void highlightHottestTab(ChapterCommentDialog dialog) {
		dialog.hottestTab.setTextColor(Color.parseColor("#F49194"));
		dialog.hottestTab.setTextSize(14);
		dialog.hottestTab.setClickable(false);

		dialog.newestTab.setTextColor(Color.parseColor("#BDBDBD"));
		dialog.newestTab.setTextSize(12);
		dialog.newestTab.setClickable(true);

		dialog.sortMode = 2;
	}

	// Comments are limited to 100 characters
	static boolean checkContentLength(ChapterCommentDialog dialog) {
		// Counts UTF-16 chars, so 100 Chinese characters pass, while 101 show the toast and fail.
		int length = ((TextView) dialog.rootView.findViewById(R.id.send_content2))
				.getText().toString().length();
		boolean valid = true;
		if (length > 100) {
			ToastUtils.show(dialog.attachedActivity, "回复字数在100字以内");
			valid = false;
		}
		return valid;
	}

	/**
	 * Result UI is posted to the activity's UI thread, so this can be called from any thread; when
	 * the dialog is detached, getActivity() is null and the exception is caught and printed.
	 */
	static void showSendResult(ChapterCommentDialog dialog, boolean succeeded) {
		try {
			Activity activity;
			Runnable runnable;
			if (succeeded) {
				activity = dialog.getActivity();
				runnable = new SendSucceededRunnable(dialog);
			} else {
				activity = dialog.getActivity();
				runnable = new SendFailedRunnable(dialog);
			}
			activity.runOnUiThread(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null account sends nothing; otherwise blog type 1, the user's id and the text go to
	 * SendCommentApi with the book and chapter ids left null, and CommentSendCallback receives the
	 * answer.
	 */
	static void sendComment(ChapterCommentDialog dialog, Account account, String content) {
		if (account != null) {
			SendChapterCommentParams params = new SendChapterCommentParams();
			params.setBlogtype(1);
			params.setBookid(null);
			params.setUserid(account.getUser().getId());
			params.setChapterid(null);
			params.setContent(content);
			SendCommentApi.sendComment(new CommentSendCallback(dialog), params);
		}
	}

	static void clearInput(ChapterCommentDialog dialog) {
		dialog.getInputView().setText("");
		// Hides the keyboard for the same send box that was just emptied.
		AccountUtils.hideSoftInput(dialog.attachedActivity, dialog.getInputView());
	}

	/** Under the name the send button uses: nothing is sending and the text is short enough. */
	static boolean checkCanComment(ChapterCommentDialog dialog) {
		// Short-circuits: while a send is running, the length check and its toast are skipped.
		return !dialog.sending && checkContentLength(dialog);
	}

	/** Marks a send running (shows the sending HUD) or over (hides it). */
	static void setSending(ChapterCommentDialog dialog, boolean sending) {
		dialog.sending = sending;
		Activity activity = dialog.getActivity();
		// A detached dialog still records the flag but shows or hides no HUD.
		if (activity != null) {
			activity.runOnUiThread(sending ? new ShowSendingHudRunnable(dialog)
					: new DismissHudRunnable(dialog));
		}
	}

	/** The hottest tab: selects it and shows the list again from the top. */
	static void reloadComments(ChapterCommentDialog dialog) {
		// Hottest is highlighted first, so sortMode is 2 before the list is refreshed.
		highlightHottestTab(dialog);
		refreshComments(dialog);
	}

	/** After a send or a tab change: the input is emptied and the list is shown again. */
	static void refreshComments(ChapterCommentDialog dialog) {
		clearInput(dialog);
		// The null checks cover a dialog whose list was never built; setSelection(0) jumps back to
		// the first row.
		if (dialog.adapter != null) {
			dialog.adapter.notifyDataSetChanged();
		}
		if (dialog.listView != null) {
			dialog.listView.setSelection(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
