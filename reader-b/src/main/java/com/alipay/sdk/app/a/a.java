/*
 * Static file and device helpers shared across the app. Objects are stored with Java serialization
 * by a(Object, String, String) and read back by c(String, String). The chapter cache, the key
 * stores and the read events all go through these two and only choose folder and file name from
 * AppConfig paths. Failures are printed and swallowed, so reads come back null and callers learn
 * nothing of failed writes. Pictures are cached under the MD5 hex of their URL, so download and
 * lookup agree on one file.
 */
package com.alipay.sdk.app.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's file helpers, under the name that the program's code calls them by (the chapter
 * manager, reader, search, cache, splash, report and font code): the object store (serialized
 * objects in files), the chapter cache of each book and source (AppConfig.baseDir/bookId/cp/key),
 * the chapter key stores, the offline read events, cached pictures, MD5, and a few device checks.
 */
public final class a {
    /**
     * File name of the serialized read-event list inside AppConfig.dataDir.
     */
    private static final String READ_EVENTS = "read_events";
    /**
     * elapsedRealtime of the last accepted click. It is shared by all callers and changed only
     * under the class lock in isClickAllowed.
     */
    private static long lastClick;

    private a() {
    }

    // ---- object store ----

    /** Saves an object into dir/name (name null: dir is the file). */
    public static void a(Object object, String dir, String name) {
        // With name null the whole dir string is the target file. For example, a(obj, "/x/y.obj",
        // null) writes /x/y.obj. Parent folders are made first so FileOutputStream can open the
        // file.
        File file = name == null ? new File(dir) : new File(dir, name);
        file.getParentFile().mkdirs();
        ObjectOutputStream out = null;
        try {
            // The object graph must be Serializable. Any failure is printed and not reported to
            // the caller.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectOutputStream also flushes its buffered bytes to the file.
            close(out);
        }
    }

