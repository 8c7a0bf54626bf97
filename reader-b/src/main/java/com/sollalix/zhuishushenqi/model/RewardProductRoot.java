/*
 * Lists the reward plans on offer. Each RewardPlan gives its id, a currency amount and an advice
 * text, all read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The reward plans a reader can give an author. */
public class RewardProductRoot extends Root {
    /**
     * Null unless the answer carries plans.
     */
    private RewardPlan[] plans;

    public RewardPlan[] getPlans() {
        return plans;
    }

    public static class RewardPlan implements Serializable {
        private String _id;
        private int currency;
        private String advice;

        public String get_id() {
            return _id;
        }

        public int getCurrency() {
            return currency;
        }

        public String getAdvice() {
            return advice;
        }
    }
}
