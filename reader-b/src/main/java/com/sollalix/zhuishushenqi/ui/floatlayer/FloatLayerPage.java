/*
 * Names the pages a float layer can be aimed at, each as a PageItem constant with its own page
 * name, event source code and match test. A caller passes the activity on screen and the page name
 * from a layer's config. The name must equal the constant's own, and most constants then also
 * check which activity or home tab is showing, so a name cannot match on the wrong screen.
 * Exceptions thrown while checking are printed and count as no match.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;

/**
 * The pages a float layer or campaign popup can be shown on.
 */
public final class FloatLayerPage
{
    /**
     * The private constructor means the class exists only to hold the nested enum.
     */
    private FloatLayerPage() {
    }

    /**
     * Pages a float layer can target: the page name must match and, for most pages, the activity or
     * tab shown must match as well.
     */
    enum PageItem
    {
        /**
         * Matches on the name alone, whatever activity is showing.
         */
        welfare {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // TextUtils.equals handles null, so a null page name gives false, and the activity
                // is never looked at.
                return TextUtils.equals(s, this.getPageName());
            }
        
            @Override
            public final String getPageName() {
                return "welfare";
            }
        
            @Override
            public final String getEventSource() {
                return "1";
            }
        }, 
        /**
         * Matches only on HomeActivity with tab 3 selected.
         */
        user {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // The name is tested first, and the activity test runs only when the name matches,
                // so the cast below runs only after the class check has passed.
                if (TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, HomeActivity.class.getName())) {
                    try {
                        // isActivityOf has already checked the class, and any exception from the cast
                        // or the tab lookup just gives false.
                        final HomeActivity homeActivity = (HomeActivity)activity;
                        // The tab index is compared exactly. bookMall and userShelf test 1 and 0
                        // the same way, so at most one of the three tab constants matches a given
                        // tab.
                        if (homeActivity != null && homeActivity.getCurrentTabIndex() == 3) {
                            return true;
                        }
                    }
                    catch (Exception ex) {
                        // The exception is only printed; the method then falls through to false.
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        
            @Override
            public final String getPageName() {
                return "user";
            }
        
            @Override
            public final String getEventSource() {
                return "2";
            }
        }, 
        /**
         * Matches only on HomeActivity with tab 1 selected.
         */
        bookMall {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // This follows the same steps as user, checking tab 1.
                if (TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, HomeActivity.class.getName())) {
                    try {
                        final HomeActivity homeActivity = (HomeActivity)activity;
                        if (homeActivity != null && homeActivity.getCurrentTabIndex() == 1) {
                            return true;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        
            @Override
            public final String getPageName() {
                return "bookMall";
            }
        
            @Override
            public final String getEventSource() {
                return "3";
            }
        }, 
        /**
         * Matches only on HomeActivity with tab 0 selected.
         */
        userShelf {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // This follows the same steps as user, checking tab 0.
                if (TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, HomeActivity.class.getName())) {
                    try {
                        final HomeActivity homeActivity = (HomeActivity)activity;
                        if (homeActivity != null && homeActivity.getCurrentTabIndex() == 0) {
                            return true;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        
            @Override
            public final String getPageName() {
                return "userShelf";
            }
        
            @Override
            public final String getEventSource() {
                return "4";
            }
        }, 
        /**
         * Matches only when PayAccountActivity is showing.
         */
        account {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // This is a pure class test: any PayAccountActivity screen matches, and no state
                // inside it is checked.
                return TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, PayAccountActivity.class.getName());
            }
        
            @Override
            public final String getPageName() {
                return "account";
            }
        
            @Override
            public final String getEventSource() {
                return "5";
            }
        }, 
        /**
         * Matches only when MonthlyPaymentActivity is showing.
         */
        vip {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // Like account, any MonthlyPaymentActivity screen matches.
                return TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, MonthlyPaymentActivity.class.getName());
            }
        
            @Override
            public final String getPageName() {
                return "vip";
            }
        
            @Override
            public final String getEventSource() {
                return "6";
            }
        }, 
        /**
         * Matches the web view only while it is showing a book list page.
         */
        bookList {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                if (TextUtils.equals(s, this.getPageName())
                        && FloatLayerCondition.isActivityOf(activity, H5BaseWebViewActivity.class.getName())) {
                    try {
                        // The web view's own answer decides, so the same activity showing another
                        // page does not match. An exception from the cast or the check gives
                        // false.
                        return ((H5BaseWebViewActivity)activity).isBookListPage();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        
            @Override
            public final String getPageName() {
                return "bookList";
            }
        
            @Override
            public final String getEventSource() {
                return "7";
            }
        }, 
        /**
         * Matches on the name alone, like welfare.
         */
        bookShortage {
            @Override
            public final boolean matchFloatLayerCondition(final Activity activity, final String s) {
                // Like welfare, the activity is ignored, so the name alone decides on any screen.
                return TextUtils.equals(s, this.getPageName());
            }
        
            @Override
            public final String getPageName() {
                return "bookShortage";
            }
        
            @Override
            public final String getEventSource() {
                return "8";
            }
        };
    
        /**
         * Source codes "1" to "8" are sent with events; each page must keep its own code for its
         * events to be counted under it.
         */
        abstract String getEventSource();
    
        /**
         * Each constant returns its own name spelled out, and that string is what the match tests
         * compare against the configured name.
         */
        abstract String getPageName();
    
        /**
         * p0 is the activity on screen and p1 the configured page name. The tab and web-view
         * checks catch their own exceptions and return false instead of throwing.
         */
        abstract boolean matchFloatLayerCondition(final Activity p0, final String p1);
    }
}
