/*
 * Serializes a list into a file under the app cache root. The element count and then the elements
 * are written into an Android Parcel, and the Parcel's marshalled bytes become the file's whole
 * content.
 */
package com.quavatra.base.forum.cache;

import android.os.Parcel;

import com.quavatra.base.util.GlobalConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class ListCache {

    /**
     * Written files live in this directory; writeList creates it on demand.
     */
    private static final String cacheDir = GlobalConfig.cacheRoot + "cache/";
    public static String forumCacheKey = "ANQUANQI_FORUM_CACHE";
    public static  String postCacheKey = "ANQUANQI_POST_CACHE";

    /**
     * The elements must be Parcelable for writeTypedList. An I/O failure is printed and swallowed,
     * so the caller gets no sign that the file was not written.
     */
    public static void writeList(String fileName, List list) {

        File _file = new File(cacheDir);
        if (!_file.exists()) {
            _file.mkdirs();
        }


        try {
            File _file2 = new File(cacheDir + fileName);

            if (!_file2.exists()) {
                _file2.createNewFile();
            }

            OutputStream _fileOutputStream = new FileOutputStream(_file2);
            BufferedOutputStream _bufferedOutputStream = new BufferedOutputStream(
                    _fileOutputStream);

            Parcel _parcel = Parcel.obtain();
            int _size = list.size();
            // writeTypedList stores its own length as well, so a reader must consume this leading
            // int before reading the typed list.
            _parcel.writeInt(_size);
            _parcel.writeTypedList(list);

            _bufferedOutputStream.write(_parcel.marshall());
            _bufferedOutputStream.flush();
            _bufferedOutputStream.close();
            _fileOutputStream.flush();
            _fileOutputStream.close();

        } catch (IOException e) {

            e.printStackTrace();
        }
    }


}
