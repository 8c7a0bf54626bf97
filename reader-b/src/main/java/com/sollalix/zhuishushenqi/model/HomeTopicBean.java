/*
 * Describes a forum block entry with public fields set once by the constructor. The same icon
 * field is used two ways: getIconRes builds a network address from it, and getLocalIconRes looks
 * it up as a drawable name.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;

/** A forum block on the community tab: its name, icon, block id and whether the user is male. */
public class HomeTopicBean {
    public String name;
    public String icon;
    public boolean male;
    public String block;

    public HomeTopicBean(String name, String icon, boolean male, String block) {
        this.name = name;
        this.icon = icon;
        this.male = male;
        this.block = block;
    }

    public String getTitle() {
        return name;
    }

    public String getBlock() {
        return block;
    }

    public boolean isMale() {
        return male;
    }

    /** The icon as a whole URL: absolute addresses stay, paths get the image host. */
    public String getIconRes() {
        if (icon == null || icon.startsWith("http://") || icon.startsWith("https://")) {
            return icon;
        }
        return ApiService.IMAGE_BASE_URL + icon;
    }

    /** The icon as a drawable of the app, named by the icon field; 0 (no background) when there is none. */
    public int getLocalIconRes() {
        if (icon == null) {
            return 0;
        }
        ZSReaderSDK context = ZSReaderSDK.getInstance();
        // getIdentifier returns 0 when no drawable has that name, so an unmatched icon also gives
        // 0.
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }
}
