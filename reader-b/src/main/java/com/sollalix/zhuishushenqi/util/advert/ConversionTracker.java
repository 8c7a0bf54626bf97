/*
 * Reports an app activation conversion to an ad-tracking endpoint. reportActivation first checks
 * that adverts are enabled and that the channel name contains a marker. It then builds a signed
 * query string from the device hash, client IP and conversion time, and POSTs the same fields as
 * form parameters. md5 produces both the device hash and the signature. ActivateCallback saves the
 * sent time and an activated flag when the request succeeds.
 */
package com.sollalix.zhuishushenqi.util.advert;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionTracker
{
  /**
   * Built once at class load by putting the app id into the path; the same id is also posted as
   * the appid field.
   */
  private static final String conversionUrl = String.format("https://t.gdt.qq.com/conv/app/%s/conv", new Object[] { "YOUR_GDT_APP_ID" });
  private static ConversionTracker instance;

  public static ConversionTracker getInstance() {
    if (instance == null)
      instance = new ConversionTracker();
    return instance;
  }

  /**
   * Hashes the string's bytes in the platform default charset and renders each digest byte as two
   * lower-case hex digits, giving 32 characters. Empty or null input, or a missing MD5 provider,
   * gives an empty string.
   */
  private static String md5(String paramString) {
    String str1 = "";
    if (!TextUtils.isEmpty(paramString)) {
      try {
        byte[] arrayOfByte = MessageDigest.getInstance("MD5").digest(paramString.getBytes());
        StringBuilder localStringBuilder = new StringBuilder();
        int i = arrayOfByte.length;
        for (int j = 0; j < i; j++) {
          byte b = arrayOfByte[j];
          // Masking with 0xFF turns byte -1 into 255, so it prints as ff rather than ffffffff. A
          // lone digit such as a is then padded to 0a.
          String str2 = Integer.toHexString(b & 0xFF);
          if (str2.length() == 1)
            str2 = "0" + str2;
          localStringBuilder.append(str2);
        }
        String str3 = localStringBuilder.toString();
        str1 = str3;
      }
      catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
      {
        localNoSuchAlgorithmException.printStackTrace();
      }
    }
    return str1;
  }

  // muid: lower-case MD5 of the lower-cased device id
  private static String getDeviceMuid(Context paramContext) {
    try {
      // Any exception while reading the device id, such as a refused permission, is caught below
      // and gives an empty muid.
      TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
      String str2 = null;
      if (localTelephonyManager != null)
        str2 = localTelephonyManager.getDeviceId();
      if (!TextUtils.isEmpty(str2)) {
        String str3 = md5(str2.toLowerCase());
        if (!TextUtils.isEmpty(str3))
          return str3.toLowerCase();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return "";
  }

  /**
   * Returns without reporting when adverts are off or the channel lacks the marker. Every
   * exception while building or sending is printed and swallowed, so the caller sees no failure.
   */
  public final void reportActivation(Context paramContext) {
    if (!AdvertHelper.isAdvertEnabled(paramContext))
      return;
    String channelName = AccountUtils.getChannelName(paramContext);
    if (TextUtils.isEmpty(channelName) || !channelName.contains("tst6"))
      return;
    try {
      int i = AdvertHelper.getIntPref(paramContext, "ZSSQ_GDT_MOBILEAPP_ACTIVATE_LAST_TIME", 0);
      // Whole seconds since the epoch. If the stored last upload time is 1000 and now is also
      // 1000, the method returns before sending.
      int j = (int)(System.currentTimeMillis() / 1000L);
      if (j == i)
        return;
      String str1 = getDeviceMuid(paramContext);
      String str2 = AccountUtils.getClientIp(paramContext);
      // Fields are appended in a fixed alphabetical order ahead of the sign key, so the signature
      // input is the same for the same values.
      StringBuilder localStringBuilder1 = new StringBuilder().append("app_type=").append("ANDROID").append('&').append("click_id=");
      if (!TextUtils.isEmpty(""))
        localStringBuilder1.append("");
      localStringBuilder1.append('&').append("client_ip=").append(str2).append('&').append("conv_time=").append(j).append('&').append("muid=");
      if (!TextUtils.isEmpty(str1))
        localStringBuilder1.append(str1);
      // request signature: MD5 of the query string with the sign key appended
      StringBuilder localStringBuilder2 = localStringBuilder1.append('&').append("sign_key=").append("YOUR_GDT_SIGN_KEY");
      String str3 = md5(localStringBuilder2.toString()).toLowerCase();
      // The map keeps insertion order. encstr carries the signature, and muid, client_ip and
      // conv_time repeat the values that were signed.
      LinkedHashMap localLinkedHashMap = new LinkedHashMap();
      localLinkedHashMap.put("click_id", "");
      localLinkedHashMap.put("appid", "YOUR_GDT_APP_ID");
      localLinkedHashMap.put("muid", str1);
      localLinkedHashMap.put("conv_time", String.valueOf(j));
      localLinkedHashMap.put("client_ip", str2);
      localLinkedHashMap.put("encstr", str3);
      localLinkedHashMap.put("encver", "1.0");
      localLinkedHashMap.put("advertiser_id", "YOUR_GDT_ADVERTISER_ID");
      localLinkedHashMap.put("app_type", "ANDROID");
      localLinkedHashMap.put("conv_type", "MOBILEAPP_ACTIVITE");
      // The callback captures j, so the time saved on success is exactly the conv_time sent in
      // this request.
      HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, conversionUrl, localLinkedHashMap, ActivateResponse.class, new ActivateCallback(this, paramContext, j));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Response class handed to the HTTP layer; ActivateCallback treats any instance of it as
   * success.
   */
  static class ActivateResponse
  {
    private ActivateResponse()
    {
    }

    @Override
    public String toString()
    {
      JSONObject localJSONObject = new JSONObject();
      try {
        localJSONObject.put("ret", 0);
        // In org.json, putting a null value removes the key, so toString yields {"ret":0}.
        localJSONObject.put("msg", null);
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      return localJSONObject.toString();
    }
  }
}
