/*
 * Badge event whose three accessors report no badge: disabled, a null anchor and a count of zero.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class BadgeEvent {
    public boolean isBadgeEnabled() {
        return false;
    }

    public BadgeAnchor getBadgeAnchor() {
        return null;
    }

    public int getBadgeCount() {
        return 0;
    }
}
