package com.sollalix.zhuishushenqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceBookActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import stubserver.readerb.ReaderBServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher with the real Application, follows the
 * program's own start from screen to screen, prints the screen it reaches and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    private static final String[] START_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static ReaderBServer server;

    /** The program's servers are the local replacement server, set before the Application loads. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReaderBServer();
        String url = server.start();
        for (String key : new String[] {"zssq.api.url", "zssq.image.url", "zssq.h5.url", "zssq.report.url"}) {
            System.setProperty(key, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START_PERMISSIONS);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null && firstRunChoice(current)) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = current.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + current.getClass().getName() + "\n" + texts);
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    /** The first start asks for a taste and offers books: pick the first category and take the books. */
    private static boolean firstRunChoice(Activity current) throws InterruptedException {
        View content = current.findViewById(R.id.content);
        for (int i = 0; content != null && i < 100 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (current instanceof UserPreferenceActivity) {
            RecyclerView tags = (RecyclerView) current.findViewById(R.id.tag_list);
            UserTap.tap(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.normal_tv));
            UserTap.tap(current, R.id.tv_start_read);
            return true;
        }
        if (current instanceof UserPreferenceBookActivity) {
            UserTap.tap(current, R.id.need_book);
            return true;
        }
        return false;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
