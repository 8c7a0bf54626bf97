package com.sollalix.zhuishushenqi.util.adutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.util.MenuAdManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** The house adverts of the reader menu / end page come from the server and are kept in reader-menu order. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private HttpServer server;
    private volatile int status = 200;
    private volatile String answer = "[]";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/advert/end-page-banner", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop(0);
    }

    @Test
    public void serverAdvertsAreStoredInReaderMenuOrder() {
        answer = "[{\"_id\":\"a1\",\"name\":\"第二\",\"settings\":{\"readerMenuPriority\":2}},"
                + "{\"_id\":\"a2\",\"name\":\"第一\",\"settings\":{\"readerMenuPriority\":1}}]";

        assertTrue(AdLoader.loadAdsNow());

        assertEquals("a2", MenuAdManager.getInstance().getCurrentAd().get_id());
        MenuAdManager.getInstance().rotateAd();
        assertEquals("a1", MenuAdManager.getInstance().getCurrentAd().get_id());
    }

    @Test
    public void aFailedRequestKeepsTheStoredAdverts() {
        answer = "[{\"_id\":\"kept\",\"name\":\"店内\",\"settings\":{\"readerMenuPriority\":1}}]";
        assertTrue(AdLoader.loadAdsNow());

        status = 500;
        answer = "{}";
        assertFalse(AdLoader.loadAdsNow());

        assertEquals("kept", MenuAdManager.getInstance().getCurrentAd().get_id());
    }
}
