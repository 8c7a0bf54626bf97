/*
 * Fetches book 1004 from the server through ServerRule.book, opens NovelInfoActivity with it as
 * the "article" extra, and checks the name, author and latest chapter it shows. Tapping add must
 * leave exactly that book on the shelf table and disable the button. Tapping start reading must
 * record a ReadActivity intent that carries the same book.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the detail of a server book, added to the shelf, then read. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsBookAddsToShelfAndStartsReading() throws Exception {
        ModelDbUtils.clearTable(NovLibModel.class); // the empty shelf of a fresh install
        NovelModel book = ServerRule.book("1004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelInfoActivity.class).putExtra("article", book);
        NovelInfoActivity info = Robolectric.buildActivity(NovelInfoActivity.class, intent).setup().visible().get();
        assertEquals("长安旧事", ((TextView) info.findViewById(R.id.tvInfoName)).getText().toString());
        assertEquals("许知  著", ((TextView) info.findViewById(R.id.tvInfoAuthor)).getText().toString());
        assertEquals("最新: 第一章 西市", ((TextView) info.findViewById(R.id.tvInfoLast)).getText().toString());

        Button add = (Button) info.findViewById(R.id.btnAddShelf);
        UserTap.tap(add);
        List<NovLibModel> shelf = ModelDbUtils.queryAll(NovLibModel.class);
        // Exactly one row, because the table was cleared first and one tap adds one book.
        assertEquals(1, shelf.size());
        assertEquals("1004", shelf.get(0).articleId);
        assertFalse(add.isEnabled());

        UserTap.tap(info, R.id.btnStartRead);
        // ReadActivity is not built; only the intent it would get is checked, under the extra key
        // baseorm_model.
        Intent read = shadowOf(info).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1004", ((NovelModel) read.getSerializableExtra("baseorm_model")).articleid);
    }
}
