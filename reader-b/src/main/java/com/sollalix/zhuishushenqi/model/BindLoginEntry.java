/*
 * Wraps the accounts bound to the user, one String per kind (mobile, qq, weixin, weibo), read
 * through getters only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The third-party accounts bound to the user. */
public class BindLoginEntry extends Root {
    private Bind bind;

    public Bind getBind() {
        return bind;
    }

    public static class Bind implements Serializable {
        private String mobile;
        private String qq;
        private String weixin;
        private String weibo;

        public String getMobile() {
            return mobile;
        }

        /**
         * The getter is spelled getQQ, so bean tools that map by getter name see the property as
         * QQ, not qq.
         */
        public String getQQ() {
            return qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getWeibo() {
            return weibo;
        }
    }
}
