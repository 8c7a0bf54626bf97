/*
 * Extends Root with a nested serializable Info that holds the VIP level, discount, rule page link
 * and upgrade progress text. All four are read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The user's VIP level and what it gives. */
public class UserVipBean extends Root {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        private int vipLv;
        /**
         * A double returned exactly as stored. No scaling or rounding happens here.
         */
        private double disCount;
        private String vipGradeRuleUrl;
        /**
         * The progress is kept as text, not as a number.
         */
        private String vipUpGradeProgress;

        public int getVipLv() {
            return vipLv;
        }

        public double getDisCount() {
            return disCount;
        }

        public String getVipGradeRuleUrl() {
            return vipGradeRuleUrl;
        }

        public String getVipUpGradeProgress() {
            return vipUpGradeProgress;
        }
    }
}
