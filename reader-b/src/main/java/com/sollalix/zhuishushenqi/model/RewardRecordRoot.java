package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;
import java.util.Date;

/** A page of the rewards given to a book. */
public class RewardRecordRoot extends Root {
    private RewardRecord[] donates;
    private int total;

    public RewardRecord[] getDonates() {
        return donates;
    }

    public void setDonates(RewardRecord[] donates) {
        this.donates = donates;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RewardRecord implements java.io.Serializable {
        private String _id;
        private RewardUser from;
        private Date created;
        private String advice;
        private int currency;
        private boolean praised;
        private int praises;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public static class RewardUser implements java.io.Serializable {
            private String _id;
            private String nickname;
            private String avatar;
            private int lv;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }
            /** The avatar as a whole URL on the image host (null without an avatar). */
            public String getFullAvatar() {
                return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar;
            }

            /** The rewarding user as a record shows the signed-in user. */
            public static RewardUser newInstance(User user) {
                RewardUser rewardUser = new RewardUser();
                if (user != null) {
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
