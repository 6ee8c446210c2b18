/*
 * Runs the in-app update flow. A hint dialog shows the version and notes; its confirm button
 * checks the network and opens a progress dialog. That dialog starts a worker thread that streams
 * the URL into a file in the external storage root, named after the last path segment. The worker
 * shares progress and apkName with the handler through fields and reports with DOWN_UPDATE,
 * DOWN_OVER or DOWN_ERROR messages. On DOWN_OVER the handler shows 100%, launches the package
 * installer and kills the process; on DOWN_ERROR it closes the progress dialog and shows a toast.
 */
package com.norveto.cloudp.util.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APP下载类
 */
public class DownLoadApk {
    public final String TAG = getClass().getSimpleName();
    private TextView versionTxt, upDateContentTxt;
    private Button laterBtn, promptlyBtn;
    private Activity context;
    /** 下载对话框 */
    private Dialog hintDialog, proDialog;
    /** 进度条 */
    private CircularProgressBarView mProgress;
    private String apkName;
    private LayoutInflater inflater;
    /** 进度值 */
    private int progress;
    /**
     * webUrl is the download source; updateContent and versionName are only shown as text in the
     * hint dialog.
     */
    private String updateContent = null, versionName = null, webUrl;
    /** 是否中断下载 */
    private boolean interceptFlag = false;
    /**
     * Message codes that the worker thread posts to handler.
     */
    private static final int DOWN_UPDATE = 1, DOWN_OVER = 2, DOWN_ERROR = 3;
    /** 是否有SD卡 */
    private boolean isState;

    /**
     * The inflater comes from the activity, so the dialogs use its theme and window.
     */
    public DownLoadApk(String webUrl, Activity context, String updateContent, String versionName, boolean isState) {
        this.webUrl = webUrl;
        this.context = context;
        this.updateContent = updateContent;
        this.versionName = versionName;
        this.isState = isState;
        inflater = LayoutInflater.from(context);
    }

