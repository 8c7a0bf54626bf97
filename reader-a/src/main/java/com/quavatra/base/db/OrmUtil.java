/*
 * Maps annotated model classes onto SQLite tables by reflection. Every entry point first calls
 * ensureTable, which builds the CREATE statement from columns() once per table per process. Writes
 * use values() and reads use read(), both over the same column map. Conditions go through where(),
 * which turns a column-to-value map into an AND clause plus string arguments. The static query
 * swallows errors and returns what it has; count, delete and clear let runtime exceptions escape;
 * and QueryBuilder rethrows every failure as SQLException.
 */
package com.quavatra.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saves and reads BaseOrmModel objects in SQLite: one table per model class (the @DatabaseTable
 * name), one column per @DatabaseField. Conditions are column = value pairs; values go in as
 * parameters.
 */
public class OrmUtil {
    /**
     * Names of the tables already created in this process, so the CREATE statement runs at most
     * once per table. It is only read and written inside the synchronized ensureTable.
     */
    private static final Set<String> createdTables = new HashSet<>();

    /**
     * Each call asks the DaoManager singleton for its writable database. SQLiteOpenHelper keeps
     * that database open after the first call, so repeated calls are cheap.
     */
    static SQLiteDatabase db() {
        return DaoManager.getInstance(AppContext.getApp()).getWritableDatabase();
    }

    static String tableName(Class<?> type) {
        DatabaseTable table = type.getAnnotation(DatabaseTable.class);
        // An annotation with an empty tableName, or no annotation at all, falls back to the simple
        // class name.
        return table != null && table.tableName().length() > 0 ? table.tableName() : type.getSimpleName();
    }

