/*
 * Holds the levels offered for buying chapters in batches, each with a chapter count, a discount
 * and whether it can be chosen.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The batch-buy levels: how many chapters and at what discount. */
public class BatchResponse extends Root {
    private List<Batch> levels;

    public List<Batch> getLevels() {
        return levels;
    }

    public static class Batch implements Serializable {
        /**
         * The count comes as text, so callers that need a number must parse it.
         */
        private String num;
        private float discount;
        private boolean canClick;

        public String getNum() {
            return num;
        }

        /**
         * Unlike most models here, Batch has setters, so levels can be built or changed in code as
         * well as read.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public boolean isCanClick() {
            return canClick;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }
    }
}
