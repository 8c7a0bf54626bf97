package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.UserTap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The prompt to switch notifications on after "add update" backs off once the user answered it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Test
    public void answeredPromptWaitsTwoDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog first = DialogUtil.createNoticeDialog(activity, "添加成功", "添加更新 第一时间获取书籍更新动态");
        assertNotNull(first);
        first.show();
        UserTap.tap(first.getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();

        assertNull(DialogUtil.createNoticeDialog(activity, "添加成功", "添加更新 第一时间获取书籍更新动态"));

        AdvertHelper.saveLastShownTime(activity, System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
        assertNotNull(DialogUtil.createNoticeDialog(activity, "添加成功", "添加更新 第一时间获取书籍更新动态"));
    }

    @Test
    public void signedInUsersWithNoticesOnAreNotAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.sollalix.zhuishushenqi.ZSReaderSDK.instance().saveAccount(new com.google.gson.Gson().fromJson(
                "{\"ok\":true,\"token\":\"tk1\",\"user\":{\"_id\":\"u1\"}}", com.sollalix.zhuishushenqi.model.Account.class));
        assertNull(DialogUtil.createNoticeDialog(activity, "添加成功", "添加更新"));
    }
}
