/*
 * Holds the offered pop-ups on top of Root. Each pop-up has an id, a cover, a target page, and
 * start and end times, all kept as strings. Its priority string is turned into an int by one
 * method. Both classes are serializable, so the whole list can be stored and read back.
 */
package com.sollalix.zhuishushenqi.model.activitypopup;

import com.sollalix.zhuishushenqi.model.Root;
import java.io.Serializable;
import java.util.List;

/** The activity pop-ups the server offers (cached as it came). */
public class ActivityPopupBean extends Root implements Serializable {
    private List<ActivityDocBean> results;

    public List<ActivityDocBean> getResults() {
        return results;
    }

    public void setResults(List<ActivityDocBean> results) {
        this.results = results;
    }

    /** One pop-up: its image, the page it shows on, its time span and priority. */
    public static class ActivityDocBean implements Serializable {
        private String _id;
        private String cover;
        private String floatLayerPage;
        /**
         * The times stay strings. Nothing here parses or compares them, so reading their format is
         * left to callers.
         */
        private String startTime;
        private String endTime;
        /**
         * Kept as text and read only through getPartInUserPriorityIntValue.
         */
        private String partInUserPriority;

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

        public void setPartInUserPriority(String partInUserPriority) {
            this.partInUserPriority = partInUserPriority;
        }
        /** The priority as a number; 0 when missing or not a number. */
        public int getPartInUserPriorityIntValue() {
            try {
                // Integer.parseInt throws NumberFormatException for null as well, so a missing
                // value also lands in the catch. For example, "3" gives 3, while "high" or " 3"
                // gives 0.
                return Integer.parseInt(partInUserPriority);
            } catch (NumberFormatException e) {
                // A stored "0" also returns 0, so callers cannot tell a missing or bad priority
                // from a real zero.
                return 0;
            }
        }
    }
}
