/*
 * Runs the whole start from the launcher, taking the offered books, to the screen where it stops.
 * It then prints that screen's visible texts and draws its decor view into a PNG file. The
 * replacement server runs once for the class, and its URL fills the host properties before
 * Launcher.start builds the first Activity.
 */
package com.sollalix.zhuishushenqi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import stubserver.readerb.ReaderBServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher with the real Application, follows the
 * program's own start from screen to screen, prints the screen it reaches and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    /**
     * One server for the whole class, started in startServer and stopped in stopServer.
     */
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
        // Passing true makes the first-run book offer be accepted rather than declined.
        Activity current = Launcher.start(true);
        View root = current.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + current.getClass().getName() + "\n" + texts);
        // If the decor view was never laid out, the size falls back to 480x800, because
        // Bitmap.createBitmap rejects a zero width or height.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen.png system property chooses the output path; otherwise it is
        // target/screen.png, relative to the working directory.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    /**
     * A depth-first walk that appends each shown, non-empty TextView's text, indented two spaces,
     * one per line. isShown is false under a hidden ancestor, so whole hidden subtrees are
     * skipped, and buttons and edit fields count as TextViews.
     */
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
