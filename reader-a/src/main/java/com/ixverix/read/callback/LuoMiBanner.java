/*
 * Shows one refreshing image ad inside a parent RelativeLayout. start() calls loadAd, which
 * schedules its own rerun and then requests an ad and stores it in the shared adModel. It then
 * hits the impression URL, and only if that answers succ 1 and the banner is still visible does it
 * load the image with Glide and call onSuccess. A tap hits the click URL and, on succ 1, either
 * opens the landing page in LuoMiSerActivity or downloads an APK while reporting its start, end
 * and install URLs. The listener must be set before start, since it is called without a null
 * check.
 */
package com.ixverix.read.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixverix.read.YueMinAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuoMiBanner extends RelativeLayout {
    private RelativeLayout parentLayout;
    private Context context;
    private ImageView imageView;


    private AdsLuoModel adModel;
    private ReadCallback listener;

    private String adPlanId;
    private int adType;
    /**
     * Refresh period in ms, both the default and the minimum; 0 turns refreshing off.
     */
    private int refreshIntervalMs = 3000;

    private Handler handler;
    private boolean visible = true;

    public LuoMiBanner(RelativeLayout parent, String adPlanId, int adType, int refreshIntervalMs) {
        super(parent.getContext());

        this.parentLayout = parent;
        this.context = parent.getContext();
        this.adPlanId = adPlanId;
        this.adType = adType;

        // Accepts 0 (no refresh) or at least 3000 ms; anything else keeps 3000. For example, 1000
        // or -5 give 3000, and 5000 stays 5000.
        if (refreshIntervalMs == 0 || refreshIntervalMs >= 3000) {
            this.refreshIntervalMs = refreshIntervalMs;
        }

        this.adModel = new AdsLuoModel();

        createImageView();
        handler = new Handler();
        setupClickListener();
    }

    /**
     * count_url and click_url arrive as JSON array text, so ["a","b"] gives "a". Bad JSON or an
     * empty array gives "", which makes a tap skip the click call and keeps the image from being
     * shown.
     */
    private String parseFirstUrl(String jsonArray) {
        try {
            return new JSONArray(jsonArray).getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Replaces each "{name}" placeholder in the url with its value
    private String fillMacros(String url, String[]... replacements) {
        // For example, "t={dev_time}" with {"dev_time","123"} gives "t=123". Each pair needs a
        // name and a non-null value, and names absent from the url change nothing.
        String result = url;
        for (String[] pair : replacements) {
            result = result.replace("{" + pair[0] + "}", pair[1]);
        }
        return result;
    }

    private void setupClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click URL is fetched on each tap. The response handler reads adModel when
                // the reply arrives, so a refresh in between makes it act on the newer ad.
                if (!TextUtils.isEmpty(LuoMiBanner.this.adModel.click_url)) {
                    AdRequester.fetchContent(LuoMiBanner.this.adModel.click_url, new AdRequester.ResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject e = new JSONObject(response);
                                int succ = e.getInt("succ");
                                if (succ == 1) {
                                    // is_link "1" opens the landing page and "2" downloads gotourl
                                    // as an APK; any other value does nothing beyond the click
                                    // report.
                                    if (LuoMiBanner.this.adModel.is_link.equals("1")) {
                                        Intent detailIntent = new Intent(LuoMiBanner.this.context, LuoMiSerActivity.class);
                                        detailIntent.putExtra("web_luomi_url", LuoMiBanner.this.adModel.gotourl);
                                        LuoMiBanner.this.context.startActivity(detailIntent);
                                    } else if (LuoMiBanner.this.adModel.is_link.equals("2")) {
                                        ApkDownloader downloader = new ApkDownloader(LuoMiBanner.this.context);
                                        // The current time in ms is used as the file name, so each
                                        // download gets its own file.
                                        downloader.download(LuoMiBanner.this.adModel.gotourl, System.currentTimeMillis() + "", new ApkDownloader.DownloadListener() {
                                            @Override
                                            public void onStart() {
                                                Log.e("luomi---", "开始下载");
                                                // A tracking call whose reply is ignored, with
                                                // {dev_time} filled in with the current time.
                                                AdRequester.fetchContent(LuoMiBanner.this.fillMacros(LuoMiBanner.this.adModel.sdown_url, new String[]{"dev_time", System.currentTimeMillis() + ""}), new AdRequester.ResponseCallback() {
                                                    @Override
                                                    public void onResponse(String response) {

                                                    }
                                                });

                                            }

                                            @Override
                                            public void onDownloadFinished() {
                                                Log.e("luomi---", "下载完成");
                                                AdRequester.fetchContent(LuoMiBanner.this.fillMacros(LuoMiBanner.this.adModel.edown_url, new String[]{"dev_time", System.currentTimeMillis() + ""}), new AdRequester.ResponseCallback() {
                                                    @Override
                                                    public void onResponse(String response) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onComplete(String installedPackageName) {
                                                // Null means the download failed or the file did not
                                                // parse, so no install report is sent.
                                                if (installedPackageName == null) {
                                                    return;
                                                }
                                                Log.e("luomi---", "开始安装");
                                                AdRequester.fetchContent(LuoMiBanner.this.fillMacros(LuoMiBanner.this.adModel.finish_url, new String[]{"dev_time", System.currentTimeMillis() + ""}, new String[]{"packageName", installedPackageName}), new AdRequester.ResponseCallback() {
                                                    @Override
                                                    public void onResponse(String response) {

                                                    }
                                                });

                                            }
                                        });
                                    }
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }

                // Runs on every tap, right away and whatever the click result.
                LuoMiBanner.this.listener.onCancel();
            }
        });
    }

    private void loadAd() {
        // Schedule the next refresh
        if (refreshIntervalMs != 0 && context != null) {
            if (handler == null) {
                handler = new Handler();
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LuoMiBanner.this.loadAd();
                }
            }, refreshIntervalMs);
        }

        // Asks for one ad at width 1080 and height 600 with the configured type; the reply is
        // handled on a pool thread.
        AdRequester.requestAd(adPlanId, 1080, 600, adType, new AdRequester.ResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject root = new JSONObject(response);
                        String apiVersion = root.getString("apiversion");
                        String succ = root.getString("succ");
                        String errorCode = root.getString("code");

                        // Without an "ads" object the server's code is reported. A missing field,
                        // here or inside ads, throws and is only printed, so the listener hears
                        // nothing.
                        if (root.has("ads")) {
                            JSONObject ads = root.getJSONObject("ads");
                            LuoMiBanner.this.adModel.imgurl = ads.getString("imgurl");
                            LuoMiBanner.this.adModel.title = ads.getString("wenzi");
                            LuoMiBanner.this.adModel.wenzi2 = ads.getString("wenzi2");
                            LuoMiBanner.this.adModel.width = ads.getInt("width");
                            LuoMiBanner.this.adModel.height = ads.getInt("height");
                            LuoMiBanner.this.adModel.mediaid = ads.getString("mediaid");
                            LuoMiBanner.this.adModel.planid = ads.getString("planid");
                            LuoMiBanner.this.adModel.gotourl = ads.getString("gotourl");
                            LuoMiBanner.this.adModel.key = ads.getString("key");
                            LuoMiBanner.this.adModel.count_url = LuoMiBanner.this.parseFirstUrl(ads.getString("count_url"));
                            LuoMiBanner.this.adModel.click_url = LuoMiBanner.this.parseFirstUrl(ads.getString("click_url"));

                            LuoMiBanner.this.adModel.sdown_url = ads.getString("sdown_url");
                            LuoMiBanner.this.adModel.edown_url = ads.getString("edown_url");
                            LuoMiBanner.this.adModel.finish_url = ads.getString("finish_url");
                            LuoMiBanner.this.adModel.is_link = ads.getString("is_link");
                            // The impression URL must answer succ 1 before the image is shown.
                            AdRequester.fetchContent(LuoMiBanner.this.adModel.count_url, new AdRequester.ResponseCallback() {
                                @Override
                                public void onResponse(String countResponse) {
                                    try {
                                        JSONObject e = new JSONObject(countResponse);
                                        int succ = e.getInt("succ");
                                        if (succ == 1) {
                                            // Glide and the view need the UI thread. visible is
                                            // checked there, so a result arriving after stop() is
                                            // dropped.
                                            YueMinAppSDK.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (LuoMiBanner.this.visible && !TextUtils.isEmpty(LuoMiBanner.this.adModel.imgurl)) {
                                                        Glide.with(LuoMiBanner.this.context).load(LuoMiBanner.this.adModel.imgurl).into(LuoMiBanner.this.imageView);
                                                        LuoMiBanner.this.listener.onSuccess();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });


                        } else {
                            LuoMiBanner.this.listener.onError("error code= " + errorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body means the response could not be read, and it is reported as code
                    // 0.
                    LuoMiBanner.this.listener.onError("error code= 0");
                }

            }
        });
    }

    private void createImageView() {
        imageView = new ImageView(context);
        // The image takes the parent's layout params.
        imageView.setLayoutParams(parentLayout.getLayoutParams());
        addView(imageView);
    }

    /**
     * Removes every pending refresh. A request already in flight still completes, but its image is
     * not shown.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        visible = false;
    }

    public void start() {
        visible = true;
        loadAd();
    }

    public void setLuomiListener(ReadCallback callback) {
        this.listener = callback;
    }
}
