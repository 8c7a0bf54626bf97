/*
 * Drives ReadingBehaviorUploader.upload against an in-process JDK HttpServer on a free loopback
 * port, published through the zssq.report.url system property before each test. The handler stores
 * the path, query and UTF-8 body of the last request and answers one fixed JSON body under
 * whatever status the test set. upload() makes the call, records which callback spoke, and polls
 * the main looper until one does.
 */
package com.sollalix.zhuishushenqi.net.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reading behaviour goes to the log server as one signed JSON batch; the caller hears onFinish when
 * it was received and onStart (keep it for later) when the server could not take it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingBehaviorUploaderTest {
    private HttpServer server;
    /**
     * Read on the server's handler thread, so it is volatile; a test sets it before uploading,
     * e.g. 500 to have the batch refused.
     */
    private volatile int status = 200;
    /**
     * Holds {path, query, body} of the last request, written on the handler thread and read by the
     * test thread after the callback.
     */
    private final AtomicReference<String[]> received = new AtomicReference<String[]>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            received.set(new String[]{exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery(),
                    body.toString("UTF-8")});
            byte[] answer = "{\"code\":\"10000\"}".getBytes("UTF-8");
            // The same body goes out for 200 and for 500, so only the status code separates the
            // two outcomes.
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("zssq.report.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("zssq.report.url");
        server.stop(0);
    }

    private String upload(String json) throws Exception {
        final StringBuilder heard = new StringBuilder();
        ReadingBehaviorUploader.upload(json, new ReadingBehaviorUploader.IRequestCallback() {
            public void onStart() {
                heard.append("start");
            }

            public void onFinish() {
                heard.append("finish");
            }
        });
        // At most 150 rounds of 100 ms, about 15 s, idling the main looper so callbacks posted
        // there run; an empty result means neither callback came.
        for (int i = 0; i < 150 && heard.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.toString();
    }

    @Test
    public void aReceivedBatchFinishes() throws Exception {
        String json = "[{\"book\":\"b1\",\"chapter\":3}]";

        assertEquals("finish", upload(json));

        assertEquals("/v1.0.0/h/warehouse/reading/behavior/batch/receive", received.get()[0]);
        assertTrue(received.get()[1].contains("sign_type=MD5&sign="));
        assertEquals(json, received.get()[2]);
    }

    @Test
    public void aRefusedBatchIsKeptForLater() throws Exception {
        status = 500;

        assertEquals("start", upload("[{\"book\":\"b2\"}]"));
    }
}
