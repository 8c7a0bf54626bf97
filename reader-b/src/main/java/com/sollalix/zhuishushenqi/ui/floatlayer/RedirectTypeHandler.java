/*
 * Turns a redirect type string, a value and a title into navigation. Each RedirectType constant
 * accepts one fixed type string in match and performs its action in doAction. findRedirectType
 * returns the first constant that accepts the string. redirectFromBean reads the type, value and
 * title from a campaign bean, and redirectByType takes them as arguments; with either, an unknown
 * or empty type does nothing.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class RedirectTypeHandler
{
    /**
     * Scans the constants in declaration order. Each match tests a different literal, so at most
     * one constant can accept the string; null or empty input returns null.
     */
    private static RedirectType findRedirectType(final String s) {
        if (!TextUtils.isEmpty(s)) {
            for (final RedirectType redirectType : RedirectType.values()) {
                if (redirectType.match(s)) {
                    return redirectType;
                }
            }
        }
        return null;
    }
    
    /**
     * A null bean is ignored. The redirect value becomes doAction's second argument and the
     * redirect title its third.
     */
    public static void redirectFromBean(final Activity activity, final FloatLayerBean.ActivityBean activityBean) {
        if (activityBean != null) {
            final RedirectType redirectType = findRedirectType(activityBean.getRedirectType());
            if (redirectType != null) {
                redirectType.doAction(activity, activityBean.getRedirectValue(), activityBean.getRedirectTitle());
            }
        }
    }
    
    /**
     * s is the type string, s2 the value and s3 the title handed to doAction.
     */
    public static void redirectByType(final Activity activity, final String s, final String s2, final String s3) {
        final RedirectType redirectType = findRedirectType(s);
        if (redirectType != null) {
            redirectType.doAction(activity, s2, s3);
        }
    }
    
    static {
        RedirectTypeHandler.class.getSimpleName();
    }
    
    /**
     * doAction receives the activity, the redirect value and the redirect title; each constant
     * reads only the arguments it needs.
     */
    public enum RedirectType
    {
        bookDetail {
            @Override
            public final boolean match(final String s) {
                return "c-bookdetail".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // The redirect value goes to NewBookInfoActivity.createIntent, and the title is
                // appended to a fixed prefix to form the positionId extra.
                final Intent intent = NewBookInfoActivity.createIntent(activity, s);
                try {
                    intent.putExtra("positionId", "\u6d6e\u5c42\u6d3b\u52a8-" + s2);
                    activity.startActivity(intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 
        rank {
            @Override
            public final boolean match(final String s) {
                return "c-rank".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                Intent intent;
                try {
                    // Value and title are ignored. An in-app link is built from a fixed label
                    // joined by ':' to AppConfig.rankUrl; if that constructor throws, the same URL
                    // opens in a web view with the same label as title.
                    intent = new InsideLinkIntent(activity, "\u6392\u884c\u699c:" + AppConfig.rankUrl);
                }
                catch (Exception ex) {
                    intent = H5BaseWebViewActivity.newIntent(activity, "\u6392\u884c\u699c", AppConfig.rankUrl);
                }
                if (intent != null) {
                    try {
                        activity.startActivity(intent);
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        }, 
        bookList {
            @Override
            public final boolean match(final String s) {
                return "c-booklist".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // The redirect value is appended to AppConfig.bookListUrl with no separator added,
                // so it must already be in the form that URL expects.
                final Intent intent = H5BaseWebViewActivity.newIntent(activity, "\u4e66\u5355\u8be6\u60c5", AppConfig.bookListUrl + s);
                try {
                    activity.startActivity(intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 
        category {
            @Override
            public final boolean match(final String s) {
                return "c-category".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // Value and title are unused. Unlike most other actions, this one does not catch
                // exceptions from startActivity, so they reach the caller.
                activity.startActivity(new Intent(activity, CategoryHomePageActivity.class));
            }
        }, 
        charge {
            @Override
            public final boolean match(final String s) {
                return "c-charge".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // Shows AppFeedbackDialog; value and title are unused.
                new AppFeedbackDialog(activity).show();
            }
        }, 
        link {
            @Override
            public final boolean match(final String s) {
                return "c-link".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // The value is used as the link and the title as the web view title if the in-app
                // link cannot be built.
                FloatLayerCondition.openInsideLink(activity, s, s2);
            }
        }, 
        post {
            @Override
            public final boolean match(final String s) {
                return "c-post".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
            }
        }, 
        bookReview {
            @Override
            public final boolean match(final String s) {
                return "c-review".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
            }
        }, 
        help {
            @Override
            public final boolean match(final String s) {
                return "c-help".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
            }
        }, 
        community {
            @Override
            public final boolean match(final String s) {
                return "c-forum".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // The value picks a forum section, and only "girl" leads to any action; every
                // other value returns without effect.
                if ("dongtai".equals(s)) {
                    return;
                }
                if ("help".equals(s)) {
                    return;
                }
                if ("review".equals(s)) {
                    return;
                }
                if ("girl".equals(s)) {
                    // A user who is not logged in, or whose user info is null, is sent to the
                    // login screen instead.
                    if (!UserManager.isLoggedIn() || UserManager.getUserInfo() == null) {
                        activity.startActivity(AuthLoginActivity.buildIntent(activity));
                        return;
                    }
                    final String gender = UserManager.getUserInfo().getUser().getGender();
                    // A gender that is blank or the literal text "null" counts as unset and leads
                    // to a dialog. Any other value except "female" shows a toast, and "female"
                    // does nothing further here.
                    if (!AdvertHelper.isBlankText(gender) && !gender.equals("null")) {
                        if (!Boolean.valueOf(gender.equals("female"))) {
                            ActivityStackManager.showToast(activity, "\u5973\u751f\u4e13\u533a,\u7537\u751f\u6b62\u6b65");
                        }
                    }
                    else {
                        try {
                            // No dialog is shown when the activity is null or already finishing.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // The positive button gets a LoginClickListener for this activity, and
                            // the negative button is given a null listener.
                            new LDialogBuilder(activity).setTitle("\u63d0\u793a").setMessage("\u4f60\u8fd8\u6ca1\u544a\u8bc9\u6211\u4f60\u7684\u6027\u522b\u5462\uff01").setPositiveButton("\u53bb\u8bbe\u7f6e", new LoginClickListener(activity)).setNegativeButton("\u4e0d\u770b\u4e86", null).show();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }, 
        vip {
            @Override
            public final boolean match(final String s) {
                return "c-monthly".equals(s);
            }
            
            @Override
            public final void doAction(final Activity activity, final String s, final String s2) {
                // Starts the monthly payment flow with an empty string argument; value and title
                // are unused.
                new MonthlyPaymentLauncher(activity).startMonthlyPayment("");
            }
        };
        
        /**
         * Must return true only for the constant's own type string, because findRedirectType takes
         * the first constant that accepts.
         */
        abstract boolean match(String s);
        
        abstract void doAction(final Activity p0, final String p1, final String p2);
    }
}
