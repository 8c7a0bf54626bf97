package com.sollalix.zhuishushenqi.ui.user.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Captcha step of the phone login: API1 challenge, then the SMS send with the solved challenge. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaManagerTest {
    private HttpServer server;
    private volatile String api1Answer;
    private final AtomicReference<String> smsRequest = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/captcha/register", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                answer(exchange, api1Answer);
            }
        });
        server.createContext("/v2/sms/sendSms", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) >= 0) {
                    bytes.write(b);
                }
                smsRequest.set(bytes.toString("UTF-8"));
                answer(exchange, "{\"ok\":true,\"code\":\"SMS_SENT\"}");
            }
        });
        server.start();
        ApiService.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> result = new AtomicReference<>("none");
        CaptchaManager manager = new CaptchaManager();
        manager.init(activity, new Captcha.CaptchaCallback() {
            @Override
            public boolean onResult(String code) {
                result.set(code);
                return true;
            }
        });
        manager.setType(1);
        manager.setPhone("13800138000");
        manager.start();
        for (int i = 0; i < 250 && "none".equals(result.get()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void solvedChallengeSendsTheSms() throws Exception {
        api1Answer = "{\"success\":1,\"gt\":\"g1\",\"challenge\":\"c1\"}";
        assertEquals("SMS_SENT", run());
        assertTrue(smsRequest.get(), smsRequest.get().contains("13800138000"));
        assertTrue(smsRequest.get(), smsRequest.get().contains("c1"));
    }

    @Test
    public void noChallengeIsReportedAsFailure() throws Exception {
        api1Answer = "{\"success\":0}";
        assertNull(run());
        assertNull(smsRequest.get());
    }
}
