/*
 * The shared root of the database models.
 */
package com.quavatra.base.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base of the models kept in the local database (tables named by @DatabaseTable, columns by
 * @DatabaseField) and passed between screens as Serializable extras. id is the row id the
 * database gives a saved model.
 */
public class BaseOrmModel implements Serializable {
    /**
     * This is 0 until a model is inserted. OrmUtil.save treats id > 0 as already saved and updates
     * that row instead of inserting a new one.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public long id;
}
