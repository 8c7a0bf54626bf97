/*
 * Hosts MineFragment in a bare FragmentActivity against a ReaderBServer stub and drives it with
 * UserTap. The signed-out test checks the login prompt and saves a screenshot. The second test
 * walks a whole user path: it fetches an SMS code, taps login, fills in the AuthLoginActivity
 * built from the started intent, renames the user through ModifyUserInfoActivity's dialog and logs
 * out from SettingsActivity. After each step it checks that the still-open tab's views have
 * changed. Screens opened from the tab are built from the intents it fired, since Robolectric does
 * not start them on its own.
 */
package com.sollalix.zhuishushenqi.mine.fragment;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.readerb.ReaderBServer;

/**
 * Job 1/2: the mine tab shows the signed-in account from the server, and the login prompt without one;
 * the open tab follows a login, a rename and a logout made from the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own stub.
     */
    private final ReaderBServer server = new ReaderBServer();

    @Before
    public void start() throws Exception {
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stop() {
        ApiService.updateHost();
        server.stop();
    }

    private FragmentActivity host;

    private View showMineTab() throws Exception {
        // setup runs create, start, resume and visible, so the fragment attaches to a live window.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is not null once loading has
        // run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles for a fixed two seconds in 50 ms steps, giving the tab's server requests time to
        // answer, since there is no single condition to wait on.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment.getView();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutAccountTheLoginPromptShows() throws Exception {
        View mine = showMineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tx_login).getVisibility());
        // The test runs in NATIVE graphics mode because screenshot needs real pixels drawn.
        UserTap.screenshot(host, "mine_signed_out");
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screen the last tap started, built from the intent the program made. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest recorded start, so each call must follow the tap
        // that started that screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent carries over the extras the program put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void openTabFollowsLoginRenameAndLogout() throws Exception {
        View mine = showMineTab();
        final TextView name = (TextView) mine.findViewById(R.id.tx_nickname);

        // the SMS code the user gets (its captcha step is CaptchaManagerTest's)
        ApiClient.getInstance().getPhoneCode(null, "13800138000", null);
        waitUntil(() -> server.lastSmsCode("13800138000") != null);
        UserTap.tap(mine.findViewById(R.id.tx_login));
        AuthLoginActivity login = next(host, AuthLoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.lastSmsCode("13800138000"));
        UserTap.tap(login, R.id.btn_phone_login);
        // The nickname is the one the stub gives this phone's account, and the wait ends when the
        // still-open tab shows it.
        waitUntil(() -> "读书的猫".contentEquals(name.getText()));
        assertEquals("读书的猫", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tx_login).getVisibility());

        UserTap.tap(mine.findViewById(R.id.img_avatar));
        ModifyUserInfoActivity profile = next(host, ModifyUserInfoActivity.class);
        UserTap.tap(profile, R.id.name_section);
        // The name section opens a dialog, and getLatestDialog finds it without needing a
        // reference from the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("雨夜书虫");
        UserTap.tap(dialog.findViewById(R.id.tv_nickname_save));
        // The rename happens in another activity, so the tab updating proves the change reaches it
        // without reopening.
        waitUntil(() -> "雨夜书虫".contentEquals(name.getText()));
        assertEquals("雨夜书虫", name.getText().toString());

        UserTap.tap(mine.findViewById(R.id.setting_normal));
        SettingsActivity settings = next(host, SettingsActivity.class);
        UserTap.tap(settings, R.id.settings_logout);
        UserTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // No wait follows the confirm tap, so the prompt must already be visible after the idle
        // that UserTap ran.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tx_login).getVisibility());
    }
}
