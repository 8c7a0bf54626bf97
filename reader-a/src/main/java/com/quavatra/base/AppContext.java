/*
 * Holds the process's Application for static access and sets up shared services. initbase stores
 * the Application and then runs skin, toast, version and image-loader setup, while getApp falls
 * back to reading the Application by reflection if initbase has not run. A static Handler posts
 * work at once or after a delay, and getHelper hands out the database manager built from the
 * stored Application.
 */
package com.quavatra.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.db.DaoManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.changeskin.SkinManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppContext {
    /**
     * 保存Application的上下文于此，请初始化于Application中。
     */
    protected static Application applicationContext;

    /**
     * 系统Handler，用于线程中的通信。
     */
    private static Handler handler = new Handler();

    /**
     * Returns the stored Application, filling it from the reflective lookup only while the field
     * is null; if that lookup fails, the field stays null and the next call tries again.
     */
    public static Application getApp(){
        if (applicationContext == null) {
            applicationContext = getAppIfAppNotFound();
        }

        return applicationContext;
    }

    /**
     * Calls the hidden static ActivityThread.currentActivityThread() and reads that object's
     * mInitialApplication field, making both accessible first; any exception along the way is
     * printed and null is returned.
     */
    private static Application getAppIfAppNotFound() {
        try {
            Class<?> ActivityThread = Class.forName("android.app.ActivityThread");
            Method method = ActivityThread.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field mInitialApplication = ActivityThread.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            Application mInitialApplicationObj = (Application) mInitialApplication.get(activityThread);
            return mInitialApplicationObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getAppImg(){
        // Goes through getApp, so it can work before initbase as long as the reflective fallback
        // finds the Application; a null there makes this call throw.
        Drawable d =getApp().getApplicationInfo().loadIcon(getApp().getPackageManager());
        return d;
    }

    /**
     * applicationContext must already be set, which initbase does first. The fallback versionName here
     * is "5.0", not the "2.0" used in BaseApplication.
     */
    private static void initSDK() {
        //初始化换肤
        SkinManager.getInstance().init(applicationContext);
        ToastUtil.enableToast();
        try {
            // Flag 0 asks for no extra package data, only the basic PackageInfo holding
            // versionName and versionCode for this app's own package.
            PackageInfo pi = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            GlobalConfig.versionName = pi.versionName;
            GlobalConfig.versionCode = pi.versionCode;
        } catch (Exception ex) {
            GlobalConfig.versionName = "5.0";
            GlobalConfig.versionCode = 50;
            ex.printStackTrace();
        }

        initImageLoader(applicationContext);
    }

    private static void initImageLoader(Context context) {
        // Priority NORM_PRIORITY - 2 is 5 - 2 = 3; only one size of each image stays in memory,
        // memory entries are weakly held, disk files are named by the MD5 of the image URI, the
        // newest queued request loads first, and disk copies are capped at 621 by 225 pixels with
        // no extra processor.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheExtraOptions(621, 225,null)
                .build();

        // Installs this configuration into the library's shared ImageLoader instance.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 在这里初始化SDK。
     *
     * @param app - Application上下文
     */
    public static void initbase(Application app) {
        // Must come before initSDK, which reads applicationContext directly rather than through
        // getApp.
        applicationContext = app;
        initSDK();
    }

    /**
     * 在UI线程执行代码，一般用于显示UI
     *
     * @param runnable
     */
    public static void runOnUiThread(Runnable runnable) {
        // The static Handler is bound to the Looper of the thread that first loaded this class, so
        // the runnable reaches the UI thread only when that was the main thread.
        handler.post(runnable);
    }

    /**
     * 延时在UI线程执行代码，一般用于显示UI
     *
     * @param runnable
     * @param delay
     */
    public static void runOnUiThreadDelay(Runnable runnable, long delay) {
        // Delay is in milliseconds from now; like runOnUiThread, this returns at once and the
        // runnable runs later on the Handler's thread.
        handler.postDelayed(runnable, delay);
    }

    public static final String WEIXIN_APP_PARTNER_ID = "";
    public static final String WEIXIN_APP_PARTNER_KEY = "";
    public static final String WEIXIN_APP_SECRET = "";
    public static final String QQ_APP_ID = "";

    /**
     * Reads applicationContext directly, so initbase or an earlier successful getApp must have
     * run; otherwise a null context is passed.
     */
    public static DaoManager getHelper() {
        return DaoManager.getInstance(applicationContext);
    }

    /**
     * 弹出登录对话框(若不需要用户登录可以返回成功改方法可以什么都不实现)
     *
     * @param activity
     * @param callback
     */
    public static void popLoginDialog(Activity activity, LoginCallback callback) {
    }
}
