package com.sollalix.zhuishushenqi;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.alipay.sdk.app.a.a;
import com.squareup.otto.Bus;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.SplashManager;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The application Robolectric starts for every Reader B test (its name is the program's application
 * with "Test" before it). Before each test it forgets what the program builds once per process, so
 * each test runs as a freshly started program: the app component (database, Retrofit on the test's
 * server), the database component and the table helpers, the reader's preference store, the reader's
 * chapter manager, the splash advert's manager, the float layer's manager (and the campaigns it
 * read), the event bus's subscribers (the screens that an earlier test left open), the old-user
 * voucher notice that a start-up task turned on, and the times of the last tap and the last reader
 * launch that the 500 ms guards compare with.
 */
public class TestZSReaderSDK extends ZSReaderSDK implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            clear(AppComponentHolder.class, "sAppComponent");
            clear(BaseDaoHelper.class, "sObjectComponent");
            clear(AdvertHelper.class, "sPrefs");
            clear(ChapterManager.class, "instance");
            clear(SplashManager.class, "instance");
            clear(FloatLayerManager.class, "instance");
            mNeedSendVoucher = false;
            DialogUtil.voucherOfferClosed = false;
            File helpers = new File(BookReadRecordHelper.class.getResource(".").toURI());
            for (String file : helpers.list()) {
                Class<?> helper = Class.forName(BookReadRecordHelper.class.getPackage().getName() + "."
                        + file.replace(".class", ""));
                for (Field field : helper.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && BaseDaoHelper.class.isAssignableFrom(field.getType())) {
                        clear(helper, field.getName());
                    }
                }
            }
            for (String subscribers : new String[] {"handlersByType", "producersByType"}) {
                Field map = Bus.class.getDeclaredField(subscribers);
                map.setAccessible(true);
                ((Map<?, ?>) map.get(EventBusHolder.getBus())).clear();
            }
            for (Field last : new Field[] {a.class.getDeclaredField("lastClick"), AdvertHelper.class.getDeclaredField("lastLaunch")}) {
                last.setAccessible(true);
                last.setLong(null, SystemClock.elapsedRealtime() - 500L);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Lets the background tasks the test left running (a sign-in's shelf sync) end and their
     * results (toasts, onPostExecute) run on this test's main thread, not on the next test's start.
     */
    @Override
    public void afterTest(Method method) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            for (int i = 0; i < 300 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
