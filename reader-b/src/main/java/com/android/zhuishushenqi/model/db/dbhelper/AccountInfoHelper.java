/*
 * Reads and prepares AccountInfo rows matched by a token string, through the greenDAO session that
 * the injected mDbHelper supplies. getByToken runs the query, and getPreUnimpCount and getOrCreate
 * both build on its result.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.AccountInfo;
import com.android.zhuishushenqi.model.db.dbmodel.AccountInfoDao;

import java.util.List;

import javax.inject.Inject;

public class AccountInfoHelper extends BaseDaoHelper<AccountInfo, AccountInfoDao> {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check also sees
     * a fully built object; only callers that find it null take the lock.
     */
    private volatile static AccountInfoHelper sInstance;

    public static AccountInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (AccountInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new AccountInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public AccountInfoHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected AccountInfoDao getDao() {
        return mDbHelper.getSession().getAccountInfoDao();
    }

    /**
     * Returns the first row whose Token equals the argument, or null when none does; any further
     * rows with the same token are ignored.
     */
    public AccountInfo getByToken(String token) {
        List<AccountInfo> list = getDao().queryBuilder().where(AccountInfoDao.Properties.Token.eq(token)).list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Falls back to 0 when no row has this token, so callers cannot tell a missing account from
     * one whose stored count is 0.
     */
    public int getPreUnimpCount(String token){
        AccountInfo account = getByToken(token);
        if (account != null) {
            return account.getPrevUnimpNotif();
        }
        return 0;
    }

    /**
     * A new AccountInfo made here carries only the token and is not written to the database; the
     * caller has to save it.
     */
    public AccountInfo getOrCreate(String token){
        AccountInfo account = getByToken(token);
        if (account == null) {
            account = new AccountInfo();
            account.setToken(token);
        }
        return account;
    }
}
