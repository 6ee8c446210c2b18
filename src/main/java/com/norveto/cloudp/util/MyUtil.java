/*
 * Bundles app-wide helpers that are reached through one shared instance from getInstance: remote
 * device configuration, progress dialogs, screen metrics and unit conversion, permissions, version
 * info, call-duration text, file copying, and calendar entries for conferences. initConfigData
 * should run early. It loads the cached ConfigData JSON at once and then refreshes it from the
 * network, and userX5kit, isAudioOnly and isInX5AvilableVersion all read that shared mConfigData.
 * Progress dialogs live in a single field, so startProgressDialog and stopProgressDialog together
 * hold at most one dialog. Calendar work links conference ids to calendar event ids through
 * DatabaseUtil records, and each event's text carries a short link built from
 * getConferenceShareUrl.
 */
package com.norveto.cloudp.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.database.MyCalendarEvent;
import com.norveto.cloudp.util.config.ConfigData;
import com.norveto.cloudp.view.CustomProgressDialog;
import com.norveto.cloudp.view.ToastShowCentel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyUtil {

    /**
     * Per-instance tag taken from the runtime class name, used for every log line written by the
     * instance methods.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Scratch metrics object that getScreenDensity, getScreenWidth(Activity) and
     * getScreenHeight(Activity) each overwrite before reading one value, so a caller never sees
     * another call's numbers.
     */
    private DisplayMetrics metric = new DisplayMetrics();
    private static MyUtil util;
    private static Lock lock = new ReentrantLock();
    private Toast mToast = null;

    /**
     * The only progress dialog this helper tracks; it is null when none is held.
     */
    private CustomProgressDialog progressSPDialog;

    /**
     * Last parsed device configuration. It is null until a cached copy or a network response has
     * been parsed.
     */
    private ConfigData mConfigData;
    /**
     * Lazily creates the shared instance. The lock is taken only when the first check reports util
     * as unset, and the second check inside the lock stops two racing threads from each building
     * an instance.
     */
    public static MyUtil getInstance() {
        if (ValidateUtils.isNullStr(util)) {
            lock.lock();
            if (ValidateUtils.isNullStr(util)) {
                util = new MyUtil();
            }
            lock.unlock();
        }
        return util;
    }

    /**
     * The cached copy is parsed first, so getConfigData has a value right away even offline. A
     * successful fetch later replaces both the field and the cache. Callers reading the config
     * right after this call may still see the cached or null value.
     */
    public void initConfigData(Context context) {
        String configDataString = SharedData.readString(context, "KEY_CONFIG_DATA");
        if (!TextUtils.isEmpty(configDataString)) {
            Gson gson = new Gson();
            mConfigData = gson.fromJson(configDataString, ConfigData.class);
        }
        // With no available network no request is sent, and whatever the cache provided stays in
        // place.
        if (checkNet(context)) {
            OkHttpUtils.get("https://www.videomeet.example/js/pexip/config.json").execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                    Log.d(TAG, "get config data successfully");
                    Gson gson = new Gson();
                    // Runs asynchronously when the response arrives. The raw JSON is stored
                    // unchanged, so the next launch parses exactly what this response held.
                    mConfigData = gson.fromJson(response, ConfigData.class);
                    SharedData.addString(context,
                        "KEY_CONFIG_DATA", response);
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // On failure mConfigData keeps the cached value, or stays null if there was
                    // none.
                    Log.d(TAG, "get config data failed");
                }
            });
        }
    }

    public ConfigData getConfigData() {
        return mConfigData;
    }

    /**
     * 根据checkNet获取网络是否连接
     *
     * @param mContext
     * @return
     */
    public boolean checkNet(Context mContext) {
        boolean isNetOpen = false;
        ConnectivityManager cwjManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null and the method reports false.
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        if (info != null)
            isNetOpen = info.isAvailable();
        return isNetOpen;
    }

    /**
     * 方法描述：判断SD
     *
     * @return
     * @see MyUtil
     */
    public File getOutFile(String fileDirsPath, String fileName) {
        // Returns null when external storage is removed or the directory cannot be created.
        // Otherwise it deletes any existing file at the joined path and returns a File that is not
        // yet created. The name is appended without a separator, so fileDirsPath must end with
        // one, e.g. "/sdcard/app/" + "a.jpg".
        String status = Environment.getExternalStorageState();// 获取SDCard状态
        // SDCard已移除则返回null
        if (status.equals(Environment.MEDIA_REMOVED)) {
            return null;
        }
        // 创建FileOutputStream之前要先判断outFile文件是否存在, 不存在就创建出来,
        // 否则东西无法写入
        if (fileDirsPath != null) {
            File file = new File(fileDirsPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return null;
                }
            }
        }

        File oldFile = new File(fileDirsPath + fileName);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        return new File(fileDirsPath + fileName);
    }


    /**
     * 根据pattern格式(如：yyyy-MM-dd HH:mm:ss)获取当前时间
     */
    public String getCurrentTime(String pattern) {
        // Uses the default locale, so names in patterns such as "MMM" follow the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(System.currentTimeMillis());
        String dateFormat = format.format(date);
        return dateFormat;
    }


    /**
     * 使图标按屏幕密度缩放显示
     */
    public void setCourseImage(ImageView image, Context context, int heightDip, int widthDip) {
        // The context must be an Activity and the image's parent must give RelativeLayout params,
        // or the casts throw. For example, 48 dip at density 2.0 becomes 96 px, and fractions are
        // truncated.
        float density = getScreenDensity((Activity) context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image
                .getLayoutParams();
        layoutParams.height = (int) (heightDip * density);
        layoutParams.width = (int) (widthDip * density);
        image.setLayoutParams(layoutParams);
    }

    /**
     * 获得当前屏幕密度（density）
     */
    public float getScreenDensity(Activity context) {
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.density;
    }


    public int getScreenWidth(Activity context) {
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }


    public int getScreenHeight(Activity context) {
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 格式化 数字
     */
    public String formatNumber(int number) {
        // For inputs of 10000 or more the count is divided by 10000 and suffixed with 万, so 25000
        // gives "2万" with the remainder dropped. Smaller numbers, including negatives, are
        // returned as plain digits, e.g. 9999 gives "9999".
        String strNumber = null;
        if (number >= 10000) {
            int n = number / 10000;
            strNumber = "" + n + "万";
        } else if (number > 100000) {
            int n = number / 10000;
            strNumber = "" + n + "十万";
        } else if (number > 1000000) {
            int n = number / 100000;
            strNumber = "" + n + "百万";
        } else if (number > 10000000) {
            int n = number / 1000000;
            strNumber = "" + n + "千万";
        } else if (number > 100000000) {
            int n = number / 10000000;
            strNumber = "" + n + "亿";
        } else if (number < 10000) {
            strNumber = "" + number;
        }
        return strNumber;
    }

    /**
     * 方法描述：获取去掉首尾空格后的第一个字符
     */
    public String getStrFirst(String author) {

        // For "  Li " the trimmed text is "Li" and the result is "L". A blank string gives "", and
        // a null argument throws.
        String trimStr = author.trim();
        String trimStrSun;
        if (trimStr.length() > 1) {
            trimStrSun = trimStr.substring(0, 1);
            return trimStrSun;
        } else {
            return trimStr;
        }
    }

    public void stopProgressDialog(Context context) {
        Log.w(TAG, "stop context:" + context);
        // The dialog is dismissed only when isIdentical(context) holds, so a stop call from a
        // different screen leaves the current dialog alone.
        if (progressSPDialog != null && progressSPDialog.isIdentical(context)) {
            progressSPDialog.dismiss();
            progressSPDialog = null;
        }
    }

    /**
     * start progress dialog
     * we want to avoid having more than one progress dialog
     * @param context
     * @param message
     */
    public void startProgressDialog(Context context, String message) {
        Log.w(TAG, "start context:" + context);
        // If the held dialog belongs to this context and is visible, only its text is updated.
        // Otherwise it is dismissed before a new one is created, so two dialogs are never held at
        // once.
        if (progressSPDialog != null) {
            if (progressSPDialog.isIdentical(context) && progressSPDialog.isShowing()) {
                progressSPDialog.setContent(message);
                progressSPDialog.show();
                return;
            }
            progressSPDialog.dismiss();
            progressSPDialog = null;
        }
        progressSPDialog = CustomProgressDialog.createDialog(context, message);
        // Touches outside the dialog do not close it; it closes only through stopProgressDialog or
        // replacement.
        progressSPDialog.setCanceledOnTouchOutside(false);
        progressSPDialog.show();
    }

    /**
     * False when no dialog is held.
     */
    public boolean isDialogShowing() {
        return progressSPDialog != null ? progressSPDialog.isShowing() : false;
    }



    /**
     * 获取版本号
     */
    public String getVersion(Context context) {
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "V" + packInfo.versionName + "." + packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    /**
     * Returns "" when the version name is null or empty, or when any exception occurs during
     * lookup.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Falls back to 1 for a null context or a failed lookup, so callers always get a positive
     * code.
     */
    public int getVersionCode(Context mContext) {
        if (mContext == null) {
            return 1;
        }
        PackageManager manager = mContext.getPackageManager();
        int versionCode = 1;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Width and height are in dp and converted with the screen density, e.g. 300 dp at density 3.0
     * gives 900 px. A height of 0 keeps the window's existing height. The context must be an
     * Activity.
     */
    public void setDialogWidth(Context mContext, Dialog dialog, int width, int height) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * density); // 宽度
        if (height != 0) {
            lp.height = (int) (height * density); // 高度
        }

        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns the display size in pixels as reported by Display.getSize.
     */
    public Point getScreen(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * Picks the first bucket whose lower bound the densityDpi reaches. For example, 420 dpi is
     * below 480 but at least 320, so it falls in the "xh" bucket. Values under 120 return "".
     */
    public String getDensity(Context mContext) {
        String desity = "";
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int h = dm.densityDpi;
        Log.d("屏幕", "屏幕：" + h);
        if (h >= 640) {
            desity = "xxxh_560像素/英寸";
        } else if (h >= 480) {
            desity = "xxh_480像素/英寸";
        } else if (h >= 320) {
            desity = "xh_320像素/英寸";
        } else if (h >= 240) {
            desity = "h_240像素/英寸";
        } else if (h >= 160) {
            desity = "m_160像素/英寸";
        } else if (h >= 120) {
            desity = "L_120像素/英寸";
        }
        return desity;

    }

    /**
     * dp转像素
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转sp
     */
    public int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same pixel value yields a
        // smaller sp when large text is chosen.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 像素转dp
     */
    public int px2dip(Context context, float pxValue) {
        // Rounds to the nearest dp. For example, 100 px at density 3.0 gives 33.33 + 0.5, which
        // becomes 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Check if has permission
     * Here is to request a permission and for the first time to check if user has agreed to grant the permission
     * @param context
     */
    public boolean checkPermissionAndRequest(Context context, String[] permissions, int requestCode) {
        // Returns whether every listed permission is granted right now. Below API 23 it always
        // returns true, because permissions are granted at install.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            result = true;
            for(String permission : permissions) {
                int checkOption = ContextCompat.checkSelfPermission(context, permission);
                // Once any permission is denied, result stays false for the rest of the loop.
                if (!(result && checkOption == PackageManager.PERMISSION_GRANTED)) {
                    result = false;
                }
            }
        } else {
            result = true;
        }

        // Requests the whole array, not just the denied entries. The user's answer arrives later
        // in the Activity's onRequestPermissionsResult with requestCode, so a false return here
        // means "not yet". The context must be an Activity.
        if (!result && Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }

        return result;
    }

    public boolean checkPermission(Context context, String[] permissions) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for(String permission : permissions) {
                // Checks without prompting the user. An empty array yields true.
                result = result && (PackageManager.PERMISSION_GRANTED
                    == ContextCompat.checkSelfPermission(context, permission));
            }
        }

        return result;
    }

    /**
     * 获取通话时长
     */
    public String getTalkTimeStr(Date talkStartDate) {
        String talkTimeStr = "";
        // A null start time, or one in the future, gives an empty string.
        if (talkStartDate == null) {
            return talkTimeStr;
        }

        Date talkEndDate = new Date();
        long timeSpan = talkEndDate.getTime() - talkStartDate.getTime();
        if (timeSpan <= 0) {
            return talkTimeStr;
        }

        long timeSpanSecond = timeSpan / 1000;
        // A span between 1 and 999 ms would otherwise show as zero seconds, so it is shown as one.
        if (timeSpanSecond <= 0) {
            timeSpanSecond = 1; //不足1秒按1秒显示，不显示0
        }

        String minuteStr = "";
        String secondStr = "";
        // Under a minute the text is fixed as "0:00:SS", e.g. 45 s gives "0:00:45".
        if (timeSpanSecond < 60) { //无小时，无分钟，只有秒
            talkTimeStr = "0:00:";
            if (timeSpanSecond < 10) { //秒只有1位
                secondStr = String.format("0%d", timeSpanSecond);
            } else { //秒是2位数字
                secondStr = String.format("%d", timeSpanSecond);
            }

            talkTimeStr += secondStr;
        } else if (timeSpanSecond < 3600) {//有分钟，但无小时
            int minutes = (int) (timeSpanSecond / 60);
            int seconds = (int) (timeSpanSecond % 60);
            talkTimeStr = "0:";
            if (minutes < 10) { //1位分钟
                minuteStr = String.format("0%d", minutes);
            } else { //2位分钟
                minuteStr = String.format("%d", minutes);
            }

            talkTimeStr += minuteStr;
            talkTimeStr += ":";
            if (seconds < 10) { //秒只有1位
                secondStr = String.format("0%d", seconds);
            } else { //秒是2位数字
                secondStr = String.format("%d", seconds);
            }

            talkTimeStr += secondStr;
        } else {//有小时，也有分钟
            String hourStr = "";
            int hours = (int) (timeSpanSecond / 3600);
            int minutes = (int) (timeSpanSecond % 3600) / 60;
            int seconds = (int) (timeSpanSecond % 60);
            if (hours < 10) { //1位小时
                hourStr = String.format("0%d", hours);
            } else { //2位小时
                hourStr = String.format("%d", hours);
            }

            talkTimeStr += hourStr;
            talkTimeStr += ":";
            if (minutes < 10) { //1位分钟
                minuteStr = String.format("0%d", minutes);
            } else { //2位分钟
                minuteStr = String.format("%d", minutes);
            }

            talkTimeStr += minuteStr;
            talkTimeStr += ":";
            if (seconds < 10) { //1位秒
                secondStr = String.format("0%d", seconds);
            } else { //2位秒
                secondStr = String.format("%d", seconds);
            }

            talkTimeStr += secondStr;
        }

        return talkTimeStr;
    }

    /**
     * Language codes; getCurLanguage returns only the cn and en values.
     */
    public static final String LANGUAGE_CN = "cn";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_ZH_HK = "zh_HK";
    public static final String LANGUAGE_ZH_TW = "zh_TW";
    /**
     * Any "zh" default locale, whatever its region, counts as Chinese, because getCurLanguage maps
     * it to LANGUAGE_CN.
     */
    public boolean isChineseLanguage(Context context) {
        String curLanguage = getCurLanguage(context);
        if (TextUtils.isEmpty(curLanguage)) {
            return false;
        }

        return curLanguage.equals(MyUtil.LANGUAGE_CN);
    }

    /**
     * 方法描述：获取当前APP的语言
     */
    public String getCurLanguage(Context ctx) {
        // Reads the JVM default locale rather than the context's configuration. Every language
        // other than "zh" is reported as English.
        String curLanguage;
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            curLanguage = LANGUAGE_CN;
        } else {
            curLanguage = LANGUAGE_EN;
        }

        return curLanguage;
    }


    public boolean userX5kit() {
        // The built-in comma-separated model list is used only while no config has been loaded.
        String x5Model = (mConfigData == null)
            ? "SM-N9200,SM-G9200,VKY-AL00,MX5,MHA-AL00,HUAWEI NXT-AL10,EVA-AL00,VIE-AL10,EVA-AL00,m1 metal,vivo X6S A"
            : mConfigData.x5_model;
        // This is a plain substring test on the whole list, not an exact match against each entry.
        return x5Model.contains(Build.MODEL);
    }

    public boolean isAudioOnly() {
        Log.i(TAG,"model:"+Build.MODEL);
        if (mConfigData != null && mConfigData.audio_only != null) {
            for (String model : mConfigData.audio_only) {
                // An entry matches only when it contains both the device model and the OS release
                // string, e.g. an entry holding "SM-G9200" and "7.0".
                if (model.contains(Build.MODEL) && model.contains(Build.VERSION.RELEASE)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInX5AvilableVersion(int version) {
        if (mConfigData != null) {
            for (ConfigData.X5VersionData data : mConfigData.x5_version) {
                // The start bound is exclusive, and an end of 0 or less means no upper bound. With
                // start 36000 and end 0, version 36001 passes and 36000 does not. With no config
                // loaded the method returns false.
                if (version > data.start && (data.end <= 0 || version < data.end)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isVivo() {
        // The comparison is exact and case-sensitive against Build.BRAND.
        return "vivo".equals(Build.BRAND);
    }

    public Uri convertToJpg(String sourcePath,String targetPath){
        Uri mSourceUri = null;
        Bitmap bmp = BitmapFactory.decodeFile(sourcePath);
        // Opening the target file truncates it. The stream is closed by try-with-resources even if
        // compression throws.
        try(BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath))) {
            // JPEG quality 80. A null bitmap, from an unreadable source, skips writing.
            if (bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos)) {
                bos.flush();
            }
            // The Uri is returned whenever the stream opened, whether or not the compression
            // succeeded. The result is null only after an IOException.
            mSourceUri = Uri.fromFile(new File(targetPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mSourceUri;
    }

    //获取屏幕真实高度（包含虚拟功能键）
    public int getDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
            Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int mScreenHeight = 0;
        try {
            // getRealMetrics is looked up and invoked reflectively. It reports the full panel
            // height including any navigation bar.
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            mScreenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mScreenHeight;
    }

    /**
     * Passing an Activity selects the Activity overload above. Both overloads report the app's
     * display area through getMetrics, but this one uses a fresh metrics object.
     */
    public int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int mScreenWidth = outMetrics.widthPixels;
        return mScreenWidth;
    }

    /**
     * The height here excludes areas that getMetrics leaves out, such as a navigation bar, which
     * is what getBottomStatusHeight subtracts.
     */
    public int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int mScreenHeight = outMetrics.heightPixels;
        return mScreenHeight;
    }

    /**
     * 获取底部导航栏高度
     *
     * @return
     */
    public int getBottomStatusHeight(Context context) {
        //获取屏幕真实的高度，包含虚拟功能键高度
        int totalHeight = getDpi(context);
        Log.d(TAG, "totalHeight:"+totalHeight);

        //获取内容显示高度
        int contentHeight = getScreenHeight(context);
        Log.d(TAG, "contentHeight:"+contentHeight);

        // Real height minus app height, e.g. 2340 − 2214 = 126 px. The result is 0 when there is
        // no navigation bar.
        int bottomStatusHeight = totalHeight - contentHeight;
        Log.d(TAG, "getBottomStatusHeight:"+bottomStatusHeight);
        return bottomStatusHeight;
    }

    // 判断用户是否锁定了屏幕旋转
    public boolean isUserLockScreen(Activity context) {
        // Stays -1 when the setting is missing, which makes the result false.
        int userScreenSetting = -1;
        try {
            userScreenSetting =
                Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            Log.d(TAG, "userScreenSetting:"+userScreenSetting);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // The constant compared here equals 0, and an auto-rotate value of 0 means rotation is
        // locked, so the result is true only in that state.
        return userScreenSetting == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
    }

    /**
     * Prefers the Bluetooth adapter name. It falls back to Build.BRAND when there is no adapter or
     * the name is empty.
     */
    public String getDeviceName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String name = adapter != null ? adapter.getName() : null;
        if (TextUtils.isEmpty(name)) {
            name = Build.BRAND;
        }

        return name;
    }


    /**
     * Returns the screen x,y at which to place a popup holding contentView. It is always
     * right-aligned to the screen edge, and it sits above the anchor when the space below the
     * anchor is too small.
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtil.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtil.getScreenWidth(anchorView.getContext());
        Log.d("MyUtil", "screenHeight:"+screenHeight +", screenWidth:" + screenWidth);
        // 测量contentView大小
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp =
            (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        // Example: screen height 1920, anchor y 1700 and height 100 leave 120 px below. That is
        // less than a 300 px window, so y = 1700 − 300 = 1400. Otherwise y would be 1800.
        if (isNeedShowUp) {
            // On a 1080 px wide screen a 400 px window gets x = 680.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    /**
     * Returns true when the package manager knows packageName, and false when the lookup throws
     * NameNotFoundException.
     */
    public static boolean appInstallState(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private static final String EMAIL_PATTEN = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
    /**
     * Null or empty input returns false.
     */
    public static boolean isEmail(String email) {
        boolean result = false;
        if (!TextUtils.isEmpty(email) && email.matches(EMAIL_PATTEN)) {
            result = true;
        }

        return result;
    }

    /**
     * 复制整个文件夹内容
     * @param oldPath File 原文件或文件夹
     * @param newPath File 复制到的目标文件夹
     */
    public static void copyFolder(File oldPath, File newPath) throws IOException {
            // The source itself is recreated inside newPath. Copying directory "photos" into
            // "/backup" yields "/backup/photos/…", and each child is handled by recursion.
            if (oldPath.isDirectory()) { //如果是一个文件夹
                File oldDirTemp = new File(newPath, oldPath.getName());
                oldDirTemp.mkdirs(); //在新路径下面建立这个文件夹
                File[] files = oldPath.listFiles(); //列出这个文件夹下所有的文件
                for (File file:files) {
                    copyFolder(file, oldDirTemp);
                }
            } else { //如果是一个文件
                // A plain file keeps its name inside newPath, and an existing file there is
                // overwritten.
                File oldFileTemp = new File(newPath, oldPath.getName());
                copyFile(oldPath, oldFileTemp);
            }
    }

    //通过文件流进行复制
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        BufferedInputStream inBuff=null;
        BufferedOutputStream outBuff=null;
        try {
            // 新建文件输入流并对它进行缓冲
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));

            // 新建文件输出流并对它进行缓冲
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            // 缓冲数组
            byte[] b = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            // Closing inside the try flushes buffered bytes, so a failed final write surfaces as
            // an IOException to the caller. The finally block still closes both streams on any
            // failure.
            outBuff.close();
        } finally {
            // 关闭流
            if (inBuff != null)
                inBuff.close();
            if (outBuff != null)
                outBuff.close();
        }
    }

    //保存内容到剪切板
    public static void saveToClipBoard(String content) {
        // Uses the application context, so this works without an Activity. The clip is stored as
        // plain text under the label "Label".
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clipData);
        }
    }

    public void addConferenceInfoToCalendar(final Activity context, final ConferenceDetailBean conferenceInfo) {
        // If either calendar permission is missing, the request is sent with code 104 and nothing
        // is added now. The caller must call again once the permission is granted.
        if (!MyUtil.getInstance().checkPermissionAndRequest(context,
            new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 104)) {
            return;
        }

        // Looks up the saved link between this conference id and a calendar event id.
        MyCalendarEvent myCalendarEvent =  DatabaseUtil.getInstance().uniqueCalendarEventByConferenceId(
            String.valueOf(conferenceInfo.id));
        // The event counts as added only when the link exists and the event is still present in
        // the system calendar. This catches events the user deleted outside the app.
        if (myCalendarEvent != null && CalendarReminderUtils.queryCalendarEvent(context,
            myCalendarEvent.getCalendarEventId())) {
            Log.d(TAG, "calender already added");
            ToastShowCentel.show(context,context.getString(R.string.add_to_calendar_success));
        } else {
            Log.d(TAG, "no calendar, should add");
            // Removes any stale link before a new event is created, so one conference maps to at
            // most one record.
            DatabaseUtil.getInstance().delCalendarEvents(myCalendarEvent); //delete the deprecated info if exist

            // The event is written only after the short link arrives asynchronously. On failure
            // nothing is added and a toast reports it.
            getConferenceShortShareUrl(context, String.valueOf(conferenceInfo.id), new LinkUtil.ShortLinkInterface() {
                @Override
                public void onSuccess(String shortLink) {
                    Log.d(TAG, "short link is " + shortLink);
                    // 获取title,网址，会议号，会议密码，等待写入日历接口
                    String title = conferenceInfo.title;
                    // The date line and the "HH:mm-HH:mm" span both come from the conference start
                    // and end times.
                    String startTime = TimeUtils.DateToString(conferenceInfo.startTime, "yyyy-MM-dd");
                    String duration = TimeUtils.DateToString(conferenceInfo.startTime, "HH:mm") +
                        "-" + TimeUtils.DateToString(conferenceInfo.endTime, "HH:mm");
                    String webLink = conferenceInfo.webUrl;
                    String conferenceNumber = conferenceInfo.vmrNum;
                    String creator = conferenceInfo.name;
                    // An empty guest password is replaced by the localized "no password" text.
                    String password = TextUtils.isEmpty(conferenceInfo.guestPassword) ? context.getString(R.string.conference_detail_info_message_guest_no_pwd) : conferenceInfo.guestPassword;
                    // The template takes the conference number and password three times in a row,
                    // in the order its placeholders expect.
                    String content = context.getString(R.string.share_template_email,
                        title,
                        startTime + "," + duration,
                        creator,
                        shortLink,
                        webLink,
                        conferenceNumber, password,
                        conferenceNumber, password,
                        conferenceNumber, password);
                    // Start and end are multiplied by 1000, so the conference times are in seconds
                    // and the calendar receives milliseconds.
                    long eventId = CalendarReminderUtils.addCalendarEvent(context, conferenceInfo.title, content, shortLink,
                        conferenceInfo.startTime * 1000L, conferenceInfo.endTime * 1000L, 15);

                    // The link is stored and success is shown only when the calendar returned a
                    // positive event id.
                    if (eventId > 0) {
                        //记录日历ID，对应会议ID
                        MyCalendarEvent myCalendarEvent = new MyCalendarEvent();
                        myCalendarEvent.setCalendarEventId(eventId);
                        myCalendarEvent.setConferenceDetailId(String.valueOf(conferenceInfo.id));
                        DatabaseUtil.getInstance().insertCalendarEvents(myCalendarEvent);
                        ToastShowCentel.show(context,context.getString(R.string.add_to_calendar_success));
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    ToastShowCentel.show(context,context.getString(R.string.get_short_link_failed));
                }
            });
        }
    }

    /**
     * The system calendar event is deleted only with both calendar permissions. The local link is
     * removed in either case, so without permission the event stays in the calendar.
     */
    public void deleteConferenceInfoFromCalendar(Context context, String conferenceId) {
        // 查询本地存储的会议对应的日历事件
        MyCalendarEvent myCalendarEvent = DatabaseUtil.getInstance().uniqueCalendarEventByConferenceId(String.valueOf(conferenceId));
        if (myCalendarEvent != null) {
            if (checkPermission(context,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                CalendarReminderUtils.deleteCalendarEvent(context, myCalendarEvent.getCalendarEventId());
            }
            DatabaseUtil.getInstance().delCalendarEvents(myCalendarEvent);
        }
    }
    /**
     * For id 12345 this gives "…/index.html?conferenceID=12345&come_from=<package
     * name>&myCondition=cloudp". The id is appended as given, without encoding.
     */
    public String getConferenceShareUrl(Context context, String conferenceId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://www.videomeet.example/wxshares/dist/index.html");
        stringBuilder.append("?");
        stringBuilder.append("conferenceID=");
        stringBuilder.append(conferenceId);
        stringBuilder.append("&come_from=");
        stringBuilder.append(context.getPackageName());
        stringBuilder.append("&myCondition=");
        stringBuilder.append("cloudp");
        Log.d(TAG, "share url = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Builds the long share URL and hands it to LinkUtil. The result arrives only through the
     * callback.
     */
    public void getConferenceShortShareUrl(Context context, String conferenceId, LinkUtil.ShortLinkInterface shortLinkInterface) {
        LinkUtil.getShortLink(getConferenceShareUrl(context, conferenceId), shortLinkInterface);
    }

    /**
     * Parses the stored "userInfo" JSON and returns its real name. It returns "" when nothing is
     * stored.
     */
    public String getLoginUserName(@NonNull Context context) {
        String userInfoStr = SharedData.readString(context, "userInfo");
        String name = "";
        if (!TextUtils.isEmpty(userInfoStr)) {
            Gson gson = new Gson();
            UserInfoBean infoData = gson.fromJson(userInfoStr, UserInfoBean.class);
            name = infoData.getRealname();
        }

        return name;
    }

    /**
     * The login name is used only when a token is stored. A null context or a missing token falls
     * back to getDeviceName.
     */
    public String getDisplayName(@Nullable Context context) {
        String name;
        if (context == null) {
            name = getDeviceName();
        } else {
            String userToken = SharedData.readString(context, "token");
            if (TextUtils.isEmpty(userToken)) {
                name = getDeviceName();
            } else {
                name = getLoginUserName(context);
            }
        }

        return name;
    }
}
