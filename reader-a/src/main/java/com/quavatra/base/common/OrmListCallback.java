/*
 * Callback that receives a list of any BaseOrmModel subtype.
 */
package com.quavatra.base.common;

import com.quavatra.base.db.BaseOrmModel;

import java.util.List;

public interface OrmListCallback{
    public void onResult(List<? extends BaseOrmModel> list);
}
