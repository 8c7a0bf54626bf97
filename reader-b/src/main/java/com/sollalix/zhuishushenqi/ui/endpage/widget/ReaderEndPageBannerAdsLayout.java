/*
 * Shows one banner ad at the end of a book, bound either from the current menu ad or from an
 * Advert object, and handles clicks on it. Both bind methods fill the same icon, title and
 * subtitle views, make the layout visible and install their own click listener. Whichever bind ran
 * last therefore decides which listener handles a click. The click handlers record the click, then
 * open a link or the ad directly. They download an app straight away on Wi-Fi when the
 * "control_ad_switch" switch is off, and otherwise ask first in a dialog.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.util.MenuAdManager;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

import java.text.DecimalFormat;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class ReaderEndPageBannerAdsLayout extends RelativeLayout {
    private ImageView iconView;

    private TextView titleView;

    private TextView subtitleView;

    /**
     * Set by bindMenuAd and read by onMenuAdClick through the layout reference.
     */
    MenuAd menuAd;

    /**
     * Holds the last advert that bindAdvert accepted; onAdvertClick reads it.
     */
    BaseAdvert baseAdvert;

    /**
     * App size text shown in the menu-ad download dialog; it is only assigned in bindMenuAd.
     */
    String sizeText;

    private View.OnClickListener clickListener;

    private View.OnClickListener downloadClickListener;

    private ImageView adTypeView;

    /**
     * Book id attached to every recorded end-page ad click.
     */
    String bookId;

    public ReaderEndPageBannerAdsLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ReaderEndPageBannerAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ReaderEndPageBannerAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reader_end_page_banner_ads_layout, this);
        // Both listeners are built once here; the bind methods only choose which one is installed.
        clickListener = new BannerAdsClickListener(this);
        downloadClickListener = new BannerAdsViewClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.iv_ads_icon);
        titleView = findViewById(R.id.tv_ads_title);
        subtitleView = findViewById(R.id.tv_ads_subtitle);
        adTypeView = findViewById(R.id.ad_type_iv);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final void bindMenuAd() {
        MenuAd ad = MenuAdManager.getInstance().getCurrentAd();
        // With no current ad the view keeps its current ad, visibility and listener.
        if (ad == null) {
            return;
        }
        menuAd = ad;
        // Records event code 1 for the ad being bound; onMenuAdClick records code 2 for a click.
        AdvertEventReporter.recordEvent(menuAd, 1);
        setVisibility(VISIBLE);
        setOnClickListener(clickListener);
        // The icon URL is the API image base URL followed by the ad's icon value.
        iconView.setDrawingCacheEnabled(true);
        GlideImageLoader.loadImage(ApiService.IMG_BASE_URL + menuAd.getIcon(), iconView);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The size is divided by 1024 twice and formatted with two decimals plus "M", so 3,145,728
        // gives "3.00M".
        sizeText = decimalFormat.format(menuAd.getSize() / 1024L / 1024L)
                + "M";
        titleView.setText(menuAd.getName());
        subtitleView.setText(menuAd.getIntro());
        getContext();
        menuAd.getName();
    }

    public final void bindAdvert(
            Activity activity,
            Advert advert) {
        // A null or non-BaseAdvert advert hides the whole layout, whereas bindMenuAd leaves the
        // view as it is when there is no ad.
        if (advert == null
                || !(advert instanceof BaseAdvert)) {
            ReaderEndPageBannerAdsLayout.this.setVisibility(GONE);
            return;
        }
        baseAdvert = (BaseAdvert) advert;
        ReaderEndPageBannerAdsLayout.this.setVisibility(VISIBLE);
        ReaderEndPageBannerAdsLayout.this.setOnClickListener(downloadClickListener);
        if (baseAdvert != null) {
            // Tags the advert with the position "tail" before any show or click is recorded.
            baseAdvert.setPosition("tail");
            iconView.setDrawingCacheEnabled(true);
            GlideImageLoader.loadImage(baseAdvert.getImg(), iconView);
            titleView.setText(baseAdvert.getTitle());
            subtitleView.setText(baseAdvert.getDesc());
            // TouTiao feed ads get the ad-type badge, and their view binding is handed to
            // TouTiaoAdverContainer with this layout passed twice; other adverts hide the badge
            // and record their show here directly.
            if (advert instanceof TouTiaoAdverContainer.TouTiaoAdvert) {
                TTFeedAd feedAd = (TTFeedAd) baseAdvert.getResponse();
                adTypeView.setVisibility(VISIBLE);
                adTypeView.setBackgroundResource(R.drawable.tt_ad_bg);
                TouTiaoAdverContainer.bindFeedAdView(baseAdvert, activity, feedAd, advert.getPosition(), this, this);
            } else {
                adTypeView.setVisibility(GONE);
                baseAdvert.recordShow(activity.getApplicationContext());
            }
        }
    }

    // Handles a click on the menu ad: opens its inside link, or downloads the app (directly on Wi-Fi, else after asking)
    static void onMenuAdClick(ReaderEndPageBannerAdsLayout layout) {
        // The click is recorded first, so it counts whichever path follows: the link, a download
        // or a dismissed dialog.
        AdvertHelper.recordEndPageAdClick(layout.bookId);
        layout.getContext();
        layout.menuAd.getName();
        AdvertEventReporter.recordEvent(layout.menuAd, 2);
        // A non-empty inside link wins over any download. The link opens in an activity and the
        // method returns, also when the intent cannot be built and UnImplementException is
        // printed.
        if (!AdvertHelper.isEmpty(layout.menuAd.getInsideLink())) {
            try {
                layout.getContext()
                        .startActivity(new InsideLinkIntent(layout.getContext(), layout.menuAd.getInsideLink()));
                return;
            } catch (UnImplementException e) {
                e.printStackTrace();
                return;
            }
        }
        if (layout.menuAd != null) {
            // A direct download happens only when the control switch is off and Wi-Fi is
            // connected; if either condition fails, the code falls through to the confirmation
            // dialog.
            if (!EventTracker.getSwitchValue(ZSReaderSDK.getInstance(), "control_ad_switch")
                    && AdvertHelper.isWifiConnected(layout.getContext())) {
                // AppDownloader gets a minimal AppItem holding only the ad's name and download
                // link.
                AppItem item = new AppItem();
                item.setName(layout.menuAd.getName());
                item.setDownload_link(layout.menuAd.getDownload_link());
                new AppDownloader(layout.getContext(), item).start();
                EventTracker.recordAppDownload(layout.getContext(), layout.menuAd.getName());
                return;
            }
            String appName = layout.menuAd.getName();
            String size = layout.sizeText;
            String downloadLink = layout.menuAd.getDownload_link();
            // The tip added to the message depends on the Wi-Fi state, and the size shown is
            // sizeText from bindMenuAd.
            String tip = AdvertHelper.isWifiConnected(layout.getContext())
                    ? " \u54c7\uff0c\u4f60\u6b63\u5904\u5728Wi-Fi\u7f51\u7edc\u4e0b\uff0c\u4e0b\u8f7d\u65e0\u9700\u6d41\u91cf\uff1a\uff09"
                    : "(\u5efa\u8bae\u4f7f\u7528WIFI\u4e0b\u8f7d)\uff1f";
            // MenuAdDownloadListener receives the name and link captured here, so the dialog's
            // download button acts on the values of this click.
            new LDialogBuilder(layout.getContext()).setTitle(R.string.download)
                    .setMessage("\u662f\u5426\u4e0b\u8f7d" + appName + "(" + size + "\uff0c" + tip)
                    .setPositiveButton(R.string.download, new MenuAdDownloadListener(layout, appName, downloadLink))
                    .setNegativeButton("\u53d6\u6d88", null).show();
        }
    }

    // Handles a click on the bound advert: non-apk ads open directly, apk ads download on Wi-Fi or after confirmation
    static void onAdvertClick(ReaderEndPageBannerAdsLayout layout, View view) {
        // With no bound advert a click does nothing, not even record itself.
        if (layout.baseAdvert != null) {
            AdvertHelper.recordEndPageAdClick(layout.bookId);
            layout.baseAdvert.recordClick(view);
            // Ads that are not apk downloads open through onAdClick at once, without the switch or
            // Wi-Fi check.
            if (!layout.baseAdvert.isApk()) {
                layout.baseAdvert.onAdClick(view);
                return;
            }
            // Same rule as for menu ads: with the switch off and Wi-Fi on, the download starts
            // without asking and is recorded.
            if (!EventTracker.getSwitchValue(ZSReaderSDK.getInstance(), "control_ad_switch")
                    && AdvertHelper.isWifiConnected(layout.getContext())) {
                layout.baseAdvert.onAdClick(view);
                layout.baseAdvert.recordDownload(layout.getContext());
                return;
            }
            if (layout.baseAdvert != null) {
                // The dialog can be cancelled; confirming and declining go to
                // AdvertDownloadListener and AdvertCancelListener, which receive the layout and
                // the clicked view.
                new LDialogBuilder(layout.getContext()).setTitle(R.string.download)
                        .setMessage("\u662f\u5426\u4e0b\u8f7d" + layout.baseAdvert.getTitle()
                        + "(\u5efa\u8bae\u4f7f\u7528WIFI\u4e0b\u8f7d)\uff1f").setCancelable(true)
                        .setPositiveButton("\u786e\u8ba4", new AdvertDownloadListener(layout, view))
                        .setNegativeButton("\u53d6\u6d88", new AdvertCancelListener(layout)).show();
            }
        }
    }
}
