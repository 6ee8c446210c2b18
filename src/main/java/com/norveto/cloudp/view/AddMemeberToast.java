/*
 * Shows a short, centred custom toast for the result of adding a member: the given text as the
 * title, with a fixed success message in blue or a connect-error message in red.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norveto.cloudp.R;

public class AddMemeberToast {
    private Context mContext;
    private TextView title;
    private TextView message;

    public AddMemeberToast(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A new view and Toast are built on each call, so the title and message fields hold only the
     * views of the latest toast.
     */
    public void show(String text, boolean success) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_memeber_toast_layout, null);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        title.setText(text);
        if(success){
            message.setText(mContext.getString(R.string.invite_participant_success_message));
            message.setTextColor(mContext.getResources().getColor(R.color.color_2785F3));
        } else {
            message.setText(mContext.getString(R.string.connect_error));
            message.setTextColor(mContext.getResources().getColor(R.color.color_E73232));
        }
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
