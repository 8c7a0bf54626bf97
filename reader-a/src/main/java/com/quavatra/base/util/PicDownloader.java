/*
 * Downloads an image URL on the shared thread pool and writes its bytes into a cache directory,
 * naming the file after the URL's hash code. A static pending list, synchronized on itself, stops
 * the same URL from being queued while a download of it is in flight. The task removes its URL
 * whether it succeeded or threw. The listener hears success only when a body was read and saved,
 * and an error only when an exception escaped.
 */
package com.quavatra.base.util;

import com.quavatra.base.common.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PicDownloader {

    /**
     * Recomputed in saveToFile, so it picks up a GlobalConfig.cacheRoot that was assigned after
     * class loading.
     */
    public static String picDir = GlobalConfig.cacheRoot + "diary/pic/";
    /**
     * Shared by all instances and accessed from pool threads while synchronized on the list.
     */
    public static ArrayList<String> pendingUrls = new ArrayList<String>();
    private RequestCallback listener;
    private String url;
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                byte[] bytes = fetchBytes(url);
                // A null result from fetchBytes calls neither listener method, but the URL is
                // still freed below.
                if (bytes != null) {
                    saveToFile(bytes, String.valueOf(url.hashCode()));
                    if (listener != null) listener.onSuccess(PicDownloader.this, "success");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) listener.onError(PicDownloader.this, e);
            }
            // Runs after both paths, so a URL stays blocked only while its task is running.
            synchronized (pendingUrls) {
                pendingUrls.remove(url);
            }
        }
    };

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1 KB chunks until read returns -1, then closes both streams.
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    public void download(String url) {
        this.url = url;
        synchronized (pendingUrls) {
            // A URL that is already pending returns silently: this instance schedules nothing and
            // its listener is never called.
            if (pendingUrls.contains(url)) return;
            pendingUrls.add(url);
        }
        ThreadPools.execute(downloadTask);
    }

    public void saveToFile(byte[] bytes, String fileName) throws IOException {
        picDir = GlobalConfig.cacheRoot + "diary/pic/";
        File picRoot = new File(picDir);
        if (!picRoot.exists()) picRoot.mkdirs();
        File file = new File(picDir + fileName);
        // createNewFile leaves an existing file in place; the FileOutputStream then truncates it
        // and overwrites it.
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(bytes);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    public byte[] fetchBytes(String url) throws IOException {
        URL connUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) connUrl.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        // getInputStream connects and throws for statuses of 400 and above, so those failures
        // reach the task's catch. The 5 s timeout applies to connecting only.
        InputStream inputStream = conn.getInputStream();
        byte[] ret = null;
        if (conn.getResponseCode() == 200) {
            ret = readAllBytes(inputStream);
        }
        return ret;
    }
}
