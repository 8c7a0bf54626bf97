/*
 * Declares the storage operations for download thread rows, all addressed by url: insert, delete,
 * progress update and lookup.
 */
package com.sollalix.zhuishushenqi.api.download.db.dao;

import com.sollalix.zhuishushenqi.model.ThreadBean;

public abstract interface ThreadDao {
    public abstract void insert(ThreadBean bean);

    public abstract void delete(String url);

    public abstract void updateProgress(String url, int status, int threadId, long finished);

    public abstract ThreadBean query(String url);
}
