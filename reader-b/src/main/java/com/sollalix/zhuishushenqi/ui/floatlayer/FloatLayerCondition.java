/*
 * Chooses which float-layer campaign to show on the current screen and helps act on it.
 * findFirstMatch filters the campaign list through the ConditionItem checks, page first and then
 * date, sorts the entries that pass by priority and returns the first one. The date check compares
 * today's date with a last-shown value read from FloatLayerSettings, so a campaign whose stored
 * value equals today's date is skipped. Each instance getter returns its field after it passes
 * through AdvertHelper.toDisplayText. Static helpers resolve relative URLs against the API base
 * URL and open links, falling back to a web view.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloatLayerCondition
{
    private String imageUrl;
    private String title;
    private String content;
    private String linkUrl;
    private String buttonText;
    
    /**
     * Sorts the list in place with ActivityBeanComparator and returns that same list. Null lists
     * and lists of zero or one entries are returned untouched, and an exception from the
     * comparator is printed rather than thrown.
     */
    private static List<FloatLayerBean.ActivityBean> sortByPriority(final List<FloatLayerBean.ActivityBean> list) {
        if (list != null && list.size() > 1) {
            try {
                Collections.sort(list, new ActivityBeanComparator());
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }
    
    /**
     * Returns null for a null activity, for a null or empty list, or when no entry passes both
     * conditions. Matching entries are copied into a new list before sorting, so the caller's list
     * keeps its order.
     */
    public static FloatLayerBean.ActivityBean findFirstMatch(final Activity activity, final List<FloatLayerBean.ActivityBean> list) {
        FloatLayerBean.ActivityBean activityBean = null;
        if (activity != null && list != null) {
            if (!list.isEmpty()) {
                final ArrayList<FloatLayerBean.ActivityBean> list2 = new ArrayList<FloatLayerBean.ActivityBean>();
                for (final FloatLayerBean.ActivityBean activityBean2 : list) {
                    // Page is checked before date, so the date check, which parses times and reads
                    // stored state, runs only for entries that apply to this screen.
                    if (!ConditionItem.page.matchCondition(activity, activityBean2)) {
                        continue;
                    }
                    if (!ConditionItem.date.matchCondition(activity, activityBean2)) {
                        continue;
                    }
                    list2.add(activityBean2);
                }
                final List<FloatLayerBean.ActivityBean> sortByPriority = sortByPriority(list2);
                if (sortByPriority == null || sortByPriority.isEmpty()) {
                    return null;
                }
                // Index 0 after sorting is the entry that ActivityBeanComparator ranks first.
                activityBean = sortByPriority.get(0);
            }
        }
        return activityBean;
    }
    
    public FloatLayerCondition() {
    }
    
    public FloatLayerCondition(final String imageUrl, final String title, final String content, final String linkUrl, final String buttonText) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.buttonText = buttonText;
    }
    
    /**
     * Like the other getters, this returns the stored value after AdvertHelper.toDisplayText, not
     * the raw value set.
     */
    public String getImageUrl() {
        return AdvertHelper.toDisplayText(this.imageUrl);
    }
    
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public String getTitle() {
        return AdvertHelper.toDisplayText(this.title);
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public String getContent() {
        return AdvertHelper.toDisplayText(this.content);
    }
    
    public void setContent(final String content) {
        this.content = content;
    }
    
    public String getLinkUrl() {
        return AdvertHelper.toDisplayText(this.linkUrl);
    }
    
    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }
    
    public String getButtonText() {
        return AdvertHelper.toDisplayText(this.buttonText);
    }
    
    public void setButtonText(final String buttonText) {
        this.buttonText = buttonText;
    }
    
    /**
     * True when any PageItem reports that page string s applies to this activity. A null activity
     * or an empty string always gives false.
     */
    public static boolean matchesAnyPage(final Activity activity, final String s) {
        if (activity != null && !TextUtils.isEmpty(s)) {
            for (final FloatLayerPage.PageItem pageItem : FloatLayerPage.PageItem.values()) {
                if (pageItem.matchFloatLayerCondition(activity, s)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the event source of the first PageItem whose page name equals s exactly. An empty or
     * unknown name gives an empty string.
     */
    public static String getEventSourceByPage(final String s) {
        if (!TextUtils.isEmpty(s)) {
            for (final FloatLayerPage.PageItem pageItem : FloatLayerPage.PageItem.values()) {
                if (TextUtils.equals(s, pageItem.getPageName())) {
                    return pageItem.getEventSource();
                }
            }
        }
        return "";
    }
    
    /**
     * Compares the fully qualified runtime class name, so an instance of a subclass of the named
     * class does not match.
     */
    static boolean isActivityOf(final Activity activity, final String className) {
        if (activity == null) {
            return false;
        }
        return TextUtils.equals(activity.getClass().getName(), className);
    }
    
    // Relative paths are resolved against the API base URL with exactly one '/' between them.
    public static String toAbsoluteUrl(String url) {
        // Null or empty input gives an empty string, not the base URL.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Absolute http and https URLs are returned unchanged; any other text is treated as a path
        // relative to the base.
        if (url.startsWith("http://")) {
            return url;
        }
        if (url.startsWith("https://")) {
            return url;
        }
        final String baseUrl = ApiService.baseUrl;
        final boolean endsWith = baseUrl.endsWith("/");
        final boolean startsWith = url.startsWith("/");
        // Example: when the base ends in '/' and url is "/x", the leading slash is dropped, giving
        // base + "x". When neither side has a slash, one is inserted. When exactly one side has
        // it, the two strings are joined as they are.
        if (!endsWith && !startsWith) {
            return baseUrl + "/" + url;
        }
        else if (endsWith && startsWith) {
            return baseUrl + url.substring(1);
        }
        else {
            return baseUrl + url;
        }
    }
    
    /**
     * Tries to build an in-app link intent from s. If that constructor throws, it falls back to a
     * web view intent with title s2 that loads s. The full-screen extra is set on whichever intent
     * results, and a failure to start it is printed, not thrown.
     */
    public static void openInsideLink(final Activity activity, final String s, final String s2) {
        Intent intent;
        try {
            intent = new InsideLinkIntent(activity, s);
        }
        catch (Exception ex) {
            intent = H5BaseWebViewActivity.newIntent(activity, s2, s);
        }
        try {
            intent.putExtra("full_screen", true);
            activity.startActivity(intent);
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Filters that findFirstMatch applies to each campaign entry; an entry must pass every one it
     * calls.
     */
    public enum ConditionItem
    {
        page {
            @Override
            public final boolean matchCondition(final Activity activity, final FloatLayerBean.ActivityBean activityBean) {
                // Delegates to matchesAnyPage with the entry's float-layer page string.
                return matchesAnyPage(activity, activityBean.getFloatLayerPage());
            }
        }, 
        date {
            // Matches inside the activity's time range, unless it was already shown today.
            @Override
            public final boolean matchCondition(final Activity activity, final FloatLayerBean.ActivityBean activityBean) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Any exception from parsing the times or reading the stored value is caught, and
                // the entry then does not match.
                try {
                    final long time = DateUtil.parseDate(activityBean.getStartTime()).getTime();
                    final long time2 = DateUtil.parseDate(activityBean.getEndTime()).getTime();
                    // Both bounds are inclusive, so a current time equal to the start or end
                    // millisecond still matches.
                    if (currentTimeMillis >= time && currentTimeMillis <= time2) {
                        final String date = String.valueOf(DateUtil.currentDate());
                        // The key is a fixed prefix plus the campaign id, so each campaign keeps
                        // its own last-shown value. That value is compared as a string with
                        // today's date.
                        final String value = FloatLayerSettings.getInstance().getValue("LAST_FLOATLAYER_SHOW_TIME" + activityBean.get_id());
                        if (!TextUtils.equals(date, value)) {
                            return true;
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        };
        
        abstract boolean matchCondition(final Activity p0, final FloatLayerBean.ActivityBean p1);
    }
}
