package com.github.yuweiguocn.library.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class MigrationHelperTest {

    /** The new schema: NOTE gains a STARRED column. */
    public abstract static class NoteDao extends AbstractDao<Object, Long> {
        public static final String TABLENAME = "NOTE";

        public static class Properties {
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
            public static final Property Starred = new Property(2, Integer.class, "starred", false, "STARRED");
        }

        public NoteDao(DaoConfig config) {
            super(config);
        }

        public static void createTable(Database db, boolean ifNotExists) {
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                    + "\"NOTE\" (\"_id\" INTEGER PRIMARY KEY, \"TEXT\" TEXT, \"STARRED\" INTEGER);");
        }

        public static void dropTable(Database db, boolean ifExists) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void migrationKeepsRowsAndAddsNewColumns() {
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE \"NOTE\" (\"_id\" INTEGER PRIMARY KEY, \"TEXT\" TEXT, \"OLD\" TEXT)");
        db.execSQL("INSERT INTO NOTE (_id, TEXT, OLD) VALUES (?, ?, ?)", new Object[]{1, "first", "x"});
        db.execSQL("INSERT INTO NOTE (_id, TEXT, OLD) VALUES (?, ?, ?)", new Object[]{2, "second", "y"});

        MigrationHelper.migrate(db, new Class[]{NoteDao.class});

        Cursor c = db.rawQuery("SELECT _id, TEXT, STARRED FROM NOTE ORDER BY _id", null);
        try {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("first", c.getString(1));
            assertTrue(c.isNull(2));
            c.moveToNext();
            assertEquals(2, c.getLong(0));
            assertEquals("second", c.getString(1));
        } finally {
            c.close();
        }
        Cursor temp = db.rawQuery("SELECT COUNT(*) FROM sqlite_temp_master WHERE name = 'NOTE_TEMP'", null);
        temp.moveToFirst();
        assertEquals(0, temp.getInt(0));
        temp.close();
    }
}
