/*
 * Serializable model of a list of marketing activities, each with display, redirect, time-window
 * and priority fields stored as strings. The getters return empty strings in place of null fields,
 * and getActivitys returns a new empty list when the list is absent. The close flag is kept only
 * on the device and is transient, so it does not survive serialization. hasClose() reports that
 * flag only while adShowConfig is on.
 */
package com.sollalix.zhuishushenqi.model.readmarket;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadMarketBean implements Serializable {

    /**
     * A fixed UID lets previously serialized instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 3156648198654601281L;
    private boolean ok;
    private List<ActivityBean> activitys;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public List<ActivityBean> getActivitys() {
        // The empty list is not stored, so setActivitys is the only way to attach a list.
        return activitys == null ? new ArrayList<ActivityBean>() : activitys;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activitys = activitys;
    }

    public static class ActivityBean implements Serializable {

        private static final long serialVersionUID = 1431546247785141803L;
        private String _id;
        private String name;
        private String cover;
        private String cover2;
        private String redirectType;
        private String redirectTitle;
        private String redirectValue;
        private String startTime;
        private String endTime;
        private String partInUserPriority;
        private String payButtonConfig;
        private boolean adShowConfig;
        /**
         * Because it is transient, Java serialization skips this field, and a deserialized copy
         * starts with false.
         */
        private transient boolean hasClose;// 这个属性没有由服务器生成，是本地生成的

        public String get_id() {
            return _id == null ? "" : _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover2() {
            return cover2 == null ? "" : cover2;
        }

        public void setCover2(String cover2) {
            this.cover2 = cover2;
        }

        public String getRedirectType() {
            return redirectType == null ? "" : redirectType;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirectTitle() {
            return redirectTitle == null ? "" : redirectTitle;
        }

        public void setRedirectTitle(String redirectTitle) {
            this.redirectTitle = redirectTitle;
        }

        public String getRedirectValue() {
            return redirectValue == null ? "" : redirectValue;
        }

        public void setRedirectValue(String redirectValue) {
            this.redirectValue = redirectValue;
        }

        /**
         * The start and end times are returned as raw strings; nothing in this class parses or
         * compares them.
         */
        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPartInUserPriority() {
            return partInUserPriority == null ? "" : partInUserPriority;
        }

        public void setPartInUserPriority(String partInUserPriority) {
            this.partInUserPriority = partInUserPriority;
        }

        public String getPayButtonConfig() {
            return payButtonConfig == null ? "" : payButtonConfig;
        }

        public void setPayButtonConfig(String payButtonConfig) {
            this.payButtonConfig = payButtonConfig;
        }

        public boolean isAdShowConfig() {
            return adShowConfig;
        }

        public void setAdShowConfig(boolean adShowConfig) {
            this.adShowConfig = adShowConfig;
        }

        /**
         * The stored flag is ignored while adShowConfig is false: after setClose(true), hasClose()
         * still returns false until adShowConfig becomes true.
         */
        public boolean hasClose() {
            return adShowConfig ? hasClose : false;
        }

        public void setClose(boolean hasClose) {
            this.hasClose = hasClose;
        }

        /**
         * "5" gives 5, while an empty string, null, non-numeric text such as "high", or a number
         * outside the int range all give 0. A result of 0 therefore cannot be told apart from
         * invalid input.
         */
        public int getPartInUserPriorityIntValue() {
            if (!TextUtils.isEmpty(partInUserPriority)) {
                try {
                    return Integer.parseInt(partInUserPriority);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }
}
