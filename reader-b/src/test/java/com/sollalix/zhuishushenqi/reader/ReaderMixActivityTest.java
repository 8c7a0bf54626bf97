/*
 * Checks that choosing the VIP source in ReaderMixActivity moves a book's reading record to the
 * server's toc. A read record for b1001 is created first, the activity is opened for that book
 * with a different current source, and the test waits for the VIP source row to become visible.
 * Tapping it must close the activity and leave b1001-toc as the record's toc id.
 */
package com.sollalix.zhuishushenqi.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.readerb.ReaderBServer;

/** The old reader's change-source page lists the server's sources and moves the book to the one picked. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMixActivityTest {
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    @Test
    public void pickingTheVipSourceMovesTheBookToIt() throws Exception {
        BookInfo book = new BookInfo();
        book.setId("b1001");
        book.setTitle("雨巷书店");
        // The record must exist beforehand: the final assertion reads its toc id back through the
        // same helper.
        BookReadRecordHelper.getInstance().create(book);
        ReaderMixActivity mix = Robolectric.buildActivity(ReaderMixActivity.class,
                ReaderMixActivity.createIntent(RuntimeEnvironment.getApplication(), "b1001", "elsewhere", true)).setup().get();
        TextView vip = (TextView) mix.findViewById(R.id.reader_mix_vip_source);
        // Up to 300 rounds of 50 ms, about 15 s; the loop ends as soon as the row is visible.
        for (int i = 0; i < 300 && vip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("本站", vip.getText().toString());
        UserTap.tap(vip);
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing shows the activity closed itself right after the choice.
        assertTrue(mix.isFinishing());
        assertEquals("b1001-toc", BookReadRecordHelper.getInstance().get("b1001").getTocId());
    }
}
