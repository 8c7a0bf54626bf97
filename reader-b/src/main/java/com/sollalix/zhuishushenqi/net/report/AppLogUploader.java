/*
 * Sends an app-log JSON batch to the log service over a signed URL. upload first asks
 * buildSignedUrl for a URL whose query carries a timestamp, a random number and a signature
 * computed over the same JSON. It then sends the JSON as the body and discards the reply through
 * EmptyCallback.
 */
package com.sollalix.zhuishushenqi.net.report;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import android.util.Base64;

import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AddBookResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppLogUploader {

    private static String batchReceiveUrlFormat = "http://log.example:50207/v1.0.0/h/warehouse/log/applog/batch/receive?timestamp=%s&product_line=6&rn=%s&sign_type=MD5&sign=%s";
    private static String signFormat = "app_secret=YOUR_APP_SECRET&biz_content=%s&product_line=6&rn=%s&sign_type=MD5&timestamp=%s";


    public static void upload(String postJson) {

        try {

            String postUrl = buildSignedUrl(postJson);

            HttpManager.getInstance().requestMainThread(HttpRequestMethod.HEADJSON, postUrl, postJson, AddBookResponse.class, new EmptyCallback());

        } catch (Exception e) {
            // Exceptions are printed and dropped, so a failed upload is never reported to the
            // caller.
            e.printStackTrace();
        }
    }

    /* 构建最终上报，带签名的url */
    private static String buildSignedUrl(String bizContent) {
        try {
            long currTime = System.currentTimeMillis();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timestamp = fmt.format(new Date(currTime));

            //生成随机数
            double v = Math.random();
            // Math.random is in [0,1), so v lies in [100000, 1000000); for example 0.5 gives
            // 550000.0, and cutting at the dot leaves the six-digit rn 550000.
            v = 100000 * (1 + v * 9);
            String rn = v + "";
            int i = rn.indexOf(".");
            rn = rn.substring(0, i);

            /*构建待加密字符串*/
            String preSignStr = String.format(signFormat, bizContent, rn, timestamp);

            /*md5摘要*/
            byte[] md5bytes = com.alipay.sdk.app.a.a.md5(preSignStr);
            /*base64转码*/
            String result = Base64.encodeToString(md5bytes, Base64.NO_PADDING | Base64.URL_SAFE);
            // Android Base64 without NO_WRAP ends its output with a newline, which must not end up
            // inside the sign query value, so it is stripped here.
            result = result.replaceAll("\n", "").trim();

            /*填充到url模板中*/
            String signedUrl = ApiConfig.report(String.format(batchReceiveUrlFormat, timestamp, rn, result));

            return signedUrl;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
