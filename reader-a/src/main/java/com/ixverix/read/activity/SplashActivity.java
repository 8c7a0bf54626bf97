/*
 * Starts the app. It records screen metrics and the default WebView user agent in GlobalConfig,
 * asks for storage and phone-state permissions, and refreshes the sort-name cache. A user without
 * a category sees a welcome pager with login and enter buttons. Otherwise launchRunnable runs: it
 * creates the book folder, migrates and cleans stored books on a pool thread, then after a delay
 * routes to the home, profile or category screen based on LoginSession flags. permissionsChecked
 * gates that routing. When the permission screen returns, onActivityResult sets it and starts
 * routing again.
 */
package com.ixverix.read.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.githang.statusbar.StatusBarCompat;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.StatusBarUtil;
import com.quavatra.base.util.ThreadPools;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.getuser.CategoryActivity;
import com.ixverix.read.getuser.UserGetActivity;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.permission.PermissionChecker;
import com.ixverix.read.permission.PermissionsActivity;
import com.ixverix.read.remote.BookshelfManager;
import com.ixverix.read.remote.ConfigChecker;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.session.StringCache;
import com.ixverix.read.view.WelcomeViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    protected Context context;
    private RelativeLayout splashLayout;
    /**
     * Separates the login screen's result from the permission screen's result, which
     * onActivityResult reads as request code 0.
     */
    private final int requestLogin = 10017;
    private Button loginButton;
    private Button enterButton;
    /**
     * Created on the UI thread, so the delayed routing in launchRunnable runs there too.
     */
    private Handler handler = new Handler();
    /** 首次进入程序启动延迟 */
    private int delayMillis = 2000;
    /** 运行权限管理 **/
    private PermissionChecker permissionChecker;
    private LinearLayout rootLayout;
    /** 运行权限是否已经授予 **/
    private boolean permissionsChecked = false;
    /** 运行权限是否已经申请 **/
    private boolean permissionRequested = false;

    private int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        context = this;
        setContentView(getLayoutId());
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(com.quavatra.base.R.color.white),true);
        StatusBarUtil.applyDarkStatusBar(getWindow());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored in pixels with the density factor, so other screens can size views without
        // querying the display.
        GlobalConfig.screenWidth = metrics.widthPixels;
        GlobalConfig.screenHeight = metrics.heightPixels;
        GlobalConfig.displayDensity = metrics.density;

        checkAppInstalled();
        // A WebView is created only to read the default user-agent string. That value is then
        // stored in GlobalConfig.userAgent.
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        //获取默认的User-Agent字符串
        GlobalConfig.userAgent = webSettings.getUserAgentString();

        // Cleared so the requestPermissions call made from initData performs its check.
        permissionRequested = false;
        // Views come first because initData toggles splashLayout and rootLayout and bindListeners
        // needs the buttons.
        initViews();
        initData();
        bindListeners();
        // 检测配置
        ConfigChecker.check();

        PrefsManager.getInstance().getString("first_welcome_version");

        // 加载小说类型
        loadSortList();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        loginButton = (Button) findViewById(R.id.btnLogin);
        enterButton = (Button) findViewById(R.id.btnGoin);
        splashLayout = (RelativeLayout) findViewById(R.id.splash_lay);
    }

    private void initData() {
        // The session is synced before initData reads isCategorySet and before any routing.
        LoginSession.syncUserSession();
        permissionChecker = new PermissionChecker(this);
        // Runs before launchRunnable can be posted. If every permission is already granted,
        // permissionsChecked is true by the time the delayed routing checks it.
        requestPermissions();
        // No category yet means the welcome pager and buttons stay visible and nothing routes on
        // its own. With a category, both layouts are hidden and launch starts at once.
        if (!LoginSession.isCategorySet()) {
            WelcomeViewPager viewPager = new WelcomeViewPager(this);
            viewPager.setWelcomeClickListener(new WelcomeViewPager.WelcomeClickListener() {
                @Override
                public void onWelcomeClick() {

                }
            });
            splashLayout.addView(viewPager);
            rootLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            splashLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            YueMinAppSDK.runOnUiThread(launchRunnable);
        }
    }

    private void bindListeners() {
        // Opens the login screen for a result; a RESULT_OK answer returns through onActivityResult
        // to navigateIfLoggedIn.
        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {

                Intent intent = new Intent(context, MsLoginActivity.class);
                startActivityForResult(intent, requestLogin);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            }

        });
        enterButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Without a category, the enter button goes straight to UserGetActivity and closes
                // the splash; with a category, it runs the normal launch.
                if (!LoginSession.isCategorySet()) {
                    Intent intent = new Intent(context, UserGetActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                    finish();
                } else {
                    YueMinAppSDK.runOnUiThread(launchRunnable);
                }
            }
        });
    }

    /**
     * 已登录时根据用户资料跳转到对应页面
     */
    private void navigateIfLoggedIn() {
        // Does nothing when nobody is logged in. It checks birthday before category, as the
        // delayed routing in launchRunnable does, but it routes without checking
        // permissionsChecked.
        if (LoginSession.isLoggedIn()) {
            splashLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            Intent intent;
            if (!LoginSession.isBirthdaySet()) {
                intent = new Intent(SplashActivity.this, UserGetActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                finish();
            } else {
                if (!LoginSession.isCategorySet()) {
                    intent = new Intent(SplashActivity.this, CategoryActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                    finish();
                } else {
                    YueMinAppSDK.runOnUiThread(launchRunnable);
                }
            }
        }
    }

    /**
     * 检查运行权限
     */
    private void requestPermissions() {
        // permissionsChecked is reset before the check, so routing waits until both permissions
        // are known to be granted. If any is denied, the permission screen opens, and its answer
        // comes back to onActivityResult.
        if (!permissionRequested) {
            final String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };

            permissionsChecked = false;
            if (permissionChecker.anyDenied(permissions)) {
                permissionsChecked = false;
                PermissionsActivity.start(this, 0, permissions);
            } else {
                permissionsChecked = true;
            }
        }
    }

    /**
     * 加载小说类型, 一天内使用缓存
     */
    private void loadSortList() {
        // StringCache.sortNames maps sort id strings to names. It is created lazily because other
        // screens read it.
        if (StringCache.sortNames == null) {
            StringCache.sortNames = new HashMap<>();
        }

        final long now = System.currentTimeMillis();
        final long lastRequestSortTime = PrefsManager.getInstance().getLong("last_request_sort_time");
        List<SortModel> models = PrefsManager.getInstance().getObject("last_sortList", List.class);
        if (models == null) {
            models = new ArrayList<>();
        }

        // A final copy is needed so the anonymous callback can refill the same list it will save.
        final List<SortModel> cachedList = models;
        // Refetches when a full day has passed: 86400000 ms is 24 × 60 × 60 × 1000. For example, a
        // last request at T and now = T + 90,000,000 gives 90,000,000 ≥ 86,400,000, so it fetches;
        // at T + 3,600,000 it rebuilds from the saved list.
        if ((now - lastRequestSortTime) >= 86400000) {
            NovelApi.loadSortTypes(new ObjectListCallback() {
                @Override
                public void onResult(List<Object> entityList) {
                    if (entityList.size() > 0) {
                        StringCache.sortNames.clear();
                        cachedList.clear();
                        for (int i = 0; i < entityList.size(); i++) {
                            SortModel sortModel = (SortModel) entityList.get(i);
                            cachedList.add(sortModel);
                            StringCache.sortNames.put(sortModel.sortId, sortModel.sortName);
                        }

                        // The saved time is now, captured before the request, so the next day-long
                        // window is measured from when this request started.
                        PrefsManager.getInstance().save("last_request_sort_time", now);
                        PrefsManager.getInstance().saveObject("last_sortList", cachedList);

                        // Added after saving, so "16" is in the map but not in the saved list; the
                        // cache path adds it back the same way.
                        StringCache.sortNames.put("16", "其他");
                    } else {
                        // An empty answer fills ids "1" to "16" with a fixed table. It does not
                        // save a request time, so the next launch tries the network again.
                        StringCache.sortNames.clear();
                        StringCache.sortNames.put("16", "其他");
                        StringCache.sortNames.put("15", "短言情");
                        StringCache.sortNames.put("14", "新媒体");
                        StringCache.sortNames.put("13", "台言");
                        StringCache.sortNames.put("12", "现言");
                        StringCache.sortNames.put("11", "历史");
                        StringCache.sortNames.put("10", "仙侠");
                        StringCache.sortNames.put("9", "悬疑");
                        StringCache.sortNames.put("8", "同人");
                        StringCache.sortNames.put("7", "青春");
                        StringCache.sortNames.put("6", "都市");
                        StringCache.sortNames.put("5", "总裁");
                        StringCache.sortNames.put("4", "古言");
                        StringCache.sortNames.put("3", "玄幻");
                        StringCache.sortNames.put("2", "幻言");
                        StringCache.sortNames.put("1", "穿越");
                    }
                }
            });
        } else {
            // If the saved list is empty or missing, the map ends up with only the "16" entry.
            StringCache.sortNames.clear();
            for (int i = 0; i < cachedList.size(); i++) {
                SortModel sortModel = cachedList.get(i);
                StringCache.sortNames.put(sortModel.sortId, sortModel.sortName);
            }

            StringCache.sortNames.put("16", "其他");
        }
    }

    private void gotoHome() {
        // Several paths can lead here; the check stops a second HomeActivity from starting once
        // the splash is already finishing.
        if (!isFinishing()) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            finish();
        }
    }


    /**
     * The folder is created first. Migration then cleanup run in that order on a pool thread, so
     * removeArticle receives the migrated ids. After delayMillis (2000 ms), routing happens only
     * if permissionsChecked is true. Otherwise the post does nothing, and onActivityResult posts
     * this runnable again once permission is granted. Not logged in goes home; no birthday goes to
     * UserGetActivity; no category goes to CategoryActivity; a category with no saved
     * SELECT_CATEGORY first seeds the shelf, then goes home.
     */
    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            //创建应用目录
            createBookDir();
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    //articleid 升级
                    migrateArticleIds();
                    //清理书架小说
                    removeShelfArticles();
                }
            });

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (permissionsChecked) {
                        Intent intent;
                        if (!LoginSession.isLoggedIn()) {
                            gotoHome();
                        } else {
                            if (!LoginSession.isBirthdaySet()) {
                                intent = new Intent(SplashActivity.this, UserGetActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                                finish();
                            } else {
                                if (!LoginSession.isCategorySet()) {
                                    intent = new Intent(SplashActivity.this, CategoryActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                                    finish();
                                    return;
                                } else if (LoginSession.isCategorySet() && TextUtils.isEmpty(PrefsManager.getInstance().getString("SELECT_CATEGORY"))) {
                                    // The fetch is asynchronous and gotoHome below does not wait,
                                    // so shelf rows may be written after the splash has closed. Up
                                    // to 10 "shelves" books are requested for the user's like
                                    // value.
                                    NovelApi.loadNovelsByLike(LoginSession.getCurrentUser().like, "shelves", 1, 10, "", "", new OrmListCallback() {
                                        @Override
                                        public void onResult(List<? extends BaseOrmModel> entityList) {
                                            if (entityList.size() > 0) {
                                                List<NovelModel> novelModels = new ArrayList<>();
                                                novelModels.addAll((List<NovelModel>) entityList);

                                                // The one map is reused; its single "articleId" key
                                                // is overwritten each pass, so every saveOrUpdate
                                                // matches only the current book, with its own
                                                // timestamp.
                                                Map<String, Object> conditionMap = new HashMap<>();
                                                for (int i = 0; i < novelModels.size(); i++) {
                                                    NovelModel articleModel = novelModels.get(i);
                                                    conditionMap.put("articleId", articleModel.articleid);
                                                    long timeStamp = System.currentTimeMillis();
                                                    ModelDbUtils.saveOrUpdate(new NovLibModel(articleModel, timeStamp), conditionMap);
                                                }
                                            }
                                        }
                                    });
                                    // Saved right away, so later launches skip this seeding unless
                                    // the stored like value is empty.
                                    PrefsManager.getInstance().save("SELECT_CATEGORY", LoginSession.getCurrentUser().like);
                                    PrefsManager.getInstance().save("sex_select", LoginSession.getCurrentUser().sex);
                                    PrefsManager.getInstance().save("SELECT_SEX", LoginSession.getCurrentUser().birthday);
                                }

                                gotoHome();
                            }
                        }
                    }
                }
            }, delayMillis);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 不使用android回退键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is not passed to the superclass, so the splash ignores it; other keys keep the
            // default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取本应用的元数据信息
     */
    private void checkAppInstalled() {
        // Reads this package's ApplicationInfo with meta-data; a NameNotFoundException is only
        // printed.
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理小说内容
     */
    private void removeShelfArticles() {
        // Calls removeArticle for every stored row's id; the NovLibModel table itself is left as
        // it is here.
        List<NovLibModel> index = ModelDbUtils.queryAll(NovLibModel.class);
        if (index != null && index.size() > 0) {
            NovLibModel libModel;
            for (Iterator<NovLibModel> iterator = index.iterator(); iterator.hasNext(); ) {
                libModel = iterator.next();
                BookshelfManager.getInstance().removeArticle(libModel.articleId);
            }
        }
    }

    /**
     * 小说Id升级
     */
    private void migrateArticleIds() {
        List<NovLibModel> index = ModelDbUtils.queryAll(NovLibModel.class);
        if (index != null && index.size() > 0) {
            // Only the first row decides the format. An id with no "_" splits into one part, so
            // the whole table is treated as old-style. For example, "1234" gives length 1 and is
            // rewritten, while "miyue_1234" gives length 2 and is skipped.
            String articleId = index.get(0).articleId;
            String[] idList = articleId.split("_");
            if (idList.length == 1) {
                // The table is emptied first, and every row in the list read before the clear is
                // written back with its new id.
                ModelDbUtils.clearTable(NovLibModel.class);

                Map<String, Object> conditionMap = new HashMap<>();
                for (int i = 0; i < index.size(); i++) {
                    try {
                        // Built from the id before it gets its prefix, so this must run before the
                        // rename below. Failures are swallowed so one missing file does not stop
                        // the migration.
                        File contentCache = new File(StoragePaths.contentCachePath + index.get(i).articleId);
                        ConfigCache.deleteFile(contentCache);
                    } catch (Exception ex) {

                    }

                    index.get(i).articleId = "miyue_" + index.get(i).articleId;
                    // The last-read chapter is cleared along with the id change; the map key here
                    // is "articleid".
                    index.get(i).lastReadChapterId = "";
                    conditionMap.put("articleid", index.get(i).articleId);
                    ModelDbUtils.saveOrUpdate(index.get(i), conditionMap);
                }
            }
        }
    }

    private void createBookDir() {
        // Uses "/Book/" under external storage when it is mounted, else a fixed path. mkdir
        // creates only the last folder, and its result is not checked.
        GlobalConfig.cacheRoot = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory() + "/Book/" : "/mnt/emmc/Book/";

        File cacheRootDir = new File(GlobalConfig.cacheRoot);
        if (!cacheRootDir.exists()) {
            cacheRootDir.mkdir();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result 1 closes the splash. A successful login routes by profile. Request
        // 0 with result 0 marks permissions granted, then routes a logged-in user or launches when
        // a category is set; if neither holds, the welcome pager stays.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        } else if (requestCode == requestLogin && resultCode == RESULT_OK) {
            navigateIfLoggedIn();
        } else if (requestCode == 0 && resultCode == 0) {
            permissionsChecked = true;
            if (LoginSession.isLoggedIn()) {
                navigateIfLoggedIn();
            } else if (LoginSession.isCategorySet()) {
                YueMinAppSDK.runOnUiThread(launchRunnable);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause/resume follow this activity's lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
