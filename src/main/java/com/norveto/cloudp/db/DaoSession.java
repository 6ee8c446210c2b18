/*
 * Builds, for one database and one identity-scope choice, a private DaoConfig and DAO for each of
 * the six tables, and maps each entity class to its DAO. Configs from DaoMaster are cloned before
 * their identity scope is set, so caches belong to this session and the master's shared map is
 * left untouched. The constructor must set up each config before building the DAO that uses it,
 * and clear() later empties those same caches.
 */
package com.norveto.cloudp.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.database.MyCalendarEvent;
import com.norveto.cloudp.database.InviteHistory;
import com.norveto.cloudp.database.Terminals;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.Contacts;

/**
 * Holds one DAO per table for a session, in the form greenDAO's generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig cloudpCallLogDaoConfig;
    private final DaoConfig myCalendarEventDaoConfig;
    private final DaoConfig inviteHistoryDaoConfig;
    private final DaoConfig terminalsDaoConfig;
    private final DaoConfig departmentsDaoConfig;
    private final DaoConfig contactsDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller of one session
     * shares the same DAO instance.
     */
    private final CloudpCallLogDao cloudpCallLogDao;
    private final MyCalendarEventDao myCalendarEventDao;
    private final InviteHistoryDao inviteHistoryDao;
    private final TerminalsDao terminalsDao;
    private final DepartmentsDao departmentsDao;
    private final ContactsDao contactsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null if DaoMaster did not register this DAO class, and clone() would
        // then throw NullPointerException.
        cloudpCallLogDaoConfig = daoConfigMap.get(CloudpCallLogDao.class).clone();
        cloudpCallLogDaoConfig.initIdentityScope(type);

        myCalendarEventDaoConfig = daoConfigMap.get(MyCalendarEventDao.class).clone();
        myCalendarEventDaoConfig.initIdentityScope(type);

        inviteHistoryDaoConfig = daoConfigMap.get(InviteHistoryDao.class).clone();
        inviteHistoryDaoConfig.initIdentityScope(type);

        terminalsDaoConfig = daoConfigMap.get(TerminalsDao.class).clone();
        terminalsDaoConfig.initIdentityScope(type);

        departmentsDaoConfig = daoConfigMap.get(DepartmentsDao.class).clone();
        departmentsDaoConfig.initIdentityScope(type);

        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        // Each DAO is given its cloned config and a reference back to this session.
        cloudpCallLogDao = new CloudpCallLogDao(cloudpCallLogDaoConfig, this);
        myCalendarEventDao = new MyCalendarEventDao(myCalendarEventDaoConfig, this);
        inviteHistoryDao = new InviteHistoryDao(inviteHistoryDaoConfig, this);
        terminalsDao = new TerminalsDao(terminalsDaoConfig, this);
        departmentsDao = new DepartmentsDao(departmentsDaoConfig, this);
        contactsDao = new ContactsDao(contactsDaoConfig, this);

        // Registering by entity class lets the inherited session methods that take an entity, such
        // as insert or delete, find the DAO for it.
        registerDao(CloudpCallLog.class, cloudpCallLogDao);
        registerDao(MyCalendarEvent.class, myCalendarEventDao);
        registerDao(InviteHistory.class, inviteHistoryDao);
        registerDao(Terminals.class, terminalsDao);
        registerDao(Departments.class, departmentsDao);
        registerDao(Contacts.class, contactsDao);
    }

    /**
     * After this, loading a row already seen yields a new entity object instead of the cached one;
     * rows in the database are not changed.
     */
    public void clear() {
        cloudpCallLogDaoConfig.clearIdentityScope();
        myCalendarEventDaoConfig.clearIdentityScope();
        inviteHistoryDaoConfig.clearIdentityScope();
        terminalsDaoConfig.clearIdentityScope();
        departmentsDaoConfig.clearIdentityScope();
        contactsDaoConfig.clearIdentityScope();
    }

    public CloudpCallLogDao getCloudpCallLogDao() {
        return cloudpCallLogDao;
    }

    public MyCalendarEventDao getMyCalendarEventDao() {
        return myCalendarEventDao;
    }

    public InviteHistoryDao getInviteHistoryDao() {
        return inviteHistoryDao;
    }

    public TerminalsDao getTerminalsDao() {
        return terminalsDao;
    }

    public DepartmentsDao getDepartmentsDao() {
        return departmentsDao;
    }

    public ContactsDao getContactsDao() {
        return contactsDao;
    }

}
