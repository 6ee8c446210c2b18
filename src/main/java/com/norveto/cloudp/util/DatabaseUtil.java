/*
 * Wraps the app's greenDAO tables for call logs, invite history, calendar events, terminals,
 * departments and contacts behind one shared instance. The constructor pulls every DAO from the
 * same DBManager session, and each method then runs one query or write on its table. Most methods
 * return early, or return null or an empty list, when their input or DAO is missing. Invite
 * history and calendar events are de-duplicated by a lookup before writing. Terminals, departments
 * and contacts are bulk-loaded in transactions and searched with SQL LIKE patterns.
 */
package com.norveto.cloudp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.InviteHistory;
import com.norveto.cloudp.database.MyCalendarEvent;
import com.norveto.cloudp.database.Terminals;
import com.norveto.cloudp.db.CloudpCallLogDao;
import com.norveto.cloudp.db.ContactsDao;
import com.norveto.cloudp.db.DepartmentsDao;
import com.norveto.cloudp.db.InviteHistoryDao;
import com.norveto.cloudp.db.MyCalendarEventDao;
import com.norveto.cloudp.db.TerminalsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseUtil {

    private final String TAG=DatabaseUtil.class.getSimpleName();

    /**
     * Shared instance, set by init, by getInstance on first use, and by the constructor itself.
     */
    private static DatabaseUtil mDatabaseUtil;
    public Context mContext;

    private SharedPreferences mPreferences;
    private CloudpCallLogDao mCloudpCallLogDao;
    private InviteHistoryDao mInviteHistoryDao;
    private MyCalendarEventDao myCalendarEventDao;

    private TerminalsDao terminalsDao;
    private DepartmentsDao departmentsDao;
    private ContactsDao contactsDao;

    /**
     * Every DAO comes from the one DaoSession returned by DBManager for this context, so all
     * tables share that session.
     */
    private DatabaseUtil(Context context){
        this.mContext = context;
        mDatabaseUtil = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mCloudpCallLogDao = DBManager.getInstance(mContext).getDaoSession().getCloudpCallLogDao();
        mInviteHistoryDao = DBManager.getInstance(mContext).getDaoSession().getInviteHistoryDao();
        myCalendarEventDao = DBManager.getInstance(mContext).getDaoSession().getMyCalendarEventDao();
        terminalsDao = DBManager.getInstance(mContext).getDaoSession().getTerminalsDao();
        departmentsDao = DBManager.getInstance(mContext).getDaoSession().getDepartmentsDao();
        contactsDao = DBManager.getInstance(mContext).getDaoSession().getContactsDao();
    }

    /**
     * Lazily builds the instance from the application's base context when init has not run first.
     */
    public static synchronized DatabaseUtil getInstance(){
        if(mDatabaseUtil == null){
            mDatabaseUtil = new DatabaseUtil(MyApplication.getInstance().getBaseContext());
        }
        return mDatabaseUtil;
    }

    /**
     * Replaces any existing instance on every call; callers that kept the old instance still use
     * its DAOs.
     */
    public static void init(Context context) {
        mDatabaseUtil = new DatabaseUtil(context);
    }

    /**
     * Returns false only when the call-log DAO was never obtained.
     */
    public boolean delAllCallLogs(){
        if (mCloudpCallLogDao != null){
            mCloudpCallLogDao.deleteAll();
            return true;
        }
        return false;
    }

    /**
     * insertOrReplace overwrites a stored log that has the same primary key instead of adding a
     * second row.
     */
    public void insertCallLogs(CloudpCallLog mCloudpCallLog){
        if (mCloudpCallLog != null ){
            mCloudpCallLogDao.insertOrReplace(mCloudpCallLog);
        }
    }

    /**
     * Newest first by Createtime. If the DAO is missing or the query or cast throws, the empty
     * list is returned.
     */
    public ArrayList<CloudpCallLog> getAllCallLogs(){
        ArrayList<CloudpCallLog> list = new ArrayList<CloudpCallLog>();
        if(mCloudpCallLogDao == null){
            return list;
        }
        try {
            list =  (ArrayList<CloudpCallLog>) mCloudpCallLogDao.queryBuilder().orderDesc(CloudpCallLogDao.Properties.Createtime).list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Chair, Domain and Uri together identify an entry. When a match exists, only its Updatetime
     * is refreshed and the rest of the passed object is dropped. unique() throws if several rows
     * match; the exception is caught and nothing is written.
     */
    public void insertInviteHistory(InviteHistory history){
        if (history == null){
            return;
        }
        if (mInviteHistoryDao == null){
            return;
        }
        try {
            InviteHistory history1 = mInviteHistoryDao.queryBuilder().where(
                    InviteHistoryDao.Properties.Chair.eq(history.getChair()),
                    InviteHistoryDao.Properties.Domain.eq(history.getDomain()),
                    InviteHistoryDao.Properties.Uri.eq(history.getUri())
            ).unique();
            if (history1 == null) {
                mInviteHistoryDao.insertOrReplace(history);
            }else {
                history1.setUpdatetime(history.getUpdatetime());
                mInviteHistoryDao.update(history1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void delInviteHistory(InviteHistory history){
        if (history == null){
            return;
        }
        if (mInviteHistoryDao == null){
            return;
        }
        try {
            mInviteHistoryDao.delete(history);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sorted by Updatetime descending, so an entry that is re-inserted moves to the front.
     */
    public ArrayList<InviteHistory> getAllInviteHistorys(){
        ArrayList<InviteHistory> list = new ArrayList<InviteHistory>();
        if(mInviteHistoryDao == null){
            return list;
        }
        try {
            list =  (ArrayList<InviteHistory>) mInviteHistoryDao.queryBuilder().orderDesc(InviteHistoryDao.Properties.Updatetime).list();
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }
    /**
     * Looks up by ConferenceDetailId, but on a match update(event) writes the passed object by its
     * own primary key rather than the found row's.
     */
    public void insertCalendarEvents(MyCalendarEvent event){
        if (event == null){
            return;
        }
        if(myCalendarEventDao == null){
            return;
        }
        try {
            MyCalendarEvent event1 = myCalendarEventDao.queryBuilder().where(MyCalendarEventDao.Properties.ConferenceDetailId.eq(event.getConferenceDetailId())).unique();
            if (event1 == null) {
                myCalendarEventDao.insertOrReplace(event);
            } else {
                myCalendarEventDao.update(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes only when some row has the same ConferenceDetailId; the row removed is the one keyed
     * by the passed event.
     */
    public void delCalendarEvents(MyCalendarEvent event){
        if (event == null){
            return;
        }
        if(myCalendarEventDao == null){
            return;
        }
        try {
            MyCalendarEvent event1 = myCalendarEventDao.queryBuilder().where(MyCalendarEventDao.Properties.ConferenceDetailId.eq(event.getConferenceDetailId())).unique();
            if (event1 != null) {
                myCalendarEventDao.delete(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns null for a null id, a missing DAO, no match, or a failed query.
     */
    public MyCalendarEvent uniqueCalendarEventByConferenceId(String conferenceId){
        if (conferenceId == null){
            return null;
        }
        if(myCalendarEventDao == null){
            return null;
        }
        MyCalendarEvent event = null;
        try {
             event = myCalendarEventDao.queryBuilder().
                    where(MyCalendarEventDao.Properties.ConferenceDetailId.eq(conferenceId)).unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return event;
    }

    /**
     * One transaction of plain inserts; unlike updateTerminalInTx, it does not replace rows whose
     * keys already exist.
     */
    public void insertTerminals(List<Terminals> mTerminals){
        if(mTerminals != null && mTerminals.size()>0){
            terminalsDao.insertInTx(mTerminals);
        }
    }
    public void deleteAllTerminals(){
        terminalsDao.deleteAll();
    }

    public void insertDepartments(List<Departments> mDepartments){
        if(mDepartments != null && mDepartments.size()>0){
            departmentsDao.insertInTx(mDepartments);
        }
    }

    public void deleteDepartments(List<Departments> mDepartments){
        if(mDepartments != null && mDepartments.size()>0){
            departmentsDao.deleteInTx(mDepartments);
        }
    }

    public void deleterAllDepartments(){
        departmentsDao.deleteAll();
    }

    /**
     * Unfiltered and unordered, unlike the orgId overload below.
     */
    public List<Departments> queryAllDepartments(){
        if (departmentsDao == null){
            return null;
        }
        return departmentsDao.queryBuilder().list();
    }

    public void insertContacts(List<Contacts> mContacts){
        if(mContacts != null && mContacts.size()>0){
            contactsDao.insertInTx(mContacts);
        }
    }

    public void deleteContacts(List<Contacts> mContacts){
        if(mContacts != null && mContacts.size()>0){
            contactsDao.deleteInTx(mContacts);
        }
    }

    public void deleteAllContacts(){
        contactsDao.deleteAll();
    }

    public List<Contacts> queryContactsByUsrOrgId(String usrOrgId){
        if (TextUtils.isEmpty(usrOrgId)){
            return null;
        }
        if (contactsDao == null){
            return null;
        }
        return contactsDao.queryBuilder().where(ContactsDao.Properties.UsrOrgId.eq(usrOrgId)).list();

    }
    /**
     * Empty varargs returns null. The Object[] cast spreads the ids into in(): ("o1","d1","d2")
     * gives OrgId = o1 AND DeptId IN (d1, d2).
     */
    public List<Contacts> queryContactsByDepid(String mOrgId ,String... mDeptId ){
        if (TextUtils.isEmpty(mOrgId) || mDeptId.length == 0){
            return null;
        }
        if (contactsDao == null){
            return null;
        }
        return contactsDao.queryBuilder().where(ContactsDao.Properties.OrgId.eq(mOrgId),ContactsDao.Properties.DeptId.in((Object[]) mDeptId)).list();

    }

    /**
     * Several rows may match; the first returned, in no set order, is used.
     */
    public Contacts queryContactsByUserId(String mOrgId ,String usrId){
        if (TextUtils.isEmpty(mOrgId) || TextUtils.isEmpty(usrId)){
            return null;
        }
        if (contactsDao == null){
            return null;
        }
        List<Contacts> contacts = contactsDao.queryBuilder().where(ContactsDao.Properties.OrgId.eq(mOrgId),ContactsDao.Properties.UserId.eq(usrId)).list();
        if(contacts.size() >0){
            return contacts.get(0);
        }
        return null;

    }
    /**
     * Returns null only when all three inputs are empty. The result is the OR of three LIKE tests,
     * narrowed by one AND per CJK character in queryText. Example: query "张a" with pinyin "zh" and
     * firstLetter "z" gives (Name LIKE %张a% OR Pinyin LIKE zh% OR FirstLetter LIKE z%) AND Name
     * LIKE %张%.
     */
    public List<Contacts> searchContactsByPinyin(String queryText,String pinyin,String firstLetter){
        if (TextUtils.isEmpty(queryText) && TextUtils.isEmpty(pinyin) &&TextUtils.isEmpty(firstLetter)){
            return null;
        }
        if (contactsDao ==null){
            return null;
        }
        // queryText matches anywhere in the name, while pinyin and firstLetter match only as
        // prefixes.
        queryText = "%" + queryText + "%";
        pinyin = pinyin + "%";
        firstLetter = firstLetter + "%";
        QueryBuilder<Contacts> queryBuilder;

        char[] chars = queryText.toCharArray();
        // Collect the CJK characters of the query; each one must appear in the name
        String regEx="[\\u4e00-\\u9fa5]";
        Pattern mPattern = Pattern.compile(regEx);
        List<Character> mList = new ArrayList<>();
        for (char mChar : chars){
            if (mPattern.matcher(String.valueOf(mChar)).matches()){
                mList.add(mChar);
            }
        }
        // Later where() calls on this builder are ANDed with this OR group.
        queryBuilder = contactsDao.queryBuilder().whereOr(ContactsDao.Properties.Name.like(queryText),ContactsDao.Properties.Pinyin.like(pinyin),ContactsDao.Properties.FirstLetter.like(firstLetter));
        for (int i = 0; i < mList.size(); i++) {
            String li = "%"+mList.get(i)+"%";
            Log.d(TAG,li);
            queryBuilder.where(ContactsDao.Properties.Name.like(li));
        }

        return queryBuilder.list();
    }

    public List<Terminals> queryTerminalByOrgId(String orgId){
        if (TextUtils.isEmpty(orgId)){
            return null;
        }
        if (terminalsDao == null){
            return null;
        }

        return terminalsDao.queryBuilder().where(TerminalsDao.Properties.OrgId.eq(orgId)).list();

    }

    /**
     * Substring match on either DisplayName or AccountNum.
     */
    public List<Terminals> searchTerminals(String keyword){
        if (TextUtils.isEmpty(keyword)){
            return null;
        }
        if (terminalsDao == null){
            return null;
        }
        keyword = "%" + keyword + "%";

        return terminalsDao.queryBuilder().whereOr(TerminalsDao.Properties.DisplayName.like(keyword),TerminalsDao.Properties.AccountNum.like(keyword)).list();
    }
    /**
     * ParentId is fixed by the filter, so the ordering is effectively by SortIndex.
     */
    public List<Departments> querySubDepartments(String orgId,String parentId){
        if (TextUtils.isEmpty(orgId)||TextUtils.isEmpty(parentId)){
            return null;
        }
        if (departmentsDao == null){
            return null;
        }

        return departmentsDao.queryBuilder().where(DepartmentsDao.Properties.OrgId.eq(orgId),DepartmentsDao.Properties.ParentId.eq(parentId)).orderAsc(DepartmentsDao.Properties.ParentId, DepartmentsDao.Properties.SortIndex).list();
    }

    /**
     * Ordering by ParentId first groups siblings together, each group sorted by SortIndex.
     */
    public List<Departments> queryAllDepartments(String orgId){
        if (TextUtils.isEmpty(orgId)){
            return null;
        }
        if (departmentsDao == null){
            return null;
        }
        return departmentsDao.queryBuilder().where(DepartmentsDao.Properties.OrgId.eq(orgId)).orderAsc(DepartmentsDao.Properties.ParentId, DepartmentsDao.Properties.SortIndex).list();
    }


    /**
     * save updates the row when the entity has a key and inserts it otherwise.
     */
    public void updateTerminal(Terminals terminals){
        if (terminals ==null){
            return;
        }
        if (terminalsDao == null){
            return;
        }

        terminalsDao.save(terminals);
    }

    /**
     * Upserts the whole list by primary key in one transaction.
     */
    public void updateTerminalInTx(List<Terminals> terminals){
        if (terminals == null || terminals.size() == 0){
            return;
        }
        if (terminalsDao == null){
            return;
        }
        terminalsDao.insertOrReplaceInTx(terminals);

    }

    /**
     * Same save semantics as updateTerminal, applied to a contact.
     */
    public void updateContact(Contacts contacts){
        if (contacts ==null){
            return;
        }
        if (contactsDao == null){
            return;
        }

        contactsDao.save(contacts);
    }

    /**
     * Upserts all contacts in one transaction; an empty list does nothing.
     */
    public void updateContactInTx(List<Contacts> contacts){
        if (contacts == null || contacts.size() == 0){
            return;
        }
        if (contactsDao == null){
            return;
        }
        contactsDao.insertOrReplaceInTx(contacts);

    }

    public void updateDepartment(Departments departments){
        if (departments ==null){
            return;
        }
        if (departmentsDao == null){
            return;
        }

        departmentsDao.save(departments);
    }

    /**
     * Upserts all departments by key in one transaction.
     */
    public void updateDepartmentInTx(List<Departments> departments){
        if (departments == null || departments.size() == 0){
            return;
        }
        if (departmentsDao == null){
            return;
        }
        departmentsDao.insertOrReplaceInTx(departments);

    }

}
