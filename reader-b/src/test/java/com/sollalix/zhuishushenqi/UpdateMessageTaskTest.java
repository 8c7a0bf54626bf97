package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.UpdateEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.appstart.ZSTaskController;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** The start-up update-message task asks the server for the signed-in user's message; home shows it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMessageTaskTest {
    private HttpServer server;
    private final AtomicReference<String> asked = new AtomicReference<String>();
    private final AtomicReference<UpdateEvent> offered = new AtomicReference<UpdateEvent>();
    private final Object listener = new Object() {
        @Subscribe
        public void onUpdate(UpdateEvent event) {
            offered.set(event);
        }
    };

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/update-message", exchange -> {
            asked.set(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"ok\":true,\"title\":\"充值未完成\",\"content\":\"你有1笔充值订单尚未支付\",\"link\":\""
                    + link() + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiConfig.PROP_API_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiService.updateHost();
        EventBusHolder.getBus().register(listener);
    }

    @After
    public void stop() {
        EventBusHolder.getBus().unregister(listener);
        ZSReaderSDK.instance().logOut();
        ApiService.updateHost();
        server.stop(0);
    }

    private String link() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/charge/unpaid";
    }

    private void runAndWait() throws Exception {
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_UPDATE_MESSAGE);
        for (int i = 0; i < 60 && offered.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeShowsTheSignedInUsersMessageAndItsLinkOpensInTheWebPage() throws Exception {
        User user = new User();
        user.setId("u1");
        Account account = new Account();
        account.setToken("tk1");
        account.setUser(user);
        ZSReaderSDK.instance().saveAccount(account);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AdvertHelper.putBoolean(app, HomeActivity.KEY_FIRST_IN_STORE, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        runAndWait();

        assertEquals("userId=u1&token=tk1", asked.get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("充值未完成", shadowOf(dialog).getTitle());
        assertEquals("你有1笔充值订单尚未支付", shadowOf(dialog).getMessage());
        UserTap.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link(), web.getStringExtra("extra_url"));
    }

    @Test
    public void withoutAnAccountNothingIsAsked() throws Exception {
        ZSReaderSDK.instance().logOut();

        // the task runs to its end right here, so nothing is left to wait for
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ZSTaskController.runTask(ZSTaskController.ZSBizzType.GET_UPDATE_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(asked.get());
        assertNull(offered.get());
    }
}
