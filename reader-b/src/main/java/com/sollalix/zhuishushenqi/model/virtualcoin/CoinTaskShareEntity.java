/*
 * Holds the title, content, link and icon strings; the class declares no accessors for them.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin;

import java.io.Serializable;

/** What a coin task asks to share. */
public class CoinTaskShareEntity implements Serializable {
    private String title;
    private String content;
    private String link;
    private String icon;
}
