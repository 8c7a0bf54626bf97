/*
 * Runs HostDnsInterceptor against a local HttpServer: /dns returns whatever dnsAnswer holds, and
 * /api echoes the Host header it received. Each check therefore shows both where the request went
 * and which host it named. A system property points the HTTP DNS address at /dns, and the switch
 * is written to the online-parameters preferences before each request.
 */
package com.android.zhuishushenqi.interceptor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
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
 * With the online switch on, a request to a name only the HTTP DNS service knows goes to the
 * address the service gives, carrying its own host name in the Host header.
 */
@RunWith(RobolectricTestRunner.class)
public class HostDnsInterceptorTest {
    private HttpServer server;
    private int port;
    /**
     * Volatile because the server's handler thread reads what the test thread writes.
     */
    private volatile String dnsAnswer;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dns", exchange -> {
            byte[] body = dnsAnswer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/api", exchange -> {
            byte[] body = ("host=" + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        port = server.getAddress().getPort();
        System.setProperty("zssq.httpdns.url", "http://127.0.0.1:" + port + "/dns");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps the local address from reaching other tests.
        System.clearProperty("zssq.httpdns.url");
    }

    private static void setSwitch(String value) {
        ZSReaderSDK.getInstance().getSharedPreferences(onlineParamsFile(), Context.MODE_PRIVATE)
                .edit().putString("ali_http_dns_switch", value).commit();
    }

    private static String onlineParamsFile() {
        // The preferences file name is read from EventTracker's static ONLINE_PARAMS field by
        // reflection.
        return org.robolectric.util.ReflectionHelpers.getStaticField(
                com.sollalix.zhuishushenqi.util.EventTracker.class, "ONLINE_PARAMS");
    }

    private String get(String host) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostDnsInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder()
                .url("http://" + host + ":" + port + "/api/books").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void switchOnSendsTheRequestToTheResolvedAddress() throws Exception {
        setSwitch("1");
        // The answer gives the address first, then a second comma-separated field.
        dnsAnswer = "127.0.0.1,60";
        // A name under .invalid cannot resolve through system DNS, so a response proves the
        // address came from the service. The Host header keeps the original name, without the
        // port.
        assertEquals("host=api.reader-dns-test.invalid", get("api.reader-dns-test.invalid"));
    }

    @Test
    public void unresolvableNameKeepsTheUrl() throws Exception {
        setSwitch("1");
        // The service knows no address: the request goes out as it was.
        dnsAnswer = "";
        // OkHttp adds the port to the Host header for a non-default port, which shows the URL went
        // out as given.
        assertEquals("host=127.0.0.1:" + port, get("127.0.0.1"));
    }

    @Test
    public void switchOffLeavesTheRequestAlone() throws Exception {
        setSwitch("0");
        // This answer names an address the local server does not listen on, so the expected body
        // shows the answer was not used.
        dnsAnswer = "10.255.255.1,60";
        assertEquals("host=127.0.0.1:" + port, get("127.0.0.1"));
    }
}
