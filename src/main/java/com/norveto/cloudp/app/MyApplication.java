package com.norveto.cloudp.app;

import android.app.Application;
import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.util.DatabaseUtil;
import com.tencent.smtt.sdk.QbSdk;

/**
 * The app's Application: sets up the HTTP client, the database and the X5 web kernel, and starts
 * CloudpService, which follows network and language changes for the whole run.
 */
public class MyApplication extends Application {
    public final String TAG = getClass().getSimpleName();

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    /**
     * Time (ms) of the last address-book refresh from the server; 0 until the first one, so the
     * first visit to the contacts tab refreshes.
     */
    public static long contactsRefreshTime = 0;

    /**
     * The launcher checks for a new version once per start and then clears this.
     */
    public boolean isNeedToCheckUpdate = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the inits below, so anything they start can already reach the
        // application through getInstance().
        instance = this;

        // One shared HTTP client for every request of the app.
        OkHttpUtils.getInstance();
        DatabaseUtil.init(this);
        initX5();
        // Started last, after the HTTP client and the database are set up.
        CloudpService.startActionSyncContact(this);
    }

    /**
     * Loads the X5 kernel in the background; without it the X5 WebView falls back to the system
     * WebView, so a failure is only logged.
     */
    private void initX5() {
        // Throwable rather than Exception, so an Error from the kernel's loading is also caught
        // and does not stop the app from starting.
        try {
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    // false means pages are shown by the system WebView.
                    Log.d(TAG, "X5 kernel loaded: " + isX5);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
