/*
 * Builds the reader's top and bottom menu from one layout and hands its widgets to a
 * ReaderLayoutController. Each button tap is dispatched by view id to a ReaderCallback, an
 * activity action, a VIP prompt or the TTS flow. Most actions end with hideMenu, which posts the
 * hide task and restores full screen. The view joins the Otto bus in init and leaves it on detach,
 * so a ShareFinishedEvent arriving in between closes the menu. Callback-driven buttons do nothing
 * until setCallback supplies one.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderTaskActions;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderTaskActions.ReaderLoadCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderTaskActions.ReaderUnloadCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.FontApi;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ShareFinishedEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.ReaderCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderLayoutController;
import com.sollalix.zhuishushenqi.ui.sharebook.manager.ShareBookManager;
import com.sollalix.zhuishushenqi.ui.user.UserFollowWeixinActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.txtreader.lib.reader.Status;

public class MenuLayoutReaderView extends RelativeLayout implements View.OnClickListener {
	/**
	 * 当前书籍Id
	 */
	private String bookId;

	/**
	 * 当前书籍名称
	 */
	private String bookTitle;

	private Context context;
	private ReaderNewActivity activity;
	/**
	 * 底部按钮区域
	 */
	private FrameLayout bottomBar;
	/**
	 * 头部按钮区域
	 */
	private RelativeLayout topBar;
	/**
	 * Holds the menu widgets gathered in init; setTitle, setHoverCount, setFontSize and the mode
	 * button all act through it.
	 */
	private ReaderLayoutController menuModel;

	private LinearLayout normalLayout;
	private LinearLayout randomLayout;
	/**
	 * Its text doubles as the shelf state: onClick compares it with the exact literal written in
	 * init, so every place that sets it must use identical strings.
	 */
	private TextView addText;
	private ReaderCallback callback;

	private HoverView hoverView;

	private ReaderTaskActions panelHelper;
	public ImageView serviceButton;
	private ImageView ttsButton;

	public MenuLayoutReaderView(Context context) {
		super(context);
		new MenuLayoutCallback(this);
		this.init(context);
	}

	public MenuLayoutReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		new MenuLayoutCallback(this);
		this.init(context);
	}

	public MenuLayoutReaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new MenuLayoutCallback(this);
		this.init(context);
	}

	/**
	 * Sets the book fields before init because init registers the cache bar and checks the shelf
	 * with them; the public constructors reach init with both still null.
	 */
	private MenuLayoutReaderView(Context context, String bookId, String bookTitle) {
		super(context);
		new MenuLayoutCallback(this);
		this.bookId = bookId;
		this.bookTitle = bookTitle;
		this.init(context);
	}

	public final MenuLayoutReaderView setCallback(ReaderCallback callback) {
		this.callback = callback;
		return this;
	}

	public static MenuLayoutReaderView create(ViewGroup parent, String id, String title) {
		MenuLayoutReaderView view = new MenuLayoutReaderView(parent.getContext(), id, title);
		parent.addView(view);
		return view;
	}

	public final MenuLayoutReaderView setTitle(String title) {
		this.menuModel.titleView.setText(title);
		return this;
	}

	public final MenuLayoutReaderView setHoverCount(int hoverCount) {
		this.menuModel.hoverView.setTopicNumber(hoverCount);
		return this;
	}

	public final MenuLayoutReaderView setFontSize(int fontSize) {
		this.menuModel.setLayoutState(fontSize);
		return this;
	}

	/**
	 * The hide runs on a later pass of the calling thread's Looper, while full screen is applied
	 * at once, before that task runs.
	 */
	public final void hideMenu() {
		Handler handler = new Handler();
		handler.post(new MenuHideRunnable(this));
		this.activity.readerHelper.applyFullScreen();
	}

	private void init(Context context) {
		this.context = context;
		// Any context that is not a ReaderNewActivity fails here with ClassCastException.
		this.activity = (ReaderNewActivity) context;
		LayoutInflater.from(context).inflate(R.layout.new_reader_menu_layout, this);
		ReaderSettingController.applyStatusBarPadding(this.findViewById(R.id.root));
		ImageView downloadButton = (ImageView) this.findViewById(R.id.ic_read_opt_download);
		ImageView settingButton = (ImageView) this.findViewById(R.id.ic_read_setting);
		ImageView modeChangeButton = (ImageView) this.findViewById(R.id.ic_mode_image);
		ImageView catalogButton = (ImageView) this.findViewById(R.id.ic_read_opt_toc);
		this.serviceButton = (ImageView) this.findViewById(R.id.reader_ab_service);
		this.serviceButton.setOnClickListener(this);
		TextView titleView = (TextView) this.findViewById(R.id.reader_oper_top_title);
		ImageView backButton = (ImageView) this.findViewById(R.id.reader_open_back);

		backButton.setOnClickListener(this);
		this.ttsButton = (ImageView) this.findViewById(R.id.reader_ab_tts);
		this.ttsButton.setOnClickListener(this);

		ImageView detailButton = (ImageView) this.findViewById(R.id.reader_ab_book_detail);
		ImageView moreButton = (ImageView) this.findViewById(R.id.reader_ab_more);

		this.hoverView = (HoverView) this.findViewById(R.id.hover_view);

		LinearLayout downloadLayout = (LinearLayout) this.findViewById(R.id.ll_reader_download);
		moreButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		this.ttsButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		catalogButton.setOnClickListener(this);
		modeChangeButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		this.hoverView.setOnClickListener(this);
		CacheProgressBarView cacheBar = (CacheProgressBarView) this.findViewById(R.id.cache_bar);
		// Starts the cache bar listening for download broadcasts for this book; the bar removes
		// its receiver when it detaches.
		cacheBar.register(this.bookId, this.bookTitle);
		this.topBar = (RelativeLayout) this.findViewById(R.id.top);
		this.bottomBar = (FrameLayout) this.findViewById(R.id.reader_action_bottom);
		this.randomLayout = (LinearLayout) this.findViewById(R.id.reader_random_ll);
		this.normalLayout = (LinearLayout) this.findViewById(R.id.reader_normal_ll);
		this.findViewById(R.id.reader_ll_change).setOnClickListener(this);
		this.findViewById(R.id.reader_ll_add).setOnClickListener(this);
		this.addText = (TextView) this.findViewById(R.id.reader_add_text);
		// Seeds the shelf label from the current shelf state; onClick later flips it locally
		// without checking again.
		if (FontApi.getInstance().isOnShelf(this.bookId)) {
			this.addText.setText("已添加");
		} else {
			this.addText.setText("添加到书架");
		}

		// Built only after every widget lookup, since it takes them all; the unload callback then
		// sets its starting menu state.
		this.menuModel = new ReaderLayoutController(this.activity, this.bottomBar, this.topBar, titleView, backButton,
				this.ttsButton, detailButton, moreButton, catalogButton, modeChangeButton, settingButton,
				downloadButton, this.hoverView, cacheBar, downloadLayout, this.normalLayout, this.randomLayout,
				this.serviceButton);
		this.panelHelper = new ReaderTaskActions();
		new ReaderUnloadCallback().initMenuState(this.menuModel);
		this.setOnClickListener(new MenuLayoutClickListener(this));
		// Makes shareFinishEvent receive bus events; the matching unregister happens only in
		// onDetachedFromWindow.
		EventBusHolder.getBus().register(this);
		// The slide-in animations run only when both settings checks pass; otherwise the bars
		// appear without animating.
		if (ReaderSettingController.isSavedFlagFour() && ReaderSettingController.alwaysTrue()) {
			this.topBar
					.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.reader_topbar_in));
			this.bottomBar.startAnimation(
					AnimationUtils.loadAnimation(this.context, R.anim.reader_bottombar_in));
		}

		this.activity.readerHelper.refreshStatusBarPadding();
		// Clears the share manager before binding it to this activity and menu.
		ShareBookManager.getInstance().reset();
		ShareBookManager.getInstance().bind(this.activity, this);
	}

	@Subscribe
	public void shareFinishEvent(ShareFinishedEvent event) {
		// Closes the menu once a share completes, through the same posted hide path the buttons
		// use.
		hideMenu();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHolder.getBus().unregister(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ic_read_opt_toc) {
			if (callback != null)
				callback.onCatalogClick();
		} else if (id == R.id.ic_read_opt_download) {
			// Download requires a monthly account: members reach the callback and the menu closes,
			// while others get a VIP prompt and the menu stays open.
			if (ChapterManager.getInstance().isMonthlyAccount()) {
				if (callback != null)
					callback.onDownloadClick();
				hideMenu();
			} else {
				DialogUtil.showVipPromptDialog((Activity) context, R.string.download_become_vip_title);
			}
		} else if (id == R.id.ic_read_setting) {
			if (callback != null)
				callback.onSettingClick();
			hideMenu();
		} else if (id == R.id.reader_oper_back) {
			activity.onBackPressed();
			hideMenu();
		} else if (id == R.id.ic_mode_image) {
			// Acts on the controller directly and leaves the menu open.
			new ReaderLoadCallback().perform(menuModel);
		} else if (id == R.id.reader_ab_book_detail) {
			if (callback != null)
				callback.onBookDetailClick();
			hideMenu();
		} else if (id == R.id.reader_ab_more) {
			// 屏蔽
		} else if (id == R.id.reader_open_back) {
			if (context instanceof ReaderNewActivity) {
				((ReaderNewActivity) context).onBackPressed();
			}
			hideMenu();
		} else if (id == R.id.hover_view) {
			if (null != callback) {
				callback.onHoverClick();
			}
			hideMenu();
		} else if (id == R.id.reader_ab_tts) {
			// Checks run in order: monthly membership, then a failed read status, then page style
			// index 2, then TTS readiness. A failed page shows a toast and closes the menu. Style
			// 2 shows a toast and keeps it open. If TTS is not ready it is requested and the menu
			// closes without calling onTtsClick.
			ChapterManager.getInstance();
			if (ChapterManager.isMonthlyAccountActive()) {
				if (activity.readStatus == Status.FAIL) {
					ActivityStackManager.showToast(context, "此页面不可朗读", Toast.LENGTH_SHORT);
					hideMenu();
					return;
				}
				if (ReaderSettingController.getPageStyleIndex() != 2) {
					if (AdvertHelper.isTtsReady()) {
						hideMenu();
						if (null != callback)
							callback.onTtsClick();
					} else {
						AdvertHelper.requestTts(true);
						hideMenu();
					}
				} else {
					ActivityStackManager.showToast(context, "上下滑动时，此功能不可用", Toast.LENGTH_SHORT);
				}
			} else {
				DialogUtil.showVipPromptDialog((Activity) context, R.string.speaking_become_vip_title);
			}
		} else if (id == R.id.reader_ab_service) {
			Intent intent = new Intent(context, UserFollowWeixinActivity.class);
			context.startActivity(intent);
		} else if (id == R.id.reader_ll_change) {
			if (null != callback) {
				addText.setText("添加到书架");
				callback.onChangeBook();
			}
		} else if (id == R.id.reader_ll_add) {
			if (null != callback) {
				// The label decides the direction: the add text triggers onAddToShelf and flips to
				// the added text, and any other text triggers onRemoveFromShelf and flips back.
				if (addText.getText().equals("添加到书架")) {
					callback.onAddToShelf();
					addText.setText("已添加");
				} else {
					callback.onRemoveFromShelf();
					addText.setText("添加到书架");
				}
			}
		}

	}
}
