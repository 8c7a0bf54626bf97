/*
 * Records which vote item an account chose in a post, stored through a greenDAO VoteRecordDao.
 * create writes the row, and getVoteRecords reads back every row that matches both the account and
 * the post. The helper comes from the injection framework or from the lazily made shared instance
 * in getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.VoteRecord;
import com.android.zhuishushenqi.model.db.dbmodel.VoteRecordDao;

import java.util.List;

import javax.inject.Inject;

public class VoteRecordHelper extends BaseDaoHelper<VoteRecord, VoteRecordDao> {

    private volatile static VoteRecordHelper sInstance;

    @Inject
    public
    VoteRecordHelper() {
        super();
    }

    public static VoteRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoteRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoteRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    /**
     * Returns an empty list, not null, when no row matches both the account and the post.
     */
    public List<VoteRecord> getVoteRecords(String account_id, String post_id) {
        return getDao().queryBuilder()
                .where(VoteRecordDao.Properties.Account_id.eq(account_id),
                        VoteRecordDao.Properties.Post_id.eq(post_id)).list();
    }

    public void create(String account_id, String post_id, int vote_item_index) {
        VoteRecord voteRecord = new VoteRecord();
        voteRecord.account_id = account_id;
        voteRecord.post_id = post_id;
        voteRecord.vote_item_index = vote_item_index;
        // Uses INSERT OR REPLACE, so a row with a clashing key is overwritten instead of raising
        // an error.
        getDao().insertOrReplace(voteRecord);
    }

}
