package com.sollalix.zhuishushenqi.model;

/** Answer of asking how a charge order ended. */
public class PayResult extends Root {
    private ChargeOrder chargeOrder;

    public ChargeOrder getChargeOrder() {
        return chargeOrder;
    }

    public void setChargeOrder(ChargeOrder chargeOrder) {
        this.chargeOrder = chargeOrder;
    }

    public static class ChargeOrder implements java.io.Serializable {
        private String _id;
        private boolean completed;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
    }
}
