package com.ixverix.read;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.NovelApi;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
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
    private ReaderAServer server;

    @Override
    protected void before() throws Throwable {
        freshToast();
        server = new ReaderAServer();
        System.setProperty(NovelApi.URL_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(NovelApi.URL_PROPERTY);
    }

    /**
     * ToastUtil keeps one Toast made with the Application of the first test in this JVM; shown
     * toasts are recorded on that Application, so each test lets it make a new one.
     */
    public static void freshToast() throws Exception {
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Runs the main looper (the app's requests answer on it from their pool threads) until done. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets the looper and the pool threads run for a while (for screens that only wait). */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews under a view, one a line. */
    public static String visibleTexts(View view) {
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
}