    /** Column name to field, the id column first. */
    static Map<String, Field> columns(Class<?> type) {
        // LinkedHashMap keeps insertion order, so columns come out superclass first. That puts
        // BaseOrmModel's id first for every model that extends it.
        Map<String, Field> result = new LinkedHashMap<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            // Inserting at index 0 reverses the subclass-to-superclass walk, so the root class is
            // handled first.
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                DatabaseField column = field.getAnnotation(DatabaseField.class);
                // Static fields are skipped even when annotated. setAccessible lets private fields
                // be read and set later.
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                // An empty columnName falls back to the field name. A later field with the same
                // column name replaces the earlier field in the map but keeps its original
                // position.
                result.put(column.columnName().length() > 0 ? column.columnName() : field.getName(), field);
            }
        }
        return result;
    }

    static synchronized String ensureTable(Class<?> type) {
        String table = tableName(type);
        if (createdTables.contains(table)) {
            return table;
        }
        // For fields id, title (String) and count (int), this builds CREATE TABLE IF NOT EXISTS
        // "T" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "title" TEXT, "count" INTEGER).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
        boolean first = true;
        for (Map.Entry<String, Field> e : columns(type).entrySet()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(e.getKey()).append("\" ");
            // A column named "id" always becomes the auto-increment key, whatever the field's
            // type.
            if ("id".equals(e.getKey())) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                continue;
            }
            Class<?> t = e.getValue().getType();
            // Booleans are stored as INTEGER 0 or 1. Every type not listed, such as String, goes
            // into a TEXT column.
            if (t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class || t == Boolean.class) {
                sql.append("INTEGER");
            } else if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
                sql.append("REAL");
            } else {
                sql.append("TEXT");
            }
        }
        sql.append(')');
        // IF NOT EXISTS keeps a table from an earlier run exactly as it is.
        db().execSQL(sql.toString());
        // The name is recorded only after execSQL succeeds, so a failed create is tried again on
        // the next call.
        createdTables.add(table);
        return table;
    }

    private static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : columns(model.getClass()).entrySet()) {
            // id is left out so that insert lets SQLite assign it and update never rewrites the
            // key.
            if ("id".equals(e.getKey())) {
                continue;
            }
            Object v = e.getValue().get(model);
            if (v == null) {
                values.putNull(e.getKey());
            } else if (v instanceof Boolean) {
                // true is stored as 1 and false as 0, which matches read's getInt(index) != 0.
                values.put(e.getKey(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Number) {
                values.put(e.getKey(), ((Number) v).longValue());
                // The long written just above is replaced for floating types, so 2.5 is stored as
                // 2.5 rather than 2.
                if (v instanceof Double || v instanceof Float) {
                    values.put(e.getKey(), ((Number) v).doubleValue());
                }
            } else {
                // Any other object is stored as its toString. read sets such columns back only as
                // a String from getString.
                values.put(e.getKey(), v.toString());
            }
        }
        return values;
    }

    private static <T> T read(Cursor cursor, Class<T> type) throws Exception {
        // newInstance needs an accessible no-argument constructor. Columns missing from the
        // cursor, or NULL, leave the field at the value the constructor gave it.
        T model = type.newInstance();
        for (Map.Entry<String, Field> e : columns(type).entrySet()) {
            int index = cursor.getColumnIndex(e.getKey());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Field f = e.getValue();
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                // Setting a boxed Integer through reflection works for both int and Integer
                // fields. The same holds for the branches below.
                f.set(model, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                f.set(model, cursor.getLong(index));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, cursor.getInt(index) != 0);
            } else if (t == double.class || t == Double.class) {
                f.set(model, cursor.getDouble(index));
            } else if (t == float.class || t == Float.class) {
                f.set(model, cursor.getFloat(index));
            } else {
                f.set(model, cursor.getString(index));
            }
        }
        return model;
    }

    /**
     * For example, {"bookId": 7, "read": true} becomes "bookId" = ? AND "read" = ? with args ["7",
     * "1"]. A null or empty map returns null, which SQLite treats as matching every row.
     */
    private static String where(Map<String, Object> conditions, List<String> args) {
        if (conditions == null || conditions.isEmpty()) {
            return null;
        }
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, Object> e : conditions.entrySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('"').append(e.getKey()).append("\" = ?");
            Object v = e.getValue();
            // Booleans are sent as "1" or "0" to match the integers stored by values.
            args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        }
        return where.toString();
    }

    /** The rows whose columns equal the given values (every row for no conditions); empty on error. */
    public static <T> List<T> query(Class<T> type, Map<String, Object> conditions) {
        // Results are sorted by id, ascending by default.
        return query(type, conditions, "id");
    }

    static <T> List<T> query(Class<T> type, Map<String, Object> conditions, String orderBy) {
        List<T> result = new ArrayList<>();
        try {
            String table = ensureTable(type);
            List<String> args = new ArrayList<>();
            String where = where(conditions, args);
            Cursor cursor = db().query("\"" + table + "\"", null, where, args.toArray(new String[0]), null, null, orderBy);
            try {
                while (cursor.moveToNext()) {
                    result.add(read(cursor, type));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long count(Class<?> type, Map<String, Object> conditions) {
        String table = ensureTable(type);
        List<String> args = new ArrayList<>();
        String where = where(conditions, args);
        // For example, with one condition this is SELECT COUNT(*) FROM "T" WHERE "bookId" = ? and
        // the argument "7". There is no catch here, so countOf can wrap the failures.
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM \"" + table + "\"" + (where == null ? "" : " WHERE " + where),
                args.toArray(new String[0]));
        try {
            // This gives 0 when the cursor has no first row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Updates the rows that match the conditions, or inserts the model when none does. */
    public static void saveOrUpdate(BaseOrmModel model, Map<String, Object> conditions) {
        try {
            String table = ensureTable(model.getClass());
            List<String> args = new ArrayList<>();
            String where = where(conditions, args);
            // With no conditions the update is skipped and the model is always inserted. With
            // conditions, every matching row is updated, and an insert happens only when none
            // matched.
            int updated = where == null ? 0
                    : db().update("\"" + table + "\"", values(model), where, args.toArray(new String[0]));
            if (updated == 0) {
                // insert returns the new row id, or -1 when it fails. After an update, model.id is
                // left as it was.
                model.id = db().insert("\"" + table + "\"", null, values(model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Inserts a new model, or updates its row when it was saved before. */
    public static void save(BaseOrmModel model) {
        Map<String, Object> byId = new LinkedHashMap<>();
        // For id 12 this updates WHERE "id" = "12", and inserts a new row with a new id when row
        // 12 no longer exists. A new model (id 0) gets an empty map and is inserted.
        if (model.id > 0) {
            byId.put("id", model.id);
        }
        saveOrUpdate(model, byId);
    }

    public static void delete(BaseOrmModel model) {
        String table = ensureTable(model.getClass());
        // model.id is left unchanged after the row is deleted.
        db().delete("\"" + table + "\"", "id = ?", new String[]{String.valueOf(model.id)});
    }

    public static void clear(Class<?> type) {
        // A null where clause deletes every row; the table itself stays.
        db().delete("\"" + ensureTable(type) + "\"", null, null);
    }

    /** query(type).where().eq(column, value)...query() / countOf(), as callers write it. */
    public static <T> QueryBuilder<T> query(Class<T> type) {
        return new QueryBuilder<>(type);
    }

    /**
     * Chain-style condition holder. where() and and() only return this, so calls read like ORMLite
     * chains. eq on the same column twice keeps the last value, because conditions is a map.
     */
    public static class QueryBuilder<T> {
        private final Class<T> type;
        private final Map<String, Object> conditions = new LinkedHashMap<>();
        /**
         * A raw column name, so the default order is ascending by id.
         */
        private String orderBy = "id";

        QueryBuilder(Class<T> type) {
            this.type = type;
        }

        public QueryBuilder<T> where() {
            return this;
        }

        public QueryBuilder<T> eq(String column, Object value) {
            conditions.put(column, value);
            return this;
        }

        public QueryBuilder<T> and() {
            return this;
        }

        /** Sorts by a column, ascending or descending. */
        public QueryBuilder<T> orderBy(String column, boolean ascending) {
            // Quote characters are removed from the name, which is then quoted. For example,
            // orderBy("time", false) becomes "time" DESC.
            orderBy = "\"" + column.replace("\"", "") + "\"" + (ascending ? " ASC" : " DESC");
            return this;
        }

        /** The matching rows; a database failure comes as SQLException, as ORMLite reports it. */
        public List<T> query() throws SQLException {
            try {
                List<T> result = new ArrayList<>();
                String table = ensureTable(type);
                List<String> args = new ArrayList<>();
                String where = OrmUtil.where(conditions, args);
                // This does the same work as the static query, but with this builder's order and
                // with errors passed up instead of logged.
                Cursor cursor = db().query("\"" + table + "\"", null, where, args.toArray(new String[0]), null, null, orderBy);
                try {
                    while (cursor.moveToNext()) {
                        result.add(read(cursor, type));
                    }
                } finally {
                    cursor.close();
                }
                return result;
            } catch (Exception e) {
                // Every failure here, including reflection errors from read, is wrapped in
                // SQLException.
                throw new SQLException(e);
            }
        }

        public long countOf() throws SQLException {
            try {
                return count(type, conditions);
            } catch (RuntimeException e) {
                throw new SQLException(e);
            }
        }
    }
}
