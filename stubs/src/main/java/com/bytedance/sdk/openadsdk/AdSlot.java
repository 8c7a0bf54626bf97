// Stand-in for the Pangle/Toutiao ad SDK's AdSlot (com.bytedance.sdk.openadsdk): holds the request
// settings the code builds; the stand-in SDK loads no ad.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Setters here drop their arguments; the SDK's builder keeps them.
     */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
