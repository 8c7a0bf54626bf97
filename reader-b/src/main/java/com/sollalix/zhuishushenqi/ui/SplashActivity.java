/*
 * Shows the launch screen, optionally with an advert, then hands over to HomeActivity or an advert
 * web page. onCreate stores the screen size once, sets window flags and binds the layout. On API
 * 23 and up, onResume first checks storage, phone-state and location permissions. Then, on the
 * first resume that gets past those checks, it chooses between the own splash advert, a
 * third-party advert or a timed auto-close, using online-configured ratios. openHome and
 * openAdLink start the next screen and finish this one. proceedToHome returns at once when
 * finished is set, which onDestroy and AutoCloseTask.onTimeout both do.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.advert.AdvertStats;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoSplashAdvert;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.httputils.tolerant.impl.HttpStatsManager;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.SplashAdvert;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.BookExposureManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.SplashManager;
import com.sollalix.zhuishushenqi.util.advert.ConversionTracker;
import com.sollalix.zhuishushenqi.util.link.InsideLinkParser;
import com.sollalix.zhuishushenqi.widget.AdContainerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    /**
     * Close delay in milliseconds, used by startAutoClose only when a bottom image is actually
     * showing; otherwise the delay is 0.
     */
    private int bottomDelay = 1200;
    ImageView adImage;
    ImageView adTypeImage;
    AdContainerLayout adContainer;
    long delayMillis;
    private boolean adInitialized;
    long startTime;
    TextView skipView;
    /**
     * Total display time in milliseconds for the own splash advert; showSplashAdvert copies it
     * into remainingDuration each time one is shown.
     */
    long splashDuration;
    long remainingDuration;
    private Runnable closeRunnable;
    /**
     * Starting value of the countdown, in seconds.
     */
    int countdownSeconds;
    int skipCount;
    boolean finished;
    /**
     * Read by onRestart, which goes home only when this is true.
     */
    private boolean pendingResume;
    private Timer countdownTimer;
    private TouTiaoSplashAdvert toutiaoAdvert;
    boolean adReady;
    TimerTask countdownTask;
    Handler handler;
    Runnable skipRunnable;
    public boolean splashShown;
    /**
     * Created by startAutoClose and dropped by cancelAutoClose.
     */
    AutoCloseTask autoCloseTask;
    boolean adClicked;
    boolean skipClicked;
    boolean countdownFinished;
    static final String LOG_TAG = SplashActivity.class.getSimpleName();

    /**
     * Both runnables are built here around this instance, so callbacks posted to handler later act
     * on this same activity.
     */
    public SplashActivity() {
        ApiClient.getInstance();
        handler = new Handler();
        finished = false;
        pendingResume = false;
        countdownTimer = null;
        splashDuration = 5500L;
        remainingDuration = splashDuration;
        closeRunnable = new SplashAdRunnable(this);
        countdownSeconds = 3;
        skipRunnable = new SplashCountdownRunnable(this);
    }

    @Override
    protected void onStart() {
        // Resets ZSReaderSDK.mABtestInfo to null on every start; an exception is printed, not
        // rethrown, so super.onStart still runs.
        try {
            ZSReaderSDK.mABtestInfo = null;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Screen size is stored once as width, "@#", height; for example, a 1080 by 1920 pixel
            // display gives "1080@#1920". Later launches find the key non-empty and skip this
            // block.
            String screenWHPstr = AdvertHelper.getString(ZSReaderSDK.getInstance(), "screen_width_height_size_proportion", "");
            if (TextUtils.isEmpty(screenWHPstr)) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                StringBuilder sb1 = new StringBuilder();
                String shoudingwidth = sb1.append(dm.widthPixels).toString();
                StringBuilder sb2 = new StringBuilder();
                String shuidingheight = sb2.append(dm.heightPixels).toString();
                StringBuilder sb3 = new StringBuilder();
                String screenWidthHeightSize = sb3.append(shoudingwidth).append("@#").append(shuidingheight).toString();
                AdvertHelper.putString(ZSReaderSDK.getInstance(), "screen_width_height_size_proportion", screenWidthHeightSize);
            }
            // Activity was only brought to the front of an existing task
            if ((getIntent().getFlags() & 0x400000) != 0) {
                // Returning here skips setContentView and the timing setup, so this instance does
                // nothing but close.
                finish();
                return;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        // Taken before any advert is chosen; recordSplashStart later receives it, so it marks
        // creation time, not advert display time.
        startTime = System.currentTimeMillis();
        new Thread(new SplashDelayRunnable(this)).start();
        if (AdvertHelper.isTranslucentStatusSupported()) {
            getWindow().setFlags(67108864, 67108864);
        }
        View decorView = getWindow().getDecorView();
        if ((decorView != null) && (AdvertHelper.isHideNavigationSupported())) {
            try {
                // setSystemUiVisibility and the navigation-hiding constant are looked up at run
                // time. If reading the field fails, flag stays null, invoke then throws, and the
                // outer catch prints the error.
                Method method = View.class.getMethod("setSystemUiVisibility", new Class[]{Integer.TYPE});
                Field publicField = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                Object flag = null;
                try {
                    flag = publicField.get(null);
                } catch (Exception localException2) {
                }
                method.invoke(decorView, new Object[]{flag});
            } catch (Exception localException3) {
                localException3.printStackTrace();
            }
        }
        setContentView(R.layout.splash);
        // Only the type image is bound here. The advert image, skip view and container sit in a
        // ViewStub that inflateAdViews inflates on demand.
        adTypeImage = ((ImageView) findViewById(R.id.splash_ad_type_image));
    }

    final void inflateAdViews() {
        // inflate replaces the stub in the view tree, so on any later call findViewById returns
        // null and the method returns early, keeping the views bound the first time.
        ViewStub viewStub = ((ViewStub) findViewById(R.id.splash_ad_stub));
        if (findViewById(R.id.splash_ad_stub) == null) {
            return;
        }
        View inflatedView = viewStub.inflate();
        adImage = ((ImageView) inflatedView.findViewById(R.id.splash_ad_img));
        skipView = ((TextView) inflatedView.findViewById(R.id.splash_ad_skip));
        adContainer = ((AdContainerLayout) inflatedView.findViewById(R.id.splash_ad_container));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.error(LOG_TAG, "onResume");
        // Any missing storage or phone-state permission sends the user to PermissionActivity and
        // ends this screen before any advert work is done.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionWrite = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int permissionRead = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int phoneStatePermission = ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            if ((permissionWrite != 0) || (permissionRead != 0) || (phoneStatePermission != 0)) {
                startActivity(new Intent(this, PermissionActivity.class));
                finish();
                return;
            }
            // Location is requested only while the dialog-shown flag is false;
            // onRequestPermissionsResult sets that flag. Returning here leaves adInitialized
            // false, so the advert choice still runs on a later resume.
            if ((!PermissionActivity.isPermissionGranted(this, "android.permission.ACCESS_FINE_LOCATION")) && (!AdvertHelper.getBoolean(this, "bool_ACCESS_FINE_LOCATION_permission_dialog_shown", false))) {
                String[] arrayOfString = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                ActivityCompat.requestPermissions(this, arrayOfString, 1000);
                return;
            }
        }
        ConversionTracker.getInstance().reportActivation(this);
        if (!adInitialized) {
            // Advert routes apply only when the device is not MIUI with the MIUI switch on, the
            // account allows splash ads, and the splash switch is enabled; otherwise the screen
            // auto-closes.
            if (((!AccountUtils.isMiuiDevice()) || (!EventTracker.isSwitchOn(this, "switch_miui_ad"))) && (AccountUtils.isSplashAdAllowed(this)) && (EventTracker.isSwitchEnabled(this, "switch_splash_ad"))) {
                String splashAdShowSplitType = EventTracker.getOnlineConfig(this, "zitou_splash_ad_show_proportion");
                if (TextUtils.isEmpty(splashAdShowSplitType)) {
                    splashAdShowSplitType = "1:1";
                }
                AppLog.error("AdvertUtil", "initZSSQAdvert2  splash_ad_show_split_type=" + splashAdShowSplitType);
                // Two-way pick from the ratio string, "1:1" by default. Result 2 goes to the
                // third-party advert, 1 to the own cached splash advert, and any other value
                // auto-closes.
                int num = AdvertHelper.pickByProportion(splashAdShowSplitType, 2);
                if (num == 2) {
                    showThirdPartyAd();
                } else if (num == 1) {
                    SplashManager splashManager = SplashManager.getInstance(getApplicationContext());
                    boolean showed = false;
                    // A cached advert is shown on the UI thread. refreshSplash runs in either
                    // case, and with nothing cached the third-party path is taken instead.
                    SplashAdvert splashAdvert = splashManager.getSplashAdvert();
                    if (splashAdvert != null) {
                        runOnUiThread(new ShowSplashAdvertRunnable(this, splashAdvert));
                        showed = true;
                    }
                    splashManager.refreshSplash();
                    if (!showed) {
                        showThirdPartyAd();
                    }
                } else {
                    startAutoClose();
                }
            } else {
                startAutoClose();
            }
            // Set after the choice so that later resumes show nothing new.
            adInitialized = true;
        }
        // Only exists after showThirdPartyAd picked choice 3; resumeJump is called on every resume
        // from then on, while onPause sets its can-jump flag.
        if (toutiaoAdvert != null) {
            toutiaoAdvert.resumeJump();
        }

        HttpStatsManager.getInstance().report();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1000, the location request made in onResume. The loop finds
        // the fine-location entry, stores the dialog-shown flag, reports the result as an event (0
        // means granted) and stops.
        if (1000 == requestCode) {
            try {
                if ((permissions != null) && (grantResults != null)) {
                    int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        String permission = permissions[i];
                        if (TextUtils.equals(permission, "android.permission.ACCESS_FINE_LOCATION")) {
                            String dialogShownKey = "bool_ACCESS_FINE_LOCATION_permission_dialog_shown";
                            AdvertHelper.putBoolean(this, dialogShownKey, true);
                            int grantResult = grantResults[i];
                            String userInput = 0 == grantResult ? "确定授权" : "拒绝授权";
                            EventTracker.onEvent(this, "zssq_access_locationn_permission", userInput);
                            break;
                        }
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startCountdown() {
        Log.i("dev", "start 3 count");
        // One Timer is kept and reused. Any earlier task is cancelled before a new
        // SplashCountdownTask is scheduled, first after 1 s and then every 1 s.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        try {
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            countdownTask = new SplashCountdownTask(this);
            countdownTimer.schedule(countdownTask, 1000L, 1000L);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toutiaoAdvert != null) {
            toutiaoAdvert.setCanJump(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public final void cancelAutoClose() {
        // Marks the task closed so that a later onTimeout does nothing, then releases it.
        if (autoCloseTask != null) {
            Log.i(LOG_TAG, "cancelAutoClose  ");
            autoCloseTask.cancel();
            autoCloseTask = null;
        }
    }

    private void startAutoClose() {
        long delayMs;
        ImageView bottomImage = (ImageView) findViewById(R.id.splash_bottom);
        // The 1200 ms delay applies only when a bottom image with a drawable exists and the
        // account does not skip the delay; otherwise closeRunnable is posted with a 0 ms delay.
        // The chosen delay is also kept in delayMillis.
        if ((!AccountUtils.shouldSkipSplashDelay(this)) && (bottomImage != null) && (bottomImage.getDrawable() != null)) {
            delayMs = bottomDelay;
        } else {
            delayMs = 0L;
        }
        long closeDelayMs = delayMs;
        autoCloseTask = new AutoCloseTask();
        delayMillis = closeDelayMs;
        if (closeDelayMs > 0L) {
            handler.postDelayed(closeRunnable, closeDelayMs);
        } else {
            handler.postDelayed(closeRunnable, 0L);
        }
        // Recorded with a null id, as no advert is shown on this path.
        EventTracker.recordSplashShown(this, null);
    }

    final void setSkipClickListener() {
        // skipView stays null until inflateAdViews has run.
        if (skipView == null) {
            return;
        }
        skipView.setOnClickListener(new SplashSkipClickListener(this));
    }

    public final void proceedToHome() {
        // Only the first call before finished is set opens home; the pending skip callback is
        // removed first so it cannot fire afterwards.
        if (finished) {
            return;
        }
        cancelSkipCallback();
        openHome();
    }

    final void openHome() {
        // When the NEWADDADVERT extra equals "NewAddAdvert", no home screen is started and the
        // activity just finishes.
        String addAdvertFlag = getIntent().getStringExtra("NEWADDADVERT");
        if (!"NewAddAdvert".equals(addAdvertFlag)) {
            AdvertHelper.getBoolean(this, "first_trust_new_user_walfare", true);
            Intent homeIntent = new Intent(this, HomeActivity.class);
            Intent originalIntent = getIntent();
            Uri intentData = originalIntent.getData();
            if (intentData != null) {
                // A shared plain-text file is forwarded by path, one shared by content URI by the
                // path of its copy in the txt folder; any other data type is marked "nonsupport".
                if ("text/plain".equals(originalIntent.getType())) {
                    // A content URI has no usable file path, so it is copied first. The path of
                    // the copy then goes into the extra and into TxtFileObject.
                    String filePath = ContentResolver.SCHEME_CONTENT.equals(intentData.getScheme())
                            ? copyToTxtFolder(intentData) : intentData.getPath();
                    homeIntent.putExtra("file_name", filePath);
                    BookFile file = new BookFile(new File(filePath));
                    TxtFileObject.add(file);
                } else {
                    homeIntent.putExtra("file_name", "nonsupport");
                }
            }
            startActivity(homeIntent);
        }
        finish();
    }

    private String copyToTxtFolder(Uri uri) {
        // Only the name part of the URI's last segment is kept; for example, "docs/a.txt" becomes
        // TXT_CACHE_PATH/a.txt. A file with the same name is overwritten.
        File file = new File(AppConfig.TXT_CACHE_PATH, new File(uri.getLastPathSegment()).getName());
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return file.getPath();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Goes home on restart only when pendingResume is already true.
        if (pendingResume) {
            if ((hasWindowFocus()) || (pendingResume)) {
                proceedToHome();
            } else {
                pendingResume = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // finished is set first, so a callback that still runs reaches proceedToHome to no
            // effect. The skip and close callbacks are also removed from the handler.
            finished = true;
            cancelSkipCallback();
            if ((handler != null) && (closeRunnable != null)) {
                handler.removeCallbacks(closeRunnable);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and back are consumed by returning true, so back cannot leave the splash; all other
        // keys get the default handling.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                break;
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    private void cancelSkipCallback() {
        if ((handler == null) && (skipRunnable == null)) {
            return;
        }
        // Drops any queued skipRunnable post from the handler.
        handler.removeCallbacks(skipRunnable);
    }

    private void showThirdPartyAd() {
        try {
            inflateAdViews();
            // Three-way pick, "1:5:10" by default. Choice 1 shows the container and the skip view,
            // 2 only the container, and 3 the container plus a TouTiao splash bound to it and the
            // skip view. Each choice sets its own type background and starts the countdown. Any
            // other result hides the type image, auto-closes and stores CurrentAdvert as 0.
            String splashAdShowSplitType3 = EventTracker.getOnlineConfig(this, "splash_ad_show_proportion3");
            if (TextUtils.isEmpty(splashAdShowSplitType3)) {
                splashAdShowSplitType3 = "1:5:10";
            }
            AppLog.error("AdvertUtil", "initThirdAdvert2  splash_ad_show_split_type=" + splashAdShowSplitType3);
            int index = AdvertHelper.pickByProportion(splashAdShowSplitType3, 3);
            AppLog.error(LOG_TAG, "init  initThirdAdvert2 flag=" + index);
            switch (index) {
                case 1:
                    adTypeImage.setBackgroundResource(R.drawable.gdt_ad_bg);
                    startCountdown();
                    adContainer.setVisibility(View.VISIBLE);
                    skipView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    adTypeImage.setBackgroundResource(R.drawable.baidu_ad_bg);
                    startCountdown();
                    adContainer.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    adTypeImage.setBackgroundResource(R.drawable.tt_ad_bg);
                    startCountdown();
                    adContainer.setVisibility(View.VISIBLE);
                    toutiaoAdvert = new TouTiaoSplashAdvert(this, adContainer, skipView, new SplashAdCallback(this));
                    break;
                default:
                    adTypeImage.setVisibility(View.GONE);
                    startAutoClose();
                    AdvertHelper.putInt(this, "CurrentAdvert", 0);
                    break;
            }
            setSkipClickListener();
        } catch (Exception localException) {
            ;
        }
    }

    final void showSplashAdvert(SplashAdvert advert) {
        // The handler belongs to the main thread, where this runs, so skipRunnable is queued and
        // runs only after this method returns, by which time the views are inflated.
        remainingDuration = splashDuration;
        handler.post(skipRunnable);
        Bitmap bitmap = advert.getBitmap();
        String link = advert.getSplashRecord().link;
        inflateAdViews();
        if ((adContainer != null) && (adContainer.getVisibility() != View.VISIBLE)) {
            adContainer.setVisibility(View.VISIBLE);
        }
        adImage.setImageBitmap(bitmap);
        AdvertStats.report(advert, 1);
        // A click hands the advert and its web link to SplashAdClickListener.
        adImage.setOnClickListener(new SplashAdClickListener(this, advert, link));
        if (advert != null) {
            try {
                if (advert.getSplashRecord() != null) {
                    String insideLink = advert.getSplashRecord().insideLink;
                    if (!TextUtils.isEmpty(insideLink)) {
                        new InsideLinkParser();
                        InsideLink parsedLink = InsideLinkParser.parseInsideLink(insideLink);
                        // Report a book exposure when the splash links to a book
                        if ((parsedLink != null) && (parsedLink.getType() == InsideLinkType.BOOK)) {
                            String bookId = parsedLink.getValue();
                            // The exposure record uses the fixed codes "1006" and "G1", a fixed
                            // label, and the linked book id.
                            BookExposureBean exposureBean = new BookExposureBean("1006", "G1", bookId,
                                    "\u5b89\u5353\u5f00\u5c4f\u5e7f\u544a\u914d\u4e66", "", "0", 1);
                            BookExposureManager.getInstance().addExposure(exposureBean);
                        }
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        setSkipClickListener();
        // Both events carry the splash id; the start event also carries startTime from onCreate.
        EventTracker.recordSplashShown(this, advert.getSplashRecord().splashId);
        EventTracker.recordSplashStart(this, advert.getSplashRecord().splashId, startTime);
    }

    /** After a click on a house advert without inside link: its web link, or home without one. */
    final void openHome(String link) {
        if (!TextUtils.isEmpty(link)) {
            openAdLink(link);
        } else {
            openHome();
        }
    }

    final void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    final void setSkipClicked(boolean skipClicked) {
        this.skipClicked = skipClicked;
    }

    final void setCountdownFinished(boolean countdownFinished) {
        this.countdownFinished = countdownFinished;
    }

    final void openAdLink(String link) {
        // A null link does nothing and the splash stays open; otherwise the web page is marked as
        // opened from the splash and this screen finishes.
        if (link != null) {
            Intent adIntent = AdWebViewActivity.createIntent("\u63a8\u5e7f", link);
            adIntent.putExtra("from_splash", true);
            startActivity(adIntent);
            finish();
        }
    }

    /**
     * One-shot guard for a timed close: onTimeout goes home at most once, and never after cancel
     * or once the activity is finished.
     */
    final class AutoCloseTask {
        private SplashActivity activity = SplashActivity.this;
        private boolean closed = false;

        AutoCloseTask() {
        }

        final void onTimeout(long delayMillis) {
            if ((closed) || (activity.finished)) {
                return;
            }
            activity.proceedToHome();
            // Set after proceedToHome, because proceedToHome returns early once finished is
            // already true.
            activity.finished = true;
            Log.i(SplashActivity.LOG_TAG, "....." + delayMillis + "," + closed + ": " + this);
        }

        public final void cancel() {
            closed = true;
            Log.i(SplashActivity.LOG_TAG, "cancelClose:" + this);
        }
    }
}
