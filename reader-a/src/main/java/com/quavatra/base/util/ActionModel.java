/*
 * Serializable holder of three public strings; GlobalConfig.vipInfo keeps one instance.
 */
package com.quavatra.base.util;

import java.io.Serializable;

public class ActionModel implements Serializable {

    public String vipType;
    public String vipUrl;
    public String title;

}
