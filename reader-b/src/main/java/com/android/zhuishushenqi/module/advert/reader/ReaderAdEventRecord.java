/*
 * Serializable records of reader ad events. ReaderAdEventRecord wraps a list set through
 * setAdvertisingInfos, and ReaderAdInfo holds one event entry with every field stored as a String.
 * String getters turn null into the empty string. The Int getters parse the text and fall back to
 * a default when it is empty or not a number, so ReaderAdTracker can compare entries numerically.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ReaderAdEventRecord implements Serializable {

    private static final long serialVersionUID = -1560236130834989589L;
    /**
     * Typed as List<Object>, so any element type is accepted.
     */
    private List<Object> advertisingInfos;

    public void setAdvertisingInfos(List<Object> list) {
        this.advertisingInfos = list;
    }

    /**
     * One aggregated entry: ReaderAdTracker keys it by source, event type, place id and pattern
     * type, and counts repeats in ad_opt_num.
     */
    public static class ReaderAdInfo implements Serializable {

        private static final long serialVersionUID = 4783311958820444209L;
        /**
         * Occurrence count as decimal text, read through getAd_opt_numInt.
         */
        private String ad_opt_num;
        private String ad_placeid;
        private String ad_source;
        private String ad_type;
        private String event_id;
        private String event_type;
        private String log_time;
        private String param1_1;
        private String param1_2;
        private String param1_3;
        private String param1_4;

        /**
         * Returns 0 when the count is empty or unparseable, so the first increment gives 1. For
         * example, "4" gives 4, and "x" prints a trace and gives 0.
         */
        public int getAd_opt_numInt() {
            if (!TextUtils.isEmpty(this.ad_opt_num)) {
                try {
                    return Integer.parseInt(this.ad_opt_num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        public void setAd_opt_num(String str) {
            this.ad_opt_num = str;
        }

        /**
         * Returns -1 when the text is empty or not a number; for example, "3" gives 3 and "" gives
         * -1. getAd_typeInt and getEvent_typeInt follow the same rule.
         */
        public int getAd_sourceInt() {
            if (!TextUtils.isEmpty(this.ad_source)) {
                try {
                    return Integer.parseInt(this.ad_source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        public String getAd_source() {
            return this.ad_source == null ? "" : this.ad_source;
        }

        public void setAd_source(String str) {
            this.ad_source = str;
        }

        public String getAd_type() {
            return this.ad_type == null ? "" : this.ad_type;
        }

        public int getAd_typeInt() {
            if (!TextUtils.isEmpty(this.ad_type)) {
                try {
                    return Integer.parseInt(this.ad_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        public void setAd_type(String str) {
            this.ad_type = str;
        }

        public String getEvent_id() {
            return this.event_id == null ? "" : this.event_id;
        }

        public void setEvent_id(String str) {
            this.event_id = str;
        }

        public String getEvent_type() {
            return this.event_type == null ? "" : this.event_type;
        }

        /**
         * The tracker matches this value against the event code it is given.
         */
        public int getEvent_typeInt() {
            if (!TextUtils.isEmpty(this.event_type)) {
                try {
                    return Integer.parseInt(this.event_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        public void setEvent_type(String str) {
            this.event_type = str;
        }

        public String getLog_time() {
            return this.log_time == null ? "" : this.log_time;
        }

        public void setLog_time(String str) {
            this.log_time = str;
        }

        /**
         * Null becomes the empty string, like the other String getters.
         */
        public String getAd_placeid() {
            return this.ad_placeid == null ? "" : this.ad_placeid;
        }

        public void setAd_placeid(String str) {
            this.ad_placeid = str;
        }

        public String getParam1_1() {
            return this.param1_1 == null ? "" : this.param1_1;
        }

        public void setParam1_1(String str) {
            this.param1_1 = str;
        }

        public String getParam1_2() {
            return this.param1_2 == null ? "" : this.param1_2;
        }

        public void setParam1_2(String str) {
            this.param1_2 = str;
        }

        public String getParam1_3() {
            return this.param1_3 == null ? "" : this.param1_3;
        }

        public void setParam1_3(String str) {
            this.param1_3 = str;
        }

        public String getParam1_4() {
            return this.param1_4 == null ? "" : this.param1_4;
        }

        public void setParam1_4(String str) {
            this.param1_4 = str;
        }
    }
}
