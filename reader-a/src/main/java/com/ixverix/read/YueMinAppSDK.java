/*
 * Static setup and entry points for running the reader inside a host app. init(application) fills
 * in paths, preferences and version info from applicationContext. createData, called from an
 * activity, records screen metrics, asks for storage and phone-state permissions and reads channel
 * and key values from manifest meta-data. It then does the rest on a ThreadPools worker: it
 * prepares and migrates the bookshelf table, fetches a starter shelf once per welcome version and
 * loads the category name map. Results are shared through static fields of GlobalConfig,
 * StoragePaths and StringCache, and createData relies on PrefsManager and StoragePaths already
 * being set up.
 */
package com.ixverix.read;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.avos.avoscloud.AVOSCloud;
import com.quavatra.base.AppContext;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ThreadPools;
import com.ixverix.read.activity.HomeActivity;
import com.ixverix.read.activity.LibActivity;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.download.AppUpdater;
import com.ixverix.read.callback.DeviceInfoCollector;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.permission.PermissionChecker;
import com.ixverix.read.permission.PermissionsActivity;
import com.ixverix.read.remote.BookshelfManager;
import com.ixverix.read.remote.ConfigChecker;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.UserAgentUtils;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.session.StringCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueMinAppSDK extends AppContext {
    /**
     * Starts false and becomes true once createData finds no "first_load_app" value. From then on
     * checkPermission does nothing for the rest of the process.
     */
    private static boolean isFirstOpen = false;
    /**
     * Set by checkPermission: true only when neither requested permission is denied.
     */
    private static boolean isPerssionChecked;

    /**
     * Runs only while isFirstOpen is false. If either permission is denied, it opens
     * PermissionsActivity for a result with request code 0; otherwise it marks the check as
     * passed. Because createData calls this before it sets isFirstOpen, the check still runs on
     * the very first launch.
     */
    private static void checkPermission(PermissionChecker checker, Activity activity) {

        if (!isFirstOpen) {
            String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            isPerssionChecked = false;
            if (checker.anyDenied(strings)) {
                isPerssionChecked = false;
                PermissionsActivity.startForResult(activity, 0, strings);
            } else {
                isPerssionChecked = true;
            }
        }
    }

    /**
     * 创建数据
     *
     * @param activity 当前界面
     */
    public static void createData(final Activity activity, boolean isFirstRun) {
        // GlobalConfig.firstRun is written only when the argument is false; passing true leaves
        // the existing value alone.
        if (!isFirstRun) {
            GlobalConfig.firstRun = isFirstRun;
        }
        // Metrics are in physical pixels. For example, a 1080×1920 screen at density 3.0 stores
        // 1080, 1920 and 3.0.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        GlobalConfig.screenWidth = dm.widthPixels;
        GlobalConfig.screenHeight = dm.heightPixels;
        GlobalConfig.displayDensity = dm.density;

        checkPermission(new PermissionChecker(activity), activity);


        try {
            // Bundle.getString gives null for a key that is absent, and that null is stored as-is.
            // Only NameNotFoundException is caught.
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("MSUMENG_CHANNEL");//获取渠道标识
            String uuid = appInfo.metaData.getString("MYUEM_APPKEY");
            String appKey = appInfo.metaData.getString("MSUMENG_APPKEY");//获取友盟的appKey
            GlobalConfig.channel = channel;
            GlobalConfig.yueMinAppKey = uuid;
            GlobalConfig.umengAppKey = appKey;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The user agent is built from AppUpdater's current activity, not from the activity passed
        // in.
        GlobalConfig.userAgent = UserAgentUtils.getUserAgent(AppUpdater.getCurrentActivity());
        LoginSession.syncUserSession();
        DeviceInfoCollector.collect(activity);

        // The key holds the first launch time in milliseconds as a decimal string. An empty or
        // missing value is what marks a first open.
        if (TextUtils.isEmpty(PrefsManager.getInstance().getString("first_load_app"))) {
            isFirstOpen = true;
            PrefsManager.getInstance().putString("first_load_app", System.currentTimeMillis() + "");
        }

        // Disk and network work runs off the caller's thread, in this order: read progress, table
        // migration, the root directory, the starter shelf, the config check, then the category
        // names.
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                createLibReadPro();
                createLibFile();
                createMainFile();


                // On first run localVersion is empty. welcomeVersion is stored, but the comparison
                // still uses the empty old value, so the shelf request runs. A stored value that
                // differs from welcomeVersion is replaced here, so the request runs once per change.
                String localVersion = PrefsManager.getInstance().getString("first_welcome_version");
                if (!GlobalConfig.welcomeVersion.equals(localVersion)) {
                    PrefsManager.getInstance().putString("first_welcome_version", GlobalConfig.welcomeVersion);
                }
                if (!GlobalConfig.welcomeVersion.equals(localVersion)) {

                    // Asks for page 1 of the "shelves" list, 10 items per page. Each NovelModel
                    // returned is saved as a NovLibModel stamped with the current time, matched on
                    // articleId. The one conditionMap is overwritten on each pass, and an empty
                    // result saves nothing.
                    NovelApi.requestNovelList("shelves", 1, 10, "", "", new OrmListCallback() {
                        @Override
                        public void onResult(List<? extends BaseOrmModel> ormObjects) {
                            if (ormObjects.size() > 0) {
                                List<BaseOrmModel> novelModels = new ArrayList<BaseOrmModel>();//整理
                                novelModels.addAll(ormObjects);
                                Map<String, Object> conditionMap = new HashMap<String, Object>();
                                for (int i = 0; i < novelModels.size(); i++) {
                                    NovelModel novelItem = (NovelModel) novelModels.get(i);
                                    conditionMap.put("articleId", novelItem.articleid);
                                    long updateTime = System.currentTimeMillis();
                                    ModelDbUtils.saveOrUpdate(new NovLibModel(novelItem, updateTime), conditionMap);
                                }
                            }

                        }
                    });
                }
                // Runs whether or not the shelf request was sent.
                ConfigChecker.checkConfig();

                initSortMap();
            }
        });
    }

    /**
     * Moves shelf rows from plain ids to prefixed ids. Only the first row is tested: if its
     * articleId contains no "_", split gives one part and the whole table is treated as old-style.
     */
    private static void createLibFile() {
        List<NovLibModel> novlibModels = ModelDbUtils.queryAll(NovLibModel.class);
        if (novlibModels != null && novlibModels.size() > 0) {
            String[] tempId = novlibModels.get(0).articleId.split("_");
            if (tempId.length == 1) {
                //文件全部迁移
                ModelDbUtils.clearTable(NovLibModel.class);
                Map<String, Object> conditionMap = new HashMap<String, Object>();
                for (int i = 0; i < novlibModels.size(); i++) {
                    //删除缓存信息
                    try {
                        // Deletes the cached book under the old id, e.g. bookPath + "123". Any
                        // exception is swallowed so that one bad file does not stop the migration.
                        File libFile = new File(StoragePaths.bookPath + novlibModels.get(i).articleId);
                        ConfigCache.deleteFile(libFile);
                    } catch (Exception e) {
                    }

                    // For example, "123" becomes "miyue_123" and the last-read chapter is reset to
                    // empty.
                    novlibModels.get(i).articleId = "miyue_" + novlibModels.get(i).articleId;
                    novlibModels.get(i).lastReadChapterId = "";
                    conditionMap.put("articleid", novlibModels.get(i).articleId);
                    ModelDbUtils.saveOrUpdate(novlibModels.get(i), conditionMap);
                }
            }
        }

    }

    /**
     * Calls createReadProgress once for each shelf row's articleId. A null or empty table does
     * nothing.
     */
    private static void createLibReadPro() {
        List<NovLibModel> novelModels = ModelDbUtils.queryAll(NovLibModel.class);
        if (novelModels != null && novelModels.size() > 0) {
            for (NovLibModel novelItem : novelModels) {
                BookshelfManager.getInstance().createReadProgress(novelItem.articleId);
            }
        }
    }

    /**
     * 创建主目录
     */
    private static void createMainFile() {
        //设置默认路径
        GlobalConfig.cacheRoot = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() + "/Book/" :
                "/mnt/emmc/Book/";
        // cacheRoot is external storage plus "/Book/" when the state is MEDIA_MOUNTED, and the
        // fixed "/mnt/emmc/Book/" otherwise. mkdirs also creates any missing parent directories.
        File roof = new File(GlobalConfig.cacheRoot);
        //如果不存在创建目录
        if (!roof.exists()) {
            roof.mkdirs();
        }
    }

    /**
     * initbase is called before initpath, which uses applicationContext for every path and for the
     * preferences.
     */
    public static void init(Application application) {
        initbase(application);
        initpath();
    }

    private static void initNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void initPrefs() {
        // Same store name and mode as RhythmApp uses, but without the layoutStyle write.
        PrefsManager.init(applicationContext, applicationContext.getPackageName() + "_preference", 4);
        initNightMode();
    }

    /**
     * Fills StringCache.sortNames with category id-to-name pairs, using the saved list for up to
     * 24 hours after the last successful request and the network otherwise.
     */
    private static void initSortMap() {
        if (StringCache.sortNames == null) {
            StringCache.sortNames = new HashMap<>();
        }
        final long now = System.currentTimeMillis();
        long lastTime = PrefsManager.getInstance().getLong("last_request_sort_time");
        // A missing saved list becomes empty, so a cache hit with nothing stored leaves only the
        // "16" entry.
        List<SortModel> savedList = PrefsManager.getInstance().getObject("last_sortList", List.class);
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        final List<SortModel> sortList = savedList;
        // The window is 24·60·60·1000 = 86,400,000 ms. A request at time T followed by a call at
        // T+3h (10,800,000 ms) reads the cache; a call at T+25h requests again.
        if (now - lastTime < 24 * 60 * 60 * 1000) {
            StringCache.sortNames.clear();
            // 从本地缓存中读取数据
            for (int i = 0; i < sortList.size(); i++) {
                SortModel sortModel = sortList.get(i);
                StringCache.sortNames.put(sortModel.sortId, sortModel.sortName);
            }
            StringCache.sortNames.put("16", "其他");
        } else {
            // On a non-empty reply, both the map and the saved list are replaced. The time saved
            // is now, taken when initSortMap started, not when the reply arrived. "16" is put
            // last, so it overrides any server name for that id.
            NovelApi.requestSortList(new ObjectListCallback() {
                @Override
                public void onResult(List<Object> items) {
                    if (items.size() > 0) {
                        StringCache.sortNames.clear();
                        sortList.clear();
                        for (int i = 0; i < items.size(); i++) {
                            SortModel sortModel = (SortModel) items.get(i);
                            sortList.add(sortModel);
                            StringCache.sortNames.put(sortModel.sortId, sortModel.sortName);
                        }
                        PrefsManager.getInstance().putLong("last_request_sort_time", now);
                        PrefsManager.getInstance().putObject("last_sortList", sortList);
                        StringCache.sortNames.put("16", "其他");
                    } else {
                        // With an empty reply, a fixed table for ids "1" to "16" is used. No
                        // request time is saved, so the next call asks again.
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
        }
    }

    /**
     * Same path and version setup as RhythmApp.initAppEnvironment, but it works from
     * applicationContext. packageName comes from getPackageName instead of PackageInfo.
     */
    public static void initpath() {
        GlobalConfig.cachePath = ConfigCache.getStoragePath(applicationContext) + "/cache";
        GlobalConfig.bookPath = GlobalConfig.cachePath + "/book/";

        StoragePaths.cachePath = GlobalConfig.cachePath;
        StoragePaths.bookPath = StoragePaths.cachePath + "/book/";
        StoragePaths.epubPath = StoragePaths.cachePath + "/epub";
        StoragePaths.chmPath = StoragePaths.cachePath + "/chm";
        StoragePaths.collectPath = ConfigCache.getStoragePath(applicationContext) + "/collect";

        StoragePaths.appCachePath = applicationContext.getCacheDir().getPath();
        // Preferences are set up only after every path is filled in.
        initPrefs();
        try {
            PackageInfo info = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            GlobalConfig.versionName = info.versionName;
            GlobalConfig.versionCode = info.versionCode;
            GlobalConfig.packageName = applicationContext.getPackageName();
            GlobalConfig.appName = applicationContext.getResources().getString(R.string.app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        AVOSCloud.initialize(applicationContext, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    public static void readBook(Context mContext) {
        // Starts HomeActivity with no extras.
        Intent intent = new Intent(mContext, HomeActivity.class);
        mContext.startActivity(intent);
    }

    public static void openLib(Context mContext) {
        // Starts LibActivity with no extras.
        Intent intent = new Intent(mContext, LibActivity.class);
        mContext.startActivity(intent);
    }
}
