/*
 * Tests the request that sends a solved captcha to the validate URL. geetest() builds a GT3Geetest
 * whose first result has success 0 and challenge c1. The first test calls buildBody directly for
 * downTime and for another kind. The second posts through GtRequestFactory to a local HttpServer
 * that records the method and body. It then polls the main looper until the callback reports a
 * status and data.
 */
package com.geetest.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.geetest.sdk.Bind.GT3Geetest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ValidateRequestTest {

    /**
     * Each call makes a new GT3Geetest; setFirstResult supplies the api1 answer directly, so only
     * the validate URL changes between uses.
     */
    private static GT3Geetest geetest(String validateUrl) throws Exception {
        GT3Geetest geetest = new GT3Geetest("http://127.0.0.1/api1", validateUrl, "zh");
        geetest.setFirstResult(new JSONObject("{\"gt\":\"g1\",\"challenge\":\"c1\",\"success\":0}"));
        return geetest;
    }

    @Test
    public void downTimeBodyIsBuiltFromTheChallengeAndExtrasOverride() throws Exception {
        // The single extra geetest_seccode is checked to win over the value built from the
        // challenge, while challenge and validate keep their computed values.
        ValidateRequest request = ValidateRequest.create(RuntimeEnvironment.getApplication(), null, "downTime",
                Collections.singletonMap("geetest_seccode", "mine"), geetest("http://127.0.0.1/api2"));
        JSONObject body = new JSONObject(request.buildBody());
        assertEquals("c1", body.getString("geetest_challenge"));
        assertEquals(HashUtils.hash("c1"), body.getString("geetest_validate"));
        assertEquals("mine", body.getString("geetest_seccode"));
        // Any kind other than downTime makes buildBody return null.
        assertNull(ValidateRequest.create(RuntimeEnvironment.getApplication(), null, "other", null,
                geetest("http://127.0.0.1/api2")).buildBody());
    }

    @Test
    public void solvedChallengeIsPostedToTheValidateUrl() throws Exception {
        final AtomicReference<String> posted = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api2", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int b;
                // Reads the body to end of stream and decodes it as UTF-8 only once, so multi-byte
                // characters are never split between reads.
                while ((b = in.read()) >= 0) {
                    bytes.write(b);
                }
                // Method and body are kept as one string, for example POST followed by the JSON,
                // so the test can check both; the substring below strips the method again.
                posted.set(exchange.getRequestMethod() + " " + bytes.toString("UTF-8"));
                byte[] answer = "{\"status\":\"success\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api2";
            final AtomicReference<String> answer = new AtomicReference<>();
            String solved = "{\"geetest_challenge\":\"c1\",\"geetest_validate\":\"v1\",\"geetest_seccode\":\"v1|jordan\"}";
            // The solved JSON is passed as a string with the geetest that carries the validate
            // URL; the result comes back through onResponse.
            GtRequestFactory.createWithMapFirst(RuntimeEnvironment.getApplication(), solved, "app", null, geetest(url),
                    new GtResponseCallback<String>() {
                        @Override
                        public void onResponse(int status, String message, String data) {
                            answer.set(status + " " + data);
                        }
                    });
            // Up to 750 rounds of 20 ms; idling the main looper lets the callback run there.
            for (int i = 0; i < 750 && answer.get() == null; i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("200 {\"status\":\"success\"}", answer.get());
            // The posted body keeps the solved values as given instead of recomputing them from
            // the challenge as in downTime.
            JSONObject body = new JSONObject(posted.get().substring("POST ".length()));
            assertEquals("v1", body.getString("geetest_validate"));
            assertEquals("v1|jordan", body.getString("geetest_seccode"));
        } finally {
            // Stopped in finally so the server is shut down even when an assertion fails.
            server.stop(0);
        }
    }
}
