/*
 * Hosts the app's fragment stack: it chooses the first screen from whether a token is stored,
 * turns a launch URI into arguments for a new VideoFragment, and sends phone-call, headset,
 * network and language events to any VideoFragment in the stack. The URI is read by getScheme,
 * which fills the public session fields, and load then bundles those fields into the new fragment.
 * Runtime permissions are requested in a fixed chain, one group at a time, and each grant result
 * calls the chain again. The phone listener and the EventBus subscription are registered in
 * onCreate and released in onDestroy.
 */
package com.norveto.cloudp.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norveto.cloudp.Bean.VersionUpdateBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.LogService2;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.event.PermissionEvent;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.Utils;
import com.norveto.cloudp.util.update.UpdateVersionUtil;
import com.norveto.cloudp.util.update.X5DownloadUtil;
import com.norveto.cloudp.view.ToastShowCentel;
import com.norveto.cloudp.webview.vassonic.HostSonicRuntime;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragmentationActivity extends SupportActivity {
    public final String TAG = getClass().getSimpleName();
    public String node, conference, name, bandwidth, psdScheme, callType, token,conferenceId;
    public boolean fromSheme = false;
    /**
     * Call phase seen by PhoneListener: 0 when idle, 2 after an off-hook that came straight from
     * idle, and TelephonyManager.CALL_STATE_RINGING while ringing.
     */
    private int callState = 0;
    /**
     * True on the first start and again after each onStop, so the permission chain runs again
     * whenever the activity comes back from the background.
     */
    private boolean needCheckPermission = true;
    /**
     * Set when a Bluetooth headset connects while a VideoFragment is on top, and cleared on
     * Bluetooth disconnect. It limits the headset toast to once and tells the call listener where
     * to send audio after a call.
     */
    private boolean isBluetooth = false;//是否连接过了蓝牙耳机（去重）

    //外界改变
    public static final String BROADCAST_CONNECT = "external_connect";
    public static final String BROADCAST_DISCONNECT = "external_disconnect";
    public static final String BROADCAST_CONNECT_BLUETOOTH = "bluetooth_connect";
    public static final String BROADCAST_DISCONNECT_BLUETOOTH = "bluetooth_disconnect";
    public static final String BROADCAST_NET_CHANGE = "net_change";
    public static final String BROADCAST_SYSTERM_LANGUAGE_CHANGE = "language_change";
    /**
     * Kept as a field so that onDestroy can call listen with LISTEN_NONE on the same manager that
     * getCallPhoneListener used.
     */
    private TelephonyManager telephonyManager;

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        // 开启日志服务
        Intent logIntent = new Intent(this, LogService2.class);
        // Stopped again in onDestroy, so the log service runs for the life of this activity.
        startService(logIntent);

        // Must run before setContentView so that the layout is drawn under the transparent status
        // bar.
        setTransparentStatusbar();
        setContentView(R.layout.activity_main);
        if (Utils.isPad(this)) {
            //横向显示
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // init runs before EventBus registration and before the root fragment is chosen, so config
        // data is loaded before any fragment or event can use it.
        init();
        EventBus.getDefault().register(this);

        registerFragmentCallbacks();
        getCallPhoneListener();

        // A stored token leads to MainFragment and no token leads to WelcomeFragment. The
        // findFragment checks stop a second root from being loaded when the fragment manager
        // restores an existing one.
        if (!TextUtils.isEmpty(SharedData.readString(this, "token"))) {
            if (findFragment(MainFragment.class) == null) {
                loadRootFragment(R.id.content, MainFragment.newInstance());
            }
        } else {
            if (findFragment(WelcomeFragment.class) == null) {
                loadRootFragment(R.id.content, WelcomeFragment.newInstance());
            } else {
                // When WelcomeFragment survives a restore, the fragments stacked above it are
                // popped. Passing false keeps WelcomeFragment itself.
                popTo(WelcomeFragment.class, false);
            }
        }
        //路过一切预加载，找Idle Handler是比较靠谱的方案
        if (savedInstanceState == null) {
            // Only on a fresh create: the URI is handled once the main queue first goes idle,
            // after the first frame. Returning false removes the handler, so getScheme runs only
            // once here. Later intents reach it through onNewIntent instead.
            Looper.myQueue().addIdleHandler(
                    new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            getScheme();
                            return false;
                        }
                    }
            );
        }

        // The Sonic engine is process-wide, so it is created only when no instance exists yet.
        // Without this check, recreating the activity would try to create it again.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new HostSonicRuntime(getApplication()), new SonicConfig.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // The application-wide flag is cleared right after the check starts, so the update check
        // runs at most once per process, whatever the result. Only OnNeedUpdate acts, by starting
        // the update flow.
        if (MyApplication.getInstance().isNeedToCheckUpdate) {
            UpdateVersionUtil.checkForUpdateVersion(this, new UpdateVersionUtil.UpdateVersionListener() {
                @Override
                public void OnNeedUpdate(VersionUpdateBean versionInfo) {
                    UpdateVersionUtil.updateVersion(versionInfo, MainFragmentationActivity.this);
                }

                @Override
                public void OnNoNeedUpdate() {

                }

                @Override
                public void OnUpdateError(Object error) {

                }
            });
            MyApplication.getInstance().isNeedToCheckUpdate = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");

        // The flag is cleared after the chain starts, so a return from a permission dialog or the
        // settings screen does not start the chain again until the next onStop.
        if (needCheckPermission) {
            requestPermissions();
            needCheckPermission = false;
        }
    }

    @Override
    protected void onStop() {
        // Setting needCheckPermission to true here lets the next onStart request any permission
        // the user revoked while the app was in the background.
        super.onStop();

        Log.d(TAG, "onStop");
        //当切换到后台再切换到app动态调用权限
        needCheckPermission = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

        // setIntent must come first, because getScheme reads getIntent() and would otherwise see
        // the launch intent instead of the new one.
        setIntent(intent);
        getScheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止日志服务
        Intent logIntent = new Intent(this, LogService2.class);
        // Teardown undoes what onCreate started: the log service, the EventBus subscription, any
        // progress dialog left by getScheme, and the call-state listener.
        stopService(logIntent);

        EventBus.getDefault().unregister(this);
        MyUtil.getInstance().stopProgressDialog(this);

        unregistCallPhoneListner();

        EventBusActivityScope.getDefault(this).unregister(this);

        Log.d(TAG, "onDestroy");

    }

    /**
     * Every fragment started through start or pop uses this horizontal enter/exit animation unless
     * it sets its own.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        //定义默认的Fragment 进入退出转场动画
        return new DefaultHorizontalAnimator();
    }

    /**
     * Content is laid out full-screen, behind the status bar, while the stable flag keeps insets
     * fixed. The window draws the bar background itself, with the color set to transparent.
     * setStatusBarColor exists only from API 21.
     */
    public void setTransparentStatusbar() {
        Window window = getWindow();

        //设置状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   //内容延伸到状态栏下
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        decorView.setSystemUiVisibility(option);

        // 由窗口绘制系统栏背景，状态栏变成全透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Registers mPhoneListner for call-state changes only. The field is initialised when the
     * instance is built, so it is not null here.
     */
    private void getCallPhoneListener() {
        // 1.获取电话通讯服务
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // 2.通过telephonyManager 监听通话状态
        // 参数: 1.监听电话通话状态的监听器 2.需要监听的具体的行为(电话的状态)
        telephonyManager.listen(mPhoneListner,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unregistCallPhoneListner() {
        // 取消对通话状态的监听
        if (telephonyManager != null && mPhoneListner != null) {
            telephonyManager.listen(mPhoneListner, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Mutes the VideoFragment while the phone rings or a call is active, and unmutes it when the
     * line goes idle again. Each branch does nothing to media when no VideoFragment is in the
     * stack.
     */
    class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.d(TAG, "onCallStateChanged:" + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://无任何状态时
                    // On idle, media is unmuted and audio goes back to the Bluetooth headset if
                    // isBluetooth is set, otherwise to the default output.
                    callState = 0;
                    //开始录像、录音
                    if (null != findFragment(VideoFragment.class)) {
                        findFragment(VideoFragment.class).setMuteOnCall(false);
                        //保证有蓝牙时即使来电话也让声音切回蓝牙耳机里
                        findFragment(VideoFragment.class).resetSpeaker(isBluetooth);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接起电话时
                    // Off-hook after ringing leaves callState at RINGING, because ringing has
                    // already muted. Off-hook straight from idle, an outgoing call, mutes here and
                    // records 2.
                    if (callState == 0 && null != findFragment(VideoFragment.class)) {
                        callState = 2;
                        findFragment(VideoFragment.class).setMuteOnCall(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://电话等待接听
                    callState = TelephonyManager.CALL_STATE_RINGING;
                    // The whole task goes to the background on an incoming ring, even if no
                    // VideoFragment exists.
                    moveTaskToBack(true);
                    //关闭录像、录音
                    if (null != findFragment(VideoFragment.class)) {
                        findFragment(VideoFragment.class).setMuteOnCall(true);
                    }
                    break;
            }
        }
    }

    /**
     * Shared by getCallPhoneListener and unregistCallPhoneListner. The same instance must be
     * passed to both calls for the unregister to work.
     */
    private PhoneListener mPhoneListner = new PhoneListener();

    /**
     * Reads the current intent's data URI. When one is present, it fills the session fields,
     * starts a new VideoFragment through load and shows the connect progress dialog. Intents
     * without data change nothing.
     */
    public void getScheme() {
        //region  Uri
        Intent intent = getIntent();
        Log.d(TAG, "startUpFromHtml ...:" + intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Log.d(TAG, "startUpFromHtml action:" + action);

        Uri uri = intent.getData();
        Log.d(TAG, "startUpFromHtml uri:" + uri);
        if (uri != null) {
            uri.getQueryParameter("cmd");
            conference = uri.getQueryParameter("conference_no");
            // 去掉会议号中@及其后面的部分
            if (!TextUtils.isEmpty(conference)) {
                // Keeps only the part before the first @. For example, "8001@host" becomes "8001",
                // and a value with no @ stays as it is.
                String[] conferenceIntro = conference.split("@");
                conference = conferenceIntro[0];
            }
            psdScheme = uri.getQueryParameter("password");
            token = uri.getQueryParameter("token");
            conferenceId = uri.getQueryParameter("conferenceId");

            // Display name falls back in order: the stored user name, then the device name, then
            // the literal "default". The result is never empty.
            name = SharedData.readString(this, ParamConfig.USER_NAME);
            if (TextUtils.isEmpty(name)) {
                name = MyUtil.getInstance().getDeviceName();
            }
            if (TextUtils.isEmpty(name)) {
                name = "default";
            }
            // A URI without a domain parameter connects to the fixed default node.
            if (TextUtils.isEmpty(uri.getQueryParameter("domain"))) {
                node = "node.meeting.example";
            } else {
                node = uri.getQueryParameter("domain");
            }

            // bandwidth is cleared here, and load assigns it again.
            fromSheme = true;
            bandwidth = "";
            callType = "";
            // The call becomes audio-only when the audio-only setting is on, or when the X5 kit is
            // in use but the installed TBS version is not one accepted by isInX5AvilableVersion.
            if (MyUtil.getInstance().isAudioOnly() ||
                    (MyUtil.getInstance().userX5kit() && !MyUtil.getInstance().isInX5AvilableVersion(QbSdk.getTbsVersion(getApplicationContext())))
            ) {
                callType = "audioonly";
            }
            // load runs before the progress dialog is shown. The dialog stays up until something
            // calls stopProgressDialog, which onDestroy does at the latest.
            load();
            MyUtil.getInstance().startProgressDialog(this, getString(R.string.connect));
        }
        //endregion
    }

    /**
     * Clears the WebView cache only when an X5 core is installed (version above 0) but older than
     * the threshold. An exception during clearing is printed and ignored. The network-IP fetch
     * runs only when the network check passes and the is_first_start flag is set.
     */
    private void init() {

        //X5内核版本低于43906时清除WebView缓存
        if (QbSdk.getTbsVersion(this) > 0 && QbSdk.getTbsVersion(this) < 43906) {
            try {
                QbSdk.clearAllWebViewCache(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getTbsVersion:" + QbSdk.getTbsVersion(this));

        MyUtil.getInstance().initConfigData(this);

        if (MyUtil.getInstance().checkNet(this) && SharedData.readBoolean(this, "is_first_start")) {
            X5DownloadUtil.getInstance().getNetIp(this, true, null);
        }
    }

    /**
     * 注册Fragment的生命周期监听
     */
    private void registerFragmentCallbacks() {
        // The callback is registered recursively (true), so fragments nested in child managers are
        // logged as well.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                super.onFragmentPreCreated(fm, f, savedInstanceState);
                Log.i("MainActivity", "onFragmentCreated--->" + f.getClass().getSimpleName());
            }

        }, true);
    }

    /**
     * Replaces any VideoFragment in the stack with a new one carrying the session fields.
     * Bandwidth is "1264" only when a token is stored and HD mode is on, and "576" otherwise.
     */
    public void load() {
        Log.d(TAG, "conference load from scheme");
        VideoFragment fragment = findFragment(VideoFragment.class);

        Bundle bundle = new Bundle();

        // This local token, read from storage, only chooses the bandwidth. The bundle's "token"
        // entry is this.token, the value taken from the URI.
        final String token = SharedData.readString(this, "token");
        if (!TextUtils.isEmpty(token) && SharedData.readBoolean(this, ParamConfig.IS_HD_MODE)) {
            bandwidth = "1264";
        } else {
            bandwidth = "576";
        }

        bundle.putString("node", node);
        bundle.putString("conference", conference);
        bundle.putString("name", name);
        bundle.putString("bandwidth", bandwidth);
        bundle.putString("psdScheme", psdScheme);
        bundle.putString("callType", callType);
        bundle.putBoolean("fromSheme", fromSheme);
        bundle.putString("token", this.token);
        bundle.putString("conferenceId", conferenceId);

        // The old VideoFragment is popped before the new one starts, so only one of them is ever
        // in the stack at a time.
        if (fragment != null) {
            fragment.pop();
        }

        VideoFragment fragment1 = VideoFragment.newInstance();
        fragment1.setArguments(bundle);
        start(fragment1);
    }

    //<editor-fold desc="动态申请权限">
    private void requestPermissions() {
        // Goes through audio, camera, storage and phone state in that order, and returns at the
        // first check that gives false. Each grant in onRequestPermissionsResult calls this method
        // again, so the chain moves forward one group per grant. A denial stops it with a dialog.
        if (!MyUtil.getInstance().checkPermissionAndRequest(this,
                new String[]{
                        Manifest.permission.RECORD_AUDIO
                }, 101)) {
            return;
        }
        if (!MyUtil.getInstance().checkPermissionAndRequest(this,
                new String[]{
                        Manifest.permission.CAMERA
                }, 100)) {
            return;
        }
        if (!MyUtil.getInstance().checkPermissionAndRequest(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 102)) {
            return;
        }
        if (!MyUtil.getInstance().checkPermissionAndRequest(this,
                new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 103)) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array, which an interrupted request can produce, goes to the
        // superclass with no further handling. Otherwise only grantResults[0] is examined, so for
        // request 102 the storage result depends on WRITE_EXTERNAL_STORAGE alone.
        if (permissions.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        switch (requestCode) {
            case 100:
                // Codes 100 to 103 share one pattern: a grant moves the chain forward, and a
                // denial shows the settings dialog for that permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionRationaleDialog(Manifest.permission.CAMERA);
                }
                break;
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionRationaleDialog(Manifest.permission.RECORD_AUDIO);
                }
                break;
            case 102:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionRationaleDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case 103:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionRationaleDialog(Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case 104:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                }else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                   // For 104, a denial does not show a dialog. It posts a PermissionEvent on the
                   // activity-scoped bus for WRITE_CALENDAR, with -1 and the rationale flag, for
                   // subscribers to handle.
                   boolean flag=ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR);
                    Log.e("28850949","flag = "+flag);
                    EventBusActivityScope.getDefault(this).post(new PermissionEvent(Manifest.permission.WRITE_CALENDAR, -1,flag));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The message is tip1, then the line for the denied permission, then tip2. A permission that
     * has no case gets only the two tips.
     */
    private void showPermissionRationaleDialog(String permission) {
        StringBuilder message = new StringBuilder();
        message.append(getString(R.string.permission_dialog_tip1));

        //回调。判断哪个权限被拒绝了，弹出提示语
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                message.append(getString(R.string.permission_audio));
                message.append("\n");
                break;
            case Manifest.permission.CAMERA:
                message.append(getString(R.string.permission_camera));
                message.append("\n");
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message.append(getString(R.string.permission_storage));
                message.append("\n");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                message.append(getString(R.string.permission_phonestate));
                message.append("\n");
                break;
        }

        message.append(getString(R.string.permission_dialog_tip2));
        // Every way out of the dialog either leads to settings or ends the activity, since
        // declining or cancelling calls finish().
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_dialog_title))
                .setMessage(message.toString())
                .setPositiveButton(getString(R.string.permission_dialog_button_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in system settings, where the user can
                        // grant the permission by hand. onStop then sets needCheckPermission, so
                        // the chain runs again on return.
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", MainFragmentationActivity.this.
                                getApplicationContext().getPackageName(), null));
                        startActivity(localIntent);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.permission_dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing with Back or an outside touch calls finish just as the cancel
                        // button does.
                        finish();
                    }
                })
                .show();
    }
    //</editor-fold>


    @Override
    public void onBackPressedSupport() {
        // With one back-stack entry or none, the task moves to the background instead of popping,
        // so the root fragment is never popped and the activity is not finished here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Receives plain String events from the default EventBus and matches them against the
     * BROADCAST_ constants. Any other string is ignored.
     */
    @Subscribe
    public void helloEventBus(String message) {
        switch (message) {
            case BROADCAST_CONNECT:
                Log.d(TAG, "helloEventBus BROADCAST_CONNECT videoFragment");
                if (null != findFragment(VideoFragment.class)) {
                    //插入耳机后,第一次自动切换到外接的话筒。并设置耳机的音量大小
                    findFragment(VideoFragment.class).setSpeaker(true, false, true);
                    if (getTopFragment() instanceof VideoFragment) {
                        ToastShowCentel.show(getApplicationContext(), getString(R.string.headset_in));
                    }
                }
                break;
            case BROADCAST_CONNECT_BLUETOOTH:
                Log.d(TAG, "helloEventBus BROADCAST_CONNECT videoFragment");
                if (null != findFragment(VideoFragment.class)) {
                    //第一次自动切换到蓝牙耳机
                    findFragment(VideoFragment.class).setSpeaker(true, true, true);
                    if (getTopFragment() instanceof VideoFragment) {
                        // The toast shows only on the first Bluetooth connect while the video
                        // screen is on top. setSpeaker still runs on every connect event.
                        if (!isBluetooth) {
                            isBluetooth = true;
                            ToastShowCentel.show(getApplicationContext(), getString(R.string.headset_in));
                        }
                    }
                }
                break;
            case BROADCAST_DISCONNECT:
                Log.d(TAG, "helloEventBus BROADCAST_DISCONNECT: videoFragment");
                if (null != findFragment(VideoFragment.class)) {
                    findFragment(VideoFragment.class).setSpeaker(false, false, true);
                }
                break;
            case BROADCAST_DISCONNECT_BLUETOOTH:
                Log.d(TAG, "helloEventBus BROADCAST_DISCONNECT: videoFragment");
                if (null != findFragment(VideoFragment.class)) {
                    // isBluetooth is cleared only when a VideoFragment exists, so a disconnect
                    // with no video screen leaves the flag as it was.
                    isBluetooth = false;

                    findFragment(VideoFragment.class).setSpeaker(false, false, true);
                }
                break;
            case BROADCAST_NET_CHANGE:
                Log.d(TAG, "helloEventBus BROADCAST_NET_CHANGE");
                if (null != findFragment(VideoFragment.class)) {
                    findFragment(VideoFragment.class).reConnectConference();
                }
                // Set on every network change, whether or not a conference is active.
                ParamConfig.QUERY_OUT_NET = true;
                break;
            case BROADCAST_SYSTERM_LANGUAGE_CHANGE:
                Log.d(TAG, "helloEventBus BROADCAST_SYSTERM_LANGUAGE_CHANGE");

                // A restart is scheduled through an AlarmManager PendingIntent for this activity,
                // 1 ms ahead, and then the process is killed, so the new launch picks up the new
                // language. FLAG_CANCEL_CURRENT replaces any earlier pending restart with the same
                // request code.
                Intent intent = new Intent(getBaseContext(), MainFragmentationActivity.class);
                    PendingIntent restartIntent = PendingIntent.getActivity
                            (
                                    getBaseContext(), 123456, intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT
                            );
                    //退出程序
                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mgr.set
                            (
                                    AlarmManager.RTC,
                                    System.currentTimeMillis() + 1,
                                    restartIntent
                            );
                    // System.exit does not return, so no code after it in this case runs, and
                    // onDestroy is not guaranteed to run.
                    System.exit(0);//结束进程之前可以把你程序的注销或者退出代码放在这段代码之前

                break;

            default:
                break;
        }
    }

}
