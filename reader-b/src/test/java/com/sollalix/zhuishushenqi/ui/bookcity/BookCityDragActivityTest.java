/*
 * Seeds four book-city channels in the database and drives the drag activity's drop listener
 * directly, without any touch gestures. The stored channel order is read back from the database
 * after each drop. A move between editable positions reorders the channels, while a drop that
 * starts at position 0 changes nothing.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel sorter moves an editable channel and keeps the fixed one in place. */
@RunWith(RobolectricTestRunner.class)
public class BookCityDragActivityTest {

    /**
     * Joins the channel ids with spaces, in the order the helper's query returns them.
     */
    private static String order() {
        StringBuilder ids = new StringBuilder();
        for (com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo info : BookCityInfoHelper.getInstance().query()) {
            ids.append(info.getBookCity_Id()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void dragReordersEditableChannelsOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        BookCityInfoHelper cities = BookCityInfoHelper.getInstance();
        // The fourth argument sets the starting order, 1 to 4, so the stored order begins as "male
        // female free vip".
        cities.add("male", "男生", 1, "male", "http://127.0.0.1/male", 0, 0);
        cities.add("female", "女生", 2, "female", "http://127.0.0.1/female", 0, 1);
        cities.add("free", "免费", 3, "", "http://127.0.0.1/free", 0, 1);
        cities.add("vip", "VIP", 4, "", "http://127.0.0.1/vip", 0, 1);
        BookCityDragActivity drag = Robolectric.buildActivity(BookCityDragActivity.class).setup().get();
        BookCityDropListener drop = new BookCityDropListener(drag);

        // Moving index 1 to index 3 takes "female" out, giving "male free vip", then puts it at
        // index 3: "male free vip female".
        drop.drop(1, 3);
        assertEquals("male free vip female", order());
        // The first channel can't be moved.
        drop.drop(0, 2);
        assertEquals("male free vip female", order());
    }
}
