package com.android.zhuishushenqi.interceptor;

import static org.junit.Assert.assertEquals;

import com.sollalix.zhuishushenqi.api.HostConfig;
import com.sollalix.zhuishushenqi.api.HostSwitcher;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API host list is the configured host (127.0.0.1) then a remote one (localhost), both served
 * by one local server that fails for 127.0.0.1 and answers for localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class HostFailoverInterceptorTest {
    private HttpServer server;
    private String oldBaseUrl;
    private OkHttpClient client;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; it is read back after start and used in every
        // URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            // One server plays both hosts and only the Host header tells them apart: a request
            // sent to localhost gets 200, and anything else, including a missing header, gets 503.
            boolean good = host != null && host.startsWith("localhost");
            byte[] body = (good ? "ok from " + host : "down").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(good ? 200 : 503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // Saved so tearDown can put the shared singleton back.
        oldBaseUrl = ApiConfig.getInstance().baseUrl;
        ApiConfig.getInstance().baseUrl = "http://127.0.0.1:" + port;
        HostConfig.remoteUrls.clear();
        HostConfig.remoteUrls.add("http://localhost:" + port);
        // Start from the configured host whatever an earlier test left current.
        while (!"http://127.0.0.1".equals(HostSwitcher.getFallbackUrl())) {
            HostSwitcher.switchHost();
        }
        client = new OkHttpClient.Builder().addInterceptor(new HostFailoverInterceptor()).build();
        url = "http://127.0.0.1:" + port + "/book/list?page=1";
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApiConfig.getInstance().baseUrl = oldBaseUrl;
        HostConfig.remoteUrls.clear();
    }

    private Response get() throws Exception {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void serverErrorSwitchesToTheNextHost() throws Exception {
        try (Response first = get()) {
            // The failure is handed back to the caller, and the next host becomes current.
            assertEquals(503, first.code());
        }
        assertEquals("http://localhost", HostSwitcher.getFallbackUrl());
        try (Response second = get()) {
            assertEquals(200, second.code());
            // The request seen by the second response shows the host was rewritten while the path
            // was kept; the query is not checked.
            assertEquals("localhost", second.request().url().host());
            assertEquals("/book/list", second.request().url().encodedPath());
        }
    }

    @Test
    public void successKeepsTheCurrentHost() throws Exception {
        // Moves to localhost first, so the call succeeds; the assertion then shows that a 200
        // leaves the current host in place instead of advancing it.
        HostSwitcher.switchHost();
        try (Response response = get()) {
            assertEquals(200, response.code());
        }
        assertEquals("http://localhost", HostSwitcher.getFallbackUrl());
    }
}
