/*
 * Checks that EventTracker holds usage events until a batch is full and then posts them as one
 * JSON array. The target is a JDK HttpServer whose address goes into the zssq.report.url property.
 * The handler queues each request's URI and body, which the test then takes from the queue.
 */
package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Usage events go to the log server in batches, at the address the setting names. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    private HttpServer server;
    /**
     * Each entry is {request URI, body}. Ten slots are far more than one batch needs.
     */
    private final BlockingQueue<String[]> received = new ArrayBlockingQueue<String[]>(10);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads the whole body until end of stream before answering.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            received.add(new String[]{exchange.getRequestURI().toString(), body.toString("UTF-8")});
            // The reply body is a JSON object with code "10000".
            byte[] answer = "{\"code\":\"10000\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("zssq.report.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // The queue is cleared under its own lock, so events left from other tests cannot count
        // toward this batch.
        synchronized (EventTracker.pending) {
            EventTracker.pending.clear();
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("zssq.report.url");
        server.stop(0);
    }

    @Test
    public void eventsArePostedAsOneBatchWhenTheBatchIsFull() throws Exception {
        // One event short of a full batch: nothing may be posted within 500 ms.
        for (int i = 0; i < EventTracker.BATCH_SIZE - 1; i++) {
            EventTracker.onEvent(RuntimeEnvironment.getApplication(), "event" + i);
        }
        assertEquals(null, received.poll(500, TimeUnit.MILLISECONDS));

        // This event fills the batch, and its label is checked later. Up to 15 s are allowed for
        // the post.
        EventTracker.onEvent(RuntimeEnvironment.getApplication(), "zssq_access_locationn_permission", "确定授权");
        String[] request = received.poll(15, TimeUnit.SECONDS);
        assertTrue(request != null);
        // The post goes to the batch receive path with a timestamp query parameter.
        assertTrue(request[0].startsWith("/v1.0.0/h/warehouse/log/applog/batch/receive?timestamp="));
        JSONArray batch = new JSONArray(request[1]);
        assertEquals(EventTracker.BATCH_SIZE, batch.length());
        // Events keep their order: the first one sent is first in the array, and the labelled last
        // one is at index BATCH_SIZE - 1.
        assertEquals("event0", batch.getJSONObject(0).getString("event"));
        assertEquals("确定授权", batch.getJSONObject(EventTracker.BATCH_SIZE - 1).getString("label"));
    }
}
