/*
 * Base Application that, on create, publishes itself through the static instance and sets up
 * skins, toasts, version info, the WeChat API and the image loader in that order. Subclasses
 * supply the concrete application, and the WeChat client stays reachable through the static wxApi
 * field.
 */
package com.quavatra.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.changeskin.SkinManager;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;

    private static Handler handler = new Handler();

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any setup step so code run later in onCreate can already read instance; the
        // version lookup below relies on it.
        instance = this;
        //初始化换肤
        SkinManager.getInstance().init(this);

        ToastUtil.enableToast();

        // versionName and versionCode come from the package's versionName and versionCode. If the
        // lookup throws, the fixed values "2.0" and 50 are used instead.
        try {
            PackageInfo pi = instance.getPackageManager().getPackageInfo(getPackageName(), 0);
            GlobalConfig.versionName = pi.versionName;
            GlobalConfig.versionCode = pi.versionCode;
        } catch (Exception ex) {
            GlobalConfig.versionName = "2.0";
            GlobalConfig.versionCode = 50;
            ex.printStackTrace();
        }

        //===== 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");

        initImageLoader(this);

    }

    private void initImageLoader(Context context) {
        // Same settings as AppContext's loader: priority 3, one cached size per image, weakly held
        // memory cache, MD5-named disk files, newest requests first, and disk copies capped at 621
        // by 225.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheExtraOptions(621, 225, null)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
