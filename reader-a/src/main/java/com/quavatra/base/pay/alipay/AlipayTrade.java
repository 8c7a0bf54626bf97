/*
 * Builds an Alipay order request, signs it and posts it to the Alipay gateway. payVip hands the
 * work to a ThreadPools worker. There, sendRequest takes the parameter map from buildOrderParams,
 * turns it into a URL-encoded body with buildQuery and a signature pair with buildSign, joins the
 * two with & and sends them by HTTP POST. The response body is read in full and printed. One
 * shared instance holds the activity and handler, and every getInstance call rebinds them.
 */
package com.quavatra.base.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.quavatra.base.util.DateFormatter;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.NetworkTime;
import com.quavatra.base.util.ThreadPools;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayTrade {

    private static AlipayTrade instance;
    public static String appId = "";
    /**
     * 支付宝私钥
     */
    public static String privateKey = "";
    public static String partnerId= "";
    public static  String alipayPublicKey= "";
    /**
     * The gateway url prod.
     */
    public static String gatewayUrl = "https://openapi.alipay.com/gateway.do";
    public static String charset = "UTF-8";
    public static String format = "json";
    public static String authToken = "";
    public static String logPath = "/log";
    public static String signType = "RSA2";

    private final String appSecret = "";
    private final String privateKeyPem = "";
    private Activity activity;
    private static PayTask payTask;

    private Handler handler;


    /**
     * Creates the shared instance on the first call, then binds this caller's activity and handler
     * to it on every call. It is synchronized so that two first calls cannot create two instances.
     */
    public static synchronized AlipayTrade getInstance(Activity activity, Handler handler) {
        if (instance == null) {
            instance = new AlipayTrade();
        }
        instance.bindContext(activity, handler);
        return instance;
    }

    public AlipayTrade() {

    }

    /**
     * Joins the formatted current time with a random int, which may be negative and so bring in a
     * minus sign, and keeps the first 15 characters. substring throws
     * StringIndexOutOfBoundsException if the joined string is shorter than 15.
     */
    private String generateOutTradeNo() {
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
        Date date = new Date();
        Random random = new Random();

        int randomKey = random.nextInt();
        String out_trade_no = sdf.format(date) + randomKey;
        out_trade_no = out_trade_no.substring(0, 15);
        return out_trade_no;
    }

    /**
     * Returns key=value, form-encoding the value as UTF-8 when isEncode is set. For example, key
     * subject and value a b&c give subject=a+b%26c. If UTF-8 were unsupported, the raw value is
     * used.
     */
    private String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();

    }

    // 把请求参数拼接成查询字符串
    private String buildQuery(Map<String, String> sParaTemp) {
        // Keys come in HashMap iteration order, which is unspecified, while buildSign signs a
        // sorted copy, so body order and signed order can differ. Every pair but the last gets a
        // trailing &, so {a=1, b=2} yields a=1&b=2. An empty map fails at keys.get(-1).
        List<String> keys = new ArrayList<String>(sParaTemp.keySet());
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = sParaTemp.get(key);
            sb.append(buildKeyValue(key, value, true));
            sb.append("&");
        }

        String tailKey = keys.get(keys.size() - 1);
        String tailValue = sParaTemp.get(tailKey);
        sb.append(buildKeyValue(tailKey, tailValue, true));
        return sb.toString();
    }


    private String buildSign(Map<String, String> sParaTemp, byte[] key) {


        // The signed text has the same key=value&... shape as buildQuery, but with keys sorted
        // ascending and values left unencoded. For example, {sign_type=RSA2, app_id=x y} is signed
        // as app_id=x y&sign_type=RSA2.
        List<String> keys = new ArrayList<String>(sParaTemp.keySet());
        // 排序
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size() - 1; i++) {
            String paramKey = keys.get(i);
            String value = sParaTemp.get(paramKey);
            sb.append(buildKeyValue(paramKey, value, false));

            sb.append("&");
        }

        String tailKey = keys.get(keys.size() - 1);
        String tailValue = sParaTemp.get(tailKey);
        sb.append(buildKeyValue(tailKey, tailValue, false));

        String sign = RsaSigner.sign(sb.toString(), key);

        // 仅需对sign做URL编码
        try {
            // Only the Base64 signature is URL-encoded, because its +, / and = would otherwise be
            // read as query syntax. An encoding failure leaves an empty value, giving sign=.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sign = "";
        }

        return "sign=" + sign;
    }

    /**
     * Fills a HashMap with the top-level gateway fields and puts the order details in biz_content
     * as a single JSON string. A JSONException while filling the JSON is printed, and the partly
     * filled object is still used.
     */
    private Map<String, String> buildOrderParams(String subject, String body, String price, boolean isWap) {
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("app_id", new String(""));

        JSONObject biz_content = new JSONObject();
        try {
            biz_content.put("timeout_express", "");
            // isWap selects both this product_code and the method name further down, so the two
            // always describe the same payment type.
            biz_content.put("product_code", isWap ? "QUICK_WAP_WAY" : "QUICK_MSECURITY_PAY");

            biz_content.put("total_amount", price);
            biz_content.put("subject", subject);
            biz_content.put("body", body);
            // A fresh order number is drawn on every build, so each call produces its own
            // out_trade_no.
            String out_trade_no = generateOutTradeNo();
            biz_content.put("out_trade_no", out_trade_no);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.put("biz_content", biz_content.toString());
        requestParams.put("charset", "utf-8");
        requestParams.put("method", isWap ? "alipay.trade.wap.pay" : "alipay.trade.app.pay");
        requestParams.put("notify_url", "http://api.shop.example/redpacket/alipayorder");
        requestParams.put("sign_type", "RSA2");
        // The server time string is first stored in the shared GlobalConfig.deviceModel and then
        // parsed, so that field is overwritten on every order. A non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        GlobalConfig.deviceModel =  NetworkTime.getInstance().getServerTime();
        requestParams.put("timestamp", DateFormatter.formatTimestamp(Long.parseLong(GlobalConfig.deviceModel)));
        requestParams.put("version", "1.0");

        return requestParams;
    }


    private void sendRequest(String subject, String body, String price) {
        // The body and the signature are both built from this one map, so any parameter must be in
        // requestParams before both calls, or the signed text and the sent body will disagree.
        Map<String, String> requestParams = buildOrderParams(subject, body, "", true);
        String orderString = buildQuery(requestParams);
        String oriSign = buildSign(requestParams,"".getBytes());
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderString + "&" + oriSign;
        try {
            URL url = new URL("https://openapi.alipay.com/gateway.do");
            // Opening the connection and the blocking reads below must stay off the main thread,
            // where Android throws NetworkOnMainThreadException; payVip runs this method on a
            // worker thread.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            PrintWriter writer = new PrintWriter(connection.getOutputStream());
            // The whole body is written, then flushed so that it is sent before getInputStream
            // waits for the response.
            writer.write(payInfo);
            writer.flush();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] byt = new byte[1024];
            int index = -1;
            // Copies the response in chunks of up to 1024 bytes until read returns -1 at end of
            // stream, so the full body ends up in out.
            while ((index = in.read(byt)) != -1) {
                out.write(byt, 0, index);
                out.flush();
            }
            out.close();
            String str = out.toString("");
            System.out.println("-------->str = " + str);

        } catch (Exception e) {
            // Any exception from connecting, writing or reading is printed and the method returns
            // normally, so payVip's caller learns of no failure.
            e.printStackTrace();
        }
    }


    /**
     * Replaces the activity and handler on the shared instance. With only one instance, the pair
     * from the last getInstance caller is the one kept.
     */
    private void bindContext(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }



    /**
     * Returns at once and runs sendRequest on a ThreadPools worker. The subject gets a VIP_
     * prefix, so title Gold gives subject VIP_Gold, while the body is the plain title.
     */
    public void payVip(final String title, final String price) {


        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                sendRequest("VIP_" + title, title, price);
            }
        });
    }


}
