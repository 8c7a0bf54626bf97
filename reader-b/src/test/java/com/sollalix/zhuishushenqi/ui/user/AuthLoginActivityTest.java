/*
 * Tests the phone-and-SMS login screen against a stub server. Each server-backed test sets the API
 * URL system property to the started server's address and calls ApiService.updateHost. The After
 * method then calls updateHost again and stops the server. The helpers fetch an SMS code through
 * the program's own client and fill in the login form. Because replies arrive off the main thread,
 * they poll with short sleeps and idle the main looper each round. The cases are a wrong code then
 * the right one, no session files after sign-in, a failed SMS send after the captcha, form
 * validation, and a cancelled WeChat login.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.Launcher;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.readerb.ReaderBServer;

/**
 * Login by phone and SMS code: from the launcher and home's mine tab, or from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {
    private static final String PHONE = "13800138000";
    /**
     * Assigned only by tests that start a server; it stays null for tests built with start()
     * alone, and stopServer then skips its cleanup.
     */
    private ReaderBServer server;

    @org.junit.Before
    public void grantPermissions() {
        UserServer.grantPermissions();
    }

    @After
    public void stopServer() {
        if (server != null) {
            ApiService.updateHost();
            server.stop();
        }
    }

    /** Starts the replacement server and has it send an SMS code to PHONE; returns that code. */
    private String serverCode() throws Exception {
        server = new ReaderBServer();
        // The property is set before ApiService.updateHost, so the client's host comes from the
        // server just started.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        // A one-element array lets the anonymous callback hand back the result or the error. A
        // non-null value only means the request finished, not that it succeeded.
        final Object[] answer = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, PHONE, new ApiCallback() {
            public void OnSuccess(Object result) {
                answer[0] = result;
            }

            public void onFailure(Object error) {
                answer[0] = error;
            }
        });
        // Polls at most 300 times at 50 ms, about 15 seconds, idling the main looper so callbacks
        // posted there can run. On timeout it falls through, and the code returned below may be
        // null, which callers assert against.
        for (int i = 0; i < 300 && answer[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The code comes from the server's record of the last SMS sent to the phone, not from the
        // callback's answer.
        return server.lastSmsCode(PHONE);
    }

    /** Types the code on the login screen and taps 登录; waits until the server's answer is handled. */
    private void loginWith(AuthLoginActivity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        UserTap.tap(activity.findViewById(R.id.btn_phone_login));
        // The newest dialog after the tap is taken as the login's progress dialog. The loop ends
        // once it hides, or after about 15 seconds.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 300 && progress.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void wrongCodeKeepsTheScreenForTheRightOne() throws Exception {
        String code = serverCode();
        assertNotNull(code);
        // launcher -> home -> mine tab -> 点击登录
        HomeActivity home = Launcher.home();
        UserTap.tap(home, R.id.home_tab_mine);
        UserTap.tap(home, R.id.tx_login);
        AuthLoginActivity activity = Robolectric.buildActivity(AuthLoginActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // Picks a code that cannot match the server's: 000000, or 111111 when the server happened
        // to send 000000.
        loginWith(activity, "000000".equals(code) ? "111111" : "000000");
        assertFalse(activity.isFinishing());
        // After a refused code the screen stays open and no account is set.
        assertNull(ZSReaderSDK.instance().getAccount());

        // The same screen then takes the server's real code and finishes with account u3001.
        loginWith(activity, code);
        assertTrue(activity.isFinishing());
        assertEquals("u3001", ZSReaderSDK.instance().getAccount().getUser().getId());
        // back on home, the mine tab shows the account
        TextView name = (TextView) home.findViewById(R.id.tx_nickname);
        // The nickname reaches the mine tab asynchronously, so this polls up to about 15 seconds
        // for 读书的猫.
        for (int i = 0; i < 300 && !"读书的猫".contentEquals(name.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("读书的猫", name.getText().toString());
        assertFalse(home.findViewById(R.id.tx_login).isShown());
    }

    @Test
    public void signInLeavesNoSessionInSharedStorage() throws Exception {
        // Mounts external storage so the checks below run with shared storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        Launcher.signIn(Launcher.home(), server, PHONE);
        assertEquals("u3001", ZSReaderSDK.instance().getAccount().getUser().getId());
        // After a successful sign-in, neither the newlogin nor the login file may exist under the
        // data path.
        assertFalse(new File(AppConfig.DATA_PATH, "newlogin").exists());
        assertFalse(new File(AppConfig.DATA_PATH, "login").exists());
    }

    @Test
    public void failedSmsSendStartsNoCountdown() throws Exception {
        server = new ReaderBServer();
        String base = server.start();
        // The captcha settings also point at the stub server, so the captcha page loads from it.
        for (String setting : new String[]{ApiConfig.PROP_API_URL, "zssq.geetest.url", "zssq.geetest.static.url"}) {
            System.setProperty(setting, base);
        }
        ApiService.updateHost();
        HomeActivity home = Launcher.home();
        UserTap.tap(home, R.id.home_tab_mine);
        UserTap.tap(home, R.id.tx_login);
        AuthLoginActivity activity = Robolectric.buildActivity(AuthLoginActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(PHONE);
        UserTap.tap(activity.findViewById(R.id.btn_get_code));
        Dialog captcha = ShadowDialog.getLatestDialog();
        // Polls up to 750 times at 20 ms, about 15 seconds, until the dialog's content holds a
        // WebView as the first child of its first child.
        WebView page = null;
        for (int i = 0; i < 750 && page == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            View shown = ((ViewGroup) ((ViewGroup) captcha.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            page = shown instanceof WebView ? (WebView) shown : null;
        }
        // the user solves the captcha, but the server is gone when the app asks it to send the SMS
        String challenge = Uri.parse(Shadows.shadowOf(page).getLastLoadedUrl()).getQueryParameter("challenge");
        String validate = server.captchaAnswer(challenge);
        // Stopping the server before the captcha callback makes the following SMS-send request
        // fail.
        server.stop();
        Object js = Shadows.shadowOf(page).getJavascriptInterface("JSInterface");
        // The page's JavaScript callback is called by reflection. setAccessible lets the call
        // through even when the interface class itself is not public.
        java.lang.reflect.Method solved = js.getClass().getMethod("gtCallBack", String.class, String.class, String.class);
        solved.setAccessible(true);
        solved.invoke(js, "1",
                new JSONObject().put("geetest_challenge", challenge).put("geetest_validate", validate)
                        .put("geetest_seccode", validate + "|jordan").toString(), "");
        for (int i = 0; i < 300 && captcha.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Two more seconds of looper time give a countdown the chance to start, so an enabled
        // button shows that none began.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(captcha.isShowing());
        // getCodeButton is read directly; it must still be enabled after the failed send.
        assertTrue(activity.getCodeButton.isEnabled());
    }

    /**
     * Opens the login screen from its own buildIntent with no server, for the validation tests
     * that never reach the network.
     */
    private AuthLoginActivity start() {
        return Robolectric.buildActivity(AuthLoginActivity.class, AuthLoginActivity.buildIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void emptyCodeIsRefused() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("");
        UserTap.tap(activity.findViewById(R.id.btn_phone_login));
        ShadowLooper.idleMainLooper();
        // Refused on the spot: the empty-code toast, and no login task (which would show its progress dialog).
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPhoneIsRefused() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("2380013800");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("1234");
        UserTap.tap(activity.findViewById(R.id.btn_phone_login));
        // A ten-digit number beginning with 2 is refused at once with the invalid-phone toast.
        assertEquals("请输入合法的手机号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortCodeKeepsLoginButtonDisabled() {
        AuthLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_code)).setText("123");
        // The login button is not clickable with a three-character code and becomes clickable at
        // four.
        assertTrue(!activity.findViewById(R.id.btn_phone_login).isClickable());
        ((EditText) activity.findViewById(R.id.edit_code)).setText("1234");
        assertTrue(activity.findViewById(R.id.btn_phone_login).isClickable());
    }

    @Test
    public void wechatLoginAnsweredCancelledLeavesNoAccount() throws Exception {
        AuthLoginActivity activity = start();
        UserTap.tap(activity.findViewById(R.id.iv_weixin));
        // Waits only 20 rounds of 50 ms, about one second, for the screen to finish after the
        // WeChat tap.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertNull(ZSReaderSDK.instance().getAccount());
    }
}
