/*
 * Checks the static popup chooser against campaign docs built in memory, with no server and no
 * storage set up beforehand. The chooser must keep only docs for the right page whose time window
 * contains now, and then prefer the lowest priority value among them. Closing a popup through the
 * singleton manager records it for the current day, so the chooser skips it on later calls that
 * day. The test builds a bare Activity only to give the chooser a context.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean.ActivityDocBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Campaign popups: which one a page shows, and that a closed one waits until the next day. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopupConditionTest {

    /**
     * Builds a doc from its id, the page it floats on, a priority given as a numeric string, and
     * ISO-8601 UTC start and end instants.
     */
    private static ActivityDocBean doc(String id, String page, String priority, String start, String end) {
        ActivityDocBean doc = new ActivityDocBean();
        doc.set_id(id);
        doc.setFloatLayerPage(page);
        doc.setPartInUserPriority(priority);
        doc.setStartTime(start);
        doc.setEndTime(end);
        return doc;
    }

    @Test
    public void picksTheRunningPopupOfThePageWithLowestPriorityAndOnlyOncePerDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "old" has already ended and "vip" floats on another page. "a" (priority 1) and "b"
        // (priority 5) both run until the year 2999.
        ActivityDocBean expired = doc("old", "welfare", "0", "2000-01-01T00:00:00Z", "2000-02-01T00:00:00Z");
        ActivityDocBean otherPage = doc("vip", "vip", "0", "2000-01-01T00:00:00Z", "2999-01-01T00:00:00Z");
        ActivityDocBean second = doc("b", "welfare", "5", "2000-01-01T00:00:00Z", "2999-01-01T00:00:00Z");
        ActivityDocBean first = doc("a", "welfare", "1", "2000-01-01T00:00:00Z", "2999-01-01T00:00:00Z");

        // "a" wins even though it is last in the list, so the choice rests on priority and not on
        // list position.
        assertEquals("a", ActivityPopupCondition.findMatchingPopup(activity,
                new ArrayList<>(Arrays.asList(expired, otherPage, second, first))).get_id());

        // Closing it stores today's stamp under its id: the next one is shown instead, today.
        ActivityPopupManager.getInstance().onPopupClose("a");
        // With "a" closed today, the next-lowest running doc, "b", is chosen from the same pair.
        assertEquals("b", ActivityPopupCondition.findMatchingPopup(activity,
                new ArrayList<>(Arrays.asList(first, second))).get_id());
        // An empty candidate list gives null, not an exception.
        assertNull(ActivityPopupCondition.findMatchingPopup(activity, new ArrayList<ActivityDocBean>()));
    }
}
