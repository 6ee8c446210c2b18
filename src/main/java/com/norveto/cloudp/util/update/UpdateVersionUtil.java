/*
 * Static helpers for the update check. checkForUpdateVersion fetches JSON from a fixed endpoint
 * when the network is up, and parseUpdate turns a success reply into a VersionUpdateBean.
 * parseUpdate calls OnNeedUpdate only when the server's softId is higher than the installed
 * version code. updateVersion passes such a bean to DownLoadApk, which shows the dialogs and does
 * the download. deleteDir clears a fixed folder under external storage. The shared static isState
 * is recomputed before each use.
 */
package com.norveto.cloudp.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.webkit.URLUtil;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.VersionUpdateBean;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ValidateUtils;

import java.io.File;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新版本的工具类
 */
public class UpdateVersionUtil {
    private static Logger logger = Logger.getLogger(UpdateVersionUtil.class.getSimpleName());
    private static final String TAG = UpdateVersionUtil.class.getSimpleName();
    /**
     * Relative to the external storage root; the leading and trailing slashes let it be joined
     * directly to that path.
     */
    private static String path = "/Peng/download/";
    private static boolean isState = false;

    public static void checkForUpdateVersion(final Context context, final UpdateVersionListener listener) {
        // Without a network, no request is made and the listener gets no callback.
        if (MyUtil.getInstance().checkNet(context)) {
            String url = "https://api.vendor.example/appServer/v1/accounts/1161/updateInfo?type=android";
            OkHttpUtils.get(url).execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                    // JSON and null-pointer failures are only printed, so the listener hears
                    // nothing in those cases.
                    if (context != null && response1.body() != null) {
                        try {
                            JSONObject object = new JSONObject(response);
                            parseUpdate(object, context, listener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e0) {
                            e0.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // A null exception becomes an empty message, so OnUpdateError always receives
                    // a String.
                    String message = e == null ? "" : e.getMessage();
                    listener.OnUpdateError(message);
                }
            });
        }
    }

    private static void parseUpdate(JSONObject rspJson, Context context, UpdateVersionListener listener) {
        try {
            if (ValidateUtils.isNullStr(rspJson)) {
                return;
            }
            // getString throws JSONException if code or msg is missing, and it is caught below. A
            // reply that is not both "2002" and "success" produces no callback.
            final String code = rspJson.getString("code");
            String msg = rspJson.getString("msg");
            if ("2002".equals(code) && "success".equals(msg)) {
                // If data is absent, optJSONObject returns null and the next line throws
                // NullPointerException, which the catch in onResponse absorbs.
                JSONObject data = rspJson.optJSONObject("data");
                String versionName = data.optString("versionName");
                String updateContent = data.optString("updateContent");
                String updateContentEN = data.optString("updateContentEN");
                String versionUrl = data.optString("versionUrl");
                // Missing fields default to false and 0; a missing softId of 0 never exceeds the
                // installed version, so it means no update.
                boolean isMustUpdate = data.optBoolean("isMustUpdate");
                int softId = data.optInt("softId");

                // Any language other than "cn" gets the English notes.
                boolean isCN = MyUtil.getInstance().getCurLanguage(context).equals("cn");

                VersionUpdateBean versionUpdateBean = new VersionUpdateBean(
                        versionName, isCN ? updateContent : updateContentEN, isMustUpdate, versionUrl, softId);
                int versionCode = MyUtil.getInstance().getVersionCode(context);
                // For example, softId 12 against an installed code of 11 calls OnNeedUpdate; 11 or
                // lower calls OnNoNeedUpdate.
                if (!ValidateUtils.isNullStr(versionUpdateBean) && softId > versionCode) {
                    listener.OnNeedUpdate(versionUpdateBean);
                } else {
                    listener.OnNoNeedUpdate();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns 0 both for a null context and when the package lookup fails.
     */
    public static int getCurrentVersion(Context context)// 获取当前版本
    {
        if (context == null) {
            return 0;
        }

        int nowVersion = 0;
        PackageManager packageManager = context.getPackageManager();
        String mPackageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mPackageName, 0);
            nowVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return nowVersion;
    }

    /**
     * Returns null if the package lookup fails; unlike getCurrentVersion, it does not check for a
     * null context.
     */
    public static String getCurrentVersionName(Context context) // 获取当前VersionName
    {
        String VersionName = null;
        PackageManager packageManager = context.getPackageManager();
        String mPackageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mPackageName, 0);
            VersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return VersionName;
    }

    /**
     * Does nothing unless the URL is http or https. isState is taken now, at the moment the dialog
     * opens.
     */
    public static void updateVersion(VersionUpdateBean versionUpdateBean, final Activity context) {
        String url = versionUpdateBean.getVersionUrl();
        isState = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (URLUtil.isNetworkUrl(url)) {
            new DownLoadApk(url, context, versionUpdateBean.getUpdateContent(), versionUpdateBean.getVersionName(),
                    isState).downLoadDialog(versionUpdateBean.isMustUpdate(), new DownLoadApk.KeyBackListener() {

                @Override
                public void onKeyBackClick() {
                    // A back press on the hint dialog finishes the activity and ends the process,
                    // whether or not the update is forced.
                    context.finish();
                    //关闭当前的进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }

    // 清空下载路径下的文件
    public static void deleteDir() {
        isState = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isState) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + path);
            if (file.exists() && file.isDirectory()) {
                deleteDir(file);
            }
        }
    }

    /** Deletes the files in dir and, the same way, its folders, then dir itself. */
    private static void deleteDir(File dir) {
        File[] listFiles = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, and then even dir is left
        // in place. Delete results are not checked, so undeletable entries are skipped silently.
        if (listFiles != null) {
            for (File file1 : listFiles) {
                if (file1.isFile()) {
                    file1.delete();
                } else if (file1.isDirectory()) {
                    deleteDir(file1);
                }
            }
            dir.delete();
        }
    }

    /**
     * OnUpdateError receives the exception message from onError, or an empty string.
     */
    public interface UpdateVersionListener {
        void OnNeedUpdate(VersionUpdateBean updateBean);

        void OnNoNeedUpdate();

        void OnUpdateError(Object o);
    }
}
