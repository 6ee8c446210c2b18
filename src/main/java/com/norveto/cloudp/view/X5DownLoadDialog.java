/*
 * A horizontal progress dialog with a 0–100 range. The back key cancels it, but a touch outside
 * does not.
 */
package com.norveto.cloudp.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Configures and shows this ProgressDialog itself in its constructor.
 */
public class X5DownLoadDialog extends ProgressDialog {
    public final String TAG = this.getClass().getSimpleName();
    private Context context = null;
    public X5DownLoadDialog(Context context) {
        super(context);
        this.context = context;
        createDialog();
    }

    /**
     * Public, so a second call reapplies the settings and calls show again.
     */
    public void createDialog() {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 水平进度条
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setMax(100);
        setMessage("这是一个水平进度条"); // 提示内容
        show(); // 显示该对话框
    }
}
