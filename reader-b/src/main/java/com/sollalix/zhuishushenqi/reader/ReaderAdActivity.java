/*
 * Shows a full-screen reader ad page configured entirely from Intent extras read in onCreate.
 * Those extras decide which image view is visible, and whether view and click URL lists go to
 * ToutiaoAdReporter or AdExposureReporter, chosen by readAdType. A Timer runs a countdown task
 * once a second, and stopCountDown lets other code in the package cancel that task and hide the
 * countdown text. Tapping an image opens the click URL in another app or hands it to the system
 * DownloadManager, unless the same URL is already pending or running. On destroy the activity
 * posts a FlagEvent saying whether countDown reached zero, then leaves the event bus it joined in
 * onCreate.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adexposure.AdExposureReporter;
import com.sollalix.zhuishushenqi.net.toutiao.ToutiaoAdReporter;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.FlagEvent;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.widget.RoundRectImageView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * @ClassName: ReaderAdActivity
 * @PackageName: com.sollalix.zhuishushenqi.reader
 * @Description: 大卡的广告界面
 */
public class ReaderAdActivity extends Activity implements View.OnClickListener {

    private boolean showDefaultImage;
    private boolean toutiaoReaderAd;
    /**
     * Chooses both layout and reporting: zhitou shows the direct-image view, and toutiaoad routes
     * view and click reports to ToutiaoAdReporter instead of AdExposureReporter.
     */
    private String readAdType;
    private String jumpTitle;
    private String clickUrl;
    private int adType;
    private List<String> viewUrls;
    private List<String> clickUrls;
    String chapterKey;
    int chapterOrder;
    boolean containChapterKey;
    /**
     * Seconds left; onCreate replaces this with the countDownTime extra raised to at least 5, and
     * onDestroy and onBackPressed test it against zero.
     */
    int countDown = 60;
    TextView countDownText;
    RelativeLayout cancelLayout;
    TimerTask timerTask;
    private Timer timer;
    private RoundRectImageView imageAd;
    private Bitmap defaultBitmap;
    private TextView rightText;
    private DownloadManager downloadManager = null;
    /**
     * Set by the last back press that showed the close hint; its starting value of 0 makes the
     * first such press always show the hint.
     */
    private long lastBackTime = 0;
    private boolean needShowYdxAd;
    private ImageView ydxImage;
    private String ztImageUrl;
    private SmartImageView ztImage;
    /**
     * Set once when the activity object is built and never updated, so every back press compares
     * the same time against lastBackTime.
     */
    private long startTime = System.currentTimeMillis();
    Handler handler = new AdCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_ad_layout);
        EventBusHolder.getBus().register(this);
        AdvertHelper.getPreference(this, "reader_orientation");
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // A non-empty cached file name loads the bitmap from the app image directory, and both the
        // ydx branch and the last default branch below reuse it.
        String name = AdvertHelper.getPreferenceString(this, "dakang_iamge_url", "");
        if (!"".equals(name)) {
            this.defaultBitmap = ReaderAdActivity.loadBitmap(AppConfig.DIR_IMAGE + name);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = this.getIntent();
        // A missing countDownTime extra reads as 0 and is then raised to 5, e.g. 3 becomes 5 while
        // 12 stays 12.
        this.countDown = intent.getIntExtra("countDownTime", 0);
        intent.getStringExtra("readadType");
        this.chapterKey = intent.getStringExtra("chapterkey");
        this.chapterOrder = intent.getIntExtra("chapterOrder", 0);
        this.viewUrls = intent.getStringArrayListExtra("viewUrls");
        this.clickUrls = intent.getStringArrayListExtra("clickUrls");
        this.adType = intent.getIntExtra("adtype", 0);
        this.readAdType = intent.getStringExtra("readAdType");
        this.clickUrl = intent.getStringExtra("clickUrl");
        this.jumpTitle = intent.getStringExtra("jumptitle");
        this.showDefaultImage = intent.getBooleanExtra("showDefaultImage", false);
        intent.getBooleanExtra("showDefaultImage", false);
        this.toutiaoReaderAd = intent.getBooleanExtra("toutiaoreaderad", false);
        this.needShowYdxAd = intent.getBooleanExtra("need_show_ydxad", false);
        this.containChapterKey = intent.getBooleanExtra("containchaapterkey", false);
        this.ztImageUrl = intent.getStringExtra("ztImageUrl");
        if(countDown <5){
            countDown = 5;
        }
        try {
            ydxImage = (ImageView) findViewById(R.id.iv_ydx_ad);
            imageAd = (RoundRectImageView) findViewById(R.id.iv_image_ad);
            countDownText = (TextView) findViewById(R.id.tv_id_count_down);
            rightText = (TextView) findViewById(R.id.tv_rigth_text);
            findViewById(R.id.tv_left_text1);
            findViewById(R.id.tv_rigth_text1);
            cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel_ad);
            ztImage = (SmartImageView) findViewById(R.id.iv_zt_image_ad);
            // Branch order decides the visible image: zhitou beats need_show_ydxad, which beats
            // showDefaultImage. Only the last branch, and only when a cached bitmap exists,
            // reports the view URLs.
            if ("zhitou".equals(readAdType)) {
                ztImage.setVisibility(View.VISIBLE);
                imageAd.setVisibility(View.GONE);
                ydxImage.setVisibility(View.GONE);
                ztImage.setImageUrl(ztImageUrl);
            } else {
                if (needShowYdxAd) {
                    ztImage.setVisibility(View.GONE);
                    imageAd.setVisibility(View.GONE);
                    ydxImage.setVisibility(View.VISIBLE);
                    if (defaultBitmap != null) {
                        ydxImage.setImageBitmap(defaultBitmap);
                    }
                } else {
                    // Here imageAd shows whatever image the layout gives it, and no view report is
                    // sent.
                    if (showDefaultImage) {
                        ztImage.setVisibility(View.GONE);
                        ydxImage.setVisibility(View.GONE);
                        imageAd.setVisibility(View.VISIBLE); // 显示图片
                    } else {
                        // With no cached bitmap nothing is made visible or reported here, so the
                        // views keep their layout visibility.
                        if (defaultBitmap != null) {
                            ztImage.setVisibility(View.GONE);
                            ydxImage.setVisibility(View.GONE);
                            imageAd.setVisibility(View.VISIBLE); // 显示图片
                            imageAd.setImageBitmap(defaultBitmap);
                            // 广告上报
                            if (viewUrls != null) {
                                reportViewUrls(viewUrls);
                            }
                        }
                    }
                }
            }
            // Shows the starting value, e.g. "(5S)" when the extra was below 5.
            countDownText.setText("(" + countDown + "S)");
            // When containchaapterkey is true the cancel area is hidden, so the tap path that
            // calls finish() is unreachable.
            if (containChapterKey) {
                cancelLayout.setVisibility(View.GONE);
            } else {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rightText.setOnClickListener(this);
        imageAd.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        ydxImage.setOnClickListener(this);
        ztImage.setOnClickListener(this);
        // 每秒执行一次倒计时
        timer = new Timer();
        try {
            if (timerTask != null) {
                timerTask.cancel();
            }
            initTimerTask();
            // First tick comes one second after creation and then every second, on the Timer's own
            // background thread rather than the UI thread.
            timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so each schedule needs a new task bound to
     * this activity; onCreate cancels any earlier one first.
     */
    private void initTimerTask() {
        try {
            timerTask = new AdCountdownTask(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops all further ticks before the remaining countdown is read
        // below.
        if (timer != null) {
            timer.cancel();
        }
        try {
            // Any positive remaining count posts FlagEvent(false); zero or less posts
            // FlagEvent(true).
            if (countDown > 0) {
                EventBusHolder.getBus().post(new FlagEvent(false));
            } else {
                EventBusHolder.getBus().post(new FlagEvent(true));
            }
            EventBusHolder.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel_ad:
                this.finish();
                return;
            // Both VIP texts track the tap and start the monthly payment flow, with source
            // freereadad when containChapterKey is false and readad when it is true.
            case R.id.tv_rigth_text:
                if (!containChapterKey) {
                    EventTracker.trackFreeReadAd(this, "开通vip点击");
                    new MonthlyPaymentLauncher(this).startMonthlyPayment("freereadad");
                } else {
                    EventTracker.trackReadAd(this, "开通vip点击");
                    new MonthlyPaymentLauncher(this).startMonthlyPayment("readad");
                }
                return;
            case R.id.tv_left_text1:
                if (!containChapterKey) {
                    EventTracker.trackFreeReadAd(this, "开通vip点击");
                    new MonthlyPaymentLauncher(this).startMonthlyPayment("freereadad");
                } else {
                    EventTracker.trackReadAd(this, "开通vip点击");
                    new MonthlyPaymentLauncher(this).startMonthlyPayment("readad");
                }
                return;
            case R.id.iv_image_ad:
                try {
                    // With showDefaultImage set the tap is ignored: no click report and no
                    // navigation.
                    if(!showDefaultImage){
                        if (clickUrls != null) {
                            if ("toutiaoad".equals(readAdType)) {
                                ToutiaoAdReporter.reportClick(clickUrls,false,containChapterKey);
                            } else {
                                AdExposureReporter.reportImpressions(clickUrls);
                            }
                        }
                        // adType codes depend on the source: for toutiaoreaderad, 2 or 3 opens the
                        // link and 4 downloads; otherwise 1 opens and 2 downloads. Any other value
                        // only reports the click.
                        if (toutiaoReaderAd) {
                            if (adType == 2 || adType == 3) {
                                openUrl(clickUrl);
                            } else if (adType == 4) {
                                startDownloadCheck(clickUrl);
                            }
                        } else {
                            if (adType == 1) { // 打开网页
                                openUrl(clickUrl);
                            } else if (adType == 2) { // 下载
                                startDownloadCheck(clickUrl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.iv_zt_image_ad://插屏直投广告
                try {
                    // The direct-image tap is tracked and then follows the same 1 = open, 2 =
                    // download codes, with no click URL report.
                    EventTracker.trackInterstitialAd(this, "插屏直投广告点击");
                    if (adType == 1) { // 打开网页
                        openUrl(clickUrl);
                    } else if (adType == 2) { // 下载
                        startDownloadCheck(clickUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }


    /**
     * Sends an ACTION_VIEW intent for the link; a null link makes Uri.parse throw, and that is
     * caught the same way as a failed start.
     */
    private void openUrl(String link) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(link);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();// 手机上没有个一个app能打开打开链接
        }
    }


    /**
     * Failures of either reporter are logged here and never reach onCreate, so a reporting error
     * cannot stop the page from showing.
     */
    private void reportViewUrls(List<String> vUrls) {
        try {
            if ("toutiaoad".equals(readAdType)) {
                ToutiaoAdReporter.reportShow(vUrls,false,containChapterKey);
            } else {
                AdExposureReporter.reportAdExposure(vUrls, "reader",containChapterKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While countDown is non-zero one press closes the page. At zero the first press sees
            // startTime minus 0 above 2000, shows the hint and stores startTime; the next press
            // gives a difference of 0 and closes.
            if (countDown == 0) {
                if (startTime - lastBackTime > 2000) {
                    lastBackTime = startTime;
                    ActivityStackManager.showToast(this, "请点击右上角的关闭按钮", Toast.LENGTH_SHORT);
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist or decoding fails, including Errors such as
     * OutOfMemoryError, so callers only need a null check.
     */
    private static Bitmap loadBitmap(String link) {
        Bitmap bm = null;
        try {
            File f = new File(link);
            if (f.exists()) {
                bm = BitmapFactory.decodeFile(link);
            }
        } catch (Exception | Error e) {
        }
        return bm;
    }

    /**
     * 检查链接是否已在下载队列中，不在则开始下载（非 type 1 网络下先弹窗确认）
     */
    private void startDownloadCheck(String downUrl) {
        // An unfiltered query returns every download row visible to the app, and the loop scans
        // them for the same URI.
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor c = downloadManager.query(query);
        boolean isDownloading = false;
        if (c != null) {
            while (c.moveToNext()) {
                String row = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Completed, failed or paused rows for the URL do not count, so such a URL can be
                // queued again.
                if (row.equals(downUrl) && (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING)) {
                    isDownloading = true;
                    break;
                }
            }
            c.close();
        }
        if (!isDownloading) {
            try {
                // Returns early if the activity is finishing, so no toast or dialog is attached to
                // a closing window.
                if (this.isFinishing())
                    return;
                int type = AdvertHelper.getNetworkType(this);
                if (type == 1) {
                    ActivityStackManager.showToast(this, "开始下载");
                    // The saved file name is taken from the URL, and the queued row makes a later
                    // tap on the same URL hit the already-queued toast.
                    String name = AdvertHelper.getFileNameFromUrl(downUrl);
                    enqueueDownload(downUrl, name);
                } else {
                    LDialogBuilder builder = new LDialogBuilder(this);
                    builder.setTitle(R.string.download)
                            .setMessage("当前网络下载需消耗流量，请小心确认")
                            .setPositiveButton(R.string.ok, new AdDownloadClickListener(this, downUrl))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityStackManager.showToast(this, "已经在下载队列中");
        }
    }

    /**
     * Queues the URL into the public Downloads folder under the given name, with a notification
     * that stays after completion when supported. The URL is added to the SDK's download list even
     * when enqueue throws, because that failure is caught separately.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void enqueueDownload(String downUrl, String fileName) {
        try {
            Uri resource = Uri.parse(downUrl);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            request.setTitle("download");
            if (AdvertHelper.isDownloadNotificationSupported()) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            try {
                downloadManager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZSReaderSDK.instance().getDownloadAds().add(downUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止倒计时并隐藏倒计时文字
    static void stopCountDown(ReaderAdActivity activity) {
        // Cancels only the task and leaves the Timer thread alive; onDestroy is what cancels the
        // Timer itself.
        try {
            if (activity.timerTask != null) {
                activity.timerTask.cancel();
            }
            if (activity.countDownText != null) {
                activity.countDownText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
