/*
 * Wraps a response of ad entries, each with start and end timestamps held as server-format
 * strings. ZhiTouAdverts returns the list either as it is or sorted in place by start time.
 * ZhiTouAdvertData extends AdvertData and parses those timestamps with one SimpleDateFormat shared
 * by all entries. It uses them for sorting and for a date-window check. It also resolves relative
 * image paths against ApiService.advertImageUrl and matches a requested position against the
 * showAt list.
 */
package com.sollalix.zhuishushenqi.model.readadvert;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AdvertData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZhiTouAdvertResult {

    private boolean ok;

    private ZhiTouAdverts data;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public ZhiTouAdverts getData() {
        return data;
    }

    public void setData(ZhiTouAdverts data) {
        this.data = data;
    }

    public static class ZhiTouAdverts {

        private List<ZhiTouAdvertData> adverts;

        public List<ZhiTouAdvertData> getAdverts() {
            if (adverts == null) {
                // The empty list is created fresh and not stored, so changes to it are lost.
                return new ArrayList<ZhiTouAdvertData>();
            }
            return adverts;
        }

        public List<ZhiTouAdvertData> getSortAdverts() {
            // A null list, or one with fewer than two entries, is returned untouched, so this can
            // return null where getAdverts would not.
            if (adverts != null && adverts.size() > 1) {
                // Collections.sort reorders the backing list itself, so later getAdverts calls
                // also see ascending start-time order.
                Collections.sort(adverts, new Comparator<ZhiTouAdvertData>() {
                    @Override
                    public int compare(ZhiTouAdvertData obj1, ZhiTouAdvertData obj2) {
                        obj1.getPriority();
                        obj2.getPriority();
                        long startTime1 = obj1.getStartTime();
                        long startTime2 = obj2.getStartTime();
                        // Equal start times compare as 0, and Collections.sort is stable, so such
                        // entries keep their original relative order. Entries whose start fails to
                        // parse get 0 and sort first.
                        if (startTime1 == startTime2) {
                            return 0;
                        }
                        return startTime1 < startTime2 ? -1 : 1;
                    }
                });
            }
            return adverts;
        }
    }

    public static class ZhiTouAdvertData extends AdvertData {

        /**
         * The pattern has no zone field, so timestamps are read in the device's default time zone.
         */
        private static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        public static final String JUMPTYPE_WEB = "web";
        public static final String JUMPTYPE_APK = "apk";
        public String start;
        public String end;


        public String getJumpType() {
            return jumpType == null ? "" : jumpType;
        }

        public String getSmallAppUrl() {
            return smallAppUrl == null ? "" : smallAppUrl;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        /**
         * parse with a ParsePosition returns null on bad text instead of throwing, and a null
         * start makes parse throw. Both cases end in the catch, so a missing or malformed start
         * yields 0.
         */
        public long getStartTime() {
            try {
                Date startDate = SERVER_DATE_FORMAT.parse(start, new ParsePosition(0));
                return startDate.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        public long getEndTime() {
            try {
                Date endDate = SERVER_DATE_FORMAT.parse(end, new ParsePosition(0));
                return endDate.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Absolute http or https URLs are returned unchanged. Anything else is treated as relative
         * and prefixed with ApiService.advertImageUrl.
         */
        public String getFullImageUrl() {
            String imageUrl = getImg();
            if (!TextUtils.isEmpty(imageUrl)) {
                if (imageUrl.startsWith("http://")) {
                    return imageUrl;
                }
                if (imageUrl.startsWith("https://")) {
                    return imageUrl;
                }
            }
            return ApiService.advertImageUrl + imageUrl;
        }

        /**
         * currentDate must be in epoch milliseconds, the unit that Date.getTime returns. Both
         * bounds are inclusive, so the exact end millisecond still matches, and a parse failure on
         * either bound gives false.
         */
        public boolean matchDate(long currentDate) {
            try {
                Date startDate = SERVER_DATE_FORMAT.parse(start, new ParsePosition(0));
                Date endDate = SERVER_DATE_FORMAT.parse(end, new ParsePosition(0));
                long startTime = startDate.getTime();
                long endTime = endDate.getTime();
                if (currentDate >= startTime && currentDate <= endTime) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Each showAt entry is compared exactly and case-sensitively, and a null position matches
         * only a null entry.
         */
        public boolean matchPosition(String position) {
            String[] showPositions = getShowAt();
            if (showPositions == null) {
                return false;
            }
            for (String pos : showPositions) {
                if (TextUtils.equals(position, pos)) {
                    return true;
                }
            }
            return false;
        }
    }
}
