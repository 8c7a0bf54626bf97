package com.sollalix.zhuishushenqi.mine.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.mine.balance.BalanceReporter;
import com.sollalix.zhuishushenqi.mine.event.MineVisibilityEvent;
import com.sollalix.zhuishushenqi.mine.event.RedDotEvent;
import com.sollalix.zhuishushenqi.mine.stats.MineStatistics;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.ui.BindPromotionDialog;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.ReadHistoryActivity;
import com.sollalix.zhuishushenqi.ui.user.UserFollowWeixinActivity;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.widget.DividerSection;

import java.util.HashMap;

/**
 * Scrollable "mine" page that inflates its own content and routes every tappable block through one
 * click handler, with login gating on most entries.
 */
public class MineNestedScrollView extends NestedScrollView implements View.OnClickListener
{
	private Context context;
	private DividerSection inviteFriends;
	private ImageView followImg;
	private ImageView bookCommentImg;
	private ImageView bookListImg;
	private ImageView bookHelpImg;
	private TextView followTx;
	private TextView bookCommentTx;
	private TextView bookListTx;
	private TextView bookHelpTx;
	private TextView monthlyOpenText;
	private TextView monthlyStatusText;
	private TextView accountCharge;
	private TextView balanceText;
	private MsgView msgTip;
	private ImageView guideImage;

	public MineNestedScrollView(Context context)
	{
		super(context);
		init(context);
	}

	public MineNestedScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public MineNestedScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Registers on the shared bus before any view lookup; the matching unregister happens only
		// in onDetachedFromWindow, so a view that is never attached stays registered.
		EventBusHolder.getBus().register(this);
		this.context = context;

		// Inflates into this view itself, so the layout's root must be a single child, as
		// NestedScrollView accepts only one.
		LayoutInflater.from(context).inflate(R.layout.view_mine_scroll, this);
		findViewById(R.id.user_account_block).setOnClickListener(this);
		findViewById(R.id.user_monthly_block).setOnClickListener(this);
		findViewById(R.id.user_message_block).setOnClickListener(this);
		findViewById(R.id.user_level_block).setOnClickListener(this);
		findViewById(R.id.user_read_history).setOnClickListener(this);
		findViewById(R.id.user_tts_voice).setOnClickListener(this);
		findViewById(R.id.user_feed_back).setOnClickListener(this);
		findViewById(R.id.user_task_block).setOnClickListener(this);
		findViewById(R.id.user_enter_code).setOnClickListener(this);
		findViewById(R.id.user_topic_container).setOnClickListener(this);
		inviteFriends = (DividerSection) findViewById(R.id.user_invite_friends);
		inviteFriends.setOnClickListener(this);
		findViewById(R.id.text_invate);
		findViewById(R.id.ll_follow).setOnClickListener(this);
		findViewById(R.id.ll_book_comment).setOnClickListener(this);
		findViewById(R.id.ll_book_list).setOnClickListener(this);
		findViewById(R.id.ll_book_help).setOnClickListener(this);
		followImg = (ImageView) findViewById(R.id.follow_img);
		bookCommentImg = (ImageView) findViewById(R.id.book_comment_img);
		bookListImg = (ImageView) findViewById(R.id.book_list_img);
		bookHelpImg = (ImageView) findViewById(R.id.book_help_img);
		followTx = (TextView) findViewById(R.id.follow_tx);
		bookCommentTx = (TextView) findViewById(R.id.book_comment_tx);
		bookListTx = (TextView) findViewById(R.id.book_list_tx);
		bookHelpTx = (TextView) findViewById(R.id.book_help_tx);
		findViewById(R.id.tv_user_voucher_info);
		findViewById(R.id.tv_user_coin_info);

