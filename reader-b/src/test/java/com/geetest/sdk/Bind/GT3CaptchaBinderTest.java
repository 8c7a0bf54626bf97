/*
 * Runs GT3CaptchaBinder.bind end to end against a local HttpServer that plays both captcha
 * endpoints. /api1 returns whatever api1Answer holds, which each test sets before calling run(),
 * and /api2 always returns a success status. run() builds an Activity and binds a listener that
 * records the dialog result and the final success or error. It then polls, draining the main
 * looper, until a final event arrives. The tests check the result built when api1 reports success
 * 0, and the error code when api1's body is not JSON.
 */
package com.geetest.sdk.Bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.geetest.sdk.HashUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The captcha run when the captcha service is down (API1 says success 0), and when API1 fails. */
@RunWith(RobolectricTestRunner.class)
public class GT3CaptchaBinderTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it.
     */
    private volatile String api1Answer;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api1", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                answer(exchange, api1Answer);
            }
        });
        server.createContext("/api2", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                answer(exchange, "{\"status\":\"success\"}");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Always answers 200 with the text as UTF-8; the length sent is the byte count, not the string
     * length, so text with multi-byte characters is framed correctly.
     */
    private static void answer(HttpExchange exchange, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String[] run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> dialogResult = new AtomicReference<>();
        final AtomicReference<String> end = new AtomicReference<>();
        // The listener only records what arrives; the loop below idles the main looper so work the
        // binder posts there can run.
        new GT3CaptchaBinder(activity).bind(activity, base + "/api1", base + "/api2", "zh", new GT3GeetestBindListener() {
            @Override
            public void gt3GetDialogResult(String result) {
                dialogResult.set(result);
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                end.set("ok " + result);
            }

            @Override
            public void gt3DialogOnError(String error) {
                end.set("error " + error);
            }
        });
        // 750 rounds of 20 ms cap the wait at about 15 seconds; on timeout end stays null and the
        // test's assertions fail.
        for (int i = 0; i < 750 && end.get() == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // dialogResult stays null when only an error arrives.
        return new String[]{dialogResult.get(), end.get()};
    }

    @Test
    public void serviceDownPassesWithValidateMadeFromTheChallenge() throws Exception {
        // With success 0 the answer is built from the challenge itself: the assertions expect
        // validate to be HashUtils.hash of c9 and seccode to be that value plus a fixed suffix.
        api1Answer = "{\"success\":0,\"gt\":\"g1\",\"challenge\":\"c9\"}";
        String[] result = run();
        JSONObject solved = new JSONObject(result[0]);
        assertEquals("c9", solved.getString("geetest_challenge"));
        assertEquals(HashUtils.hash("c9"), solved.getString("geetest_validate"));
        assertEquals(HashUtils.hash("c9") + "|jordan", solved.getString("geetest_seccode"));
        assertEquals("ok {\"status\":\"success\"}", result[1]);
    }

    @Test
    public void unreadableApi1AnswerIsError205() throws Exception {
        api1Answer = "not json";
        String[] result = run();
        // The actual result is the failure message, so a mismatch shows what came back.
        assertTrue(result[1], "error 205".equals(result[1]));
    }
}
