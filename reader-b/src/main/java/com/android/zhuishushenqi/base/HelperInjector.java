/*
 * Writes the mDbHelper and mUserHelper fields of a BaseDaoHelper. The two overloaded inject
 * methods do the assignment, and the four named methods, two per field under m-prefixed and plain
 * names, only delegate to them, so every route ends in the same field write. FragmentComponentImpl
 * calls the overloads for each record helper.
 */
package com.android.zhuishushenqi.base;

import com.android.zhuishushenqi.model.db.DBHelper;

/**
 * Sets the DBHelper and user helper of a table helper; the overload is picked by the value's type.
 */
public final class HelperInjector {
    private HelperInjector() {
    }

    public static void inject(BaseDaoHelper instance, DBHelper dbHelper) {
        instance.mDbHelper = dbHelper;
    }

    public static void inject(BaseDaoHelper instance, NewUserUtil userHelper) {
        instance.mUserHelper = userHelper;
    }

    public static void injectMDbHelper(BaseDaoHelper instance, DBHelper dbHelper) {
        inject(instance, dbHelper);
    }

    public static void injectMUserHelper(BaseDaoHelper instance, NewUserUtil userHelper) {
        inject(instance, userHelper);
    }

    public static void injectDbHelper(BaseDaoHelper instance, DBHelper dbHelper) {
        inject(instance, dbHelper);
    }

    public static void injectUserHelper(BaseDaoHelper instance, NewUserUtil userHelper) {
        inject(instance, userHelper);
    }
}
