/*
 * User account record mapped by ORMLite to the MissUser table, with one column per field and each
 * column named like its field. Most values, including sex, level, coins, isVip and tickets, are
 * stored as strings, so any numeric use needs parsing by the caller.
 */
package com.ixverix.read.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.db.BaseOrmModel;

@DatabaseTable(tableName = "MissUser")
public class MissUser extends BaseOrmModel {
    @DatabaseField(columnName = "userId")
    public String userId;
    @DatabaseField(columnName = "userName")
    public String userName;
    @DatabaseField(columnName = "nickName")
    public String nickName;
    @DatabaseField(columnName = "sex")
    public String sex;
    @DatabaseField(columnName = "loginType")
    public String loginType;
    @DatabaseField(columnName = "phoneNumber")
    public String phoneNumber;
    @DatabaseField(columnName = "birthday")
    public String birthday;
    @DatabaseField(columnName = "level")
    public String level;
    @DatabaseField(columnName = "city")
    public String city;
    /**
     * Stored as a primitive long, so an unset value reads back as 0 rather than null; readingTime
     * behaves the same way.
     */
    @DatabaseField(columnName = "loginTime")
    public long loginTime;
    @DatabaseField(columnName = "createAt")
    public String createAt;
    @DatabaseField(columnName = "forbidden")
    public String forbidden;
    @DatabaseField(columnName = "tickets")
    public String tickets;
    @DatabaseField(columnName = "photo")
    public String photo;
    @DatabaseField(columnName = "channel")
    public String channel;
    @DatabaseField(columnName = "userType")
    public String userType;
    @DatabaseField(columnName = "isVip")
    public String isVip;
    @DatabaseField(columnName = "stase")
    public String stase;
    /**
     * vipStarTile and expirytime are longs while isVip is a string, so the VIP flag and its time
     * range are read in different ways.
     */
    @DatabaseField(columnName = "vipStarTile")
    public long vipStarTile;
    @DatabaseField(columnName = "expirytime")
    public long expirytime;
    @DatabaseField(columnName = "paytimes")
    public String paytimes;
    @DatabaseField(columnName = "coins")
    public String coins;
    @DatabaseField(columnName = "like")
    public String like;
    @DatabaseField(columnName = "experience")
    public String experience;
    @DatabaseField(columnName = "readingTime")
    public long readingTime;

    /**
     * Five general string columns that this class gives no fixed meaning; NovLibModel follows the
     * same field1 to field5 pattern.
     */
    @DatabaseField(columnName = "field1")
    public String field1;
    @DatabaseField(columnName = "field2")
    public String field2;
    @DatabaseField(columnName = "field3")
    public String field3;
    @DatabaseField(columnName = "field4")
    public String field4;
    @DatabaseField(columnName = "field5")
    public String field5;
}
