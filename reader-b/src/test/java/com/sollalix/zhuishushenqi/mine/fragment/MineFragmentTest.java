package com.sollalix.zhuishushenqi.mine.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.readerb.ReaderBServer;

/** Job 1/2: the mine tab shows the signed-in account from the server, and the login prompt without one. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final ReaderBServer server = new ReaderBServer();

    @Before
    public void start() throws Exception {
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stop() {
        ApiService.updateHost();
        server.stop();
    }

    private View showMineTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment.getView();
    }

    @Test
    public void signedInAccountIsShown() throws Exception {
        ApiClient.getInstance().getPhoneCode(null, "13800138000", null);
        for (int i = 0; i < 40 && server.lastSmsCode("13800138000") == null; i++) {
            Thread.sleep(50);
        }
        ZSReaderSDK.instance().saveAccount(ApiClient.getApi().loginByPhone("13800138000", server.lastSmsCode("13800138000")));
        View mine = showMineTab();
        assertEquals("读书的猫", ((TextView) mine.findViewById(R.id.tx_nickname)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tx_login).getVisibility());
    }

    @Test
    public void withoutAccountTheLoginPromptShows() throws Exception {
        View mine = showMineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tx_login).getVisibility());
    }
}
