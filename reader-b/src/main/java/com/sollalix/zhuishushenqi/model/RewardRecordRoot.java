/*
 * Holds a page of rewards given to a book, together with the overall total. Each RewardRecord
 * names the rewarding user and gives its time, advice text, currency and praise state. Its from,
 * created, advice and currency fields have setters, so a record can be built locally, with
 * RewardUser.newInstance supplying the user from a User.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;
import java.io.Serializable;
import java.util.Date;

/** A page of the rewards given to a book. */
public class RewardRecordRoot extends Root {
    private RewardRecord[] donates;
    /**
     * Sent with the page and separate from the length of donates, so it may be larger than the
     * page.
     */
    private int total;

    public RewardRecord[] getDonates() {
        return donates;
    }

    public int getTotal() {
        return total;
    }

    public static class RewardRecord implements Serializable {
        private String _id;
        private RewardUser from;
        private Date created;
        private String advice;
        private int currency;
        /**
         * praised and praises have no setters, so a record built locally keeps false and 0.
         */
        private boolean praised;
        private int praises;

        public String get_id() {
            return _id;
        }

        public RewardUser getFrom() {
            return from;
        }

        public void setFrom(RewardUser from) {
            this.from = from;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public boolean isPraised() {
            return praised;
        }

        public int getPraises() {
            return praises;
        }

        /**
         * Read-only except through newInstance, which writes the private fields directly.
         */
        public static class RewardUser implements Serializable {
            private String _id;
            private String nickname;
            private String avatar;
            private int lv;

            public String getNickname() {
                return nickname;
            }

            public int getLv() {
                return lv;
            }

            /** The avatar as a whole URL on the image host (null without an avatar). */
            public String getFullAvatar() {
                // Plain concatenation with no size suffix, unlike the scaled avatars in
                // ShortComment. A null avatar gives null.
                return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar;
            }

            /** The rewarding user as a record shows the signed-in user. */
            public static RewardUser newInstance(User user) {
                // A null user gives an empty RewardUser with null id, nickname and avatar and lv
                // 0, so getFullAvatar then returns null.
                RewardUser rewardUser = new RewardUser();
                if (user != null) {
                    // The four values are copied at call time, so later changes to the User's
                    // fields do not reach this RewardUser.
                    rewardUser._id = user.getId();
                    rewardUser.nickname = user.getNickname();
                    rewardUser.avatar = user.getAvatar();
                    rewardUser.lv = user.getLv();
                }
                return rewardUser;
            }
        }
    }
}
