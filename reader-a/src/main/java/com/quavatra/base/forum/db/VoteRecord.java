/*
 * ORMLite maps this class to the VoteRecord table, pairing a uuid string with the integer index of
 * the option chosen in a vote.
 */
package com.quavatra.base.forum.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.db.BaseOrmModel;

/**
 * 用户投票记录
 */
@DatabaseTable(tableName = "VoteRecord")
public class VoteRecord extends BaseOrmModel {
  @DatabaseField(columnName = "uuid")
  public String uuid;

  /**
   * 投票的选项
   */
  @DatabaseField(columnName = "index")
  public int index;
}
