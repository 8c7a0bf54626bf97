/*
 * Fills the helper's shared ChannelInfo with device and account details on an executor thread. It
 * reads the model, OS release, app market, book id, user id and token, then writes each into a
 * ChannelInfo field, replacing empty values with placeholders.
 */
package com.sollalix.zhuishushenqi.report.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.device.DeviceHelper;

final class DeviceInfoTask implements Runnable {
    private ReportHelper helper;

    DeviceInfoTask(ReportHelper reportHelper) {
        this.helper = reportHelper;
    }

    @Override
    public final void run() {
        Context context = ZSReaderSDK.getInstance().getApplicationContext();
        DeviceHelper.getInstance();
        String model = Build.MODEL;
        DeviceHelper.getInstance();
        String release = Build.VERSION.RELEASE;
        DeviceHelper.getInstance();
        // The app market is read through HomeActivity.getInstance(), not through the application
        // context used for the account values.
        final String appMarket = DeviceHelper.getAppMarket(HomeActivity.getInstance());
        final String bookId = AccountUtils.getBookId(ZSReaderSDK.getInstance());
        final String userId = AccountUtils.getUserId(context);
        final String mTokenId = AccountUtils.getToken(context);
        // Relies on ReportHelper creating reporter before submitting this task; an empty book id,
        // model, market or release becomes "-1", and an empty user id becomes "".
        helper.reporter.setBookId(TextUtils.isEmpty(bookId) ? "-1" : bookId);
        helper.reporter.setUserId(TextUtils.isEmpty(userId) ? "" : userId);
        // Fields are repurposed: the model goes into sourceName, the market into tag, the release
        // into extra and the token into chapterId.
        helper.reporter.setSourceName(TextUtils.isEmpty(model) ? "-1" : model);
        helper.reporter.setTag(TextUtils.isEmpty(appMarket) ? "-1" : appMarket);
        helper.reporter.setExtra(TextUtils.isEmpty(release) ? "-1" : release);
        // The token is stored as-is, with no placeholder, so it may be null or empty.
        helper.reporter.setChapterId(mTokenId);
    }
}
