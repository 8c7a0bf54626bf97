/*
 * Checks failover on one local HTTP server that plays every part: "/book/" always answers 503,
 * "/switch" answers JSON whose status is 1 or 0 from `switchOn`, and the mirror URL property
 * points back at that server, so the mirror host is local too. The first test sends failing book
 * requests through `HttpManager` until the stored tolerant flag is set and the recorder maps a
 * book URL to the mirror, then turns the switch off and checks that the flag clears. The second
 * test drives `TolerantControllerImpl` directly through `rewriteUrl`, which returns a URL and a
 * "true"/"false" string.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.httputils.tolerant.impl.HttpStatsManager;
import com.sollalix.zhuishushenqi.httputils.tolerant.impl.TolerantControllerImpl;
import com.sollalix.zhuishushenqi.model.Root;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tolerant layer: after repeated 4xx/5xx answers to the book requests it asks the mirror's
 * switch and, when the switch is on, sends those requests to the mirror host.
 */
@RunWith(RobolectricTestRunner.class)
public class TolerantFailoverTest {
    private HttpServer server;
    /**
     * Counted on the server's thread for each switch query, so the test can show the switch was
     * actually asked.
     */
    private final AtomicInteger switchAsked = new AtomicInteger();
    /**
     * Volatile because the test thread writes it while the server's handler thread reads it.
     */
    private volatile boolean switchOn = true;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the default; the real port
        // is read back from `getAddress()`.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book/", exchange -> {
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.createContext("/switch", exchange -> {
            switchAsked.incrementAndGet();
            // With the switch on, the body is `{"status":1}`; with it off, it is `{"status":0}`.
            byte[] body = ("{\"status\":" + (switchOn ? 1 : 0) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set only after `start()`, because the port is known only then; the mirror and the switch
        // share this base URL.
        System.setProperty("zssq.mirror.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests in the same process do not see this server as the mirror.
        System.clearProperty("zssq.mirror.url");
        server.stop(0);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls up to 300 times with 50 ms between tries, about 15 s, and idles the main looper so
        // callbacks posted there can run. On timeout it returns quietly, so the asserts that
        // follow are the real check.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void twoServerErrorsSwitchTheBookRequestsToTheMirror() throws Exception {
        final AtomicInteger failures = new AtomicInteger();
        ResultCallback<Root> callback = new ResultCallback<Root>() {
            @Override
            public void onSuccess(Root result) {
            }

            @Override
            public void onError(ErrorInfo error) {
                failures.incrementAndGet();
            }
        };
        // Falls under the "/book/" context, so every request to it fails with 503.
        String bookUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/book/b1?t=1";
        String mirror = "http://127.0.0.1:" + server.getAddress().getPort();
        // tolerant: the flag is kept and the book requests go to the mirror
        Callable<Boolean> tolerant = () -> AdvertHelper.getBoolean(RuntimeEnvironment.getApplication(), "key_tolerant_entered", false)
                && HttpStatsManager.getRecorder().getConfig("http://api.reader.com/book/b1?t=5")[0].startsWith(mirror);
        // The first 503 counts as one failure; the wait keeps the second request from overlapping
        // it.
        HttpManager.getInstance().requestBackground(HttpRequestMethod.GET, bookUrl, null, Root.class, callback);
        waitFor(() -> failures.get() == 1);

        // The second error asks the switch (a few more requests allow for the state earlier tests left).
        for (int i = 2; i <= 4 && !tolerant.call(); i++) {
            // A final copy of the loop counter, so the lambda can compare against it.
            final int sent = i;
            HttpManager.getInstance().requestBackground(HttpRequestMethod.GET, bookUrl, null, Root.class, callback);
            waitFor(() -> failures.get() == sent);
            // the error is counted on the request thread after its answer went out (it may leave tolerant mode)
            Future<?> counted = ExecutorPool.getSinglePool().submit(() -> { });
            waitFor(counted::isDone);
            waitFor(tolerant);
        }

        // The check is "at least one" rather than exactly one, because state left by earlier tests
        // may already have triggered queries.
        assertTrue(switchAsked.get() >= 1);
        assertTrue(AdvertHelper.getBoolean(RuntimeEnvironment.getApplication(), "key_tolerant_entered", false));
        // The recorder maps the ".../book/b1?t=5" URL to the mirror base plus "/book/b1" with the
        // query left off, paired with "true".
        assertArrayEquals(new String[]{mirror + "/book/b1", "true"},
                HttpStatsManager.getRecorder().getConfig("http://api.reader.com/book/b1?t=5"));

        // The switch turned off: the next check leaves tolerant mode and book requests go home again.
        switchOn = false;
        // The switch now answers `{"status":0}`, so this check should take the app out of tolerant
        // mode.
        HttpStatsManager.getRecorder().checkSwitch();
        // The default here is true, so a missing key does not end the wait; only a stored false
        // does.
        waitFor(() -> !AdvertHelper.getBoolean(RuntimeEnvironment.getApplication(), "key_tolerant_entered", true));
        assertFalse(AdvertHelper.getBoolean(RuntimeEnvironment.getApplication(), "key_tolerant_entered", true));
    }

    @Test
    public void onlyTheBookRequestsAreRewritten() {
        TolerantControllerImpl controller = new TolerantControllerImpl();
        String mirror = "http://127.0.0.1:" + server.getAddress().getPort();

        // Before `enterTolerant`, a book URL comes back unchanged, paired with "true".
        assertArrayEquals(new String[]{"http://api.reader.com/book/b1?t=5", "true"},
                controller.rewriteUrl("http://api.reader.com/book/b1?t=5"));
        controller.enterTolerant();
        // In tolerant mode an "/atoc/" URL moves to the mirror with its path and query kept.
        assertArrayEquals(new String[]{mirror + "/atoc/t1?view=chapters", "true"},
                controller.rewriteUrl("http://api.reader.com/atoc/t1?view=chapters"));
        // A "/user/" URL is never rewritten, and its flag comes back as "false".
        assertArrayEquals(new String[]{"http://api.reader.com/user/info?token=x", "false"},
                controller.rewriteUrl("http://api.reader.com/user/info?token=x"));
        controller.exitTolerant();
        assertFalse(controller.isTolerant());
    }
}
