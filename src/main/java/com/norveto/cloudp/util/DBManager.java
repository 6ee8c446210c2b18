package com.norveto.cloudp.util;

import android.content.Context;

import com.norveto.cloudp.db.DaoMaster;
import com.norveto.cloudp.db.DaoSession;

/**
 * Opens the app's greenDAO database "cloudp.db" and hands out its session. The development
 * helper drops and recreates all tables when the schema version changes.
 */
public class DBManager {
    private static final String DB_NAME = "cloudp.db";

    private static DBManager mInstance;
    /**
     * Kept only to compare with the next caller's application context.
     */
    private final Context mContext;
    private DaoSession mDaoSession;

    /**
     * One instance per application: the database is opened on the application context and kept
     * open while that application lives.
     */
    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The comparison is by reference. The same application context reuses the open session; a
        // different one opens a new instance.
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    private DBManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDb opens or creates the database file here, on the calling thread.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
