/*
 * Produces a 12-character hex device identifier and keeps it in a static field and, encoded, in
 * shared preferences. getMacAddress tries four sources in order and stops at the first usable
 * value: the cached field, the stored value read by loadSavedMac, the Wi-Fi connection info, and
 * readWifiMacAddress. If none gives a usable value, it makes a random value with an eeeeee prefix.
 * getPrefString and putPrefString share one preferences object, opened lazily in multi-process
 * mode on first use.
 */
package com.ixverix.read.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.quavatra.base.util.codec.ByteCodec;
import com.ixverix.read.YueMinAppSDK;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

/**
 * wifi地址的工具类
 */
public class MacAddressUtils {

    /**
     * Twelve zeros mean "not resolved yet". loadSavedMac returns the same literal when nothing is
     * stored, so getMacAddress can use one comparison for both cases.
     */
    private static String macAddress = "000000000000";
    /**
     * randomHexChar draws from this pool, and its length bounds the random index.
     */
    private static char[] HEX_CHARS = new char[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e'};
    /**
     * Whichever helper runs first assigns this field, and later calls reuse the same object.
     */
    public static SharedPreferences prefs;

    /**
     * The result is always 12 characters, e.g. "eeeeee3a07c1". The prefix keeps it clear of the
     * all-zero and 020000 checks, so getMacAddress accepts it and saves it.
     */
    public static String generateFakeMac() {
        StringBuilder sb = new StringBuilder();
        sb.append("eeeeee");
        for (int i = 0;i<6;i++) {
            sb.append(randomHexChar());
        }
        return sb.toString();
    }

    public static String getPrefString(final String key) {
        if (prefs == null)
            prefs = YueMinAppSDK.getApp().getSharedPreferences("wifree", Context.MODE_MULTI_PROCESS);
        // A missing key gives "", which loadSavedMac treats as nothing stored.
        return prefs.getString(key, "");
    }
    public static void putPrefString(final String key, final String val) {
        if (prefs == null)
            prefs = YueMinAppSDK.getApp().getSharedPreferences("wifree", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }
    public static String getMacAddress() {
        // Detection runs only while the field still holds the sentinel. Later calls return the
        // cached value.
        if (macAddress.equals("000000000000")) {
            macAddress = loadSavedMac();
            // If a stored value was found, detection and saving are both skipped.
            if (macAddress.equals("000000000000")) {
                try {
                    WifiManager wifiMan = (WifiManager)YueMinAppSDK.getApp().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = null;
                    if (wifiMan != null)
                        wifiInfo = wifiMan.getConnectionInfo();

                    // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", the same
                    // 12-character form the other sources give.
                    if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress()))
                        macAddress = wifiInfo.getMacAddress().replace(":", "");
                } catch (Exception e) {
                    // On failure the field keeps the sentinel, so the next check falls through to
                    // the next source.
                    e.printStackTrace();
                }

                // Null, empty, all-zero, or 020000-prefixed values are rejected.
                // readWifiMacAddress can return "" when there is no WifiManager, which is why the
                // empty test is needed.
                if (macAddress == null || macAddress.equals("") || macAddress.equals("000000000000") || macAddress.startsWith("020000")) {
                    macAddress = readWifiMacAddress();
                    if (macAddress != null && macAddress.contains(":")) {
                        macAddress = macAddress.replace(":", "");
                    }
                }

                // This last fallback guarantees that a non-empty value gets saved and returned.
                if (macAddress == null || macAddress.equals("") || macAddress.equals("000000000000") || macAddress.startsWith("020000")) {
                    macAddress = generateFakeMac();
                }

                // Even a random value is stored, so later launches and other processes reload the
                // same identifier through loadSavedMac.
                saveMacAddress(macAddress);
            }
        }
        return macAddress;
    }

    private static void saveMacAddress(final String mac) {
        // Encoded from default-charset bytes; loadSavedMac decodes it with the same codec.
        putPrefString("macaddress", ByteCodec.encode(mac.getBytes()));
    }

    public static char randomHexChar()  {
        int len = HEX_CHARS.length;
        Random random = new Random();
        int nextInt = random.nextInt(len);
        char randChar = HEX_CHARS[nextInt];
        return randChar;
    }

    private static String loadSavedMac() {
        String raw = getPrefString("macaddress");
        // Decoded bytes are turned back into a string with the default charset.
        if (raw != null && !raw.equals(""))
            return new String(ByteCodec.decode(raw));
        return "000000000000";
    }

    // 先读取 wlan0 的地址文件，失败时通过 NetworkInterface 获取，仍失败则生成随机地址
    @SuppressLint("NewApi")
    private static String readWifiMacAddress() {
        String line = "";
        String macSerial = "";
        try {
            // Only the first line of the command's output is used, trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop stops at the first non-null line. At end of stream readLine returns null,
            // which ends the loop and leaves line as "".
            while (null != macSerial) {
                macSerial = input.readLine();
                if (macSerial != null) {
                    line = macSerial.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The interface is queried only when the file gave nothing.
        if (TextUtils.isEmpty(line)) {
            WifiManager wifiMan = (WifiManager) YueMinAppSDK.getApp().getSystemService(Context.WIFI_SERVICE);
            // Returning "" here makes getMacAddress fall back to a random value.
            if (wifiMan == null)
                return line;
            boolean enabled = wifiMan.isWifiEnabled();
            try {
                // When Wi-Fi is off, it is switched on and the code waits 3 seconds before the
                // hardware address is read.
                if (enabled) {
                    NetworkInterface ne = NetworkInterface.getByName("wlan0");

                    byte[] ba = ne.getHardwareAddress();
                    String line2 = "";
                    int i = 0;
                    while (i < ba.length) {
                        // Each byte becomes two uppercase hex digits with an empty separator, e.g.
                        // bytes 0x0A, 0xFF give "0AFF".
                        line2 = line2 + new Formatter().format(Locale.getDefault(), "%02X%s", Byte.valueOf(ba[i]), (i < ba.length - 1) ? "" : "").toString();
                        i += 1;
                    }

                    // These are the same rejection rules getMacAddress applies.
                    if (line2 != null && !line2.equals("") && !line2.equals("000000000000") && !line2.startsWith("020000")) {
                        return line2;
                    }
                }
                else {
                    wifiMan.setWifiEnabled(true);
                    Thread.sleep(3000L);

                    NetworkInterface ne = NetworkInterface.getByName("wlan0");

                    byte[] ba = ne.getHardwareAddress();
                    String line3 = "";
                    int i = 0;
                    while (i < ba.length) {
                        line3 = line3 + new Formatter().format(Locale.getDefault(), "%02X%s", Byte.valueOf(ba[i]), (i < ba.length - 1) ? "" : "").toString();
                        i += 1;
                    }

                    if (line3 != null && !line3.equals("") && !line3.equals("000000000000") && !line3.startsWith("020000")) {
                        return line3;
                    }
                }
                // A rejected address ends up here, and so does any exception, such as a null
                // interface or an interrupted sleep. Both produce a random value instead of "".
                return generateFakeMac();
            } catch (Exception e) {
                return generateFakeMac();
            }
        }

        // The file's line is returned unchecked. The caller strips its colons and validates it.
        return line;
    }

}
