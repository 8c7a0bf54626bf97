/*
 * Generic CRUD base over greenDAO tables. The constructor injects a DBHelper once the application
 * exists, and every write looks the DAO up again from that helper's session. The entity class for
 * the lookup comes from the subclass's generic type arguments.
 */
package com.android.zhuishushenqi.base;

import com.android.base.BaseApplication;
import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.component.DatabaseComponent;
import com.android.zhuishushenqi.component.DbHelperInjectorImpl;
import com.android.zhuishushenqi.model.db.DBHelper;

import org.greenrobot.greendao.AbstractDao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Base of the table helpers: on construction the database component injects the DBHelper whose
 * session hands out the DAO of the helper's table.
 */
public abstract class BaseDaoHelper<T, D extends AbstractDao<T, ?>> {
    /**
     * Built on the first getObjectComponent call and shared by all helpers; synchronized keeps two
     * threads from building two components.
     */
    private static DatabaseComponent sObjectComponent;

    protected DBHelper mDbHelper;
    protected NewUserUtil mUserHelper;
    protected UserHelper mUser;

    protected BaseDaoHelper() {
        // Injection runs only once BaseApplication exists; otherwise mDbHelper stays null. It also
        // runs before subclass field initializers, so overrides of initInject can't rely on them.
        if (BaseApplication.getBaseApplication() != null) {
            initInject();
        }
    }

    /**
     * The database component shared by all helpers, built on the application's component.
     */
    protected static synchronized DatabaseComponent getObjectComponent() {
        if (sObjectComponent == null) {
            sObjectComponent = DbHelperInjectorImpl.builder().appComponent(AppComponentHolder.getAppComponent()).build();
        }
        return sObjectComponent;
    }

    /**
     * Injects this helper through getObjectComponent(). A helper that the database component
     * doesn't name takes the DBHelper straight from the application's component.
     */
    protected void initInject() {
        mDbHelper = AppComponentHolder.getAppComponent().getDBHelper();
    }

    /**
     * The DAO of this helper's entity (the first type argument), from the injected DBHelper's
     * session. Helpers may return their DAO directly instead.
     */
    @SuppressWarnings("unchecked")
    protected D getDao() {
        // Walks up from the runtime class until a superclass is parameterized with a concrete
        // class first. For SpecialHelper extends BookHelper extends BaseDbHelper<Book, BookDao>,
        // the first type is plain BookHelper, and the next one yields Book.
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        while (!(type instanceof ParameterizedType)
                || !(((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Class<?> entity = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        // The session returns the DAO registered for the entity class; the cast to D is unchecked.
        return (D) mDbHelper.getSession().getDao(entity);
    }

    public void save(T entity) {
        // insertOrReplace overwrites a row with the same key, so save acts as an upsert.
        getDao().insertOrReplace(entity);
    }

    public void save(List<T> entities) {
        // All rows are written in one transaction: all of them or none.
        getDao().insertOrReplaceInTx(entities);
    }

    public void update(T entity) {
        getDao().update(entity);
    }

    public void delete(T entity) {
        getDao().delete(entity);
    }

    public void deleteAll() {
        // Removes every row of the table, not just rows this helper saved.
        getDao().deleteAll();
    }
}
