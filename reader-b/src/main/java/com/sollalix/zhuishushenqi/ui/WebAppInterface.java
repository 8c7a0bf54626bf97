package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.PlatformActionListener;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.ActivityIntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.ShareHelper;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WebAppInterface
{
    WebView webView;
    Activity activity;
    List<BookExposureBean> exposureList = new ArrayList();
    private Intent pendingIntent;
    private String decodedUrl;
    private String wxPayOrderId;
    
    public WebAppInterface(final Activity activity, final WebView webView) {
        super();
        this.uploadImmediately = true;
        this.shareListener = new WebShareResultListener(this);
        this.activity = activity;
        this.webView = webView;
    }

    
    @JavascriptInterface
    public final void shareWeixin(final String s, final String s2, final String s3) {
        shareWeixin("追书神器", s, s2, s3);
    }
    
    @JavascriptInterface
    public final void shareWeixin(final String s, final String s2, final String s3, final String s4) {
        ShareHelper.shareByType(this.activity, s, s2, s3, s4, 2, this.shareListener);
    }
    
    @JavascriptInterface
    public final void toJump(final String s, final String s2, final String decodedUrl, final String s3, final String s4) {
        int n = -1;
        switch (s2) {
            case "c-channel": {
                n = 4;
                break;
            }
            case "c-category": {
                n = 3;
                break;
            }
            case "c-bookdetail": {
                n = 0;
                break;
            }
            case "c-rank": {
                n = 2;
                break;
            }
            case "c-activities": {
                n = 1;
                break;
            }
            case "c-charge": {
                n = 5;
                break;
            }
            case "c-adv": {
                n = 6;
                break;
            }
            case "c-local": {
                n = 7;
                break;
            }
        }
        switch (n) {
            case 0: {
                this.activity.startActivity(NewBookInfoActivity.createIntent(this.activity, decodedUrl));
                break;
            }
            case 1: {
                this.decodedUrl = URLDecoder.decode(decodedUrl);
                this.pendingIntent = AdWebViewActivity.createIntent(s3, this.decodedUrl);
                this.activity.startActivity(this.pendingIntent);
                break;
            }
            case 2: {
                this.pendingIntent = new ActivityIntentBuilder().setTarget(this.activity, BookRankListActivity.class).build();
                this.activity.startActivity(this.pendingIntent);
                this.pendingIntent = BookRankDetailActivity.createIntent(this.activity, decodedUrl, s3);
                this.activity.startActivity(this.pendingIntent);
                break;
            }
            case 3: {
                if ("all".equals(decodedUrl)) {
                    this.activity.startActivity(BookCategoryActivity.createIntent(this.activity));
                    break;
                }
                if (s4 != null) {
                    char c = '\uffff';
                    switch (s4) {
                        case "male": {
                            c = '\0';
                            break;
                        }
                        case "female": {
                            c = '\u0001';
                            break;
                        }
                        case "press": {
                            c = '\u0002';
                            break;
                        }
                    }
                    switch (c) {
                        case 0: {
                            this.activity.startActivity(BookCategoryListActivity.createIntent(this.activity, "male", decodedUrl));
                            break;
                        }
                        case 1: {
                            this.activity.startActivity(BookCategoryListActivity.createIntent(this.activity, "female", decodedUrl));
                            break;
                        }
                        case 2: {
                            this.activity.startActivity(BookCategoryListActivity.createIntent(this.activity, "press", decodedUrl));
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case 4: {
                this.decodedUrl = URLDecoder.decode(decodedUrl);
                this.pendingIntent = AdWebViewActivity.createIntent(s3, this.decodedUrl);
                this.activity.startActivity(this.pendingIntent);
                break;
            }
            case 5: {
                if (!UserManager.isLoggedIn()) {
                    this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
                    break;
                }
                new AppFeedbackDialog(this.activity).show();
                break;
            }
            case 6: {
                this.decodedUrl = URLDecoder.decode(decodedUrl);
                this.pendingIntent = AdWebViewActivity.createIntent(s3, this.decodedUrl);
                this.activity.startActivity(this.pendingIntent);
                break;
            }
            case 7: {
                this.decodedUrl = URLDecoder.decode(decodedUrl);
                this.pendingIntent = AdWebViewActivity.createIntent(s3, this.decodedUrl);
                this.activity.startActivity(this.pendingIntent);
                break;
            }
        }
        EventTracker.logJumpEvent(this.activity, s);
    }
    
    @JavascriptInterface
    public final void releaseSlide(final boolean b) {
        if (this.webView != null) {
            AppLog.error("Morgan", "requestDisallowInterceptTouchEvent " + b);
            this.webView.requestDisallowInterceptTouchEvent(b);
        }
    }
    
    @JavascriptInterface
    public final String getUserPreference() {
        String json = "";
        try {
            final NewUserAttribute newUserAttribute = (NewUserAttribute)ZSReaderSDK.instance().readObject("new_user_attribute");
            if (newUserAttribute != null) {
                final Gson gson = new Gson();
                json = gson.toJson(newUserAttribute.getLikeCate());
            }
            if (UserManager.isLoggedIn() && UserManager.getAccount() != null && UserManager.getAccount().getUser() != null) {
                final Gson gson = new Gson();
                json = gson.toJson(UserManager.getAccount().getUser().getLikeCate());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }
    
    @JavascriptInterface
    public final void openMonthlyPayment() {
        if (UserManager.isLoggedIn()) {
            new MonthlyPaymentLauncher(this.activity).startMonthlyPayment("");
            return;
        }
        this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
    }
    
    @JavascriptInterface
    public final void shareWeibo(final String s, final String s2, final String s3) {
        shareWeibo("追书神器", s, s2, s3);
    }
    
    @JavascriptInterface
    public final void shareWeibo(final String s, final String s2, final String s3, final String s4) {
        ShareHelper.shareByType(this.activity, s, s2, s3, s4, 0, this.shareListener);
    }
    
    @JavascriptInterface
    public final void shareQZone(final String s, final String s2, final String s3) {
        shareQZone("追书神器", s, s2, s3);
    }
    
    @JavascriptInterface
    public final void shareQZone(final String s, final String s2, final String s3, final String s4) {
        ShareHelper.shareByType(this.activity, s, s2, s3, s4, 4, this.shareListener);
    }
    
    @JavascriptInterface
    public final void shareAll(final String s, final String s2, final String s3) {
        shareAll("追书神器", s, s2, s3);
    }
    
    @JavascriptInterface
    public final void shareAll(final String s, final String s2, final String s3, final String s4) {
        new ShareMenuDialog(this.activity, new ShareDialogCallback(this, s, s2, s3, s4)).createDialog().show();
    }
    
    @JavascriptInterface
    public final void jumptoWeiXin(final String text) {
        try {
            try {
                if (this.activity != null) {
                    ((ClipboardManager)this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("simple text", text));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!WeixinInstallChecker.isInstalled(this.activity)) {
                ActivityStackManager.showToast(this.activity, R.string.alarm_no_install_weixin);
                return;
            }
            ActivityStackManager.showToast(this.activity, AdvertHelper.getString(R.string.alarm_follow_to_weixin));
            new Handler().postDelayed(new LaunchWeChatRunnable(this), 2000L);
            return;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public final String getAvoidanceArray() {
        final String aL = EventTracker.getConfigValue(ZSReaderSDK.getInstance().getApplicationContext(), "expsoure_avoid_switch");
        String avoidance = "[]";
        if ("1".equals(aL)) {
            final ArrayList<String> list = new ArrayList<String>();
            final Iterator<BookReadRecord> iterator = BookReadRecordHelper.getInstance().getAll().iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().getBookId());
            }
            for (final ReadHistoryInfo readHistoryInfo : ReadHistoryInfoHelper.getInstance().query()) {
                if (!list.contains(readHistoryInfo.getBook_Id())) {
                    list.add(readHistoryInfo.getBook_Id());
                }
            }
            final Iterator<String> iterator3 = BookReadExposureRecordHelper.getInstance().queryBookExposureInAllPosition().iterator();
            while (iterator3.hasNext()) {
                final String s = iterator3.next();
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
            final Iterator<String> iterator4 = BookReadExposureRecordHelper.getInstance().queryBookExposureInBookDetail().iterator();
            while (iterator4.hasNext()) {
                final String s2 = iterator4.next();
                if (!list.contains(s2)) {
                    list.add(s2);
                }
            }
            final Iterator<String> iterator5 = BookReadExposureRecordHelper.getInstance().queryBookExposureInRemoveBookFromShelf().iterator();
            while (iterator5.hasNext()) {
                final String s3 = iterator5.next();
                if (!list.contains(s3)) {
                    list.add(s3);
                }
            }
            final Iterator<String> iterator6 = BookReadExposureRecordHelper.getInstance().queryBookExposureNoInterestBook().iterator();
            while (iterator6.hasNext()) {
                final String s4 = iterator6.next();
                if (!list.contains(s4)) {
                    list.add(s4);
                }
            }
            avoidance = AdvertHelper.toJsonArray(list.toArray(new String[list.size()]));
        }
        return avoidance;
    }

    
    @JavascriptInterface
    public final void insertNoInterestBookToAvoidArray(final String s) {
        AdvertHelper.insertExposureRecord(s, 4, System.currentTimeMillis());
    }
    
    @JavascriptInterface
    public final void upLoadH5Appevent(final String s) {
        ExposureTracker.getExecutor().execute(new ExposureUploadTask(this, s));
    }
    
    public final List<BookExposureBean> getExposureList() {
        return this.exposureList;
    }
    
    public final void setUploadImmediately(final boolean uploadImmediately) {
        this.uploadImmediately = uploadImmediately;
    }
    
    public final String getWxPayOrderId() {
        return this.wxPayOrderId;
    }
    
    @JavascriptInterface
    public final void setWXpayOrderId(final String wxPayOrderId) {
        this.wxPayOrderId = wxPayOrderId;
    }
    
    boolean uploadImmediately;
    PlatformActionListener shareListener;

}
