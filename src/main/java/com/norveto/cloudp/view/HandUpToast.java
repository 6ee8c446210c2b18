/*
 * Shows a name in a custom long-duration toast near the top of the screen, placed lower in
 * portrait than in landscape. It then reaches through reflection into Toast's private mTN object
 * and its mParams layout parameters to swap in the handupshow window animation. If that reflection
 * fails, the error is printed and the toast is shown with its default animation.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.MyUtil;

import java.lang.reflect.Field;

public class HandUpToast {
    private Context mContext;
    private TextView mName;
    private TextView mCreditNameTv;

    public HandUpToast (Context mContext) {
        this.mContext = mContext;
    }

    public void show(String name) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.hand_up_layout, null);

        this.mName = layout.findViewById(R.id.name);
        this.mName.setText(name);

        Toast toast = new Toast(mContext);
        // Top offset is 20dp in landscape and 110dp otherwise, converted to pixels by MyUtil.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toast.setGravity(Gravity.TOP, 0, MyUtil.getInstance().dip2px(mContext,20));
        } else {
            toast.setGravity(Gravity.TOP, 0, MyUtil.getInstance().dip2px(mContext,110));
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);


        // Any reflection exception is caught, so a missing field only loses the custom animation.
        try {
            Object mTN;
            mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.handupshow;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        toast.show();
    }
    /**
     * getDeclaredField looks only at the object's exact class, not its superclasses, and throws
     * when the field is absent.
     */
    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException{
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }
}
