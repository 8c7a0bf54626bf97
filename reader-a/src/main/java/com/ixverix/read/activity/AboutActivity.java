/*
 * About screen that shows the app version name and icon, offers a manual update check and opens a
 * QQ chat. All four tappable views share one debounced ClickHandler that tells them apart by view
 * identity. The update check shows a progress layout and asks AppUpdater for version data. It then
 * switches to the UI thread to parse the response into a VersionModel. A higher versionCode than
 * GlobalConfig.versionCode opens an upgrade dialog; otherwise a toast says the app is current.
 * MobclickAgent is told about pause and resume for analytics.
 */
package com.ixverix.read.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.download.AppUpdater;
import com.ixverix.read.model.VersionModel;

/**
 * 关于界面
 */
public class AboutActivity extends BaseNoSwipActivity {
    private ImageView backButton;
    private ImageView iconView;
    private LinearLayout checkVersionLayout;
    private LinearLayout versionLayout;
    private LinearLayout qqLayout;
    private RelativeLayout progressLayout;
    private TextView versionNameView;

    /**
     * One instance serves every clickable view. onSafeClick compares the clicked view with the
     * fields assigned in initView, so initView must run before initListener.
     */
    private ClickHandler clickHandler = new ClickHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        iconView = (ImageView) findViewById(R.id.img_icon);
        checkVersionLayout = (LinearLayout) findViewById(R.id.layoutCheckVersion);
        versionLayout = (LinearLayout) findViewById(R.id.layoutVersion);
        qqLayout = (LinearLayout) findViewById(R.id.layoutQQ);
        progressLayout = (RelativeLayout) findViewById(R.id.layoutProgress);
        versionNameView = (TextView) findViewById(R.id.versionName);
        // The version row is made visible here whatever the layout default is, because tapping it
        // is what starts the update check.
        versionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Prefixes the configured version name with "V" for display.
        versionNameView.setText("V" + GlobalConfig.versionName);
        iconView.setImageDrawable(YueMinAppSDK.getAppImg());
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickHandler);
        checkVersionLayout.setOnClickListener(clickHandler);
        versionLayout.setOnClickListener(clickHandler);
        qqLayout.setOnClickListener(clickHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The onPause and onResume calls to MobclickAgent are made in pairs so its session
        // tracking covers this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private class ClickHandler extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {
            if (view == backButton) {
                AboutActivity.this.onBackPressed();
            } else if (view == checkVersionLayout) {
            } else if (view == versionLayout) {
                // The progress layout is shown before the request and hidden first thing in the
                // UI-thread callback, before any parsing can fail.
                setViewsVisible(progressLayout);
                AppUpdater.checkUpdate(new ObjectCallback() {
                    @Override
                    public void onResult(final Object value) {
                        // Dialog and view work is posted to the UI thread because the callback
                        // touches views.
                        YueMinAppSDK.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    //隐藏提示视图
                                    setViewsGone(new View[]{progressLayout});
                                    // If value is null, toString throws, and a bad body makes
                                    // parseObject fail; both cases land in the outer catch, which
                                    // shows the request-error toast.
                                    String str = value.toString();
                                    final VersionModel model = JSON.parseObject(str, VersionModel.class);
                                    // Compares integer codes, not names. For example, a server
                                    // code of 12 against an installed 11 opens the dialog, while
                                    // an equal or lower code shows the up-to-date toast.
                                    if (model.versionCode > GlobalConfig.versionCode) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                                           AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                        builder.setTitle(model.appname + "升级");
                                        builder.setMessage("更新内容\n" + model.description);
                                        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // When the response carries a download URL, the APK
                                                // is fetched directly; when it does not, the store
                                                // page for this package is opened instead.
                                                if (!TextUtils.isEmpty(model.loadUrl)) {
                                                    AppUpdater.downloadApk(model.loadUrl);
                                                } else {
                                                    try {
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse("market://details?id=" + GlobalConfig.packageName));
                                                        startActivity(intent);
                                                        // Finishes only if the store intent started. If no
                                                        // activity handles it, startActivity throws, finish
                                                        // is skipped and a toast says no app store is
                                                        // installed.
                                                        AboutActivity.this.finish();
                                                    } catch (Exception e) {
                                                        ToastUtil.showToast("您的手机上没有安装Android应用市场");
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Lets the back key dismiss the dialog, the same as the
                                        // cancel button.
                                        builder.setCancelable(true);
                                        builder.create().show();
                                    } else {
                                        ToastUtil.showToast(GlobalConfig.appName + ":当前已经是最新版本");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(GlobalConfig.appName + "请求错误！");
                                }
                            }
                        });
                    }
                });
            } else if (view == qqLayout) {
                // Opens a chat through the mqqwpa scheme. If no installed app can handle it,
                // startActivity throws and the user is asked to install QQ.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                       Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastWithDuration("请先安装QQ！", 0);
                }
            }
        }
    }
}
