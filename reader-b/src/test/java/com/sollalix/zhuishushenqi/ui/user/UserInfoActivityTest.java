/*
 * Drives the user page, its balance dialog, the profile editor (nickname and avatar) and the VIP
 * page against the stub server from UserServer. Each test gets a fresh server in @Before, and
 * @After stops it. Server work finishes off the main thread, so the tests poll with
 * UserServer.waitUntil before they assert. Results between activities are passed along by hand
 * through the shadows.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.CropPhotoActivity;
import com.sollalix.zhuishushenqi.ui.NewChargeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import java.util.concurrent.Callable;

import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the user's page shows the server's balance; the profile page changes the name on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * A new one is made for every test, so stub state such as credits and SMS codes never carries
     * over.
     */
    private UserServer server;

    @Before
    public void start() throws Exception {
        // The constructor grants permissions, starts the stub and points the program's API host at
        // it.
        server = new UserServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void userPageShowsNameAndBalanceFromTheServer() throws Exception {
        // The credit is made before the page is built, so the page's first fetch already sees 30
        // coins.
        server.login();
        server.server.credit("u3001", 30);
        final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)).setup().get();
        // The balance arrives asynchronously. waitUntil gives up after about 15 s without failing,
        // so the assertEquals calls below are what report a timeout.
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "30".contentEquals(activity.mUserCoin.getText());
            }
        });
        // The name comes from the stub's account for u3001. Vouchers stay 0 and there is no
        // monthly plan, because only coins were credited.
        assertEquals("读书的猫", activity.mUserName.getText().toString());
        assertEquals("30", activity.mUserCoin.getText().toString());
        assertEquals("0", activity.mUserVoucher.getText().toString());
        assertEquals("未开通包月", activity.mOverTime.getText().toString());

        // Logging out must clear the SDK account and also finish the page.
        UserTap.tap(activity.findViewById(R.id.user_info_logout));
        assertNull(ZSReaderSDK.instance().getAccount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void taskEntryShowsTheBalanceAndItsRechargeOpensTheRechargeScreen() throws Exception {
        server.login();
        server.server.credit("u3001", 30);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)).setup().get();
        // The wait skips ProgressDialog, which is itself an AlertDialog and is shown while the
        // balances load; only the real offer dialog ends it.
        UserTap.tap(user, R.id.user_info_feedback);
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Both balances are formatted into one message: 30 coins from the credit and 0 vouchers.
        assertEquals("书币余额：30  书券余额：0", Shadows.shadowOf(offer).getMessage().toString());
        UserTap.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        // The recharge button leads to NewChargeActivity.
        assertEquals(NewChargeActivity.class.getName(),
                Shadows.shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userPageClosesWithoutAccount() {
        // Permissions were granted by the @Before server, but nobody is logged in, so finishing
        // here comes from the missing account.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the nickname dialog, types the name, saves it and waits for a toast. Success and
     * refusal both show one, so the wait counts toasts rather than matching text. The activity is
     * returned so callers can check the shown name.
     */
    private ModifyUserInfoActivity renameTo(String name) throws Exception {
        final ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        UserTap.tap(activity.findViewById(R.id.name_section));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText(name);
        UserTap.tap(dialog.findViewById(R.id.tv_nickname_save));
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        return activity;
    }

    @Test
    public void newNameIsSavedOnTheServer() throws Exception {
        // The token is kept so the server can be asked directly afterwards, without going through
        // the screen.
        String token = server.login().getToken();
        // The padding spaces must be trimmed, so the view, the SDK account and the server all hold
        // the bare name.
        ModifyUserInfoActivity activity = renameTo("  夜读人 ");
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("夜读人", activity.mNameView.getText().toString());
        assertEquals("夜读人", ZSReaderSDK.instance().getAccount().getUser().getNickname());
        // Reading the name back through fetchUserInfo proves it reached the server and was not
        // only stored locally.
        assertEquals("夜读人", ApiClient.getApi().fetchUserInfo(token).getNickname());
    }

    @Test
    public void emptyNameIsRefusedByTheServer() throws Exception {
        server.login();
        // A name of spaces only trims to empty. The refusal text is toasted and the view keeps the
        // stub's original name.
        ModifyUserInfoActivity activity = renameTo("   ");
        assertEquals("昵称需为1-12个字", ShadowToast.getTextOfLatestToast());
        assertEquals("读书的猫", activity.mNameView.getText().toString());
    }

    @Test
    public void pickedPictureIsCroppedUploadedAndShown() throws Exception {
        server.login();
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // The portrait section asks through a dialog; its positive button leads to the picker.
        // Idling the looper lets the queued start run before the started intent is read.
        UserTap.tap(activity.findViewById(R.id.portrait_section));
        UserTap.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());

        // A 300×200 PNG in the cache directory stands for the image the user picked.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result is fed back by hand with the file's URI; the page reacts by starting
        // the crop screen for a result.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop screen is built from that intent and confirmed with its action-bar right text.
        // Its result code and intent are then passed back to the profile page, because Robolectric
        // does not route results between activities.
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        UserTap.tap(cropper.findViewById(R.id.actionbar_custom_right_text));
        ShadowActivity cropShadow = Shadows.shadowOf(cropper);
        shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = ZSReaderSDK.instance().getAccount().getUser().getAvatar();
        // The avatar is downloaded from base + "/" + the account's avatar path. Byte equality with
        // the cropped file shows the cropped image was uploaded unchanged.
        byte[] shown = Okio.buffer(Okio.source(new URL(server.base + "/" + avatar).openStream())).readByteArray();
        byte[] cropped = Okio.buffer(Okio.source(new File(cropShadow.getResultIntent()
                .getStringExtra(CropPhotoActivity.EXTRA_AVATAR_PATH)))).readByteArray();
        assertTrue(java.util.Arrays.equals(cropped, shown));
    }

    @Test
    public void vipPageShowsLevelAndOpensTheRules() throws Exception {
        server.login();
        // Built without createIntent; the stored login is enough for the page to stay open.
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserTap.tap(user.findViewById(R.id.user_info_vip));
        Intent intent = Shadows.shadowOf(user).getNextStartedActivity();
        // The VIP screen is built from the intent the user page started, so any extras it carries
        // are used.
        final UserVIPActivity vip = Robolectric.buildActivity(UserVIPActivity.class, intent).setup().get();
        final TextView level = (TextView) vip.findViewById(R.id.tv_user_vip_level);
        // The level is loaded asynchronously; the "级" suffix marks that it has arrived. A fresh
        // account is at level 0.
        UserServer.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return level.getText().toString().endsWith("级");
            }
        });
        assertEquals("0级", level.getText().toString());
        UserTap.tap(vip.findViewById(R.id.tv_user_vip_regular));
        // The rules link opens AdWebViewActivity.
        Intent rules = Shadows.shadowOf(vip).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), rules.getComponent().getClassName());
    }
}
