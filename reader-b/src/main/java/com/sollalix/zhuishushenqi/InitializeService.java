/*
 * Runs start-up work off the main thread as an IntentService, where each delivered Intent triggers
 * one pass of onHandleIntent on the service's worker thread. A pass prepares directories, submits
 * five task types to ZSTaskController, refreshes the location and deletes old book exposure
 * records.
 */
package com.sollalix.zhuishushenqi;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadExposureRecordHelper;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.ui.appstart.ZSTaskController;
import com.sollalix.zhuishushenqi.util.LocationHelper;
import com.sollalix.zhuishushenqi.util.AppLog;

/**
 * 异步初始化
 *
 */
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
        // Runs when the service object is created, so the API client is ready before any intent is
        // handled.
        ApiClient.init();
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AppLog.debug("InitializeService", "onHandleIntent");
        a.makeDirs();
        // The task types are submitted one after another in the listed order.
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.COPY_XunFei_LOCAL_VOICE_SOURCE);
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_UPDATE_MESSAGE);
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_NET_ADDRESS);
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_INTRO_GAME);
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_NEW_CONFIG_INFO);

        LocationHelper.refreshLocation(getApplicationContext());
        // 删除过期数据
        BookReadExposureRecordHelper.getInstance().deleteOldBookExposure();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
