/*
 * ORMLite maps this class to the ReadRecord table, where each row holds the single uuid string
 * column declared here.
 */
package com.quavatra.base.forum.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.db.BaseOrmModel;

/**
 * 阅读记录
 */
@DatabaseTable(tableName = "ReadRecord")
public class ReadRecord extends BaseOrmModel {
  @DatabaseField(columnName = "uuid")
  public String uuid;
}