    /** The object saved in dir/name (name null: dir is the file), or null. */
    public static Object c(String dir, String name) {
        File file = name == null ? new File(dir) : new File(dir, name);
        // A missing path, or a folder, gives null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A file that can't be deserialized, for instance because the class changed since
            // writing, throws here and ends as null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** Writes text into the file dir/name. */
    public static void writeText(String text, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        OutputStreamWriter out = null;
        try {
            // Text is always encoded as UTF-8, whatever the device's default charset is. An
            // existing file is overwritten.
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            out.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** Writes a diagnostic text file into the app's data folder. */
    public static void writeLog(String name, String text) {
        // The folder is dataDir with "log" appended by plain string concatenation, so it is a
        // subfolder only when dataDir ends in a separator.
        writeText(text, AppConfig.dataDir + "log", name);
    }

    // ---- chapter cache: baseDir/bookId/cp/key ----

    private static File chapterDir(String bookId, String cp) {
        // Layout example: for book b1 and source s1, chapters sit in baseDir/b1/s1/, one
        // serialized file per chapter key.
        return new File(new File(AppConfig.baseDir, bookId), cp);
    }

    public static void saveCachedChapter(String bookId, String cp, String key, Object chapter) {
        // The chapter key is the file name.
        a(chapter, chapterDir(bookId, cp).getPath(), key);
    }

    public static Object loadCachedChapter(String bookId, String cp, String key) {
        // Null when the chapter isn't cached or can't be read.
        return c(chapterDir(bookId, cp).getPath(), key);
    }

    public static boolean hasCachedChapter(String bookId, String cp, String key) {
        // Only checks that the file exists, without reading it. A file that later fails to
        // deserialize still counts as cached.
        return new File(chapterDir(bookId, cp), key).isFile();
    }

    /** Removes one cached chapter. */
    public static void deleteCachedChapter(String bookId, String cp, String key) {
        // The result of delete is ignored, so a missing file is no error.
        new File(chapterDir(bookId, cp), key).delete();
    }

    /** Keys of the chapters cached for the book from the source. */
    public static ArrayList<String> cachedChapterKeys(String bookId, String cp) {
        // Only plain files count, so each name is a key as passed to saveCachedChapter.
        return listFileNames(chapterDir(bookId, cp));
    }

    /** The sources (toc ids) that have chapters cached for the book. */
    public static ArrayList<String> cachedChapterSources(String bookId) {
        ArrayList<String> list = new ArrayList<String>();
        // listFiles returns null when the book folder doesn't exist, which gives an empty list.
        File[] dirs = new File(AppConfig.baseDir, bookId).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // Plain files directly under the book folder are skipped; only source folders
                // count.
                if (dir.isDirectory()) {
                    list.add(dir.getName());
                }
            }
        }
        return list;
    }

    // ---- chapter key stores: order -> key ----

    public static void a(String bookId, Map keys) {
        // Each store is one serialized Map per book, with the file named by bookId in the store's
        // own folder. Saving again for the same book replaces the earlier map.
        a(keys, AppConfig.monthlyKeyPath, bookId);
    }

    public static void b(String bookId, Map keys) {
        a(keys, AppConfig.freeReadKeyPath, bookId);
    }

    public static void c(String bookId, Map keys) {
        // Writes to the same folder that p, o, m and n below read from.
        a(keys, AppConfig.STORAGE_PATH, bookId);
    }

    public static void d(String bookId, Map keys) {
        a(keys, AppConfig.promotionKeyPath, bookId);
    }

    /** The keys bought for the book (the default store). */
    public static HashMap p(String bookId) {
        // Null when nothing is stored. A stored object that isn't a HashMap makes this cast throw
        // ClassCastException.
        return (HashMap) c(AppConfig.STORAGE_PATH, bookId);
    }

    /** The keys of the book for the signed-in user; null bookId: the store of the user itself. */
    public static HashMap o(String bookId) {
        // The file name is the user id from AccountUtils when bookId is null, and the book id
        // otherwise.
        return (HashMap) c(AppConfig.STORAGE_PATH, bookId == null ? AccountUtils.getUserId() : bookId);
    }

    /** The keys of the book kept without an account. */
    public static HashMap m(String bookId) {
        return (HashMap) c(AppConfig.STORAGE_PATH, bookId);
    }

    /** The keys kept without an account; null bookId: the store of the device. */
    public static HashMap n(String bookId) {
        // With a null bookId, the file named device is read.
        return (HashMap) c(AppConfig.STORAGE_PATH, bookId == null ? "device" : bookId);
    }

    // ---- offline read events ----

    public static List loadReadEvents() {
        // Anything other than a List, including a missing or unreadable file, gives a new empty
        // list, so the result is never null.
        Object events = c(AppConfig.dataDir, READ_EVENTS);
        return events instanceof List ? (List) events : new ArrayList();
    }

    public static void saveReadEvents(List events) {
        // The events are copied into an ArrayList, so the stored type is always ArrayList whatever
        // List is passed. The elements must still be Serializable.
        a(new ArrayList(events), AppConfig.dataDir, READ_EVENTS);
    }

    public static void deleteReadEvents() {
        // After this, loadReadEvents returns an empty list.
        new File(AppConfig.dataDir, READ_EVENTS).delete();
    }

    // ---- files ----

    /** Makes the app's folders. */
    public static void makeDirs() {
        // Delegates wholly to AppConfig.
        AppConfig.makeDirs();
    }

    /** Names of the files in the folder. */
    public static ArrayList<String> listFileNames(File dir) {
        ArrayList<String> names = new ArrayList<String>();
        // listFiles is null when dir is missing or not a folder, and the result is then empty.
        // Subfolders are left out.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    /** How many files the folder holds. */
    public static int countFiles(File dir) {
        // Counts plain files only, not subfolders.
        return listFileNames(dir).size();
    }

    /** Deletes the folder with all it holds. */
    public static void deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty folder. For a plain file,
        // listFiles is null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void deleteRecursively(String path) {
        deleteRecursively(new File(path));
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** Empties the cache folder. */
    public static void clearCacheDir() {
        // The cache folder itself stays; only its contents are removed.
        File[] children = new File(AppConfig.cacheDir).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    // ---- pictures ----

    /** The cache file name of a picture URL. */
    public static String pictureFileName(String url) {
        // Gives 32 lower-case hex characters, always the same for the same URL, so downloadPicture
        // and loadCachedPicture name one file.
        return url == null ? null : md5Hex(url);
    }

    /** Downloads the picture into the image folder; null on failure. */
    public static Bitmap downloadPicture(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            File file = new File(AppConfig.DIR_IMAGE, pictureFileName(url));
            file.getParentFile().mkdirs();
            // The request runs here. An HTTP error status makes getInputStream throw, which ends
            // in null.
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The streams are closed before decoding so all bytes are on disk.
            close(out);
            close(in);
            // decodeFile returns null when the saved bytes aren't an image.
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // The connection is released on success and on failure.
                connection.disconnect();
            }
        }
    }

    /** A cached picture by file name; null when not there. */
    public static Bitmap loadCachedPicture(Context context, String name) {
        // The context isn't used. A null name gives null without touching the disk.
        if (name == null) {
            return null;
        }
        File file = new File(AppConfig.DIR_IMAGE, name);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    // ---- digests and checks ----

    public static byte[] md5(String text) {
        try {
            // UTF-8 bytes keep the 16-byte digest independent of the device charset. MD5 and UTF-8
            // are standard on the platform, so the checked exceptions are wrapped rather than
            // declared.
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text)) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints ff and not ffffffff. %02x
            // keeps the leading zero, so 5 prints 05.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Whether the system's own TLS set-up is current (Android 5.0 and later). */
    public static boolean isSystemTlsCurrent() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** Whether the external storage can be written. */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** False for a click within 500 ms of the last one, so double taps act once. */
    public static synchronized boolean isClickAllowed() {
        // elapsedRealtime is monotonic, so changes to the wall clock don't affect the check.
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 ms and 1300 ms. The second is refused and lastClick stays at
        // 1000, so a click at 1600 is accepted. Refused clicks never move the window.
        if (now - lastClick < 500L) {
            return false;
        }
        lastClick = now;
        return true;
    }

    /**
     * True when the package is installed. getPackageInfo throws NameNotFoundException for an
     * unknown name.
     */
    public static boolean b(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the installer for a downloaded APK. */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type makes the system offer the package installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that isn't an Activity, such as the application, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tolerates null, and ignores errors from close.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