    public void downLoadDialog(boolean mustUpdate, final KeyBackListener listener) {
        // If the activity is already destroyed, no dialog is shown and the back-key listener is
        // never attached.
        if(context.isDestroyed()){
            return ;
        }
        View view = inflater.inflate(R.layout.dialog_updata_hint, null);
        hintDialog = new Dialog(context, R.style.DialogTheme);
        versionTxt = view.findViewById(R.id.dialog_updata_hint_version_txt);
        upDateContentTxt = view.findViewById(R.id.dialog_updata_hint_content_txt);
        laterBtn = view.findViewById(R.id.dialog_updata_hint_later_btn);
        promptlyBtn = view.findViewById(R.id.dialog_updata_hint_promptly_btn);
        versionTxt.setText(context.getString(R.string.version_code) + versionName);
        upDateContentTxt.setText(updateContent);

        // A forced update leaves only the confirm button, and outside taps or cancel cannot close
        // the dialog.
        if (mustUpdate) {
            //如果是强制更新则设置对话框不可取消，且隐藏暂不更新按钮
            hintDialog.setCancelable(false);
            laterBtn.setVisibility(View.GONE);
        }

        laterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //设置暂不更新按钮点击隐藏对话框
                cancelDialog(hintDialog);
            }
        });

        promptlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new MyUtil().checkNet(context)) {
                    showDownloadDialog();
                } else {
                    setShowToast(context.getString(R.string.update_no_net));
                    hintDialog.setCancelable(true);
                }
                // Runs in both branches, so the hint dialog closes whether the download dialog
                // opened or the no-network toast appeared.
                cancelDialog(hintDialog);
            }
        });

        hintDialog.setContentView(view);
        hintDialog.show();
        MyUtil.getInstance().setDialogWidth(context, hintDialog, 320, 0);
        hintDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event is consumed and forwarded to the listener; repeats
                // and other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount()) {
                    //对话框退出
                    listener.onKeyBackClick();
                    return true;
                }
                return false;
            }
        });
    }

    /** 显示下载进度的Dialog */
    private void showDownloadDialog() {
        View view = inflater.inflate(R.layout.dialog_updata_progress, null);
        proDialog = new Dialog(context, R.style.DialogTheme);
        mProgress = view.findViewById(R.id.idCircularProBar);

        // Without storage, the dialog stays cancelable and shows the view at its initial progress
        // of 0, and no thread is started.
        if (!isState) {
            proDialog.setCancelable(true);
            setShowToast(context.getString(R.string.update_no_sd));
        } else {
            proDialog.setCancelable(false);
            // The thread starts before the view is set, but its messages run on the handler's
            // thread only after this method returns, so mProgress exists by then.
            downloadApk();
        }
        proDialog.setContentView(view);
        proDialog.show();
        MyUtil.getInstance().setDialogWidth(context, proDialog, 320, 0);
    }

    private void downloadApk() {
        // Each call starts a new thread, and nothing stops an earlier one.
        Thread downLoadThread = new Thread(downApkRunnable);
        downLoadThread.start();
    }

    private Runnable downApkRunnable = new Runnable() {
        @Override
        public void run() {

            URL url = null;
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                url = new URL(webUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                if (length > 0) {
                    // 创建输入流
                    inputStream = conn.getInputStream();
                    // getFile returns the path plus any query string, and the name is the text
                    // after the last '/'; "/files/app.apk" gives "app.apk".
                    String apkFileName = url.getFile();
                    Log.d(TAG, "apkFileName:"+apkFileName);
                    int position = apkFileName.lastIndexOf("/");
                    apkName = apkFileName.substring(position + 1);
                    Log.d(TAG, "apkName:"+apkName);
                    // An existing file of the same name is deleted so the new download does not
                    // add to it.
                    File file = new File(Environment.getExternalStorageDirectory(), apkName);
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.d(TAG, "apkFile:"+file);
                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte[] buf = new byte[1024 * 2];
                    int numread = 0;

                    // read returns -1 at the end of the stream, and that -1 is still added to
                    // count before the check. For a length of 4096 read as 2048 and 2048, progress
                    // goes 50, 100, then 99 (4095/4096 truncated). DOWN_OVER therefore forces the
                    // display to 100.
                    while (true) {
                        numread = inputStream.read(buf);
                        count += numread;
                        // 计算进度条的当前位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度条
                        handler.sendEmptyMessage(DOWN_UPDATE);
                        if (numread <= 0) {
                            // 下载完成通知安装
                            handler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                        fos.write(buf, 0, numread);

                        if (interceptFlag) {// 如果中断下载
                            break;
                        }
                    }

                } else {
                    handler.sendEmptyMessage(DOWN_ERROR);
                }

            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(DOWN_ERROR);
            } finally {
                // The file stream is closed first so the written bytes reach the file even if
                // closing the input stream throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * DownLoadApk must be built on the UI thread for these view updates to work.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    // 完成修改完成显示的百分比
                    mProgress.setProgress(100);
                    // Never returns to this switch, because defaultInstall ends the process.
                    defaultInstall();
                    break;
                case DOWN_ERROR:
                    cancelDialog(proDialog);
                    setShowToast(context.getString(R.string.update_download_error));
                    break;
            }
        }
    };

    /**
     * Rebuilds the path from apkName, which only the worker thread sets, so this works only after
     * a successful download.
     */
    public void defaultInstall() {
        File apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
        Log.d(TAG, "apkFile:"+apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context, "com.norveto.cloudp.fileProvider", apkFile);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The process is killed right after the installer is started, so no code after this call
        // runs.
        context.startActivity(intent);
        //关闭当前的进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A null dialog is ignored, so this can be called before a dialog is created.
     */
    private void cancelDialog(Dialog mDialog) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void setShowToast(String toastStr) {
        ToastShowCentel.show(context, toastStr);
    }

    /**
     * Package-private, so only code in this package, such as UpdateVersionUtil, can implement it.
     */
    interface KeyBackListener {
        void onKeyBackClick();
    }
}
