/*
 * Static helpers that report clicks on the mine page. Each passes a fixed Chinese label to
 * EventTracker with the application context read at class load. The history and settings reports
 * also send an event code through UserManager.reportEvent, with the current page, a null argument
 * and an empty map.
 */
package com.sollalix.zhuishushenqi.mine.stats;

import android.content.Context;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

public final class MineStatistics {
    private static Context appContext = ZSReaderSDK.getInstance();

    /**
     * 我的页面顶部页面点击跳转
     */
    public static void reportHeaderClick() {
        EventTracker.trackMinePageClick(appContext, "我的页面顶部点击跳转");
    }

    /**
     * 点击“我的账户”次数
     */
    public static void reportAccountClick() {
        EventTracker.trackMinePageClick(appContext, "我的账户");
    }

    /**
     * 点击“阅读历史”
     */
    public static void reportReadHistoryClick() {
        HashMap<String, String> eventData = new HashMap<>();
        // The map is sent empty, so no extra fields go with this code.
        UserManager.reportEvent("75", UserManager.getCurrentPage(), null, eventData);

        EventTracker.trackReadHistoryEntry(appContext, "从我的页面进入阅读历史");
        // A history click is logged twice: once as a history entry and once as a mine page click.
        EventTracker.trackMinePageClick(appContext, "本地阅读历史");
    }

    /**
     * 点击“系统设置”次数
     */
    public static void reportSettingsClick() {
        // 系统设置页面查看次数
        EventTracker.trackSettingsPageView(appContext, "系统设置页面查看次数");
        EventTracker.trackMinePageClick(appContext, "设置中心");

        HashMap<String, String> eventData = new HashMap<>();
        // Sent after both tracker calls. Order matters only if the tracker or reporter records
        // sequence.
        UserManager.reportEvent("81", UserManager.getCurrentPage(), null, eventData);
    }

    /**
     * 我的页面开通包月
     */
    public static void reportMonthlyVipClick() {
        EventTracker.trackMonthlyOpen(appContext, "个人中心页面开通包月");
    }
}
