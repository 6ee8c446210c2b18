/*
 * Downloads an organization's terminal, department and contact lists in three parallel requests,
 * and once all three succeed, replaces the matching local database tables with the results.
 * requestToSyncAllData resets shared state, fetches user info, then starts the three requests with
 * one shared aggregation callback. Each request stores its parsed items in its own buffer and sets
 * its own status field before calling that callback. The callback decides from the three statuses
 * whether to wait, report failure, or write to the database. Statuses and buffers live on the
 * singleton, so every sync started through it shares them.
 */
package com.norveto.cloudp.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.Terminals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSyncUtils {

    /**
     * Internal callback that each of the three response handlers invokes after setting its status,
     * on success and on failure alike.
     */
    private interface SyncDataResultListener {
        void onSyncDataResult();
    }

    /**
     * Per-request progress: a request is set to ONGOING when issued and ends in SUCCESS or FAILED,
     * while IDLE is only the value after a reset.
     */
    private enum DataSyncStatus {
        DATA_SYNC_STATUS_IDLE,
        DATA_SYNC_STATUS_ONGOING,
        DATA_SYNC_STATUS_SUCCESS,
        DATA_SYNC_STATUS_FAILED
    }

    /**
     * Volatile so that, under the Java memory model, a thread that sees a non-null instance also
     * sees it fully constructed, which double-checked locking relies on.
     */
    private static volatile ContactSyncUtils mInstance = null;

    public static ContactSyncUtils getInstance() {
        // The first check avoids taking the lock once the instance exists; the second check,
        // inside the lock, stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized(ContactSyncUtils.class) {
                if (mInstance == null) {
                    mInstance = new ContactSyncUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * One status per request; the aggregation callback reads all three together to pick the
     * outcome.
     */
    private DataSyncStatus hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;
    private DataSyncStatus departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;
    private DataSyncStatus contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;

    /**
     * Staging buffers filled by the response handlers and written to the database only after all
     * three requests succeed.
     */
    private List<ContactTerminalBean> terminalBeanList = new ArrayList<>();
    private List<ContactDepBean> contactDepBeanList = new ArrayList<>();
    private List<ContactBean> contactBeanList = new ArrayList<>();

    private ContactSyncUtils() { }

    /**
     * Progress callbacks for callers. onSyncOnGoing fires each time a request finishes while
     * another is still running, so it can arrive more than once per sync.
     */
    public interface OnSyncStatusListener {
        void onSyncStarted();
        void onSyncFailed();
        void onSyncSuccess();
        void onSyncOnGoing();
    }

    /**
     * Resets statuses and buffers first so data from an earlier sync cannot mix into this one. The
     * listener may be null, and if fetching user info reports false, no callback is made at all.
     */
    public void requestToSyncAllData(final String orgId, final OnSyncStatusListener syncResultListener) {
        hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;
        departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;
        contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_IDLE;

        terminalBeanList.clear();
        contactDepBeanList.clear();
        contactBeanList.clear();

        MyApplication myApplication = MyApplication.getInstance();
        DataRepository.getUserInfo(myApplication, new DataRepository.OnGetUserInfoListener() {
            @Override
            public void onUserInfo(boolean result) {
                // Only a successful user-info fetch starts the three requests.
                if (result) {
                    if (syncResultListener != null) {
                        syncResultListener.onSyncStarted();
                    }

                    // Called once per finished request. The branches are tested in order, so
                    // waiting takes priority over failure, and failure over success.
                    SyncDataResultListener listener = new SyncDataResultListener() {
                        @Override
                        public void onSyncDataResult() {
                            // Example: contacts ended FAILED while departments is still ONGOING,
                            // so this branch returns and the failure is only reported when the
                            // last request completes.
                            if (hardwareListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_ONGOING
                                    || departmentListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_ONGOING
                                    || contactListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_ONGOING) {
                                if (syncResultListener != null) {
                                    syncResultListener.onSyncOnGoing();
                                }
                                // Keep the collected data until every request has finished
                                return;
                            } else if (hardwareListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_FAILED ||
                                    departmentListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_FAILED ||
                                    contactListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_FAILED) {
                                if (syncResultListener != null) {
                                    syncResultListener.onSyncFailed();
                                }
                            } else if (hardwareListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_SUCCESS &&
                                    departmentListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_SUCCESS &&
                                    contactListSyncStatus == DataSyncStatus.DATA_SYNC_STATUS_SUCCESS) {
                                // Reached only when all three requests succeeded. Each table is
                                // cleared and refilled from its converted beans, first terminals,
                                // then departments, then contacts.
                                List<Terminals> terminalsList = new ArrayList<>();
                                for (ContactTerminalBean contactTerminalBean : terminalBeanList) {
                                    terminalsList.add(contactTerminalBean.convertToDBBean());
                                }
                                // Deleting before inserting makes the stored rows match the
                                // downloaded list exactly, so entries gone from the server also
                                // disappear locally.
                                DatabaseUtil.getInstance().deleteAllTerminals();
                                DatabaseUtil.getInstance().updateTerminalInTx(terminalsList);

                                List<Departments> departmentsList = new ArrayList<>();
                                for (ContactDepBean contactDepBean : contactDepBeanList) {
                                    departmentsList.add(contactDepBean.convertToDBBean());
                                }
                                DatabaseUtil.getInstance().deleterAllDepartments();
                                DatabaseUtil.getInstance().updateDepartmentInTx(departmentsList);

                                List<Contacts> contactsList = new ArrayList<>();
                                for (ContactBean contactBean : contactBeanList) {
                                    contactsList.add(contactBean.convertToDBBean());
                                }
                                DatabaseUtil.getInstance().deleteAllContacts();
                                DatabaseUtil.getInstance().updateContactInTx(contactsList);

                                if (syncResultListener != null) {
                                    syncResultListener.onSyncSuccess();
                                }
                            }
                            // Runs after failure or success alike to empty the buffers; the early
                            // return above skips it while requests are pending.
                            terminalBeanList.clear();
                            contactDepBeanList.clear();
                            contactBeanList.clear();
                        }
                    };
                    // Each request method marks its own status ONGOING before issuing its network
                    // call.
                    requestHardwareList(orgId, listener);
                    requestDepartmentList(orgId, listener);
                    requestUserList(orgId, listener);
                }
            }
        });
    }

    /**
     * On a response, parses the data array with Gson into terminal beans and appends them to the
     * shared buffer. Both the response and error handlers end by notifying the shared listener.
     */
    private void requestHardwareList(final String orgId, final SyncDataResultListener listener) {
        hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_ONGOING;
        DataRepository.requestHardwareList(orgId, 0L, 0L, null, new StringCallback() {
            @Override
            public void onResponse(boolean bean, String string, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.optString("code");
                    jsonObject.optString("msg");
                    // Only a code of "0" counts as success; any other or missing code marks this
                    // request FAILED.
                    if ("0".equals(code)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // If "data" is absent, jsonArray is null and toString throws a
                        // NullPointerException, which the RuntimeException catch turns into
                        // FAILED. Gson parse errors are runtime exceptions and are caught the same
                        // way.
                        List<ContactTerminalBean> list = new Gson()
                                .fromJson(jsonArray.toString(), new TypeToken<List<ContactTerminalBean>>(){}.getType());

                        terminalBeanList.addAll(list);

                        hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_SUCCESS;
                    } else {
                        hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                } finally {
                    // Placed in finally so the listener hears about this request even when parsing
                    // throws.
                    listener.onSyncDataResult();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Network and HTTP errors also count as FAILED and still notify the listener, so
                // the aggregation can reach a final outcome.
                super.onError(isFromCache, call, response, e);
                hardwareListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                listener.onSyncDataResult();
            }
        });
    }

    /**
     * Flattens a department tree into list in pre-order, adding each node before recursing into
     * its children. Example: A with children B (which has child C) and D yields A, B, C, D.
     * Missing fields fall back to the optString, optInt and optLong defaults.
     */
    private void parseDepartment(JSONObject object, List<ContactDepBean> list) {
        JSONArray jsonArray = object.optJSONArray("children");

        ContactDepBean bean = new ContactDepBean();
        bean.setOrgId(object.optString("orgId"));
        bean.setName(object.optString("name"));
        bean.setCount(object.optInt("count"));
        bean.setId(object.optString("id"));
        bean.setParentId(object.optString("parentId"));
        bean.setTime(object.optLong("time"));
        bean.setSortIndex(object.optInt("sortIndex"));
        list.add(bean);

        // A node with no children array, or an empty one, ends the recursion.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                parseDepartment(jsonArray.optJSONObject(i), list);
            }
        }
    }

    /**
     * Fetches the department tree and flattens each top-level node in data directly into the
     * shared department buffer.
     */
    private void requestDepartmentList(final String orgId, final SyncDataResultListener listener) {
        departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_ONGOING;
        DataRepository.requestDepartmentList(orgId, new StringCallback() {
            @Override
            public void onResponse(boolean bean, String string, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.optString("code");
                    jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // If data is missing, jsonArray is null and length() throws, so the catch
                        // marks FAILED. Nodes already added stay in the buffer until the
                        // aggregation callback clears it.
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            parseDepartment(jsonArray.optJSONObject(i), contactDepBeanList);
                        }

                        departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_SUCCESS;
                    } else {
                        departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                } finally {
                    listener.onSyncDataResult();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                departmentListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                listener.onSyncDataResult();
            }
        });
    }

    /**
     * Same flow as the terminal request, but for users: the data array is parsed with Gson into
     * contact beans and buffered.
     */
    private void requestUserList(final String orgId, final SyncDataResultListener listener) {
        contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_ONGOING;
        DataRepository.requestDepartmentUserList(orgId, null, new StringCallback() {
            @Override
            public void onResponse(boolean bean, String string, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.optString("code");
                    jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // As with terminals, a null data array or malformed JSON ends in the catch
                        // and marks contacts FAILED.
                        List<ContactBean> list = new Gson()
                                .fromJson(jsonArray.toString(), new TypeToken<List<ContactBean>>(){}.getType());
                        contactBeanList.addAll(list);

                        contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_SUCCESS;
                    } else {
                        contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                } finally {
                    listener.onSyncDataResult();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // This failure still notifies the listener, so the outcome of the other two
                // requests is not left waiting on this one.
                super.onError(isFromCache, call, response, e);
                contactListSyncStatus = DataSyncStatus.DATA_SYNC_STATUS_FAILED;
                listener.onSyncDataResult();
            }
        });
    }
}
