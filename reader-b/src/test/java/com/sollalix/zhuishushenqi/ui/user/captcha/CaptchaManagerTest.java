/*
 * Tests the captcha dialog that guards the login SMS. Setup points the API and both captcha
 * addresses at a stub, starts CaptchaManager for a phone, and waits for the dialog's WebView. Each
 * test then plays the page's side by calling the dialog's JavaScript interface directly. The
 * callback's result and the stub's SMS record show whether the code went out.
 */
package com.sollalix.zhuishushenqi.ui.user.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.readerb.ReaderBServer;

/**
 * Captcha step before the login SMS: the server's challenge is shown in the captcha dialog, and the
 * SMS goes out only after the dialog's page reports the user's solution.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaManagerTest {
    private static final String PHONE = "13800138000";
    private static final String[] SETTINGS = {ApiConfig.PROP_API_URL, "zssq.geetest.url", "zssq.geetest.static.url"};
    private final ReaderBServer server = new ReaderBServer();
    /**
     * "none" marks that the manager's callback has not run yet; tests wait for it to change.
     */
    private final AtomicReference<String> result = new AtomicReference<>("none");
    private Dialog dialog;
    private WebView page;

    @Before
    public void openCaptcha() throws Exception {
        String base = server.start();
        for (String setting : SETTINGS) {
            System.setProperty(setting, base);
        }
        ApiService.updateHost();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptchaManager manager = new CaptchaManager();
        // The callback records the code it was given and returns true.
        manager.init(activity, code -> {
            result.set(code);
            return true;
        });
        manager.setType(1);
        manager.setPhone(PHONE);
        manager.start();
        dialog = ShadowDialog.getLatestDialog();
        // The WebView is added once the challenge is loaded, so pageOf returns null until then and
        // the loop keeps polling.
        waitUntil(() -> (page = pageOf(dialog)) != null);
    }

    @After
    public void stopServer() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        ApiService.updateHost();
        server.stop();
    }

    private static WebView pageOf(Dialog dialog) {
        // Walks from the dialog's content view to its first child, then to that child's first
        // child, which must be the WebView.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(0) instanceof WebView ? (WebView) root.getChildAt(0) : null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 750 rounds of 20 ms give about 15 s, the same limit as the other tests, with finer
        // steps.
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** What the captcha page calls on the dialog's JS interface. */
    private void pageCalls(String method, Object... args) throws Exception {
        // The object registered under "JSInterface" is found, and every public method with the
        // given name is invoked on it reflectively, as the page's script would. The looper is
        // idled afterwards, so anything the call posted has run.
        Object js = shadowOf(page).getJavascriptInterface("JSInterface");
        for (Method m : js.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(js, args);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The page's answer after the user moved the slider: validate is what the service gave for it. */
    private String solution(String validate) throws Exception {
        // Builds the three fields the page reports. The challenge is taken from the page's URL,
        // and the seccode is the validate value followed by "|jordan".
        return new JSONObject().put("geetest_challenge", challenge()).put("geetest_validate", validate)
                .put("geetest_seccode", validate + "|jordan").toString();
    }

    private String challenge() {
        // The challenge is the "challenge" query parameter of the last URL loaded in the WebView.
        return Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("challenge");
    }

    @Test
    public void solvedCaptchaSendsTheSms() throws Exception {
        assertNull(server.lastSmsCode(PHONE));
        // Status "1" with the answer the stub computes for this challenge: the code goes out, an
        // SMS is recorded and the dialog closes.
        pageCalls("gtCallBack", "1", solution(server.captchaAnswer(challenge())), "");
        waitUntil(() -> !"none".equals(result.get()));
        assertNotNull(server.lastSmsCode(PHONE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedOrClosedCaptchaSendsNothing() throws Exception {
        // A status of "0" followed by a close must dismiss the dialog without ever calling the
        // callback or sending an SMS.
        pageCalls("gtCallBack", "0", solution(server.captchaAnswer(challenge())), "");
        pageCalls("gtClose");
        assertFalse(dialog.isShowing());
        assertEquals("none", result.get());
        assertNull(server.lastSmsCode(PHONE));
    }

    @Test
    public void anAnswerTheServiceDidNotGiveIsRefused() throws Exception {
        // The status says success, but the validate was never issued for this challenge, so the
        // callback gets "CAPTCHA_ERROR" and no SMS is sent.
        pageCalls("gtCallBack", "1", solution("0123456789abcdef0123456789abcdef"), "");
        waitUntil(() -> !"none".equals(result.get()));
        assertEquals("CAPTCHA_ERROR", result.get());
        assertNull(server.lastSmsCode(PHONE));
    }
}
