/*
 * Enum singleton that lazily opens one greenDAO database and hands out a single cached DaoSession
 * for it. init must store the context and database name before the first getDaoSession call,
 * because getDaoMaster builds its DevOpenHelper from those two values; deleteAllData then clears
 * every DAO's table through that same session.
 */
package com.jalmerel.db.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalmerel.db.base.dao.DaoMaster;
import com.jalmerel.db.base.dao.DaoSession;
import com.jalmerel.shoespedometer.utils.Lg;

import de.greenrobot.dao.AbstractDao;

import java.util.Collection;

public enum BaseDBTool {
    INSTANCE;

    private Context mContext;
    private String mDbName;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public void init(Context context, String dbName) {
        mContext = context;
        mDbName = dbName;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            // Only the first call creates a session; later calls return the same instance.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    private DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            if (mContext == null || TextUtils.isEmpty(mDbName)) {
                Lg.e("DBTool must init in application");
            }

            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, mDbName, null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public void deleteAllData() {
        // runInTx wraps all the deleteAll calls in one transaction, so every table is cleared
        // within the same commit.
        getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                Collection<AbstractDao<?, ?>> list = getDaoSession().getAllDaos();
                for (AbstractDao<?, ?> abstractDao : list) {
                    abstractDao.deleteAll();
                }
            }
        });
    }
}
