/*
 * Maps a book id and chapter order to one text file and reads or writes it whole as UTF-8.
 * saveChapterCache creates the book's folder on demand, and getChapterCache returns null for any
 * missing or unreadable file. showPraise is separate: a confirm dialog that records the choice and
 * opens the app store page.
 */
package com.quavatra.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloaded chapter texts, one UTF-8 file per chapter: StoragePaths.bookPath + bookId + "/" +
 * chapterOrder + ".txt" (the book's folder, which BookshelfManager.removeArticle deletes).
 */
public class NovelUtils {

    public static File chapterFile(String articleId, int chapterOrder) {
        // Book "42", chapter 3 gives bookPath + "42/3.txt", given that bookPath ends with a
        // separator.
        return new File(StoragePaths.bookPath + articleId + File.separator + chapterOrder + ".txt");
    }

    /** The chapter's text, or null when it was not downloaded. */
    public static String getChapterCache(String articleId, int chapterOrder) {
        File file = chapterFile(articleId, chapterOrder);
        // A missing path, or a folder with that name, is treated as not downloaded.
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file length, and the loop keeps reading because one
                // read may return fewer bytes than asked.
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    // If the file gets shorter while it is read, the loop stops at end of stream
                    // and only the bytes read so far are decoded.
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveChapterCache(String articleId, int chapterOrder, String content) {
        File file = chapterFile(articleId, chapterOrder);
        // Creates the book's folder on first save; the file itself is overwritten if it exists.
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // content must not be null. The whole text is encoded and written in one call.
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Asks once for a rating in the app store; "app_praise" = "true" marks it done. */
    public static void showPraise(final Context context) {
        // The flag is written only on the positive button; "以后再说" just closes the dialog and
        // leaves "app_praise" unset.
        new AlertDialog.Builder(context)
                .setTitle("喜欢这个应用吗？")
                .setMessage("给我们一个好评吧")
                .setPositiveButton("去好评", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsManager.getInstance().putString("app_praise", "true");
                        PrefsUtil.openComment(context);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
