/*
 * Full-screen advert shown between chapters. onCreate reads the advert and the is_self flag from
 * the intent and finishes early when the advert or its data is missing, or when a non-self ad has
 * no response in AdvertHolder. It then fills in the book and next-chapter titles and the ad texts
 * and images, themes the screen for night mode, and starts a CountdownHandler that ticks each
 * second and keeps the continue button disabled until the count falls below zero. AdvertHolder is
 * cleared in onDestroy.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.advert.AdvertHolder;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

import java.lang.ref.WeakReference;

public class ChapterChangeAdActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = ChapterChangeAdActivity.class
			.getSimpleName();

	private Advert advert;
	private Button continueButton;
	private ViewGroup adContainer;
	/**
	 * Countdown length in ms; onCreate replaces it with the chapter_switch_advert_time_week config
	 * value when that parses as an integer.
	 */
	private int countdownMillis = 5000;
	/**
	 * Intent extra telling whether the ad is the app's own; own ads skip AdvertHolder and are
	 * tracked through EventTracker.
	 */
	private static String SELF_KEY = "is_self";
	private boolean self;
	private SmartImageView coverImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed and the activity finishes, so a failed setup
		// closes the screen.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_chapter_advert_layout);
			Intent intent = getIntent();
			if (intent == null) {
				finish();
				return;
			} else {
				advert = (Advert) intent.getSerializableExtra("advert");
				self = intent.getBooleanExtra(SELF_KEY, false);
				if (advert == null || advert.getData() == null) {
					finish();
					return;
				} else {
					if (!self) {
						// Non-self ads need the SDK response held in AdvertHolder; without one the
						// screen closes, with one it is set on the advert through BaseAdvert.
						if (AdvertHolder.getInstance().get() == null) {
							finish();
							return;
						}
						((BaseAdvert) advert).setResponse(AdvertHolder
								.getInstance().get());
					}
					String bookTitle = intent.getStringExtra("book_title");
					// Falls back to the SDK's current book title when the intent gives none; an
					// empty title hides the view.
					if (bookTitle == null) {
						bookTitle = ZSReaderSDK.instance().getBookInfo()
								.getTitle();
					}
					TextView readerTitleView = (TextView) findViewById(R.id.tv_book_title);
					if (readerTitleView != null) {
						if (!TextUtils.isEmpty(bookTitle)) {
							readerTitleView.setText(bookTitle);
							readerTitleView
									.setTypeface(Typeface.DEFAULT_BOLD);
						} else {
							readerTitleView.setVisibility(View.GONE);
						}
					}
					String readerTitle = intent.getStringExtra("chapter_title");
					// Without a chapter title the current book's chapter count is used, so a count
					// of 120 reads 下一章：120; an empty title hides the view.
					if (readerTitle == null) {
						readerTitle = String.valueOf(ZSReaderSDK.instance()
								.getBookInfo().getChaptersCount());

					}
					TextView readerCountView = (TextView) findViewById(R.id.tv_reader_title);
					if (readerCountView != null) {
						if (!TextUtils.isEmpty(readerTitle)) {
							readerCountView.setText("下一章：" + readerTitle);
							readerCountView
									.setTypeface(Typeface.DEFAULT_BOLD);
						} else {
							readerCountView.setVisibility(View.GONE);
						}
					}
					adContainer = (ViewGroup) findViewById(R.id.rl_reader_ad_container);
					continueButton = (Button) findViewById(R.id.btn_continue_read);
					if (continueButton != null) {
						continueButton.setTypeface(Typeface.DEFAULT_BOLD);
						continueButton.setOnClickListener(this);
					}
					
					View root = findViewById(R.id.rl_ad_root);
					// Night mode gives a black root and the gray continue drawable; day mode gives
					// a light root and leaves the button's layout drawable.
					if (AdvertHelper.getBoolean(this, "night_mode", false)){
						root.setBackgroundColor(0xFF000000);
						continueButton.setBackgroundResource(R.drawable.continue_read_chapter_gray_button2);
					} else {
						root.setBackgroundColor(0xFFEAE5E0);
					}

					EventBusHolder.getBus().register(this);

					try {
						String adDuration = EventTracker.getConfigString(this,
								"chapter_switch_advert_time_week");
						// An empty value gives 5000 and "3000" gives 3000; a non-numeric value
						// throws, and the catch sets 5000 again.
						countdownMillis = Integer
								.valueOf(TextUtils.isEmpty(adDuration) ? "5000"
										: adDuration);
					} catch (Exception e) {
						countdownMillis = 5000;
					}

					if (self) {
						EventTracker.trackChapterSwitchAd("show");
					}

					Advert response = advert;

					if (response == null) {
						return;
					} else {
						String advertTitle = response.getTitle();
						String advertDesc = response.getDesc();
						String adIntroImgUrl = response.getScreenAdIcon();
						String adIntroUrl = response.getFullImg();

						SmartImageView adLogoView = (SmartImageView) findViewById(R.id.iv_reader_ad_cover);
						if (adLogoView != null && !TextUtils.isEmpty(adIntroImgUrl)) {
							adLogoView.setImageUrl(adIntroImgUrl);
						}

						TextView readerAdTitleView = (TextView) findViewById(R.id.tv_reader_ad_title);
						if (readerAdTitleView != null) {
							if (!TextUtils.isEmpty(advertTitle)) {
								readerAdTitleView
										.setText(advertTitle);
							} else {
								readerAdTitleView
										.setVisibility(View.GONE);
							}
						}
						TextView readerAdDescView = (TextView) findViewById(R.id.tv_reader_ad_desc);
						if (readerAdDescView != null) {
							if (!TextUtils.isEmpty(advertDesc)) {
								readerAdDescView.setText(advertDesc);
							} else {
								readerAdDescView
										.setVisibility(View.GONE);
							}
						}

						coverImage = (SmartImageView) findViewById(R.id.iv_reader_ad_intro);
						ImageView adTypeIv = (ImageView) findViewById(R.id.ad_type_iv);

						if (coverImage != null) {
							coverImage.setImageUrl(adIntroUrl);
							coverImage.setOnClickListener(this);
							if (!self) {
								adjustCoverHeight();
							}
						}
						adContainer.setOnClickListener(this);
						// A positive count sends the first tick one second later, carrying the
						// full count; zero or less skips the countdown and gives the button its
						// ready text and background at once.
						if (countdownMillis > 0 && countdownMillis > 0) {
							CountdownHandler handler = new CountdownHandler(this);
							Message message = handler.obtainMessage();
							message.what = CountdownHandler.UPDATE_TIMER;
							message.obj = countdownMillis;
							handler.sendMessageDelayed(
									message,
									CountdownHandler.ONE_SECOND);
						} else {
							continueButton.setText("继续阅读");
							continueButton
									.setBackgroundResource(R.drawable.continue_chapter_read_button);
						}
						// TouTiaoAdvert ads show the tt_ad_bg badge and have their views bound by
						// the container helper, using the TTFeedAd taken from the advert's
						// response; other ads hide the badge.
						if (response instanceof TouTiaoAdverContainer.TouTiaoAdvert) {
							TTFeedAd ttFeedAd = (TTFeedAd) ((BaseAdvert) response)
									.getResponse();
							adTypeIv.setVisibility(View.VISIBLE);
							adTypeIv.setImageResource(R.drawable.tt_ad_bg);
							TouTiaoAdverContainer.bindFeedAdView(
									((BaseAdvert) response),
									ChapterChangeAdActivity.this, ttFeedAd,
									response.getPosition(), this.adContainer,
									this.coverImage, adLogoView, readerAdTitleView, readerAdDescView);
						} else {
							adTypeIv.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	// Keeps the cover at least at a 960:640 aspect ratio of the screen width
	private void adjustCoverHeight() {
		int bodyWidth = getResources().getDisplayMetrics().widthPixels;
		// Multiplying before dividing keeps precision: a 1080-pixel-wide screen gives 1080 * 640 /
		// 960 = 720, so a shorter cover is raised to 720 and center-cropped, and a taller one is
		// left as it is.
		int desWidth = bodyWidth * 640;
		try {
			int desHeight = desWidth / 960;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage
					.getLayoutParams();
			if (params.height < desHeight) {
				params.height = desHeight;
				coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				coverImage.setLayoutParams(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHolder.getBus().unregister(this);
		// Drops the SDK response held for this screen.
		AdvertHolder.getInstance().clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_continue_read: {
				Intent data = new Intent();
				data.putExtra("whereFrom", TAG);
				// Result code 100 with whereFrom set to this class's simple name reports that the
				// reader chose to continue; only this path sets a result.
				setResult(100, data);
				finish();
				break;
			}
			case R.id.rl_reader_ad_container:
			case R.id.iv_reader_ad_intro: {
				// Clicks on the container or the cover go to the advert; only self ads are also
				// tracked as clicks.
				try {
					if (advert != null) {
						advert.processClick(v);
						if (self) {
							EventTracker.trackChapterSwitchAd("click");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Back does nothing, so the user leaves through the continue button.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * While millis is 0 or more, the button is disabled, loses its listener and shows whole
	 * seconds, so 4000 shows (4) after 继续阅读; below 0 it is enabled, gets its listener back and is
	 * restyled.
	 */
	public final void updateCountdown(int millis) {
		if (millis >= 0) {
			continueButton.setEnabled(false);
			continueButton.setClickable(false);
			continueButton.setOnClickListener(null);
			String countDownText = "继续阅读"
					+ "("
					+ String.valueOf(millis / CountdownHandler.ONE_SECOND)
					+ ")";
			continueButton.setText(countDownText);
		} else {
			continueButton.setEnabled(true);
			continueButton.setClickable(true);
			continueButton.setOnClickListener(this);
			continueButton.setText("继续阅读");
			continueButton
					.setBackgroundResource(R.drawable.continue_chapter_read_button);
		}
	}

	public static final class CountdownHandler extends Handler {

		/**
		 * Weak so a pending tick does not hold a finished activity; ticks stop once the activity
		 * is gone.
		 */
		private WeakReference<ChapterChangeAdActivity> activityRef;

		private static final int UPDATE_TIMER = 1000;

		public static final int ONE_SECOND = 1000;

		public CountdownHandler(
				ChapterChangeAdActivity statementADActivity) {
			activityRef = new WeakReference<ChapterChangeAdActivity>(
					statementADActivity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);

			ChapterChangeAdActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			int what = msg.what;
			switch (what) {
				case UPDATE_TIMER: {
					// With 5000, ticks show 5 down to 0 one second apart; the tick carrying -1000
					// enables the button and sends no further tick.
					int rest = (Integer) msg.obj;
					activity.updateCountdown(rest);
					Message message = Message.obtain();
					message.what = UPDATE_TIMER;
					message.obj = rest - ONE_SECOND;
					if (rest >= 0) {
						sendMessageDelayed(message, ONE_SECOND);
					}
					break;
				}
			}
		}
	}
}
