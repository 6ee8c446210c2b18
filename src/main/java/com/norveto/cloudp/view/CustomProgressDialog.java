/*
 * Loading dialog with an animated image and a text line, built only through the static factory
 * because both constructors are private. createDialog applies the CustomProgressDialog style and
 * layout and makes the dialog non-cancelable. setContent changes the text later, and isIdentical
 * compares the dialog's Context with another.
 */
package com.norveto.cloudp.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norveto.cloudp.R;

public class CustomProgressDialog extends Dialog {
    public final String TAG = getClass().getSimpleName();
    private Context context = null;
    private TextView textView;
    private ObjectAnimator rotation;
    private ImageView imageView;
    private int theme;

    private CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    private CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Glide loads R.drawable.loading into the image, and the RESOURCE disk-cache strategy stores
     * the decoded resource. The title is set without a fallback, unlike setContent.
     */
    public static CustomProgressDialog createDialog(Context context, String title) {
        //设置自定义风格
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context,
                R.style.CustomProgressDialog);
        //设置视图
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.imageView = customProgressDialog.findViewById(R.id.loadingImageView);
        RequestOptions options =new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(R.drawable.loading).apply(options).into(customProgressDialog.imageView);
        customProgressDialog.setCancelable(false);

        customProgressDialog.textView = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        customProgressDialog.textView.setText(title);
        //居中显示
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    /**
     * Empty or null text falls back to the R.string.connect string.
     */
    public void setContent(String title) {
        if (TextUtils.isEmpty(title)){
            title = context.getString(R.string.connect);
        }
        textView.setText(title);
    }

    /**
     * Match is decided by the two contexts' hash codes alone.
     */
    public boolean isIdentical(Context context) {
        return this.context.hashCode() == (context.hashCode());
    }
}
