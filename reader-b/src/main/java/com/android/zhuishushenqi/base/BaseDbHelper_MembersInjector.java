/*
 * Static setters that write BaseDaoHelper's protected fields directly when a table helper is
 * injected from a component.
 */
package com.android.zhuishushenqi.base;

import com.android.zhuishushenqi.model.db.DBHelper;

/**
 * Members injector of the fields of the table helpers built with a UserHelper.
 */
public final class BaseDbHelper_MembersInjector {
    private BaseDbHelper_MembersInjector() {
    }

    public static void injectMDbHelper(BaseDaoHelper instance, DBHelper dbHelper) {
        instance.mDbHelper = dbHelper;
    }

    public static void injectMUserHelper(BaseDaoHelper instance, UserHelper userHelper) {
        // The UserHelper is stored in the field mUser.
        instance.mUser = userHelper;
    }
}
