/*
 * Models the list of floating activity layers. Each ActivityBean keeps every field as a String,
 * including the times and the priority. Both classes are Serializable, so the whole list can be
 * stored as it came. The priority is read back only as an int, through
 * getPartInUserPriorityIntValue, which turns anything it cannot parse into 0.
 */
package com.sollalix.zhuishushenqi.model.floatlayer;

import com.sollalix.zhuishushenqi.model.Root;
import java.io.Serializable;
import java.util.List;

/** The floating activity layers the server offers (cached as it came). */
public class FloatLayerBean extends Root implements Serializable {
    /**
     * May be null when no layers were set. getActivitys returns this same list, not a copy, so a
     * caller's changes to it show here.
     */
    private List<ActivityBean> activitys;

    public List<ActivityBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activitys = activitys;
    }

    /** One floating layer: its image, page, time span, priority and where a tap leads. */
    public static class ActivityBean implements Serializable {
        private String _id;
        private String cover;
        private String floatLayerPage;
        /**
         * startTime and endTime are plain strings. Nothing here parses or compares them, so their
         * format is whatever the source sent.
         */
        private String startTime;
        private String endTime;
        private String partInUserPriority;
        private String redirectType;
        private String redirectValue;
        private String redirectTitle;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getCover() {
            return cover;
        }

        public String getFloatLayerPage() {
            return floatLayerPage;
        }

        public void setFloatLayerPage(String floatLayerPage) {
            this.floatLayerPage = floatLayerPage;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * The priority string has a setter but no string getter; it is read only as a number
         * below.
         */
        public void setPartInUserPriority(String partInUserPriority) {
            this.partInUserPriority = partInUserPriority;
        }

        public String getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirectValue() {
            return redirectValue;
        }

        public void setRedirectValue(String redirectValue) {
            this.redirectValue = redirectValue;
        }

        public String getRedirectTitle() {
            return redirectTitle;
        }

        public void setRedirectTitle(String redirectTitle) {
            this.redirectTitle = redirectTitle;
        }
        /** The priority as a number; 0 when missing or not a number. */
        public int getPartInUserPriorityIntValue() {
            try {
                // parseInt takes an optional sign and digits only. So "5" gives 5 and "-2" gives
                // -2, while null, "", " 5" and "9999999999" (past int range) all throw
                // NumberFormatException.
                return Integer.parseInt(partInUserPriority);
            } catch (NumberFormatException e) {
                // A missing or malformed priority therefore ranks the same as an explicit "0".
                return 0;
            }
        }
    }
}
