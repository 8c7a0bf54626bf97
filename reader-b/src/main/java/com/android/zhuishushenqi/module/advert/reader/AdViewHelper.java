/*
 * Fills the reader's banner ad layout from a NativeAd and wires up its clicks. Content views get a
 * NativeAdClickListener or a LocalAdClickListener, or for source type 3 a TouTiaoNativeAd
 * registration. The close view gets an AuthAdClickListener that leads to login or payment. Source
 * type picks the badge drawable, and ReaderSettingController's night mode picks colours and
 * backgrounds. Most setters check the view's type or null first, so a layout that lacks one of
 * these ids has that step skipped instead of failing.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdImageCache;
import com.android.zhuishushenqi.module.advert.AdTheme;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.local.LocalNativeAd;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.ArrayList;

public final class AdViewHelper {

    private static final String TAG = "AdViewHelper";

    /**
     * Shows the network ad flag and hides the local title, the reverse of bindLocalBannerAd, so a
     * reused container switches between the two kinds. Both the remove-ad text and the close icon
     * get an AuthAdClickListener. The int argument only reaches updateAdTypeImage, where it is
     * logged on failure. Exposure and content clicks are bound only when the page style index is
     * 2; in other styles this method reports no exposure.
     */
    public static void bindBannerAd(Activity activity, ViewGroup viewGroup, NativeAd nativeAd, int i) {
        if (!(nativeAd == null || viewGroup == null)) {
            View container = viewGroup.findViewById(R.id.banner_ad_container);
            setViewVisibility(container.findViewById(R.id.ll_ad_flag_container), 0);
            setViewVisibility(container.findViewById(R.id.tv_local_ad_title), 4);
            nativeAd.setShowing(true);
            String title = nativeAd.getTitle();
            String desc = nativeAd.getDesc();
            String fullImg = nativeAd.getFullImg();
            if (container != null) {
                setAdText(container.findViewById(R.id.tv_ad_title), title);
                setAdText(container.findViewById(R.id.tv_ad_desc), desc);
                loadAdImage(container.findViewById(R.id.iv_ad_poster), fullImg);
                applyThemeColors(container);
            }
            updateAdTypeImage(container.findViewById(R.id.iv_ad_type), nativeAd, i);
            bindCloseClick(activity, container.findViewById(R.id.tv_vip_remove_ad), nativeAd);
            bindCloseClick(activity, container.findViewById(R.id.iv_ad_close), nativeAd);
            if (2 == ReaderSettingController.getPageStyleIndex()) {
                bindNativeAdClicks(activity, viewGroup, nativeAd);
            }
        }
    }

    /**
     * Reports exposure before binding, so every call reports exposure again. Source type 3 hands
     * four views to TouTiaoNativeAd and returns without setting a NativeAdClickListener. Other
     * sources share one listener over the poster, description, flag and info container, which
     * routes taps to the ad's own processClick.
     */
    public static void bindNativeAdClicks(Activity activity, View view, NativeAd nativeAd) {
        if (view != null && nativeAd != null) {
            nativeAd.onAdExposured(view);
            if (nativeAd.getAdSourceType() == 3) {
                ArrayList arrayList = new ArrayList(4);
                arrayList.add(view.findViewById(R.id.iv_ad_poster));
                arrayList.add(view.findViewById(R.id.tv_ad_desc));
                arrayList.add(view.findViewById(R.id.ll_ad_flag_container));
                arrayList.add(view.findViewById(R.id.tv_ad_chatper_msg));
                TouTiaoNativeAd.registerViewForInteraction(nativeAd, (ViewGroup) view, arrayList);
                return;
            }
            NativeAdClickListener listener = new NativeAdClickListener(nativeAd, activity);
            setOnClickSafe(view.findViewById(R.id.iv_ad_poster), listener);
            setOnClickSafe(view.findViewById(R.id.tv_ad_desc), listener);
            setOnClickSafe(view.findViewById(R.id.ll_ad_flag_container), listener);
            setOnClickSafe(view.findViewById(R.id.ll_ad_info_container), listener);
        }
    }

    /**
     * Builds a fresh local banner on each call and binds it into the given view. Here the
     * remove-ad text goes to the local ad's click handler, and only the close icon gets the
     * AuthAdClickListener. Exposure is reported last, after the view is filled.
     */
    public static void bindLocalBannerAd(Activity activity, View view) {
        LocalNativeAd localAd = LocalNativeAd.createBannerAd();
        if (localAd != null) {
            LocalAdClickListener listener = new LocalAdClickListener(localAd, activity);
            setAdImageResource(view.findViewById(R.id.iv_ad_poster), localAd.getImageResId());
            setAdText(view.findViewById(R.id.tv_ad_desc), localAd.getDesc());
            bindCloseClick(activity, view.findViewById(R.id.iv_ad_close), localAd);
            setOnClickSafe(view.findViewById(R.id.iv_ad_poster), listener);
            setOnClickSafe(view.findViewById(R.id.tv_local_ad_title), listener);
            setOnClickSafe(view.findViewById(R.id.tv_ad_desc), listener);
            setOnClickSafe(view.findViewById(R.id.tv_vip_remove_ad), listener);
            applyThemeColors(view);
            // Hides the network flag and shows the local title, undoing what bindBannerAd set.
            setViewVisibility(view.findViewById(R.id.ll_ad_flag_container), 4);
            setViewVisibility(view.findViewById(R.id.tv_local_ad_title), 0);
            View adTypeView = view.findViewById(R.id.iv_ad_type);
            if (adTypeView instanceof ImageView) {
                setAdTypeDrawable((ImageView) adTypeView, R.drawable.ad_type_empty);
                setViewVisibility(adTypeView, 0);
            }
            localAd.onAdExposured(view);
        }
    }

    /**
     * Maps source type to a badge: 1 gives ad_type_gdt, 2 gives baidu_ad_bg, and 3 or 9 gives
     * tt_ad_bg. Any other type, such as the local type 5, gives ad_type_empty. The badge is made
     * visible in every branch, and the int is used only in the failure log.
     */
    public static void updateAdTypeImage(View view, NativeAd nativeAd, int i) {
        if (!(view instanceof ImageView) || nativeAd == null) {
            AppLog.info(TAG, "updateAdTypeImage fail pageIndex:" + i);
            return;
        }
        ImageView imageView = (ImageView) view;
        int adSourceType = nativeAd.getAdSourceType();
        if (1 == adSourceType) {
            setAdTypeDrawable(imageView, R.drawable.ad_type_gdt);
            setViewVisibility(imageView, 0);
        } else if (2 == adSourceType) {
            setAdTypeDrawable(imageView, R.drawable.baidu_ad_bg);
            setViewVisibility(imageView, 0);
        } else if (3 == adSourceType || 9 == adSourceType) {
            setAdTypeDrawable(imageView, R.drawable.tt_ad_bg);
            setViewVisibility(imageView, 0);
        } else {
            setAdTypeDrawable(imageView, R.drawable.ad_type_empty);
            setViewVisibility(imageView, 0);
        }
    }

    /**
     * Resizes the ImageView to the bitmap's pixel size and clears its margins; for example, a 40
     * by 20 bitmap gives 40 by 20 layout params. The cast needs FrameLayout params, and any other
     * type throws, which is caught and logged. A drawable that is not a BitmapDrawable leaves the
     * view unchanged.
     */
    private static void setAdTypeDrawable(ImageView imageView, int residId) {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            Drawable drawable = imageView.getContext().getResources().getDrawable(residId);
            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            if (bitmap != null && layoutParams != null) {
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                layoutParams.setMargins(0, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.info(TAG, "setAdTypView null");
        }
    }

    public static void setOnClickSafe(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Uses a live bitmap from AdImageCache when there is one. A missing or recycled bitmap makes
     * the SmartImageView load the url instead.
     */
    private static void loadAdImage(View view, String str) {
        if (view instanceof SmartImageView) {
            try {
                Bitmap bitmap = AdImageCache.getInstance().getBitmap(str);
                if (bitmap == null || bitmap.isRecycled()) {
                    ((SmartImageView) view).setImageUrl(str);
                } else {
                    ((SmartImageView) view).setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setAdImage(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            try {
                ((ImageView) view).setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setAdImageResource(View view, int i) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(i);
        }
    }

    public static void setAdText(View view, String str) {
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        }
    }

    public static void setAdTextColor(View view, int i) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(i);
        }
    }

    /**
     * Calls setVisibility only when the value differs; 0 is VISIBLE and 4 is INVISIBLE throughout
     * this class.
     */
    public static void setViewVisibility(View view, int i) {
        if (view != null && view.getVisibility() != i) {
            view.setVisibility(i);
        }
    }

    public static void setBackgroundRes(View view, int i) {
        if (view != null) {
            view.setBackgroundResource(i);
        }
    }

    public static void setBackgroundColor(View view, int i) {
        if (view != null) {
            view.setBackgroundColor(i);
        }
    }

    /**
     * Assumes the parent is a ViewGroup; a failed cast or removal is caught and printed.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener sends a logged-out user to login and a logged-in user to the monthly payment
     * flow, recording event 9 for the ad.
     */
    public static void bindCloseClick(Activity activity, View view, NativeAd nativeAd) {
        if (view != null) {
            view.setOnClickListener(new AuthAdClickListener(activity, nativeAd));
        }
    }

    /**
     * Colours the ad's text, backgrounds and close icon for the current reader theme. Night mode
     * shows the shadow view and uses the dark backgrounds and the night close icon; day mode hides
     * the shadow and uses the light set. The remove-ad text takes the shared text colour at night
     * but its own colour by day.
     */
    public static void applyThemeColors(View view) {
        if (view != null) {
            View titleView = view.findViewById(R.id.tv_ad_title);
            View descView = view.findViewById(R.id.tv_ad_desc);
            View shadowView = view.findViewById(R.id.iv_ad_shadow);
            View flagView = view.findViewById(R.id.tv_ad_flag);
            View removeAdView = view.findViewById(R.id.tv_vip_remove_ad);
            View chapterMsgView = view.findViewById(R.id.tv_ad_chatper_msg);
            View closeView;
            int closeIconRes;
            if (ReaderSettingController.isNightMode()) {
                setViewVisibility(shadowView, 0);
                int textColor = ((AdTheme.ThemeColors) null).nightTextColor;
                setAdTextColor(titleView, textColor);
                setAdTextColor(chapterMsgView, textColor);
                setAdTextColor(removeAdView, textColor);
                setAdTextColor(descView, ((AdTheme.ThemeColors) null).nightDescColor);
                setBackgroundRes(descView, R.drawable.bg_ad_desc_dark);
                setBackgroundRes(removeAdView, R.drawable.bg_vip_remove_ad_dark);
                setAdTextColor(flagView, textColor);
                setBackgroundRes(flagView, R.drawable.bg_banner_ad_flag_dark);
                setAdTextColor(view.findViewById(R.id.tv_local_ad_title), textColor);
                closeView = view.findViewById(R.id.iv_ad_close);
                closeIconRes = R.drawable.btn_night_close;
            } else {
                setViewVisibility(shadowView, 4);
                int textColor = ((AdTheme.ThemeColors) null).dayTextColor;
                setAdTextColor(titleView, textColor);
                setAdTextColor(chapterMsgView, textColor);
                setAdTextColor(descView, ((AdTheme.ThemeColors) null).dayDescColor);
                setBackgroundRes(descView, R.drawable.bg_ad_desc);
                setAdTextColor(removeAdView, ((AdTheme.ThemeColors) null).dayRemoveAdColor);
                setBackgroundRes(removeAdView, R.drawable.bg_vip_remove_ad);
                setAdTextColor(flagView, textColor);
                setBackgroundRes(flagView, R.drawable.bg_banner_ad_flag);
                setAdTextColor(view.findViewById(R.id.tv_local_ad_title), textColor);
                closeView = view.findViewById(R.id.iv_ad_close);
                closeIconRes = R.drawable.btn_light_close;
            }
            // The close icon is chosen in the branch and applied once here.
            setAdImageResource(closeView, closeIconRes);
        }
    }
}
