/*
 * Turns a server error-code string into a localized message for display, using the errorcode_999
 * text when the code is not listed. Two codes do work instead of returning text: "2" opens a
 * dialog that clears stored credentials and restarts the main activity, and "76" posts a user-info
 * event on the activity-scoped event bus. Both return an empty string, so callers can tell that
 * nothing needs showing.
 */
package com.norveto.cloudp.util;

import android.app.Activity;
import android.content.Intent;

import com.norveto.cloudp.R;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.ui.MainFragmentationActivity;
import com.norveto.cloudp.view.CustomDialogManager;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class ErrorcodeUtils {
    /**
     * errorcode must not be null, because switching on a null String throws NullPointerException.
     */
    public static String getErrorMsg(final Activity context,String errorcode) {
        String errorMsg = context.getString(R.string.errorcode_999);
        switch (errorcode) {
            case "-2":
                errorMsg = context.getString(R.string.errorcode__2);
                break;
            // The dialog is only shown here and its OK action runs later, so the empty message is
            // returned while the dialog is still open.
            case "2":
                new CustomDialogManager(context).show(context.getString(R.string.logout_dialog_title), context.getString(R.string.logout_dialog_message), true,
                        false, null, context.getString(R.string.ok), false,
                        new CustomDialogManager.CustomeDialogListener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onClickOk() {
                                // Removes the stored account, token and user info before the
                                // restart, so the new activity starts without them.
                                SharedData.delValue(context, "account");
                                SharedData.delValue(context, "token");
                                SharedData.delValue(context, "userInfo");

                                // Closes the current activity and then launches a new main
                                // activity from the same context.
                                context.finish();
                                context.startActivity(new Intent(context, MainFragmentationActivity.class));
                            }

                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onBackKeyDown() {

                            }
                        });
                errorMsg = "";
                break;
            case "6":
                errorMsg = context.getString(R.string.errorcode_6);
                break;
            case "7":
                errorMsg = context.getString(R.string.errorcode_7);

                break;
            case "8":
                errorMsg = context.getString(R.string.errorcode_8);

                break;
            case "9":
                errorMsg = context.getString(R.string.errorcode_9);

                break;
            case "11":
                errorMsg = context.getString(R.string.errorcode_11);

                break;
            case "28":
                errorMsg = context.getString(R.string.errorcode_28);

                break;
            case "29":
                errorMsg = context.getString(R.string.errorcode_29);

                break;
            case "30":
                errorMsg = context.getString(R.string.errorcode_30);

                break;
            // Codes "52" and "78" share one message.
            case "52":
            case "78":
                errorMsg = context.getString(R.string.errorcode_52);

                break;
            case "61":
                errorMsg = context.getString(R.string.errorcode_61);

                break;
            case "62":
                errorMsg = context.getString(R.string.errorcode_62);

                break;
            case "43":
                errorMsg = context.getString(R.string.errorcode_43);

                break;

            case "73":
                errorMsg = context.getString(R.string.errorcode_73);

                break;
            case "74":
                errorMsg = context.getString(R.string.errorcode_74);

                break;
            case "75":
                errorMsg = context.getString(R.string.errorcode_75);

                break;
            // Hands the error to whoever listens for USERINFO_ACTION in this activity's bus scope,
            // instead of showing any text.
            case "76":
                EventBusActivityScope.getDefault(context).post(new UserEvent("USERINFO_ACTION"));
                errorMsg = "";
                break;
            case "85":
                errorMsg = context.getString(R.string.errorcode_85);
                break;
            case "86":
                errorMsg = context.getString(R.string.errorcode_86);
                break;
            case "87":
                errorMsg = context.getString(R.string.errorcode_87);
                break;
            case "89":
                errorMsg = context.getString(R.string.errorcode_89);
                break;
            case "101":
                errorMsg = context.getString(R.string.errorcode_101);
                break;
            case "102":
                errorMsg  = context.getString(R.string.errorcode_102);
                break;
            // Unlisted codes keep the errorcode_999 text set at the start.
            default:
                break;
        }
        return errorMsg;
    }
}
