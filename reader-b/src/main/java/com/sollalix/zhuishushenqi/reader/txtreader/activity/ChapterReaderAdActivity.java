/*
 * Shows a full-screen page between chapters for the ad that ReaderAdManager currently holds. It
 * binds that ad's video, image or bundled resource into the layout and themes the page for night
 * or day reading. launch starts it with the chapter title. onCreate takes the ad, picks a binding
 * path by ad class, reports exposure and sets the static adShowing flag, finishing at once if
 * nothing could be bound. canDismiss gates back and screen taps, while updateCountdown also gates
 * the continue button; for video ads CountdownHandler drives that countdown once per second.
 * onDestroy clears the flag, releases the ad and cancels queued countdown ticks.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdImageCache;
import com.android.zhuishushenqi.module.advert.AdTheme;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.local.LocalNativeAd;
import com.android.zhuishushenqi.module.advert.reader.AdViewHelper;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChapterReaderAdActivity
        extends Activity
        implements View.OnClickListener {
    /**
     * Process-wide flag: set true after onCreate binds an ad, false after a failed bind or in
     * onDestroy; other code reads it through getAdShowing.
     */
    private static boolean adShowing = false;
    /**
     * Only the static accessors below touch it; it starts at -1.
     */
    private static int pendingCountdown = -1;
    /**
     * Fixed ARGB colors parsed in the static block; the day set is applied when night mode is off,
     * the night set otherwise.
     */
    private static final int dayButtonColor;
    private static final int dayDividerColor;
    private static final int dayHintColor;
    private static final int dayTextColor;
    private static final int nightButtonColor;
    private static final int nightDividerColor;
    private static final int nightHintColor;
    private static final int nightTextColor;
    /**
     * Read by onBackPressed and dispatchTouchEvent. Set true as soon as a non-countdown ad is
     * bound, false while a countdown is positive, and true again when the countdown reaches zero.
     */
    private boolean canDismiss;
    private Button continueButton;
    /**
     * Created lazily and only on the video path; onDestroy removes its queued ticks and nulls it.
     */
    private CountdownHandler countdownHandler;
    private NativeAd nativeAd;

    public static void setAdShowing(boolean adShowing) {
        ChapterReaderAdActivity.adShowing = adShowing;
    }

    public static boolean getAdShowing() {
        return adShowing;
    }

    public static void setPendingCountdown(final int n) {
        ChapterReaderAdActivity.pendingCountdown = n;
    }

    public static int getPendingCountdown() {
        return ChapterReaderAdActivity.pendingCountdown;
    }

    /**
     * Puts the titles and ad position in the extras and starts the page from the caller. Any
     * exception from startActivity is printed and swallowed, so the caller gets no signal of
     * failure.
     */
    public static void launch(final Activity activity, final String bookTitle, final String chapterTitle, final String adPosition) {
        final Intent intent = new Intent(activity, ChapterReaderAdActivity.class);
        intent.putExtra("book_title", bookTitle);
        intent.putExtra("chapter_title", chapterTitle);
        try {
            intent.putExtra("ad_position", adPosition);
            intent.setFlags(75497472);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Only an ACTION_DOWN (action 0) is checked, and only while canDismiss is true, so during
        // a running countdown every touch goes on to normal dispatch.
        if (motionEvent.getAction() == 0 && this.canDismiss) {
            // A tap inside the thanks text (or anywhere when it is missing) closes the page.
            final View thanksView = this.findViewById(R.id.tv_support_thanks);
            boolean inside = true;
            if (thanksView != null) {
                final int[] location = new int[2];
                thanksView.getLocationOnScreen(location);
                final int left = location[0];
                final int top = location[1];
                // Bounds are inclusive: with the view at left 100 and width 50, x values 100
                // through 150 count as inside. Event coordinates are compared with the view's
                // on-screen location.
                inside = !(motionEvent.getX() < left) && !(motionEvent.getX() > left + thanksView.getWidth())
                        && !(motionEvent.getY() < top) && !(motionEvent.getY() > top + thanksView.getHeight());
            }
            if (inside) {
                this.finish();
                // Returning true consumes the down event, so no child view also reacts to it.
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does nothing until canDismiss is true.
        if (this.canDismiss) {
            this.finish();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Clicks reach here only while the continue button has this listener; updateCountdown
            // removes it while a countdown is positive.
            case R.id.btn_continue_read: {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chapterchange_ad_layout);
        final Intent intent = this.getIntent();
        // Returns before touching the ad, so adShowing keeps whatever value it had.
        if (intent == null) {
            this.finish();
            return;
        }
        final String chapterTitle = intent.getStringExtra("chapter_title");
        final TextView chapterNameView = (TextView) this.findViewById(R.id.tv_chapter_name);
        if (chapterNameView != null) {
            // A null or empty title hides the chapter name view with GONE, so it takes no space.
            if (!TextUtils.isEmpty((CharSequence) chapterTitle)) {
                chapterNameView.setText((CharSequence) chapterTitle);
                AdViewHelper.setViewVisibility((View) chapterNameView, View.VISIBLE);
            } else {
                AdViewHelper.setViewVisibility((View) chapterNameView, View.GONE);
            }
        }
        this.continueButton = (Button) this.findViewById(R.id.btn_continue_read);
        // The ad comes from the manager, not from the intent; a null ad skips all binding and
        // leads to finish below.
        this.nativeAd = ReaderAdManager.getInstance().getCurrentAd();
        View loadedContainer = null;

        try {
            if (this.nativeAd != null) {
                this.nativeAd.setAdPatternType(2);
                final View adContainer = this.findViewById(R.id.chapterchange_ad_container);
                final AdClickListener adClickListener = new AdClickListener(this, this.nativeAd);
                final View poster = adContainer.findViewById(R.id.iv_ad_poster);
                // For source type 3, clicks go through the SDK's registerViewForInteraction on
                // four views under ll_ad_root. Every other source gets the shared AdClickListener
                // on five views, including the info container.
                if (3 == this.nativeAd.getAdSourceType()) {
                    ArrayList clickViews = new ArrayList(4);
                    clickViews.add(adContainer.findViewById(R.id.iv_ad_poster));
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_desc));
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_title));
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_chatper_msg));
                    TouTiaoNativeAd.registerViewForInteraction(this.nativeAd, (ViewGroup) this.findViewById(R.id.ll_ad_root), (List) clickViews);
                } else {
                    AdViewHelper.setOnClickSafe(adContainer.findViewById(R.id.iv_ad_poster), adClickListener);
                    AdViewHelper.setOnClickSafe(adContainer.findViewById(R.id.tv_ad_title), adClickListener);
                    AdViewHelper.setOnClickSafe(adContainer.findViewById(R.id.tv_ad_chatper_msg), adClickListener);
                    AdViewHelper.setOnClickSafe(adContainer.findViewById(R.id.tv_ad_desc), adClickListener);
                    AdViewHelper.setOnClickSafe(adContainer.findViewById(R.id.ll_ad_info_container), adClickListener);
                }
                // Binding path by ad class: a local ad uses its bundled image resource and hides
                // the ad flag; a video ad plays its video view under a countdown or falls back to
                // the poster; anything else loads its full image. Exposure is reported on the view
                // actually shown.
                if (this.nativeAd instanceof LocalNativeAd) {
                    AdViewHelper.setViewVisibility(this.findViewById(R.id.tv_ad_flag), View.GONE);
                    AdViewHelper.setViewVisibility(adContainer.findViewById(R.id.fl_ad_video_container), View.GONE);
                    AdViewHelper.setAdImageResource(poster, ((LocalNativeAd) this.nativeAd).getImageResId());
                    this.nativeAd.onAdExposured(poster);
                    this.canDismiss = true;
                } else if (this.nativeAd instanceof TouTiaoNativeVideoAd) {
                    View videoView = ((TouTiaoNativeVideoAd) this.nativeAd).getVideoView();
                    final FrameLayout videoContainer = (FrameLayout) adContainer.findViewById(R.id.fl_ad_video_container);
                    // Fallback: with no video view or no container to hold it, the ad is shown as
                    // a still poster that can be dismissed at once, and the poster becomes the
                    // view registered for clicks and exposure.
                    if (videoView == null || videoContainer == null) {
                        AdViewHelper.setViewVisibility(poster, View.VISIBLE);
                        AdViewHelper.setViewVisibility((View) videoContainer, View.GONE);
                        this.loadAdImage(poster, this.nativeAd.getFullImg());
                        this.canDismiss = true;
                        videoView = poster;
                    } else {
                        AdViewHelper.setViewVisibility(poster, View.GONE);
                        AdViewHelper.setViewVisibility((View) videoContainer, View.VISIBLE);
                        // A view can have only one parent, so the video view is detached from any
                        // earlier parent first; addView would otherwise throw.
                        AdViewHelper.removeFromParent(videoView);
                        videoContainer.addView(videoView);
                        final int readCountdownMillis = this.readCountdownMillis();
                        // Countdown trace with the default 3000: the first tick arrives after 1 s
                        // and shows (3), then (2) and (1), and at 4 s the tick carrying 0 enables
                        // the button and sets canDismiss. A value of 0 or less skips the handler
                        // and enables the button at once.
                        if (readCountdownMillis > 0) {
                            if (this.countdownHandler == null) {
                                this.countdownHandler = new CountdownHandler(this);
                            }
                            final Message message = this.countdownHandler.obtainMessage();
                            message.what = 1000;
                            message.obj = readCountdownMillis;
                            this.countdownHandler.sendMessageDelayed(message, 1000L);
                        } else {
                            this.updateCountdown(0);
                        }
                    }
                    // These views are registered after either branch, so in the fallback the
                    // poster, not the video, receives clicks.
                    final ArrayList clickViews = new ArrayList(4);
                    clickViews.add(videoView);
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_desc));
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_title));
                    clickViews.add(adContainer.findViewById(R.id.tv_ad_chatper_msg));
                    TouTiaoNativeAd.registerViewForInteraction(this.nativeAd, (ViewGroup) this.findViewById(R.id.ll_ad_root), (List) clickViews);
                    this.nativeAd.onAdExposured(videoView);
                } else {
                    AdViewHelper.setViewVisibility(adContainer.findViewById(R.id.fl_ad_video_container), View.GONE);
                    this.loadAdImage(poster, this.nativeAd.getFullImg());
                    this.nativeAd.onAdExposured(poster);
                    this.canDismiss = true;
                }
                AdViewHelper.setAdText(adContainer.findViewById(R.id.tv_ad_title), this.nativeAd.getTitle());
                AdViewHelper.setAdText(adContainer.findViewById(R.id.tv_ad_desc), this.nativeAd.getDesc());
                this.updateBannerAdView(adContainer);
                AdViewHelper.updateAdTypeImage(adContainer.findViewById(R.id.iv_ad_type), this.nativeAd, -1);
                AdViewHelper.bindCloseClick(this, adContainer.findViewById(R.id.tv_vip_remove_ad), this.nativeAd);
                AdViewHelper.bindCloseClick(this, adContainer.findViewById(R.id.iv_ad_close), this.nativeAd);
                loadedContainer = adContainer;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // finish only schedules the close; onCreate carries on and still themes and wires the
        // page.
        if (loadedContainer != null && this.nativeAd != null) {
            ChapterReaderAdActivity.adShowing = true;
        } else {
            ChapterReaderAdActivity.adShowing = false;
            this.finish();
        }
        final View rootView = this.findViewById(R.id.ll_ad_root);
        if (rootView != null) {
            // Night mode uses fixed colors and a gray button drawable; day mode takes its
            // background from the reader's current background style.
            if (ReaderSettingController.isNightMode()) {
                rootView.setBackgroundColor(-16777216);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_book_name), ChapterReaderAdActivity.nightTextColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_chapter_name), ChapterReaderAdActivity.nightTextColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_declaration_title), ChapterReaderAdActivity.nightHintColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_declaration_desc), ChapterReaderAdActivity.nightHintColor);
                AdViewHelper.setBackgroundColor(this.findViewById(R.id.divider_left_line), ChapterReaderAdActivity.nightDividerColor);
                AdViewHelper.setBackgroundColor(this.findViewById(R.id.divider_right_line), ChapterReaderAdActivity.nightDividerColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_support_thanks), ChapterReaderAdActivity.nightButtonColor);
                AdViewHelper.setAdTextColor(this.continueButton, ChapterReaderAdActivity.nightButtonColor);
                AdViewHelper.setBackgroundRes((View) this.continueButton, R.drawable.continue_read_gray_button2);
            } else {
                final int backgroundIndex = ReaderSettingController.getBackgroundIndex();
                // The background id may name a color or a drawable.
                int color;
                try {
                    // getColor throws when the id names a drawable or the index falls outside
                    // backgroundStyleIds; -1 then marks "not a color" for the branch below.
                    color = this.getResources().getColor(ReaderThemeResources.backgroundStyleIds[backgroundIndex]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    color = -1;
                }
                try {
                    if (color == -1) {
                        rootView.setBackground(this.getResources().getDrawable(ReaderThemeResources.backgroundStyleIds[backgroundIndex]));
                    } else {
                        rootView.setBackgroundColor(color);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Reached, for example, when the index is out of range, because both lookups
                    // then throw.
                    rootView.setBackgroundColor(-1382944);
                }
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_book_name), ChapterReaderAdActivity.dayTextColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_chapter_name), ChapterReaderAdActivity.dayTextColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_declaration_title), ChapterReaderAdActivity.dayHintColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_declaration_desc), ChapterReaderAdActivity.dayHintColor);
                AdViewHelper.setBackgroundColor(this.findViewById(R.id.divider_left_line), ChapterReaderAdActivity.dayDividerColor);
                AdViewHelper.setBackgroundColor(this.findViewById(R.id.divider_right_line), ChapterReaderAdActivity.dayDividerColor);
                AdViewHelper.setAdTextColor(this.findViewById(R.id.tv_support_thanks), ChapterReaderAdActivity.dayButtonColor);
                AdViewHelper.setAdTextColor(this.continueButton, ChapterReaderAdActivity.dayButtonColor);
            }
        }
        // The label, background and this listener are set last, after theming; a later countdown
        // tick replaces them through updateCountdown.
        this.continueButton.setText((CharSequence) "\u7ee7\u7eed\u9605\u8bfb");
        this.continueButton.setBackgroundResource(R.drawable.continue_read_button);
        this.continueButton.setOnClickListener((View.OnClickListener) this);
    }

    @Override
    protected void onDestroy() {
        // Clears the showing flag and asks the manager to release the current ad that onCreate
        // took from it.
        adShowing = false;
        super.onDestroy();
        Log.e("berlin", "------Activity was destroyed-----");
        ReaderAdManager.getInstance().releaseCurrentAd();
        // Each tick schedules the next one, so removing the queued messages ends the chain.
        if (this.countdownHandler != null) {
            this.countdownHandler.removeMessages(1000);
            this.countdownHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadAdImage(final View view, final String imageUrl) {
        // Uses the cached bitmap when it exists and is not recycled, since a recycled bitmap
        // cannot be drawn. Otherwise it loads asynchronously, and AdImageCallback sets the image
        // when it arrives.
        final Bitmap bitmap = AdImageCache.getInstance().getBitmap(imageUrl);
        if (bitmap != null && !bitmap.isRecycled()) {
            AdViewHelper.setAdImage(view, bitmap);
        } else {
            GlideImageLoader.loadBitmap(imageUrl, new AdImageCallback(this, view));
        }
    }

    public void updateBannerAdView(final View view) {
        // A null container returns without changing anything.
        if (view == null) {
            return;
        }
        final View titleView = view.findViewById(R.id.tv_ad_title);
        final View descView = view.findViewById(R.id.tv_ad_desc);
        final View shadowView = view.findViewById(R.id.iv_ad_shadow);
        final View flagView = view.findViewById(R.id.tv_ad_flag);
        final View vipRemoveView = view.findViewById(R.id.tv_vip_remove_ad);
        final View chapterMsgView = view.findViewById(R.id.tv_ad_chatper_msg);
        // Night shows the shadow and switches text colors, the desc, VIP and flag backgrounds and
        // the close icon to dark variants. Day hides the shadow with INVISIBLE, which keeps its
        // layout space, and uses the light variants.
        if (ReaderSettingController.isNightMode()) {
            AdViewHelper.setViewVisibility(shadowView, View.VISIBLE);
            final int nightTextColor = ((AdTheme.Colors) null).nightTextColor;
            AdViewHelper.setAdTextColor(titleView, nightTextColor);
            AdViewHelper.setAdTextColor(chapterMsgView, nightTextColor);
            AdViewHelper.setAdTextColor(vipRemoveView, nightTextColor);
            AdViewHelper.setAdTextColor(descView, ((AdTheme.Colors) null).nightDescColor);
            AdViewHelper.setBackgroundRes(descView, R.drawable.bg_chapterchange_ad_desc_dark);
            AdViewHelper.setBackgroundRes(vipRemoveView, R.drawable.bg_vip_remove_ad_dark);
            AdViewHelper.setAdTextColor(flagView, nightTextColor);
            AdViewHelper.setBackgroundRes(flagView, R.drawable.bg_banner_ad_flag_dark);
            AdViewHelper.setAdImageResource(view.findViewById(R.id.iv_ad_close), R.drawable.btn_night_close);
        } else {
            AdViewHelper.setViewVisibility(shadowView, View.INVISIBLE);
            final int dayTextColor = ((AdTheme.Colors) null).dayTextColor;
            AdViewHelper.setAdTextColor(titleView, dayTextColor);
            AdViewHelper.setAdTextColor(chapterMsgView, dayTextColor);
            AdViewHelper.setAdTextColor(descView, ((AdTheme.Colors) null).dayDescColor);
            AdViewHelper.setBackgroundRes(descView, R.drawable.bg_chapterchange_ad_desc);
            AdViewHelper.setAdTextColor(vipRemoveView, ((AdTheme.Colors) null).dayVipColor);
            AdViewHelper.setBackgroundRes(vipRemoveView, R.drawable.bg_vip_remove_ad);
            AdViewHelper.setAdTextColor(flagView, dayTextColor);
            AdViewHelper.setBackgroundRes(flagView, R.drawable.bg_banner_ad_flag);
            AdViewHelper.setAdImageResource(view.findViewById(R.id.iv_ad_close), R.drawable.btn_light_close);
        }
    }

    private void updateCountdown(final int remainingMillis) {
        // With time left, the button is disabled, loses its listener and shows whole seconds by
        // integer division, so 2500 shows (2). canDismiss false also blocks back and taps.
        if (remainingMillis > 0) {
            this.continueButton.setEnabled(false);
            this.continueButton.setClickable(false);
            this.continueButton.setOnClickListener(null);
            this.continueButton.setText((CharSequence) ("\u7ee7\u7eed\u9605\u8bfb (" + remainingMillis / 1000 + ")"));
            this.canDismiss = false;
            return;
        }
        // Zero or below restores the enabled button, this listener, the plain label and its
        // drawable, and allows dismissal; at the end of a countdown this runs for 0 and again for
        // -1000.
        this.continueButton.setEnabled(true);
        this.continueButton.setClickable(true);
        this.continueButton.setOnClickListener(this);
        this.continueButton.setText("\u7ee7\u7eed\u9605\u8bfb");
        this.continueButton.setBackgroundResource(R.drawable.continue_read_button);
        this.canDismiss = true;
    }

    private int readCountdownMillis() {
        // The value is a string setting read through EventTracker. A null or empty value, or a
        // non-numeric one caught as NumberFormatException, gives the 3000 default; negative
        // numbers are returned unchanged.
        try {
            final String value = EventTracker.getString(this, "adfree_chapterchange_ad_countdown_millis");
            if (!TextUtils.isEmpty((CharSequence) value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 3000;
    }

    static {
        ChapterReaderAdActivity.class.getSimpleName();
        dayTextColor = Color.parseColor("#ff28211a");
        dayDividerColor = Color.parseColor("#ff28211a");
        dayHintColor = Color.parseColor("#66524f4d");
        dayButtonColor = Color.parseColor("#ff524f4d");
        nightTextColor = Color.parseColor("#99ffffff");
        nightDividerColor = Color.parseColor("#66ffffff");
        nightHintColor = Color.parseColor("#66ffffff");
        nightButtonColor = Color.parseColor("#99ffffff");
    }

    // Counts the continue button down in one-second steps.
    public static final class CountdownHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while ticks are queued; once it is
         * gone, handleMessage stops rescheduling.
         */
        private WeakReference<ChapterReaderAdActivity> activityRef;

        public CountdownHandler(final ChapterReaderAdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(final Message message) {
            super.handleMessage(message);
            final ChapterReaderAdActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Each tick updates the button, then schedules the next one with 1000 ms less. The
            // check uses the current value, so a tick at 0 still schedules one at -1000, which
            // updates the button again and ends the chain.
            if (1000 == message.what) {
                // message.obj holds an Integer boxed from an int, and the cast unboxes it.
                final int remainingMillis = (int) message.obj;
                activity.updateCountdown(remainingMillis);
                final Message nextMessage = Message.obtain();
                nextMessage.what = 1000;
                nextMessage.obj = remainingMillis - 1000;
                if (remainingMillis >= 0) {
                    this.sendMessageDelayed(nextMessage, 1000L);
                }
            }
        }
    }
}
