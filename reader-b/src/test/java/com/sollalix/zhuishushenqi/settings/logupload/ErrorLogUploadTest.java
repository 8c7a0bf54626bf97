/*
 * Checks the HTTP client's error reporting against a local com.sun HttpServer. /missing always
 * answers 404, while /error-log queues each request body as a string and answers 500. The test
 * sends a background GET to /missing, waits for one report on the queue and checks its JSON
 * fields. It then checks that the 500 from the error log itself brings no second report.
 */
package com.sollalix.zhuishushenqi.settings.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Root;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A request the server refuses is reported to the server's error log, with its address and answer. */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogUploadTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and drained by the test thread; with a capacity of 10,
     * add throws once more than ten reports pile up.
     */
    private final BlockingQueue<String> errorLogs = new ArrayBlockingQueue<String>(10);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real one is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/error-log", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the body in 4096-byte chunks until read returns -1, so a report of any length
            // is kept whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            errorLogs.add(body.toString("UTF-8"));
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // The API base points at this same server, which is why the error report lands on its
        // /error-log path.
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop(0);
    }

    @Test
    public void aRefusedRequestIsReportedOnceAndTheReportIsNotReportedAgain() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing?x=1";
        // The result is never checked; the test observes only what arrives on the error-log queue.
        HttpManager.getInstance().requestBackground(HttpRequestMethod.GET, url, null, Root.class,
                new ResultCallback<Root>() {
                    public void onSuccess(Root result) {
                    }
                });

        // Waits up to 15 s for the first report; poll returns null on timeout, which the next
        // assertion turns into a failure.
        String report = errorLogs.poll(15, TimeUnit.SECONDS);
        assertTrue(report != null);
        JSONObject log = new JSONObject(report);
        assertEquals(url, log.getString("url"));
        assertEquals("http", log.getString("errorType"));
        // errorReason only has to begin with the status code; the rest of the text is not checked.
        assertTrue(log.getString("errorReason").startsWith("404"));
        // The error log answered 500 itself; that is not sent to the error log again.
        assertEquals(null, errorLogs.poll(1, TimeUnit.SECONDS));
    }
}
