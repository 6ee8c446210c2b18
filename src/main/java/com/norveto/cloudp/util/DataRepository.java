/*
 * Wraps the meeting service's HTTP endpoints with OkHttpUtils and keeps local contact, department
 * and terminal data in step with the server. Most methods only build a GET, POST or DELETE request
 * and pass the caller's StringCallback straight through. getUserInfo, getDepartmentData,
 * getContactsDataByDep and getTerminalData parse the reply themselves. They act only when the code
 * is "0" and data is present, then write to SharedData, DatabaseUtil and ContactsManager.
 * Department sync runs in a fixed order: getDepartmentData fetches the tree, getAllDepList
 * flattens it and compares it with ContactsManager's cached department map, and
 * getContactsDataByDep then reloads contacts for the departments that changed before storing them.
 */
package com.norveto.cloudp.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.norveto.cloudp.Bean.BaseResponseBean;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.Terminals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 网络请求类
 */

public class DataRepository {

    /**
     * Fetches the current user's profile and caches the "data" object as a JSON string under the
     * SharedData key "userInfo". The listener learns only whether that write happened.
     */
    public static void getUserInfo(final Context context, final OnGetUserInfoListener listener) {
        OkHttpUtils.get("https://api.meetings.example/apiServer/v1/mobile/users/info").execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                // suc becomes true only after the SharedData write, so a non-"0" code, a missing
                // data object or a JSONException all report false.
                boolean suc = false;
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.optString("code");
                    JSONObject data = json.optJSONObject("data");
                    if ("0".equals(code) && data != null) {
                        SharedData.addString(context, "userInfo", json.optJSONObject("data").toString());
                        suc = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block makes every path through the try, including a caught
                    // JSONException, call onUserInfo once.
                    listener.onUserInfo(suc);
                }
            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
                // A transport error reports false after the superclass has handled the error.
                listener.onUserInfo(false);

            }
        });
    }

    /**
     * 获取预约会议详情
     *
     * @param meetingId
     */
    public void requestConferenceDetail(String meetingId, StringCallback stringCallback) {
        // meetingId is put into the path with a trailing slash. For example, "42" gives
        // ".../meeting/reservation/42/".
        OkHttpUtils.get(String.format("https://api.meetings.example/apiServer/v1/mobile/meeting/reservation/%s/", meetingId)).execute(stringCallback);
    }

    /**
     * Sends a DELETE to the same path that requestConferenceDetail reads, with the JSON body
     * {"id": meetingId}.
     */
    public void requestCancelConference(String meetingId, StringCallback stringCallback) {
        JSONObject object = null;
        String content = "";
        try {
            object = new JSONObject();
            object.put("id", meetingId);
            // If building the JSON throws, content stays "" and the DELETE is still sent with an
            // empty body.
            content = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.delete(String.format("https://api.meetings.example/apiServer/v1/mobile/meeting/reservation/%s/", meetingId)).content(content).execute(stringCallback);
    }
    /**
     *设置真实姓名
     *
     * @param name
     */
    public void requestSetRealName(String name, String email, String orgId, StringCallback stringCallback) {
        // This POSTs form fields to the same URL that getUserInfo reads with GET.
        OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/users/info").params("realName", name)
                .params("email", email).params("orgId", orgId).execute(stringCallback);
    }
    /**
     *验证邮籍是否带后缀
     * @param email
     * @param stringCallback
     */
    public void requestVerifyEmailPostFix(String email, StringCallback stringCallback) {
        OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/users/checkOrgEmail").params("email", email).execute(stringCallback);
    }
    /**
     *发送验证码
     * @param email
     * @param stringCallback
     */
    public void requestSendEmailCode(String email, StringCallback stringCallback) {
        OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/users/sendEmail").params("email", email).execute(stringCallback);
    }
    /**
     *验证邮籍
     * @param email
     * @param code
     * @param stringCallback
     */
    public void requestVerifyEmail(String email, String code, StringCallback stringCallback) {
        OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/users/orgEmail").params("email", email).params("code", code).execute(stringCallback);
    }

    /**
     * 企业认证用户统计信息
     * @param authentication
     * @param stringCallback
     */
    public static void requestToGetAuthOperations(int authentication, StringCallback stringCallback) {
        // The int is sent as a decimal string query parameter. This GET shares its path with the
        // POST in requestAuthOperation.
        OkHttpUtils.get("https://api.meetings.example/apiServer/v1/mobile/users/authonOrg").params("authentication", String.valueOf(authentication)).execute(stringCallback);
    }

    /**
     * 企业认证提交用户信息(事务操作)
     * @param email
     * @param orgId
     * @param stringCallback
     */
    public static void requestAuthOperation(String email, String orgId, StringCallback stringCallback) {
        OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/users/authonOrg").params("email", email).params("orgId", orgId).execute(stringCallback);
    }

    /**
     * 预约会议
     * @param title
     * @param startTime
     * @param endTime
     * @param num
     * @param desc
     * @param orgIds
     * @param accountIds
     * @param stringCallback
     */
    public static void requestAppointment(String title, long startTime, long endTime,String num, String desc, String[] orgIds, String[] accountIds, StringCallback stringCallback) {
        // uoIds and nums are added only for non-null, non-empty arrays. For example, orgIds
        // {"a","b"} adds "uoIds":["a","b"], while null or an empty array leaves the key out.
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("vmrNum", num);
            object.put("description", desc);
            if (orgIds != null && orgIds.length > 0) {
                JSONArray array = new JSONArray();
                for (String id : orgIds) {
                    array.put(id);
                }
                object.put("uoIds", array);
            }
            if (accountIds != null && accountIds.length > 0) {
                JSONArray array = new JSONArray();
                for (String id : accountIds) {
                    array.put(id);
                }
                object.put("nums", array);
            }

            // The POST is sent inside the try, so a JSONException while building the body means no
            // request is made and stringCallback is never called.
            OkHttpUtils.post("https://api.meetings.example/apiServer/v1/mobile/meeting/reservation").postJson(object.toString()).execute(stringCallback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 事务操作
     * @param id
     * @param stringCallback
     */
    public void requestChangeAuthOperation(String id, StringCallback stringCallback) {
        // The same id is sent both as a path segment and as a form parameter.
        OkHttpUtils.post(String.format("https://api.meetings.example/apiServer/v1/mobile/users/changeAuthonOrg/%s", id)).params("id", id).execute(stringCallback);

    }

    /**
     * 请求硬终端列表
     * @param orgLinkId
     * @param startTime
     * @param endTime
     * @param meetingId
     * @param stringCallback
     */
    public static void requestHardwareList(String orgLinkId, long startTime, long endTime, String meetingId, StringCallback stringCallback) {
        // The times go out as decimal strings. getTerminalData passes 0 and 0 here.
        GetRequest request = OkHttpUtils.get(String.format("https://api.meetings.example/apiServer/v1/mobile/meetingAccount/%s/accountUser", orgLinkId)).params("startTime", String.valueOf(startTime)).params("endTime", String.valueOf(endTime));
        // meetingId is added only when it is non-null and non-empty, so getTerminalData's null
        // sends no meetingId parameter.
        if (!TextUtils.isEmpty(meetingId)) {
            request = request.params("meetingId", meetingId);
        }
        request.execute(stringCallback);
    }

    /**
     * 企业连接，部门列表查询
     * @param orgId
     * @param stringCallback
     */
    public static void requestDepartmentList(String orgId, StringCallback stringCallback) {
        OkHttpUtils.get(String.format("https://api.meetings.example/apiServer/v1/mobile/users/%s/department",orgId)).params("orgId", orgId).execute(stringCallback);
    }

    /**
     * 企业通讯录列表查询
     * @param orgId
     * @param depIds
     * @param stringCallback
     */
    public static void requestDepartmentUserList(String orgId, String[] depIds, StringCallback stringCallback) {
        // With no deptIds parameter the request covers the whole org; getContactsDataByDep relies
        // on this by passing null for a full reload.
        GetRequest request = OkHttpUtils.get(String.format("https://api.meetings.example/apiServer/v1/mobile/users/%s/departmentUser", orgId)).params("orgId", orgId);
        if (depIds != null && depIds.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String depId : depIds) {
                // The ids are joined with a trailing comma that the next step removes. For
                // example, {"3","7"} builds "3,7," and then becomes "3,7".
                builder.append(depId).append(",");
            }
            builder.deleteCharAt(builder.lastIndexOf(","));
            request = request.params("deptIds", builder.toString());
        }
        request.execute(stringCallback);
    }
    /**
     * 获取部门架构数据
     * @param orgId
     * @param onRequestListener
     */
    public static void getDepartmentData(final String orgId, final OnRequestListener onRequestListener) {
        // The OnRequestListener gets a result only from a transport error or from the success path
        // below.
        DataRepository.requestDepartmentList(orgId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                BaseResponseBean<List<ContactDepBean>> bean = null;
                try {
                    bean = new Gson().fromJson(s, new TypeToken<BaseResponseBean<List<ContactDepBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    // When Gson throws, the method returns without calling onRequestListener, so
                    // the caller hears neither onSuccess nor onFail.
                    e.printStackTrace();
                    return;
                }
                // A null bean from an empty body, a code other than "0", or missing data returns
                // without calling the listener.
                if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                    // newDeps will hold every department in the flattened tree.
                    // needUpdateContactDeps holds those that getAllDepList marks as new or
                    // changed, and needDeleteDeps holds those it marks for deletion.
                    List<Departments> newDeps = new ArrayList<Departments>();
                    List<Departments> needUpdateContactDeps = new ArrayList<Departments>();
                    boolean isGetAll = false;
                    List<Departments> needDeleteDeps = new ArrayList<Departments>();
                    for (ContactDepBean contactDepBean : bean.getData()) {
                        // Entries with an empty or null id are skipped entirely.
                        if (!TextUtils.isEmpty(contactDepBean.getId())){
                            if (contactDepBean.getId().equals("0")) {
                                // A top-level id of "0" marks the reply as the full tree.
                                isGetAll = true;
                            }
                            newDeps.addAll(getAllDepList(contactDepBean, needUpdateContactDeps, needDeleteDeps));
                        }

                    }

                    if (isGetAll) {
                        // For a full tree the change list is replaced by every department. That
                        // list then contains id "0", which sends getContactsDataByDep down its
                        // full-reload branch.
                        needUpdateContactDeps.clear();
                        needUpdateContactDeps.addAll(newDeps);
                    }
                    if (needDeleteDeps.size() > 0) {
                        // Departments marked for deletion are dropped from the list written later,
                        // and their contacts are removed from the database by department id.
                        newDeps.removeAll(needDeleteDeps);
                        String[] needDeleteDepIds = new String[needDeleteDeps.size()];
                        for (int i = 0; i < needDeleteDeps.size(); i++) {
                            needDeleteDepIds[i] = needDeleteDeps.get(i).getDepartmentId();
                        }
                        List<Contacts> needDeleteContacts = DatabaseUtil.getInstance().queryContactsByDepid(orgId,needDeleteDepIds);
                        DatabaseUtil.getInstance().deleteContacts(needDeleteContacts);
                    }
                    // When some departments need fresh contacts, getContactsDataByDep writes those
                    // departments itself after the contacts arrive. Only the else branch writes
                    // newDeps here. On failure the caller's listener gets onFail.
                    if (needUpdateContactDeps.size() > 0) {
                        Departments[] updateContacts = new Departments[needUpdateContactDeps.size()];
                        // The array is sized exactly to the list, so toArray fills it in place.
                        needUpdateContactDeps.toArray(updateContacts);
                        DataRepository.getContactsDataByDep(orgId, new OnRequestListener() {
                            @Override
                            public void onSuccess() {
                                onRequestListener.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                onRequestListener.onFail();
                            }
                        }, updateContacts);
                    } else {
                        // With nothing needing new contacts, the departments are written directly
                        // and success is reported without a second request.
                        DatabaseUtil.getInstance().updateDepartmentInTx(newDeps);
                        onRequestListener.onSuccess();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport error reports onFail.
                onRequestListener.onFail();
            }
        });
    }

    /**
     * 返回部门及子部门列表对应的数据库结构，并记录更新过的部门
     */
    public static List<Departments> getAllDepList(ContactDepBean depBean, List<Departments> needUpdateContactDeps, List<Departments> needDeleteDeps) {
        // The department itself goes first, then each child's subtree is appended depth-first. For
        // example, A with children B(D) and C yields [A, B, D, C].
        List<Departments> result = new ArrayList<Departments>();
        Departments dataBean = depBean.convertToDBBean();
        result.add(dataBean);

        // 时间戳有更新也要更新内容

        ContactDepBean lastDepBean = ContactsManager.getInstance().getDepBeanMap().get(depBean.getId());
        // && binds tighter than ||, so a department is marked when it is missing from the cached
        // map, or when the ids match and the time differs. For example, cached time 100 and new
        // time 120 marks it, while 100 and 100 does not.
        if (lastDepBean==null||depBean.getId().equals(lastDepBean.getId())&&depBean.getTime()!=lastDepBean.getTime()) {//新部门或时间戳改变时，需要更新
            needUpdateContactDeps.add(dataBean);
        }
        //时间戳未更新，但是有子部门删除的也需要更新
        if (depBean.getChildren() != null) {
            // 取所有子部门
            for (ContactDepBean contactDepBean : depBean.getChildren()) {
                // The recursion shares the same two lists, so changes anywhere in the subtree
                // collect into the caller's lists.
                result.addAll(getAllDepList(contactDepBean, needUpdateContactDeps, needDeleteDeps));
            }
            //子部门删除
            ContactDepBean lastParentDepBean = ContactsManager.getInstance().getDepBeanMap().get(depBean.getParentId());
            if (lastParentDepBean != null && lastParentDepBean.getChildren() != null) {
                // The department is marked for deletion when the cached parent's child list has no
                // entry with this id. Nothing is marked when the cached parent or its child list
                // is null.
                boolean isNeedDelete = true;
                for (ContactDepBean childDep : lastParentDepBean.getChildren()) {
                    if (childDep.getId().equals(depBean.getId())) {
                        isNeedDelete = false;
                        break;
                    }
                }
                if (isNeedDelete)
                    needDeleteDeps.add(dataBean);
            }

        }
        // The flat list always contains at least depBean's own entry.
        return result;
    }

    /**
     * 根据部门更新通讯录
     * @param orgId
     * @param onRequestListener
     * @param deps
     */
    public static void getContactsDataByDep(final String orgId, final OnRequestListener onRequestListener, final Departments... deps) {
        // Collects the department ids. Any id equal to "0" switches the request to a full org
        // fetch.
        String[] depIds = new String[deps.length];
        boolean isGetAll = false;
        for (int i = 0; i < deps.length; i++) {
            if (deps[i].getDepartmentId().equals("0"))
                isGetAll = true;
            depIds[i] = deps[i].getDepartmentId();
        }
        final boolean finalIsGetAll = isGetAll;
        // For a full fetch, null is passed so requestDepartmentUserList omits deptIds. Otherwise
        // the ids go out comma-joined.
        DataRepository.requestDepartmentUserList(orgId, isGetAll ? null : depIds, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                BaseResponseBean<List<ContactBean>> bean = null;
                try {
                    bean = new Gson().fromJson(s, new TypeToken<BaseResponseBean<List<ContactBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught. On that path the method returns without
                    // calling the listener.
                    e.printStackTrace();
                    return;
                }
                // A non-"0" code or null data calls onFail here, unlike getDepartmentData, which
                // stays silent in that case.
                if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                    List<Contacts> contactsList = new ArrayList<Contacts>();
                    for (ContactBean contactBean : bean.getData()) {
                        Contacts add = contactBean.convertToDBBean();
                        contactsList.add(add);
                    }
                    if (finalIsGetAll) {
                        // A full reload deletes all stored contacts before writing the fetched
                        // list. Departments are written next, and then ContactsManager refreshes
                        // its departments.
                        DatabaseUtil.getInstance().deleteAllContacts();
                        DatabaseUtil.getInstance().updateContactInTx(contactsList);
                        DatabaseUtil.getInstance().updateDepartmentInTx(Arrays.asList(deps));
                        ContactsManager.getInstance().updateDeps();
                    } else {
                        // A partial reload first asks ContactsManager to update each department.
                        // It then deletes only the stored contacts of these departments before
                        // writing the fetched ones, so contacts of other departments stay.
                        String[] depIds = new String[deps.length];
                        for (int i = 0; i < depIds.length; i++) {
                            ContactsManager.getInstance().updateContactsByDep(deps[i].getDepartmentId());
                            depIds[i] = deps[i].getDepartmentId();
                        }
                        List<Contacts> needDeleteContacts = DatabaseUtil.getInstance().queryContactsByDepid(orgId, depIds);
                        DatabaseUtil.getInstance().deleteContacts(needDeleteContacts);
                        DatabaseUtil.getInstance().updateContactInTx(contactsList);
                        DatabaseUtil.getInstance().updateDepartmentInTx(Arrays.asList(deps));
                        ContactsManager.getInstance().updateDeps();
                    }
                    // onSuccess is called only after the database writes and the ContactsManager
                    // refresh.
                    onRequestListener.onSuccess();
                } else {
                    onRequestListener.onFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport error reports onFail.
                onRequestListener.onFail();
            }
        });


    }

    /**
     * 获取硬终端列表
     * @param orgLinkId
     */
    public static void getTerminalData(String orgLinkId) {
        // This overload passes a null listener. Every listener call in the two-argument version is
        // guarded against null.
        getTerminalData(orgLinkId, null);
    }

    public static void getTerminalData(final String orgId, final OnRequestListener onRequestListener) {
        // orgId fills the orgLinkId path segment. The zero times and null meetingId send a request
        // with no time window set by the caller and no meetingId parameter.
        DataRepository.requestHardwareList(orgId, 0, 0, null, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                BaseResponseBean<List<ContactTerminalBean>> bean = null;
                try {
                    bean = new Gson().fromJson(s, new TypeToken<BaseResponseBean<List<ContactTerminalBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse error calls onFail when a listener was given, then returns.
                    e.printStackTrace();
                    if (onRequestListener != null)
                        onRequestListener.onFail();
                    return;
                }
                if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                    List<Terminals> terminalsList = new ArrayList<Terminals>();
                    for (ContactTerminalBean terminalBean : bean.getData()) {
                        Terminals add = terminalBean.convertToDBBean();
                        // Each stored terminal is stamped with the orgId it was fetched for.
                        add.setOrgId(orgId);
                        terminalsList.add(add);
                    }
                    // ContactsManager gets the raw bean list. The stored terminals are then
                    // cleared and the new list is written, and this delete-before-write order
                    // keeps the fresh rows.
                    ContactsManager.getInstance().updateTerminals(bean.getData());
                    DatabaseUtil.getInstance().deleteAllTerminals();
                    DatabaseUtil.getInstance().updateTerminalInTx(terminalsList);
                    if (onRequestListener != null)
                        onRequestListener.onSuccess();
                } else {
                    // A non-"0" code or null data reports onFail when a listener is present.
                    if (onRequestListener != null)
                        onRequestListener.onFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport error reports onFail when a listener is present.
                if (onRequestListener != null)
                    onRequestListener.onFail();
            }
        });
    }

    /**
     * getUserInfo calls onUserInfo(true) only after the user data has been written to SharedData.
     */
    public interface OnGetUserInfoListener {
        void onUserInfo(boolean isSuc);
    }

    /**
     * The methods above call at most one of these per reply. getDepartmentData and
     * getContactsDataByDep call neither when parsing fails.
     */
    public interface OnRequestListener {
        void onSuccess();

        void onFail();
    }
}
