/*
 * Runs the single GET_NET_ADDRESS start-up task against a bare JDK HttpServer on a free local port
 * that answers /ip/location with a location in 上海市, then checks the stored ip and city flag.
 * Before each test the API URL property points at that server, and ApiService.updateHost makes the
 * client use it. After the test, updateHost runs again before the server stops.
 */
package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.ui.appstart.ZSTaskController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/** The IP location task in a big city: no adverts there (InitializeServiceTest has the other branch and the voucher). */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
    private HttpServer server;

    /**
     * Registers a fixed JSON answer with status 200 and the exact body length.
     * HttpServer.createContext throws IllegalArgumentException if the same path is registered
     * twice on one server.
     */
    private void answer(String path, final String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop(0);
    }

    /**
     * Polls up to 150 rounds of 100 ms, idling the main looper each time. It returns without
     * failing, so the assertions that follow report what went wrong.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ipLocationIsKeptForTheAdverts() throws Exception {
        // 上海市 is expected to count as one of the big cities, so adverts are turned off.
        answer("/ip/location", "{\"ok\":true,\"data\":{\"ip\":\"10.1.2.3\",\"province\":\"上海\",\"city\":\"上海市\"}}");
        final ZSReaderSDK app = (ZSReaderSDK) RuntimeEnvironment.getApplication();

        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_NET_ADDRESS);
        waitFor(() -> "10.1.2.3".equals(AdvertHelper.getString(app, "dakang_ad_cip", null)));

        assertEquals("10.1.2.3", AdvertHelper.getString(app, "dakang_ad_cip", null));
        // No adverts in the three big cities.
        assertFalse(AdvertHelper.getBoolean(app, "support_city", true));
    }
}
