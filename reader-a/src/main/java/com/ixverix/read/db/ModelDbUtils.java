/*
 * A thin static layer over OrmUtil: every method forwards its arguments unchanged, so null
 * handling, threading and errors are whatever OrmUtil does. queryAll passes a null condition map
 * to get every row of a type, and queryByFields and query make the same call.
 */
package com.ixverix.read.db;

import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.db.OrmUtil;

import java.util.List;
import java.util.Map;

/**
 * The reader's local tables (shelf NovLibModel etc.), kept through OrmUtil. Condition maps hold
 * column name to value; SQLite matches column names without regard to case.
 */
public class ModelDbUtils {

    public static <T> List<T> queryAll(Class<T> type) {
        return OrmUtil.query(type, null);
    }

    public static <T> List<T> queryByFields(Map<String, Object> fields, Class<T> type) {
        return OrmUtil.query(type, fields);
    }

    public static <T> List<T> query(Map<String, Object> fields, Class<T> type) {
        return OrmUtil.query(type, fields);
    }

    /**
     * The conditions pick the row to replace; the shelf passes {articleId: id}, so each book keeps
     * a single row.
     */
    public static void saveOrUpdate(BaseOrmModel model, Map<String, Object> conditions) {
        OrmUtil.saveOrUpdate(model, conditions);
    }

    public static void delete(BaseOrmModel model) {
        OrmUtil.delete(model);
    }

    /** A query to narrow and sort: queryBuilder(type).orderBy(column, ascending).query(). */
    public static <T> OrmUtil.QueryBuilder<T> queryBuilder(Class<T> type) {
        return OrmUtil.query(type);
    }

    public static void clearTable(Class<?> type) {
        OrmUtil.clear(type);
    }
}
