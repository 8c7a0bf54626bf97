/*
 * Starts a multipart upload of a JPEG file on the shared pool and returns the name it will be
 * stored under without waiting. The name combines the user name and the current time in
 * milliseconds, so two uploads by one user in the same millisecond get the same name.
 */
package com.ixverix.read.remote;

import com.quavatra.base.util.ThreadPools;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a profile picture to the book server's media store. The stored name
 * ("<user>_<time>.jpg") is answered at once and the upload runs on the pool, so the caller can
 * save the picture's address right away.
 */
public class ImageUploader {

    public static String uploadPhoto(final String userName, final String path) {
        // Computed before the upload starts, so the returned name does not depend on whether the
        // upload later succeeds.
        final String name = userName + "_" + System.currentTimeMillis() + ".jpg";
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("userName", userName)
                            .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), new File(path)))
                            .build();
                    // Posted to the same base URL and through the same client, with the same
                    // timeouts, as the other book server calls.
                    Request request = new Request.Builder().url(NovelApi.baseUrl() + "media/upload").post(body).build();
                    Response response = NovelApi.client().newCall(request).execute();
                    // The response status is not read; closing the response releases its
                    // connection, and any failure is only printed.
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return name;
    }
}
