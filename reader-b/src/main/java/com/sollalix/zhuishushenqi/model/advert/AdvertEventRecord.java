/*
 * A request body for reporting advert events. The outer record holds a list of batches. Each batch
 * carries user, book, chapter, device, network and location strings, plus a list of per-place
 * event entries. Values go in through setters, and nothing in these classes reads them back except
 * a few event getters. Counts and types travel as strings, and each event entry offers int views
 * of them that fall back to 0.
 */
package com.sollalix.zhuishushenqi.model.advert;

import java.util.List;

/** A batch of advert events as the report server takes it (field names are the server's). */
public class AdvertEventRecord {
    /**
     * Null until setAdvertisingInfos is called. The list is stored as given, not copied.
     */
    private List<ReaderAdvertisingInfos> advertisingInfos;

    public void setAdvertisingInfos(List<ReaderAdvertisingInfos> advertisingInfos) {
        this.advertisingInfos = advertisingInfos;
    }

    /** The user, device and network of a batch, with its advert events. */
    public static class ReaderAdvertisingInfos {
        /**
         * Every batch field is a string, latitude and longitude included, so callers must format
         * numbers before setting them.
         */
        private String user_id;
        private String param3;
        private String book_id;
        private String chapter_id;
        /**
         * The chapter's order number as text, like the other numeric batch values.
         */
        private String chapter_order_num;
        private String app_market;
        private String device_imei;
        private String device_model;
        private String network_type;
        private String client_version;
        private String os_version;
        private String latitude;
        private String longitude;
        /**
         * The events of this batch. The list is stored by reference, so later changes made by the
         * caller show here.
         */
        private List<ReaderAdInfo> ad_infos;

        /**
         * Like every setter in this batch, it only stores the value, with no check or trimming.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setParam3(String param3) {
            this.param3 = param3;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public void setChapter_order_num(String chapter_order_num) {
            this.chapter_order_num = chapter_order_num;
        }

        public void setApp_market(String app_market) {
            this.app_market = app_market;
        }

        public void setDevice_imei(String device_imei) {
            this.device_imei = device_imei;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setAd_infos(List<ReaderAdInfo> ad_infos) {
            this.ad_infos = ad_infos;
        }

    }

    /** How often one event (show, click) happened on one advert place; numbers are sent as text. */
    public static class ReaderAdInfo {
        /**
         * Every field is a string. The Int getters below give numeric views of four of them.
         */
        private String ad_placeid;
        private String event_type;
        /**
         * How many times the event happened, as text. For example, "5" reads back as 5 through
         * getAd_opt_numInt.
         */
        private String ad_opt_num;
        private String ad_source;
        private String ad_type;
        /**
         * Unlike most event fields, event_id and log_time have both getters and setters, and they
         * stay strings.
         */
        private String event_id;
        private String log_time;

        public String getAd_placeid() {
            return ad_placeid;
        }

        public void setAd_placeid(String ad_placeid) {
            this.ad_placeid = ad_placeid;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setAd_opt_num(String ad_opt_num) {
            this.ad_opt_num = ad_opt_num;
        }

        public void setAd_source(String ad_source) {
            this.ad_source = ad_source;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        /**
         * Shared by the four Int getters. A null value gives 0 without parsing. Text that is not a
         * whole int, such as "1.5", "abc" or "99999999999" (which overflows), also gives 0 through
         * the catch.
         */
        private static int toInt(String value) {
            try {
                return value == null ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * A source text of "2" gives 2. Anything that cannot be parsed gives 0, the same as a real
         * 0.
         */
        public int getAd_sourceInt() {
            return toInt(ad_source);
        }

        public int getEvent_typeInt() {
            return toInt(event_type);
        }

        public int getAd_typeInt() {
            return toInt(ad_type);
        }

        /**
         * Counts go through the same fallback, so a bad count reads as 0 instead of throwing.
         */
        public int getAd_opt_numInt() {
            return toInt(ad_opt_num);
        }
    }
}
