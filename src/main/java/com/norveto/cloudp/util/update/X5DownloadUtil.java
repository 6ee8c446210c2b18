/*
 * Looks up the device's country through a public IP-info web service and uses the answer to set
 * ParamConfig.OUT_NET and to decide whether to start the X5 web kernel download. getNetIp stores
 * the context, listener and download flag on the shared instance. Each outcome of the request then
 * posts one GET_ADDRESS message, and the handler either calls onEnd or runs initX5. The SDK
 * callbacks set up by initX5 post progress messages that drive a ProgressDialog until it is
 * dismissed.
 */
package com.norveto.cloudp.util.update;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class X5DownloadUtil {

    public final String TAG = this.getClass().getSimpleName();
    private Context context;
    private Handler mHandler;
    private ProgressDialog dialog;
    /**
     * Set by each getNetIp call; the handler can start initX5 only when this is true.
     */
    private boolean downloadX5 = false;


    /**
     * Called once the region check ends without starting the X5 download; when initX5 runs, this
     * class does not call it.
     */
    public interface GetNetLinstener {
        void onEnd();
    }

    private GetNetLinstener getNetLinstener;

    /**
     * Message codes for mHandler: GET_ADDRESS carries the look-up result, PROGRESS carries a
     * download value in arg1, PROGRESS_100 marks the end, and DISMISS closes the dialog.
     */
    private class HANDLER_MSG {
        static final int GET_ADDRESS = 1;
        static final int PROGRESS = 2;
        static final int DISMISS = 3;
        static final int PROGRESS_100 = 4;
    }


    /**
     * Double-checked singleton; volatile keeps other threads from seeing a half-built instance,
     * which also keeps the last context passed to getNetIp.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile X5DownloadUtil instance = null;

    public X5DownloadUtil() {
        // Handler(Callback) binds to the Looper of the thread running the constructor, so the
        // first getInstance call must happen on a thread with a Looper, and all dialog work below
        // runs on that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_MSG.GET_ADDRESS:
                        Bundle bundle = msg.getData();
                        // The first branch runs when a non-empty country id arrived, or when the
                        // app is set not to use the X5 kit. A message with no id while the kit is
                        // in use goes to the else branch, which treats the device as inside and
                        // may still start the download.
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("ip")) || !MyUtil.getInstance().userX5kit()) {
                            String ip = bundle.getString("ip");
                            // An empty country id, as from a failed look-up, or "CN" counts as
                            // inside; any other id sets OUT_NET to true and ends at once.
                            if (TextUtils.isEmpty(ip) || "CN".equals(ip)) {
                                // The download starts only when the kit is in use, the first-start
                                // flag is still true and the caller asked for it; for example, id
                                // "CN", flag true and downloadX5 false ends with onEnd.
                                if (MyUtil.getInstance().userX5kit()
                                        && SharedData.readBoolean(context, "is_first_start")) {
                                    if (downloadX5) {
                                        initX5();
                                    } else {
                                        if (getNetLinstener != null) {
                                            getNetLinstener.onEnd();
                                        }
                                    }
                                } else {
                                    if (getNetLinstener != null) {
                                        getNetLinstener.onEnd();
                                    }
                                }
                                ParamConfig.OUT_NET = false;
                            } else {
                                ParamConfig.OUT_NET = true;
                                if (getNetLinstener != null) {
                                    getNetLinstener.onEnd();
                                }
                            }
                        } else {
                            ParamConfig.OUT_NET = false;
                            if (SharedData.readBoolean(context, "is_first_start")
                                    && downloadX5) {
                                initX5();
                            } else {
                                if (getNetLinstener != null) {
                                    getNetLinstener.onEnd();
                                }
                            }
                        }
                        break;
                    case HANDLER_MSG.PROGRESS:
                        // The dialog is built lazily on the first progress value, using the
                        // context from getNetIp, and the user cannot cancel it.
                        if (dialog == null) {
                            dialog = new ProgressDialog(context);
                            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            String x5_download_message = MyApplication.getInstance().getApplicationContext().getString(R.string.x5_download_message);
                            dialog.setMessage(x5_download_message);
                            dialog.show();
                        }
                        // arg1 is the SDK progress value, shown against the dialog's default
                        // maximum of 100.
                        dialog.setProgress(msg.arg1);
                        Log.d(TAG, "HANDLER_MSG.PROGRESS:" + msg.arg1);
                        break;
                    case HANDLER_MSG.DISMISS:
                        // Clearing the field lets a later download build a new dialog and makes a
                        // second DISMISS do nothing.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        break;
                    case HANDLER_MSG.PROGRESS_100:
                        // Both onDownloadFinish and onInstallFinish post this code, so it can run
                        // twice; each run schedules a DISMISS 500 ms later so the success text
                        // shows briefly, and nothing happens once the dialog is gone.
                        if (dialog != null) {
                            dialog.setProgress(100);
                            String x5_download_success = MyApplication.getInstance().getApplicationContext().getString(R.string.x5_download_success);
                            dialog.setMessage(x5_download_success);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(HANDLER_MSG.DISMISS, 500);
                            }
                        }
                        break;
                    default:
                        break;

                }
                return true;
            }
        });
    }

    //取单例
    public static X5DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (X5DownloadUtil.class) {
                if (instance == null)
                    instance = new X5DownloadUtil();
            }
        }
        return instance;
    }

    //获取IP地址的接口
    public void getNetIp(final Context context, final boolean downloadX5, final GetNetLinstener getNetLinstener) {
        // These fields are shared state on the singleton, so a second call before the first answer
        // arrives replaces the context, listener and flag used by both.
        this.context = context;
        this.getNetLinstener = getNetLinstener;
        this.downloadX5 = downloadX5;
        String url = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // The parameter, not the field, is checked here; with a null context no message is
                // posted and the listener is never called.
                if (context != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Log.d(TAG, "jsonObject:" + jsonObject);
                        //获取code
                        String code = (String) jsonObject.getString("code");
                        // Only code "0" yields a country id; any other code posts GET_ADDRESS
                        // without data, which the handler treats as an unknown region.
                        if (code.equals("0")) {
                            //请求成功获取到data{}
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            // 取出"data"对象中"country_id" 的值。
                            String country_id = dataJsonObject.getString("country_id");
                            if (mHandler != null) {
                                Message message = new Message();
                                message.what = HANDLER_MSG.GET_ADDRESS;
                                Bundle bundle = new Bundle();
                                bundle.putString("ip", country_id);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                            Log.d(TAG, "您的IP地址是：" + country_id);
                        } else {
                            Log.d(TAG, "IP接口异常，无法获取IP地址！");
                            if (mHandler != null) {
                                Message message = new Message();
                                message.what = HANDLER_MSG.GET_ADDRESS;
                                mHandler.sendMessage(message);
                            }
                        }
                        // Cleared only after a parsed response; the catch and onError paths leave
                        // QUERY_OUT_NET as it was.
                        ParamConfig.QUERY_OUT_NET = false;
                    } catch (Exception e) {
                        Log.d(TAG, "IP接口异常，无法获取IP地址！");
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = HANDLER_MSG.GET_ADDRESS;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.d(TAG, "IP接口异常，无法获取IP地址！");
                // A network failure posts the same empty GET_ADDRESS as a bad response code.
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = HANDLER_MSG.GET_ADDRESS;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    private void initX5() {
        // The result is only logged; no download call appears here, and this method only installs
        // a listener whose callbacks forward to mHandler.
        boolean b = TbsDownloader.needDownload(context, false);
        Log.d(TAG, "needDownload:" + b);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d(TAG, "X5 onDownloadFinish");
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = HANDLER_MSG.PROGRESS_100;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d(TAG, "X5 onInstallFinish");
                // Clearing the first-start flag keeps later getNetIp calls from starting initX5
                // again.
                SharedData.addBoolean(context, "is_first_start", false);
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = HANDLER_MSG.PROGRESS_100;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d(TAG, "X5 onDownloadProgress:" + i);
                // Each value is posted rather than applied directly, so the dialog is touched only
                // on the Handler's thread.
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = HANDLER_MSG.PROGRESS;
                    message.arg1 = i;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

}
