/*
 * Tests AdvertEventReporter's counting and batching against a local HTTP server. Before each test
 * the reporter's shared record list is cleared and a server is started on a free port, with its
 * address published through the zssq.report.url system property. The server keeps the last
 * request's path and body in received and answers with code 10000. Repeated shows of one advert
 * with one event type merge into a single record whose count rises, and thirty records trigger a
 * batch upload that empties the list.
 */
package com.sollalix.zhuishushenqi.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** Advert shows and clicks are counted per advert and sent to the report server thirty at a time. */
@RunWith(RobolectricTestRunner.class)
public class AdvertEventReporterTest {
    private HttpServer server;
    /**
     * Holds {path, body} of the last request; it is written on the server's thread and read on the
     * test thread, hence the atomic reference.
     */
    private final AtomicReference<String[]> received = new AtomicReference<String[]>();

    @Before
    public void startServer() throws Exception {
        // The reporter is a singleton, so records left over from an earlier test would change the
        // counts and the point at which a batch is sent.
        AdvertEventReporter.getInstance().records.clear();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            received.set(new String[]{exchange.getRequestURI().getPath(), body.toString("UTF-8")});
            byte[] answer = "{\"code\":\"10000\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Cleared again in stopServer so that later tests do not post to a server that has been
        // stopped.
        System.setProperty("zssq.report.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("zssq.report.url");
        server.stop(0);
    }

    private static MenuAd houseAdvert(String id) {
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"name\":\"app\"}", MenuAd.class);
    }

    @Test
    public void repeatedShowsOfOneAdvertAreCountedInOneRecord() {
        MenuAd ad = houseAdvert("m1");
        AdvertEventReporter.recordEvent(ad, 1);
        AdvertEventReporter.recordEvent(ad, 1);
        AdvertEventReporter.recordEvent(ad, 2);

        // There are two records: the two type-1 events on m1 merge into the first, with count 2,
        // and the type-2 event starts its own record with count 1.
        assertEquals(2, AdvertEventReporter.getInstance().records.size());
        assertEquals(2, AdvertEventReporter.getInstance().records.get(0).getAd_opt_numInt());
        assertEquals("m1", AdvertEventReporter.getInstance().records.get(0).getAd_placeid());
        assertEquals(1, AdvertEventReporter.getInstance().records.get(1).getAd_opt_numInt());
    }

    @Test
    public void thirtyRecordsAreSentAsOneBatchAndForgotten() throws Exception {
        for (int i = 0; i < 30; i++) {
            AdvertEventReporter.recordEvent(houseAdvert("m" + i), 1);
        }
        // The upload finishes off the main thread, so the loop polls up to 300 times at 50 ms
        // (about 15 s), idling the looper each round, until the list is empty.
        for (int i = 0; i < 300 && !AdvertEventReporter.getInstance().records.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(AdvertEventReporter.getInstance().records.isEmpty());
        assertEquals("/v1.0.0/h/warehouse/advertising/message/batch/receive", received.get()[0]);
        String body = received.get()[1];
        assertTrue(body, body.contains("\"ad_placeid\":\"m29\""));
        // m29 is the last advert recorded, so finding it shows the whole batch was sent; adverts
        // built by houseAdvert are expected to report source 0.
        assertTrue(body, body.contains("\"ad_source\":\"0\""));
    }
}
