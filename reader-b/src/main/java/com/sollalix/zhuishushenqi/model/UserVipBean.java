package com.sollalix.zhuishushenqi.model;

/** The user's VIP level and what it gives. */
public class UserVipBean extends Root {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info implements java.io.Serializable {
        private int vipLv;
        private double disCount;
        private String vipGradeRuleUrl;
        private String vipUpGradeProgress;

        public int getVipLv() {
            return vipLv;
        }

        public void setVipLv(int vipLv) {
            this.vipLv = vipLv;
        }

        public double getDisCount() {
            return disCount;
        }

        public void setDisCount(double disCount) {
            this.disCount = disCount;
        }

        public String getVipGradeRuleUrl() {
            return vipGradeRuleUrl;
        }

        public void setVipGradeRuleUrl(String vipGradeRuleUrl) {
            this.vipGradeRuleUrl = vipGradeRuleUrl;
        }

        public String getVipUpGradeProgress() {
            return vipUpGradeProgress;
        }

        public void setVipUpGradeProgress(String vipUpGradeProgress) {
            this.vipUpGradeProgress = vipUpGradeProgress;
        }
    }
}
