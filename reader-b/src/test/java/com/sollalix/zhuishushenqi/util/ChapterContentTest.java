package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Paid chapter text opens only with its key; cached chapters are found again by their file names. */
@RunWith(RobolectricTestRunner.class)
public class ChapterContentTest {

    /** What the server does to a VIP chapter body. */
    private static String serverEncrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void paidTextOpensWithItsKeyOnly() throws Exception {
        String body = serverEncrypt("3f2a9c", "第二章\n他推开门。");
        assertEquals("第二章\n他推开门。", ContentCipher.decrypt("3f2a9c", body));
        try {
            ContentCipher.decrypt("other", body);
            throw new AssertionError("opened with a wrong key");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(CryptoUtil.decrypt("other", body));
        assertEquals("3f2a9c", CryptoUtil.decrypt("CHAPTER_KEY_SECRET_PLACEHOLDER", serverEncrypt("CHAPTER_KEY_SECRET_PLACEHOLDER", "3f2a9c")));
    }

    @Test
    public void chapterTextIsIndentedParagraphs() {
        assertEquals("\u3000\u3000第一段\n\u3000\u3000第二段", ChapterTextUtils.format("  第一段 \r\n\r\n\u3000第二段\n   \n"));
    }

    @Test
    public void cacheFileNameGivesTheChapterLinkBack() {
        String link = "http://book.example/b1002/chapter?id=7&t=ä";
        String key = AccountUtils.getCacheKey(link);
        assertTrue(key.matches("[A-Za-z0-9_-]+"));
        assertEquals(link, AccountUtils.convert(key));
    }

    @Test
    public void planPriceComesFromItsDescription() {
        assertEquals("12", AccountUtils.parsePrice("包月1个月（12元）"));
        assertEquals("9.9", AccountUtils.parsePrice("9.9元"));
        assertEquals("0", AccountUtils.parsePrice("包月"));
        assertEquals(3, AccountUtils.pageCount(450, 200));
        assertEquals(2, AccountUtils.pageCount(400, 200));
    }
}
