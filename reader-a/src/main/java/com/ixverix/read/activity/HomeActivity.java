/*
 * Hosts the app's main tabbed screen. onCreate builds a TabView with four pages and installs it as
 * the content view. It then starts a version check whose JSON result may raise an upgrade dialog
 * on the UI thread. Back presses use a two-step exit: the first arms exitPending and shows a
 * toast, a delayed handler message clears it after one second, and a second press inside that
 * window finishes the activity. Login and QQ share results come back through onActivityResult, and
 * each resume reports to MobclickAgent and reloads the tab view's library page.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.share.QqShare;
import com.quavatra.base.slideview.SlidePositionListener;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.download.AppUpdater;
import com.ixverix.read.model.VersionModel;
import com.ixverix.read.tabview.CateView;
import com.ixverix.read.tabview.CatelineView;
import com.ixverix.read.tabview.ItemListView;
import com.ixverix.read.tabview.NovelCityView;
import com.ixverix.read.tabview.NovelMineView;
import com.ixverix.read.tabview.TabView;

public class HomeActivity extends Activity implements SlidePositionListener{
    /**
     * Static reference set in onCreate to the most recently created instance, so other code can
     * reach this activity; nothing here clears it.
     */
    public static HomeActivity instance;
    private Context context;

    public TabView tabView;
    private CateView cateView;

    /**
     * Matched in onActivityResult, where a RESULT_OK under this code may show the first-login
     * popup.
     */
    private final int loginRequestCode = 10071;

    /**
     * Fixed-size slots, of which onCreate fills only cityViews[0], listViews[0] and listViews[1];
     * every other slot stays null.
     */
    private NovelCityView[] cityViews = new NovelCityView[5];
    // 书籍
    private ItemListView[] listViews = new ItemListView[5];


    /**
     * True for one second after a first back press; while it is true, the next back press exits.
     */
    private boolean exitPending = false;
    /**
     * Any message delivered here clears exitPending, and handleBackPress posts one with a 1000 ms
     * delay to close the exit window.
     */
    private Handler exitHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg); exitPending = false;
        }
    };


    /**
     * The version check runs through a callback, so onCreate carries on before any update result
     * arrives.
     */
    protected void initData() {
        checkVersion();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * 页面滚动
     * @param tagSlideOffset
     */
    @Override
    public void onSlideOffset(float tagSlideOffset) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 2 need no action. Only page 3 resets the category view's selection, and only
        // when cateView has been set.
        if(position == 0){
            return;
        }
        if(position == 1){
            return;
        }

        if(position == 2){
            return;
        }

        if(position == 3){
            if(cateView != null){
                cateView.resetSelection();
            }
            return;
        }
    }


    public void onTopBarHeightSet(int height) {
    }

    // 版本更新
    public void checkVersion() {

        AppUpdater.checkUpdate(new ObjectCallback() {
            @Override
            public void onResult(Object data) {
                try
                {
                    // A null result, bad JSON or a null forceUpdates list throws, and the empty
                    // catch below then skips the dialog entirely.
                    final VersionModel versionModel = JSON.parseObject(data.toString(), VersionModel.class);

                    // The update dialog shows only when the server's versionCode is greater than
                    // GlobalConfig.versionCode.
                    if (versionModel.versionCode > GlobalConfig.versionCode) {

                        // The update is forced only when isupdate is 1 and the channel name is
                        // absent from forceUpdates. For example, isupdate 1 with the channel
                        // missing gives true, while listing the channel or sending isupdate 0
                        // gives false.
                        final boolean forceUpdate = !versionModel.forceUpdates.contains(GlobalConfig.channelName) && versionModel.isupdate == 1;

                        // Dialogs must be built on the UI thread, so the builder work is posted as
                        // a Runnable through YueMinAppSDK.runOnUiThread.
                        YueMinAppSDK.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context,5);
                                builder.setTitle(versionModel.appname + "升级");
                                builder.setMessage("更新内容\n" + versionModel.description);
                                builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A non-empty loadUrl downloads the APK directly;
                                        // otherwise the store page for GlobalConfig.packageName is
                                        // opened and this activity finishes.
                                        if (!TextUtils.isEmpty(versionModel.loadUrl))
                                        {
                                            AppUpdater.downloadApk(versionModel.loadUrl);
                                        }
                                        else
                                        {
                                            try {
                                                Intent in = new Intent(Intent.ACTION_VIEW);
                                                in.setData(Uri.parse("market://details?id=" + GlobalConfig.packageName));
                                                startActivity(in);
                                                finish();
                                            } catch (Exception e) {
                                                ToastUtil.showToast("您的手机上没有安装Android应用市场");
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                });

                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling a forced update calls onBackPressed, which is
                                        // not overridden here, so the activity closes at once
                                        // without the two-step exit.
                                        if (forceUpdate) {
                                            onBackPressed();
                                        }
                                    }
                                });
                                // A forced dialog also ignores the back key and outside touches,
                                // so its two buttons are the only way out.
                                if (forceUpdate) {
                                    builder.setCancelable(false);
                                }
                                builder.create();
                                builder.show();
                            }
                        });
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    // 处理返回按钮
    public int handleBackPress() {
        // The first press returns 1 and starts the one-second window. A press inside that window
        // returns 2 after reporting the process kill to MobclickAgent and finishing.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToastWithDuration(context.getString(R.string.gohome), 1000);
            exitHandler.sendEmptyMessageDelayed(0, 1000);
            return 1;
        } else {
            MobclickAgent.onKillProcess(this); finish();
            return 2;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press that returns 2 reaches super. A first back press, and every other key,
        // returns false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress() == 2) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 10103 and 10104 are handed to QqShare.handleResult.
        if (requestCode == 10103 || requestCode == 10104)
        {
            QqShare.handleResult(data);
        }
        else if(requestCode == loginRequestCode)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // The popup needs a successful login result, a non-empty check_info pref and a
                // firstlogin pref of true.
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("check_info")))
                {
                    if(Boolean.valueOf(PrefsManager.getInstance().getBoolean("firstlogin",false)) == true)
                    {
                        NovelMineView.showFirstLoginPopup(tabView,context);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;

        // Page order fixes the indices seen in onPageSelected: 0 city view, 1 list type 0, 2 list
        // type -1, 3 CatelineView.
        tabView = new TabView(this);
        tabView.addPage(cityViews[0] = new NovelCityView(this));
        tabView.addPage(listViews[0] = new ItemListView(this,0));
        tabView.addPage(listViews[1] = new ItemListView(this,-1));
        tabView.addPage(new CatelineView(this));

        tabView.setParamters();
        // Registering this activity as the slide listener routes page changes into onPageSelected.
        tabView.setSlideListener(this);
        setContentView(tabView);

        // initViews and initListeners are empty here, so of the three only initData does work, by
        // starting the version check.
        initViews();
        initData();
        initListeners();

        TextUtils.isEmpty(PrefsManager.getInstance().getString("check_info"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first one after onCreate, so tabView.libView must
        // already exist by then.
        tabView.libView.reloadLibrary();
    }

}