		this.monthlyOpenText = ((TextView) findViewById(R.id.user_monthly_open_text));
		this.monthlyStatusText = ((TextView) findViewById(R.id.user_monthly_status_text));
		this.accountCharge = ((TextView) findViewById(R.id.user_account_charge));
		this.accountCharge.setOnClickListener(this);
		this.balanceText = ((TextView) findViewById(R.id.tv_user_balance));
		this.msgTip = ((MsgView) findViewById(R.id.msg_tip));
		findViewById(R.id.mask_text);
		// This image is created and given a background but never added to the hierarchy here.
		guideImage = new ImageView(getContext()) ;
		guideImage.setBackgroundResource(R.drawable.personal_guide);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		try
		{
			// Unregistering twice makes the bus throw, so the failure is caught and logged rather
			// than crashing detach.
			EventBusHolder.getBus().unregister(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Several branches cast context to HomeActivity; the monthly block casts without checking, so
	 * that tap throws ClassCastException if this view is hosted by any other activity.
	 */
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.user_account_block)
		{
			// The result is ignored: a logged-in user gets only the statistics report, and a
			// logged-out one is sent to login and still reported.
			checkLogin();
			MineStatistics.reportAccountClick();
		}
		else if (id == R.id.user_monthly_block)
		{
			if (checkLogin())
			{
				new MonthlyPaymentLauncher((HomeActivity) context).startMonthlyPayment("userinfo");
				MineStatistics.reportMonthlyVipClick();
			}
		}
		else if (id == R.id.user_message_block)
		{
			checkLogin();
		}
		else if (id == R.id.user_level_block)
		{
			checkLogin();
		}
		else if (id == R.id.user_read_history)
		{
			Intent it = new Intent(context, ReadHistoryActivity.class);
			context.startActivity(it);
			MineStatistics.reportReadHistoryClick();
		}
		else if (id == R.id.user_feed_back)
		{
			Intent intent = new Intent(context, UserFollowWeixinActivity.class);
			context.startActivity(intent);
		}
		else if (id == R.id.user_invite_friends)
		{
			checkLogin();
		}
		else if (id == R.id.ll_follow)
		{
			checkLogin();
		}
		else if (id == R.id.ll_book_comment)
		{
			checkLogin();
		}
		else if (id == R.id.ll_book_list)
		{
			if (checkLogin())
			{
				context.startActivity(new Intent(context, MyBookListActivity.class));
			}
		}
		else if (id == R.id.ll_book_help)
		{
			checkLogin();
		}
		else if (id == R.id.user_task_block)
		{
			// Unlike checkLogin, this login intent carries no KEY_SOURCE extra.
			if (!UserManager.isLoggedIn()) {
				Intent intent = AuthLoginActivity.buildIntent(context);
				context.startActivity(intent);
			}
		}
		else if (id == R.id.user_account_charge)
		{
			// When logged in, the dialog only appears inside HomeActivity, but the event report
			// and tracking run whatever the host is.
			if (UserManager.isLoggedIn()) {
                if(context instanceof HomeActivity){
                    new AppFeedbackDialog((HomeActivity) context).show();
                }

                HashMap<String, String> maps = new HashMap<>();
                maps.put("param1", "1");
                UserManager.reportEvent("43", UserManager.getToken(), null, maps);
                EventTracker.logEvent(context, "我的页面充值按钮点击次数");
            } else {
                Intent intent = AuthLoginActivity.buildIntent(context);
                intent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.HOME);
                context.startActivity(intent);
            }

            ZSReaderSDK.getInstance();
		}
		else if (id == R.id.user_enter_code) {
			// The instanceof test already fails on null, so both conditions together only admit a
			// HomeActivity.
			if (context != null && context instanceof HomeActivity) {
				BindPromotionDialog bindPromotionDialog = new BindPromotionDialog((HomeActivity) context, new MineViewCallback(this));
				bindPromotionDialog.createDialog().show();
			}
		} else if (id == R.id.user_topic_container) {
			checkLogin();
		}
	}

	// Returns whether the user is logged in; otherwise opens the login screen.
	private boolean checkLogin()
	{
		// Read once, so the returned value reflects the state before the login screen was started,
		// and callers must not act on it as if login had completed.
		boolean flag = UserManager.isLoggedIn();
		if (!flag)
		{
			Intent it = AuthLoginActivity.buildIntent(context);
			it.putExtra("KEY_SOURCE", AuthLoginActivity.Source.HOME);
			context.startActivity(it);
		}
		return flag;
	}

    /**
     * Swaps each of the four shortcut entries to its icon and hides its label.
     */
    public final void showIconsOnly()
    {
        followImg.setVisibility(VISIBLE);
        bookCommentImg.setVisibility(VISIBLE);
        bookListImg.setVisibility(VISIBLE);
        bookHelpImg.setVisibility(VISIBLE);

        followTx.setVisibility(GONE);
        bookCommentTx.setVisibility(GONE);
        bookListTx.setVisibility(GONE);
        bookHelpTx.setVisibility(GONE);
    }

	public final void updateMonthlyStatus(PayBalance curBalance)
	{
		// A null balance hides both monthly texts and skips saving, so nothing stale is stored.
		if (curBalance == null)
		{
			this.monthlyOpenText.setVisibility(View.GONE);
			this.monthlyStatusText.setVisibility(View.GONE);
			return;
		}

		this.monthlyOpenText.setVisibility(View.VISIBLE);
		this.monthlyStatusText.setVisibility(View.VISIBLE);
		if (curBalance.isMonthly())
		{
			this.monthlyOpenText.setText("续费");
			this.monthlyStatusText.setText(curBalance.getExpire() + "到期");
		}
		else
		{
			this.monthlyOpenText.setText("开通");
			this.monthlyStatusText.setText("开通VIP，10万好书免广告畅读");
		}
		// Saved only after the texts are set, and only for a non-null balance.
		BalanceReporter.saveBalance(curBalance);
	}

	public final void hideBalance(GoldAndBalanceBean balance)
	{
		this.balanceText.setVisibility(View.GONE);
	}

	@Subscribe
	public void dispatchRedDotEvent(RedDotEvent event) {
		// The count comes straight from the event; UnreadMsgUtils decides how zero or large counts
		// are shown.
		UnreadMsgUtils.show(this.msgTip, event.count);
	}

	@Subscribe
	public void addMaskViewEvent(MineVisibilityEvent event) {
	}

}
