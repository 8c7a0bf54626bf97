/*
 * Checks how AccountUtils refreshes and reads the account state. A JDK HttpServer answers
 * /user/account with a fixed body and records the query it was asked with. The tests compare the
 * stored balance and the free-reading and ad flags before and after a refresh, plus the signed-out
 * case.
 */
package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.Account;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** The account state the book and reader screens read comes from the server's /user/account. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {
    private HttpServer server;
    /**
     * volatile because the handler thread writes it and the test thread reads it.
     */
    private volatile String askedQuery;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the API URL is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Unix seconds one day ahead, sent as the new-user end time.
        long inADay = System.currentTimeMillis() / 1000L + 86400L;
        server.createContext("/user/account", exchange -> {
            askedQuery = exchange.getRequestURI().getQuery();
            // The response gives 100 coins and 20 vouchers, with isNewUser true.
            byte[] body = ("{\"ok\":true,\"isMonthly\":false,\"isNewUser\":true,\"time\":" + inADay
                    + ",\"balance\":100,\"voucherBalance\":20}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server down without waiting for open exchanges.
        ApiService.updateHost();
        server.stop(0);
    }

    @Test
    public void refreshKeepsTheNewUserFreeReadingAndBalance() throws Exception {
        // The account carries only token tk7. Without a refresh the user is not yet a free reader.
        ZSReaderSDK.instance().saveAccount(new Gson().fromJson("{\"ok\":true,\"token\":\"tk7\",\"user\":{\"_id\":\"u7\"}}", Account.class));
        assertFalse(AccountUtils.isFreeReadUser());

        AccountUtils.refreshAccountState();
        // Polls until the stored balance is non-zero, for at most 300 rounds of 50 ms, idling the
        // main looper each time.
        for (int i = 0; i < 300 && AdvertHelper.getInt(null, "user_account_balance", 0) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The refresh must send the saved token in its query.
        assertTrue(askedQuery.contains("token=tk7"));
        // 120 is 100 coins plus 20 vouchers: the stored balance is the sum of the two.
        assertEquals(120, AdvertHelper.getInt(null, "user_account_balance", 0));
        // A new user whose end time is still a day away reads for free.
        assertTrue(AccountUtils.isFreeReadUser());
        assertTrue(AccountUtils.isAdEnabled(ZSReaderSDK.getInstance()));
    }

    @Test
    public void freeReadingEndsWithTheNewUserTime() {
        AdvertHelper.putBoolean(null, "is_new_user", true);
        // The end time is one second in the past, so even with is_new_user true, free reading has
        // already ended.
        AdvertHelper.putLong(null, "new_user_overtime", System.currentTimeMillis() / 1000L - 1);
        assertFalse(AccountUtils.isFreeReadUser());
    }

    @Test
    public void signedOutUsersAreNotAsked() throws Exception {
        ZSReaderSDK.instance().logOut();
        AccountUtils.refreshAccountState();
        // Nothing signals completion here, so a fixed 300 ms pause is given before checking that
        // no request was recorded.
        Thread.sleep(300);
        assertEquals(null, askedQuery);
    }
}
