/*
 * Builds a banner view for a host activity and fills a FrameLayout container with it from locally
 * cached ad settings. At construction it reads the cached JSON list, picks the entry whose apkname
 * matches the given name or else a random one, and on the UI thread binds it only when des, url,
 * picture and apkname are all non-empty. It then asks AdFetcher for a captive check and, when that
 * result reads Success, for banner ads.
 */
package com.quavatra.base.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quavatra.base.AppContext;
import com.quavatra.base.ad.fetch.AdFetcher;
import com.quavatra.base.ad.model.AdModel;
import com.quavatra.base.ad.ui.BannerAdView;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.util.GlobalConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerAdController {
    private Activity activity;
    private View container;

    private AdModel adModel;
    private BannerAdView bannerView;

    private String apkName;

    public BannerAdController(Activity activity, View container, String apkName) {
        this.activity = activity;
        this.container = container;
        this.apkName = apkName;
        init();
    }

    /**
     * bannerView must exist before loadAd, because the UI-thread task posted by loadAdConfig binds
     * it.
     */
    private void init() {
        createBannerView();
        loadAd();
    }

    private void createBannerView() {
        bannerView = new BannerAdView(activity);
    }

    /**
     * The cached config is read first, on the calling thread; only the binding is posted, and the
     * fetches start afterwards.
     */
    private void loadAd() {
        //加载广告配置
        loadAdConfig();
        //加载劫持标识
        AdFetcher.fetchCaptive(new ObjectCallback() {
            @Override
            public void onResult(Object list) {
                //加载劫持成功 加载Banner图片
                if ("Success".equals(list.toString())) {
                    //加载Banner图片
                    AdFetcher.fetchBannerAd(new ObjectCallback() {
                        @Override
                        public void onResult(Object list) {

                        }
                    });
                }
            }
        });
    }

    private void loadAdConfig() {
        // A missing or empty cache file means no banner: the method returns before anything is
        // posted.
        String json = ConfigCache.readTextFile(GlobalConfig.cacheRoot + "bannerad.txt");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Every parsed entry is added here before the match test, so the random pick can draw from
        // all entries read before a match or an error.
        List<AdModel> adModels = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                AdModel adModel = new AdModel();
                adModel.setApkname(object.getString("apkname"));
                adModel.setDes(object.getString("des"));
                adModel.setEndtime(object.getLong("endtime"));
                adModel.setId(object.getInt("id"));
                adModel.setPicture(object.getString("picture"));
                adModel.setStarttime(object.getLong("starttime"));
                adModel.setTarget(object.getInt("target"));
                adModel.setUrl(object.getString("url"));
                adModel.setTime(object.getInt("time"));
                adModels.add(adModel);
                //直接返回当前APK的模板
                if (!TextUtils.isEmpty(apkName) && apkName.equals(object.getString("apkname"))) {
                    this.adModel = adModel;
                    break;
                }
            }
        } catch (Exception ex) {
            // A bad entry or missing key stops the whole loop; entries added before it stay
            // available to the random pick.
            ex.printStackTrace();
        }
        //本地没有配置 或者没有当前APK随机抽取一个
        if (adModel == null && adModels.size() > 0) {
            int p = new Random().nextInt(adModels.size());
            adModel = adModels.get(p);
        }
        // Binding and view changes run on the UI thread through AppContext's Handler; container
        // must be a FrameLayout for the casts below.
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adModel != null) {
                    String des = adModel.getDes();
                    String url = adModel.getUrl();
                    String picture = adModel.getPicture();
                    String apkname = adModel.getApkname();
                    if (!TextUtils.isEmpty(des)&&
                            !TextUtils.isEmpty(picture)&&
                            !TextUtils.isEmpty(url)
                    &&!TextUtils.isEmpty(apkname)){
                        // After binding, the container's children are cleared and the banner
                        // added, so it ends up holding only this banner.
                        bannerView.bind(des, url, picture, apkname);
                        ((FrameLayout) container).removeAllViews();
                        ((FrameLayout) container).addView(bannerView);
                    }
                }
            }
        });
    }
}
