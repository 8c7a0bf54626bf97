/*
 * JUnit rule that gives every test a new ReaderAServer and points the app at it through
 * NovelApi.URL_PROPERTY, plus static helpers the tests share. before resets the app's static
 * context, toast and handler with freshToast, then starts the server; after stops it and clears
 * the property. waitFor and settle run the main looper in rounds with short real sleeps, which is
 * how answers posted back from the app's request threads get delivered. book and login go through
 * the app's own API classes and block on their callbacks the same way.
 */
package com.ixverix.read;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import stubserver.readera.ReaderAServer;

/**
 * Starts the replacement of Reader A's book server (fresh data for every test) and points the
 * app's setting "reader.api.url" at it.
 */
public class ServerRule extends ExternalResource {
    /**
     * One server per test, made in before and stopped in after.
     */
    private ReaderAServer server;

    @Override
    protected void before() throws Throwable {
        // The reset runs before anything in this test touches AppContext or ToastUtil.
        freshToast();
        server = new ReaderAServer();
        // start returns the server's address, which is published under the property NovelApi
        // names.
        System.setProperty(NovelApi.URL_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        // ExternalResource calls after even when the test fails, so a failing test still stops its
        // server and clears the property.
        server.stop();
        System.clearProperty(NovelApi.URL_PROPERTY);
    }

    /** Credits coins to a user on the server, as a paid recharge would (the test's own call). */
    public void credit(String userName, int coins) {
        server.credit(userName, coins);
    }

    /**
     * AppContext and ToastUtil keep the Application and main looper of the first test in this JVM
     * (and a Toast made with them): each test lets them take its own, as one run of the app has.
     */
    public static void freshToast() throws Exception {
        // The fields are found by name; getDeclaredField throws NoSuchFieldException if one is
        // renamed, so a mismatch fails the test at once.
        for (Field field : new Field[]{AppContext.class.getDeclaredField("applicationContext"),
                ToastUtil.class.getDeclaredField("toast"), AppContext.class.getDeclaredField("handler")}) {
            field.setAccessible(true);
            // The Handler field gets a new Handler on the current test's main looper; the context
            // and toast fields are set to null.
            field.set(null, field.getType() == Handler.class ? new Handler(Looper.getMainLooper()) : null);
        }
    }

    /** Runs the main looper (the app's requests answer on it from their pool threads) until done. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // 750 rounds of 50 ms give 37.5 s of looper time, and the 20 ms sleeps add at least 15 s
        // of real time, before the test fails with "timed out". The looper is idled before the
        // first check, so even a condition that is already true costs one round.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            // idleFor only advances the looper; the real sleep lets the request threads make
            // progress.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets the looper and the pool threads run for a while (for screens that only wait). */
    public static void settle(int rounds) throws InterruptedException {
        // Each round is 100 ms of looper time and 20 ms of real sleep, so settle(30) gives 3 s of
        // looper time and at least 0.6 s of real time.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews under a view, one a line. */
    public static String visibleTexts(View view) {
        // Unlike LaunchScreen's collectTexts, an empty TextView adds an empty line. Children of an
        // unshown group are still visited but add nothing, since isShown is false under a hidden
        // ancestor.
        StringBuilder texts = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** A book as the server lists it (found by its id through the app's own search request). */
    public static NovelModel book(String articleId) throws Exception {
        // A one-slot array lets the callback write the answer. Because the wait is for non-null,
        // an empty result stores null and the wait ends in "timed out".
        final NovelModel[] found = new NovelModel[1];
        NovelApi.fetchNovels("search", 1, 1, "", articleId, new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> result) {
                found[0] = result.isEmpty() ? null : (NovelModel) result.get(0);
            }
        });
        waitFor(() -> found[0] != null);
        return found[0];
    }

    /** The SMS code the server last sent to the phone (the test's own call), as the phone receives it. */
    public String smsCode(String phone) {
        return server.smsCode(phone);
    }

    /** Signs a phone user in the way MsLoginActivity does: SMS code, its check, login, session. */
    public MissUser login(final String phone) throws Exception {
        // One slot serves all three steps. It is reset to null after each, so the next waitFor
        // waits for the new answer, not the previous one.
        final Object[] answer = new Object[1];
        ObjectCallback keep = new ObjectCallback() {
            @Override
            public void onResult(Object result) {
                answer[0] = result;
            }
        };
        ReaderApi.sendSmsCode(phone, keep);
        waitFor(() -> answer[0] != null);
        answer[0] = null;
        // The code is read from the server's record, as the phone would receive it.
        ReaderApi.verifySmsCode(phone, smsCode(phone), GlobalConfig.channel, keep);
        waitFor(() -> answer[0] != null);
        answer[0] = null;
        ReaderApi.login(phone, GlobalConfig.channel, "mobile", keep);
        waitFor(() -> answer[0] != null);
        // The session is saved so screens built later in the test find this user in LoginSession;
        // the last answer must be a MissUser or the cast throws.
        LoginSession.saveLoginStatus("phone");
        LoginSession.saveUser((MissUser) answer[0]);
        return (MissUser) answer[0];
    }
}
