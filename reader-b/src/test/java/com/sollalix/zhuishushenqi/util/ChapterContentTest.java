package com.sollalix.zhuishushenqi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cached chapters are found again by their file names (the book detail's TOC marks them from the names). */
@RunWith(RobolectricTestRunner.class)
public class ChapterContentTest {

    @Test
    public void cacheFileNameGivesTheChapterLinkBack() {
        String link = "http://book.example/b1002/chapter?id=7&t=ä";
        String key = AccountUtils.getCacheKey(link);
        assertTrue(key.matches("[A-Za-z0-9_-]+"));
        assertEquals(link, AccountUtils.convert(key));
    }
}
