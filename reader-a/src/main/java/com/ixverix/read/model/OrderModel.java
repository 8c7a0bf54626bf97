/*
 * Order record mapped by ORMLite to the OrderModel table, tying a user name and order id to one
 * book id and chapter id, all stored as strings.
 */
package com.ixverix.read.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.db.BaseOrmModel;

@DatabaseTable(tableName = "OrderModel")
public class OrderModel extends BaseOrmModel {
    @DatabaseField(columnName = "userName")
    public String userName;
    @DatabaseField(columnName = "orderID")
    public String orderID;
    @DatabaseField(columnName = "articleId")
    public String articleId;
    @DatabaseField(columnName = "chapterId")
    public String chapterId;
}
