package com.android.zhuishushenqi.base;

import org.greenrobot.greendao.AbstractDao;

/**
 * Table helper base of the download tables, which also write lists of rows at once.
 */
public abstract class BaseDbHelper<T, D extends AbstractDao<T, ?>> extends BaseDaoHelper<T, D> {
}
