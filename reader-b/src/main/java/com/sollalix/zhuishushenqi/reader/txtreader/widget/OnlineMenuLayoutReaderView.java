/*
 * A reader menu overlay with a top bar, a bottom bar and a bar for the chapter's source page,
 * which dispatches every tapped control through onClick by view id. Each constructor builds an
 * OnlineMenuLayoutHelper around this view and then runs initView. initView casts the context to
 * ReaderNewActivity, binds the controls, registers on the event bus, plays the entrance animations
 * and attaches to ShareBookManager. Many actions end in refreshReaderState, which applies full
 * screen on the activity and queues MenuRefreshTask. A ShareFinishedEvent from the bus takes the
 * same refresh path until onDetachedFromWindow unregisters the view.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ShareFinishedEvent;
import com.sollalix.zhuishushenqi.ui.sharebook.manager.ShareBookManager;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.peltario.txtreader.lib.reader.Status;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class OnlineMenuLayoutReaderView extends RelativeLayout implements android.view.View.OnClickListener
{

	private FrameLayout bottomBar;
	private RelativeLayout topBar;
	private LinearLayout cacheLayout;
	private Context context;
	private HoverView hoverView;
	private ImageView bookDetailIcon;
	/**
	 * The hosting activity, cast from the context in initView; its readerHelper, readStatus,
	 * chapterIndex and isLocalBook drive most behaviour here.
	 */
	ReaderNewActivity activity;
	private TextView addText;
	private LinearLayout randomLayout;
	private LinearLayout normalLayout;
	private ImageView ttsIcon;
	private TextView titleText;
	private ImageView serviceIcon;
	private ImageView modeIcon;
	private TextView modeText;
	private LinearLayout chapterUrlView;

	public OnlineMenuLayoutReaderView(Context context)
	{
		super(context);
		// The helper is built with this view before initView runs, and no reference to it is kept
		// in this class.
		new OnlineMenuLayoutHelper(this);
		initView(context);
	}

	public OnlineMenuLayoutReaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		new OnlineMenuLayoutHelper(this);
		initView(context);

	}

	public OnlineMenuLayoutReaderView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		new OnlineMenuLayoutHelper(this);
		initView(context);

	}

	/**
	 * Applies full screen first, then queues the menu refresh, so MenuRefreshTask runs on a later
	 * turn of the message loop, after the current click handler returns.
	 */
	public final void refreshReaderState()
	{
		activity.readerHelper.applyFullScreen();
		postRefresh();
	}
	

	private void initView(Context context)
	{
		this.context = context;
		// Any context other than a ReaderNewActivity throws ClassCastException here, so the view
		// can only be inflated inside that activity.
		activity = (ReaderNewActivity) context;
		// Inflating with this as the root attaches the layout's children directly to this
		// RelativeLayout, which is why findViewById below finds them.
		View view = LayoutInflater.from(context).inflate(R.layout.online_reader_menu_layout, this);
		ReaderSettingController.applyStatusBarPadding(view.findViewById(R.id.root));
		
		((ImageView) findViewById(R.id.reader_oper_back)).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.reader_oper_top_title);
		serviceIcon = (ImageView) findViewById(R.id.reader_service);
		serviceIcon.setOnClickListener(this);
		ttsIcon = (ImageView) findViewById(R.id.reader_ab_tts);
		ttsIcon.setOnClickListener(this);
		bookDetailIcon = (ImageView) findViewById(R.id.reader_ab_book_detail);
		bookDetailIcon.setOnClickListener(this);
		topBar = (RelativeLayout) findViewById(R.id.top);
		//原网页阅读
		chapterUrlView = (LinearLayout) findViewById(R.id.reader_ab_chapter_url_view);//阅读原网页条
		chapterUrlView.setOnClickListener(this);
		// getChapterUrl returns an empty string for local books, VIP links, missing links or any
		// lookup failure, so the bar is hidden in each of those cases; it is called again below
		// for the text.
		chapterUrlView.setVisibility(TextUtils.isEmpty(getChapterUrl()) ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.reader_ab_chapter_url)).setText(getChapterUrl());
		
		
		//目录按钮
		findViewById(R.id.ll_toc).setOnClickListener(this);
		//夜间模式按钮
		findViewById(R.id.ll_mode).setOnClickListener(this);
		modeIcon = (ImageView) findViewById(R.id.icon_mode);
		modeText= (TextView) findViewById(R.id.tx_mode);
		//设置按钮
		findViewById(R.id.ll_setting).setOnClickListener(this);
		
		cacheLayout= (LinearLayout) findViewById(R.id.ll_cache);
		cacheLayout.setOnClickListener(this);
		
		bottomBar = (FrameLayout) findViewById(R.id.reader_action_bottom);
		
		randomLayout = (LinearLayout) findViewById(R.id.reader_random_ll);
		normalLayout = (LinearLayout) findViewById(R.id.reader_normal_ll);
		
		findViewById(R.id.reader_ll_change).setOnClickListener(this);
		
		findViewById(R.id.reader_ll_add).setOnClickListener(this);
		addText = (TextView) findViewById(R.id.reader_add_text);
		hoverView = (HoverView) findViewById(R.id.hover_view);
		hoverView.setOnClickListener(this);
		((CacheProgressBarView) findViewById(R.id.cache_bar)).register(null, null);
		
		// This listener handles taps on the overlay itself, apart from the child controls routed
		// to onClick.
		setOnClickListener(new OnlineMenuLayoutClickListener(this));
		// Must stay paired with the unregister in onDetachedFromWindow; shareFinishEvent only
		// receives events while registered.
		EventBusHolder.getBus().register(this);
		activity.readerHelper.refreshStatusBarPadding();
		if (ReaderSettingController.alwaysTrue())
		{
			chapterUrlView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_topbar_in));
			topBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_topbar_in));
			bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reader_bottombar_in));
		}
		updateModeIcon();
		// Clearing before attaching leaves the share manager bound to this activity and this view
		// only.
		ShareBookManager.getInstance().clear();
		ShareBookManager.getInstance().attach(activity,this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		EventBusHolder.getBus().unregister(this);
	}

	/**
	 * Each matched branch returns, so at most one action runs per tap; ids with empty branches do
	 * nothing.
	 */
	public void onClick(View v)
	{
		int i = v.getId();
		if (i == R.id.reader_oper_back)
		{
            activity.onBackPressed();
            refreshReaderState();

			return;
		} 
		if (i == R.id.ll_toc)
		{
			return;
		} 
		if (i == R.id.ll_cache)
		{
			return;
		} 
		if (i == R.id.ll_setting)
		{
			refreshReaderState();
			return;
		}
		
		if (i == R.id.ll_mode)
		{//切换日间，夜间模式
			// The icon is updated after the toggle so it reads the new night-mode setting; the
			// broadcast then lets receivers of "broadcastOnThemeChanged" re-theme.
			activity.readerHelper.toggleTheme();
			updateModeIcon();
			Intent intent = new Intent();
			intent.setAction("broadcastOnThemeChanged");
			activity.sendBroadcast(intent);
			return;
		} 
		if (i == R.id.reader_ab_book_detail)
		{
			return;
		} 
		if (i == R.id.reader_ab_share_book)
		{
			return;
		} 
		
		if(i == R.id.hover_view){
			return;
		}
		if(i == R.id.reader_ab_tts){
			// Reading aloud is refused with a toast when the page failed to load.
			if(activity.readStatus == Status.FAIL){
				ActivityStackManager.showToast(context, "此页面不可朗读",  0);
				refreshReaderState();
				return;
			}
			
			// Page style index 2 blocks reading aloud and only shows a toast, with no refresh.
			int mode = ReaderSettingController.getPageStyleIndex();
			if(mode != 2){
				// If reading aloud is already started, the flag is left as it is and only the
				// refresh runs, so repeated taps are harmless.
				if(AdvertHelper.isTtsStarted()){
					refreshReaderState();
					return;
				}
				AdvertHelper.setTtsStarted(true);
				refreshReaderState();
			}else{
				ActivityStackManager.showToast(context, "上下滑动时，此功能不可用",  0);
			}
			return;
		}
		if(i == R.id.reader_ll_change){
			return;
		}
		if(i == R.id.reader_ll_add){
			return;
		}
		if(i == R.id.reader_service){
			Intent faqIntent = H5BaseWebViewActivity.newIntent(context, "意见反馈", ReaderConstants.faqUrl);
			context.startActivity(faqIntent);
			return;
		}
		if(i ==R.id.reader_ab_chapter_url_view){
			// The positive button hands off to OnlineMenuDialogClickListener; the negative button
			// has no listener.
			LDialogBuilder ld = new LDialogBuilder(context);
			ld.setMessage("是否使用原网页阅读？").
					setPositiveButton(R.string.ok, new OnlineMenuDialogClickListener(this)).
					setNegativeButton(R.string.cancel, null).show();
			return;
		}
	}

	public final void postRefresh()
	{
		// new Handler() binds to the calling thread's Looper, so postRefresh must be called from a
		// thread that has one.
		new Handler().post(new MenuRefreshTask(this));
	}

	@Subscribe
	public void shareFinishEvent(ShareFinishedEvent event){
		refreshReaderState();
	}

	/**
	 * Style 0 shows the normal layout with the hover view, style 1 trims the top and bottom bars,
	 * and style 2 swaps to the random layout with a fixed title. Any other value changes nothing.
	 * Style 0 does not re-show the views that styles 1 and 2 hide.
	 */
	public void setReaderStyle(int style)
	{
		switch (style)
		{
		case 0:
			randomLayout.setVisibility(View.GONE);
			hoverView.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			serviceIcon.setVisibility(View.GONE);
			randomLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.VISIBLE);
			hoverView.setVisibility(View.GONE);
			cacheLayout.setVisibility(View.GONE);
			bookDetailIcon.setVisibility(View.GONE);
			// The existing params are edited and set back, so the icon is laid out again against
			// the parent's right edge.
			RelativeLayout.LayoutParams params =  (android.widget.RelativeLayout.LayoutParams) ttsIcon.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ttsIcon.setLayoutParams(params);
			break;
		case 2:
			serviceIcon.setVisibility(View.GONE);
			bookDetailIcon.setVisibility(View.GONE);
			normalLayout.setVisibility(View.GONE);
			randomLayout.setVisibility(View.VISIBLE);
			hoverView.setVisibility(View.GONE);
			ttsIcon.setVisibility(View.GONE);
			titleText.setText("书名被封印");
			break;
		default:
			break;
		}
	}

	private void updateModeIcon()
	{
		// In night mode the control offers the normal mode; otherwise it offers night mode.
		if (ReaderSettingController.isNightMode())
		{
			modeText.setText(R.string.normal_mode);
			modeIcon.setImageResource(R.drawable.night_reader_tab_light_35_35);
		}
		else
		{
			modeText.setText(R.string.night_mode);
			modeIcon.setImageResource(R.drawable.ic_menu_mode_night_normal);
		}
	}

	public final String getChapterUrl(){
		String url = "";
		try {
			// Any exception here, including a NullPointerException if the lookup for chapterIndex
			// yields null, falls through to the catch and returns an empty string.
			url  = ChapterManager.getInstance().getChapterLink(activity.chapterIndex).getLink();
			if(url == null || "".equals(url)||url.contains("vip.zhuishushenqi.com") || activity.isLocalBook){//本地书或者vip章节
				url = "";
			}
		} catch (Exception e) {
			url = "";
		}
		return url;
	}
}
