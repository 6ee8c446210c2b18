/*
 * Shows a modal dialog asking for a real name. Confirm trims the text: an empty name shows a
 * centred toast and keeps the dialog open. Any other name closes the dialog and goes to
 * `onClickOk`. The cancel button, back and a tap outside all end in `onClickCancel`. The listener
 * is called without a null check.
 */
package com.norveto.cloudp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.norveto.cloudp.R;

/**
 * Asks for the person's real name before a meeting is entered.
 */
public class RealnameDialog {

    public interface DialogListener {
        void onClickOk(String realName);

        void onClickCancel();
    }

    public static void show(final Context context, final DialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomMessageDialog);
        dialog.setContentView(R.layout.vw_realname_dialog);
        final EditText input = dialog.findViewById(R.id.vw_realname_input);
        dialog.findViewById(R.id.vw_realname_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input counts as empty.
                String realName = input.getText().toString().trim();
                if (realName.isEmpty()) {
                    ToastShowCentel.show(context, context.getString(R.string.vw_realname_empty));
                    return;
                }
                // A dismiss does not fire the cancel listener, so a confirmed name never also
                // triggers `onClickCancel`.
                dialog.dismiss();
                listener.onClickOk(realName);
            }
        });
        dialog.findViewById(R.id.vw_realname_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `cancel` rather than `dismiss`, so this button goes through the same cancel
                // listener as back and an outside tap.
                dialog.cancel();
            }
        });
        // Back and a tap outside count as cancel too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onClickCancel();
            }
        });
        dialog.show();
    }
}
