/*
 * Process-wide controller for the reader's error page. Callers first give it the activity, the
 * reader view and a listener. showError then stores a code, title and tip and posts a task that
 * marks the reader view as failed. bindViews later reads the stored code: positive codes show the
 * pay page, with buttons chosen per code and colored for day or night, while other codes show the
 * plain error page with a retry text. Clicks go to the listener, and loadChapter retries each
 * chapter once before it reports a failure.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.error;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.ReaderThemes;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderDefaults;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.model.BookChapter;
import com.sollalix.zhuishushenqi.ui.readmarket.ReadMarketManager;
import com.sollalix.zhuishushenqi.ui.sharebook.manager.ShareBookManager;
import com.sollalix.zhuishushenqi.util.task.TaskExecutor;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.HashMap;
import java.util.Map;

public final class ErrorPageController implements View.OnClickListener {

	/**
	 * Created on the first getInstance call. reset clears it, so the next call builds a controller
	 * with empty state.
	 */
	private static ErrorPageController instance;

	/**
	 * In bindViews, a value above zero selects the pay page; zero or less selects the plain error
	 * page.
	 */
	private int errorCode;
	private String errorTitle, errorTip;
	private Activity activity;
	/**
	 * Package-private so that ReloadRunnable can read it.
	 */
	TxtReaderView readerView;

	//失败界面
	private TextView failBigText, failSmallText;

    /* 订购按钮 */
	private Button buyButton;
	private Button loginButton;
	private Button vipReadButton;
	private TextView payTitleText;

	private View line1;
	private View line2;

	private TextView showTitleText;
	//错误页标题
	private TextView errorTitleText;

    /* 视频免广告 */
	private Button advertBuyButton;
	private View starLine1;
	private View starLine2;
	private TextView vipAdvertExplainText;

	ErrorPageListener listener;

	/**
	 * Keyed by the key string followed by the index, e.g. key "b" with index 3 gives "b3". An
	 * entry means one retry has already been started for that chapter.
	 */
	private Map<String, Integer> requestedChapters = new HashMap<>();
	private Resources resources = ZSReaderSDK.getInstance().getResources();

	/**
	 * Later calls return the same instance until reset.
	 */
	public static ErrorPageController getInstance() {
		if (instance == null) {
			instance = new ErrorPageController();
		}
		return instance;
	}

	/**
	 * Must be called before bindViews, because the pay cases pass the activity and view to the
	 * share and read-market managers.
	 */
	public final void setReaderContext(Activity activity, TxtReaderView readerView) {
		this.activity = activity;
		this.readerView = readerView;
	}

	public final void setListener(ErrorPageListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the first tip is kept, and with no tips it is empty. The reader-view update is posted
	 * to the main looper, so it runs there after the current main-thread work.
	 */
	public final void showError(int code, String title, String... tips) {
		this.errorCode = code;
		this.errorTitle = title;
		this.errorTip = tips.length == 0 ? "" : tips[0];
		new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this));
	}

	/**
	 * 绑定控件
	 */
	public final void bindViews(View root) {
		// The network check comes first, so a pay code while offline becomes the -9 network error
		// page.
		if (errorCode > 0) {
			if (!AdvertHelper.isNetworkAvailable(ZSReaderSDK.getInstance())) {
				// Because the stored code is overwritten, a later retry click reports -9 to the
				// listener.
				errorCode = -9;
				showErrorPage(root);
				return;
			}
			root.findViewById(R.id.ll_error_page).setVisibility(View.GONE);
			root.findViewById(R.id.ll_bug_info_page).setVisibility(View.VISIBLE);

			buyButton = (Button) root.findViewById(R.id.btn_buy);
			vipReadButton = (Button) root.findViewById(R.id.btn_vip_read);
			advertBuyButton = (Button) root.findViewById(R.id.btn_advet_buy);
			loginButton = (Button) root.findViewById(R.id.btn_login);
			payTitleText = (TextView) root.findViewById(R.id.new_reader_pay_title_tv);
			payTitleText.setText(errorTitle);

			showTitleText = (TextView) root.findViewById(R.id.tv_show_title);
			line1 = root.findViewById(R.id.line_show1);
			line2 = root.findViewById(R.id.line_show2);

			//视频看广告
			vipAdvertExplainText = (TextView) root.findViewById(R.id.tv_vip_advert_buy_explain);

			starLine1 = root.findViewById(R.id.line_img_show1);
			starLine2 = root.findViewById(R.id.line_img_show2);

			// Code 1 shows only the login button, 2 shows only buy and 3 shows VIP read. Any other
			// positive code keeps the layout's default visibility.
			switch (errorCode) {
				case 1:
					loginButton.setVisibility(View.VISIBLE);
					buyButton.setVisibility(View.GONE);
					vipReadButton.setVisibility(View.GONE);

					loginButton.setOnClickListener(this);
					ShareBookManager.getInstance().dismiss();
					ReadMarketManager.getInstance().hideReadMarketView();
					break;
				case 2:

					loginButton.setVisibility(View.GONE);
					buyButton.setVisibility(View.VISIBLE);
					vipReadButton.setVisibility(View.GONE);

					buyButton.setOnClickListener(this);

					ShareBookManager.getInstance().show(activity);
					ReadMarketManager.getInstance().showViewOnReader(activity, readerView, root.findViewById(R.id.rl_readmarket_container));
					AdvertHelper.setShowAdvert(true);

					break;
				case 3:

					loginButton.setVisibility(View.GONE);
					vipReadButton.setVisibility(View.VISIBLE);
					vipReadButton.setOnClickListener(this);
					//判断是横竖屏
					boolean boo = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "new_reader_orientation", ReaderDefaults.getDefaultOrientation());
					if (boo) {//横屏
						advertBuyButton.setVisibility(View.GONE);
						vipAdvertExplainText.setVisibility(View.GONE);
						AdvertHelper.setShowAdvert(false);
						ShareBookManager.getInstance().show(activity);
						ReadMarketManager.getInstance().showViewOnReader(activity, readerView, root.findViewById(R.id.rl_readmarket_container));
						AdvertHelper.setShowAdvert(true);

					} else {//竖屏
						//看视频免广告
						vipAdvertExplainText.setVisibility(View.VISIBLE);
						advertBuyButton.setVisibility(View.VISIBLE);
						advertBuyButton.setOnClickListener(this);
						AdvertHelper.setShowAdvert(true);

						ShareBookManager.getInstance().show(activity);
						ReadMarketManager.getInstance().showViewOnReader(activity, readerView, root.findViewById(R.id.rl_readmarket_container));
						AdvertHelper.setShowAdvert(true);
					}

					break;
			}

			// Day colors are looked up by the current background index, so that index must lie
			// within every ReaderThemes day array used here. Night mode uses single colors.
			if (!ReaderSettingController.isNightMode()) {
				int backgroundIndex = ReaderSettingController.getBackgroundIndex();

				//付费标题颜色
				payTitleText.setTextColor(resources.getColor(ReaderThemes.payTitleDayColors[backgroundIndex]));
				showTitleText.setTextColor(resources.getColor(ReaderThemes.hintDayColors[backgroundIndex]));

				line1.setBackgroundColor(resources.getColor(ReaderThemes.hintDayColors[backgroundIndex]));
				// An alpha of 112 out of 255 makes the divider about 44% opaque.
				line1.getBackground().setAlpha(112);

				line2.setBackgroundColor(resources.getColor(ReaderThemes.hintDayColors[backgroundIndex]));
				line2.getBackground().setAlpha(112);


				setBackgroundRes(starLine1, R.drawable.new_buy_star_bg);
				setBackgroundRes(starLine2, R.drawable.new_buy_star_bg);

				setBackgroundRes(vipReadButton, R.drawable.reader_open_vip_bg);

				applyDayButton(loginButton, backgroundIndex);
				applyDayButton(buyButton, backgroundIndex);
				applyDayButton(advertBuyButton, backgroundIndex);

				vipAdvertExplainText.setTextColor(resources.getColor(ReaderThemes.hintDayColors[backgroundIndex]));

				Drawable img = resources.getDrawable(ReaderThemes.advertIconDays[backgroundIndex]);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				vipAdvertExplainText.setCompoundDrawables(img, null, null, null);

			} else {
				payTitleText.setTextColor(resources.getColor(ReaderThemes.payTitleNightColor));
				showTitleText.setTextColor(resources.getColor(ReaderThemes.hintNightColor));

				line1.setBackgroundColor(resources.getColor(ReaderThemes.hintNightColor));
				line1.getBackground().setAlpha(112);

				line2.setBackgroundColor(resources.getColor(ReaderThemes.hintNightColor));
				line2.getBackground().setAlpha(112);

				setBackgroundRes(starLine1, R.drawable.new_buy_star_bg_dark);
				setBackgroundRes(starLine2, R.drawable.new_buy_star_bg_dark);

				setBackgroundRes(vipReadButton, R.drawable.reader_open_vip_bg_dark);
				if (vipReadButton != null) {
					vipReadButton.setTextColor(Color.parseColor("#A70A0B"));
				}

				applyNightButton(loginButton);
				applyNightButton(buyButton);
				applyNightButton(advertBuyButton);

				if (vipAdvertExplainText != null) {//看视频免广告
					Drawable img = resources.getDrawable(ReaderThemes.advertIconNight);
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
					vipAdvertExplainText.setCompoundDrawables(img, null, null, null);
					vipAdvertExplainText.setTextColor(resources.getColor(ReaderThemes.hintNightColor));
				}
			}

		} else {
			// Zero or negative codes go straight to the plain error page.
			showErrorPage(root);
		}
	}

	/**
	 * 显示非付费相关的错误界面
	 */
	private void showErrorPage(View root) {
		root.findViewById(R.id.ll_bug_info_page).setVisibility(View.GONE);
		root.findViewById(R.id.ll_error_page).setVisibility(View.VISIBLE);
		failBigText = (TextView) root.findViewById(R.id.fail_big_tv);
		errorTitleText = (TextView) root.findViewById(R.id.new_reader_error_title_tv);

		failSmallText = (TextView) root.findViewById(R.id.fail_sm_tv);
		TextView tryView = (TextView) root.findViewById(R.id.fail_try_tv);
		tryView.setOnClickListener(this);

		// Each known code sets a fixed headline, and -9, -6 and -10 show the tip from showError as
		// the second line. -4 also hides the retry text. Unknown codes, including 0, hide the
		// error layout as well, so neither page is visible.
		switch (errorCode) {
			case -9:
				setErrorText("网络请求异常", errorTip);
				break;
			case -8:
				setErrorText("网络未链接", "    请稍后再试");
				break;
			case -6:
				setErrorText("请求章节失败", errorTip);
				break;
			case -3:
				setErrorText("本章节暂无文字", "CPContent为空");
				break;
			case -7:
				setErrorText("解密章节失败", "请稍后再试");
				break;
			case -1:
				setErrorText("链接超时，再试试？", "请刷新重试");
				break;
			case -2:
				setErrorText("此来源尚未更新，请稍后再试", "");
				break;
			case -4:
				setErrorText("本来源暂无该小说", "请切换到其他来源");
				tryView.setVisibility(View.GONE);
				break;
			case -5:
				setErrorText("此来源尚未更新，请稍后重试", "");
				break;
			case -10:
				setErrorText("章节购买失败", errorTip);
				break;
			default:
				root.findViewById(R.id.ll_error_page).setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public final void onClick(View view) {
		// Dispatches by view id. The retry text passes the current code so the listener knows
		// which failure it is retrying.
		int id = view.getId();
		if (id == R.id.fail_try_tv) {//重新加载
			listener.onRetry(errorCode);

		} else if (id == R.id.btn_login) {
			listener.onLogin();

		} else if (id == R.id.btn_buy) {// 需要支付
			listener.onBuy();

		} else if (id == R.id.btn_vip_read) {//至尊Vip 免费读
			listener.onVipRead();

		} else if (id == R.id.btn_advet_buy) {//视频免广告
			listener.onAdvertBuy();
		}
	}

	//设置错误的文字
	private void setErrorText(String bigText, String smallText) {
		failBigText.setText(bigText);
		failSmallText.setText(smallText);
		// The stored title is written into the page header on every call.
		errorTitleText.setText(errorTitle);
	}

	private static void setBackgroundRes(View view, int bgResId) {
		// Null views are skipped.
		if (view != null) {
			view.setBackgroundResource(bgResId);
		}
	}

	private void applyNightButton(Button button) {
		button.setTextColor(resources.getColor(ReaderThemes.hintNightColor));
		button.setBackgroundResource(ReaderThemes.buttonNightBg);
		button.getBackground().setAlpha(112);
	}

	private void applyDayButton(Button button, int index) {
		button.setTextColor(resources.getColor(ReaderThemes.hintDayColors[index]));
		button.setBackgroundResource(ReaderThemes.buttonDayBgs[index]);
		button.getBackground().setAlpha(112);
	}


	public static void reset() {
		// Drops the instance together with its activity, view, listener and retry record.
		instance = null;
	}

	public final void loadChapter(BookChapter bookChapter, String key, int index) {
		// For key "b" and index 3, the first call stores "b3" and starts a retry with code -7, and
		// a second call shows the -7 error with the chapter name as title. Entries are never
		// removed, so only reset allows another retry.
		if (!requestedChapters.containsKey(key + index)) {//首次失败，记录并重试一次
			requestedChapters.put(key + index, index);
			TaskExecutor.execute(new RetryChapterRunnable(this));

		} else {//已重试过，显示错误
			showError(-7, bookChapter.chapter.name);
		}
	}

	/**
	 * Implementers provide the ...Click handlers; the short names that onClick calls delegate to
	 * them.
	 */
	public interface ErrorPageListener {

		void onRetry(int errorCode);

		void onLoginClick();

		void onBuyClick();

		void onVipReadClick();

		void onAdvertBuyClick();

		// The names under which the error page's buttons call the handlers above.
		default void onLogin() {
			onLoginClick();
		}

		default void onBuy() {
			onBuyClick();
		}

		default void onVipRead() {
			onVipReadClick();
		}

		default void onAdvertBuy() {
			onAdvertBuyClick();
		}
	}
}
