package com.sollalix.zhuishushenqi.reader.txtreader.base;

/**
 * <p/>
 * 描述：实体类基类<br/>
 */

public abstract class BaseEntity<T> {
}
