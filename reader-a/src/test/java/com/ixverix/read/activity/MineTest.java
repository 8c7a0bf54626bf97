package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.session.LoginSession;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.picture.PictureHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 10: the "mine" page shows the signed-in user as the server has it, who edits the profile and
 * the avatar; a guest sees the login button.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signedInUserEditsProfileAndAvatar() throws Exception {
        final MissUser signedIn = server.login("13800138000");
        // From the launcher (a reader who picked categories before) to Home, then the "mine" icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        ServerRule.settle(25);
        // The splash's re-login keeps the server's user: a late answer would undo the edits below.
        ServerRule.waitFor(() -> LoginSession.getCurrentUser() != signedIn);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        // Home offers the server's newer version: a late offer would come up over the picture dialog below.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        UserTap.tap(home, R.id.img_getomine);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        ServerRule.settle(10);
        assertEquals("读者甲", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("ID:13800138000", ((TextView) mine.findViewById(R.id.tvUserId)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());

        // 编辑资料 -> a new nickname, 保存: the server answers "success!", the screen closes, the user is kept.
        UserTap.tap(mine, R.id.tvEdit);
        Intent open = shadowOf(mine).getNextStartedActivity();
        final UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, open).setup().visible().get();
        ((EditText) edit.findViewById(R.id.nickename)).setText("读者乙");
        // 性别 -> 男 in its popup: the field shows 男 and 男 is saved.
        pickSex(edit, "男");
        Thread.sleep(600);
        UserTap.tap(edit, R.id.imgSave);
        ServerRule.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("读者乙", LoginSession.getCurrentUser().nickName);
        assertEquals("0", LoginSession.getCurrentUser().sex);

        // The avatar: a picture from the album, cropped by the system's cropper, uploaded.
        // (its folder under the storage root the splash chose, as in a process whose first picture comes after it)
        PictureHelper.picDir = GlobalConfig.cacheRoot + "diary/pic/";
        final UserEditActivity again = Robolectric.buildActivity(UserEditActivity.class, open).setup().visible().get();
        Thread.sleep(600);
        UserTap.tap(again, R.id.img_photo);
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ServerRule.settle(1);
        assertTrue(sources.getChildAt(0).isShown());
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(PictureHelper.picDir, "album.jpg");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(PictureHelper.cropUri.getPath()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ServerRule.waitFor(() -> LoginSession.getCurrentUser().photo != null);
        assertTrue(LoginSession.getCurrentUser().photo.matches(".*/media/13800138000_\\d+\\.jpg"));

        // Then 女: saved as picked.
        pickSex(again, "女");
        UserTap.tap(again, R.id.imgSave);
        ServerRule.waitFor(again::isFinishing);
        assertEquals("1", LoginSession.getCurrentUser().sex);
    }

    /** Taps 性别 and, in the popup it opens, the option labelled with this sex. */
    private static void pickSex(UserEditActivity edit, String sex) {
        UserTap.tap(edit, R.id.sex_lay);
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (sex.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                UserTap.tap(options.getChildAt(i));
            }
        }
        assertEquals(sex, ((TextView) edit.findViewById(R.id.sex)).getText().toString());
    }

    @Test
    public void guestSeesLoginButton() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvUserName).getVisibility());
    }
}
