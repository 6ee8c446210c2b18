package com.norveto.cloudp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toast shown in the middle of the screen.
 */
public class ToastShowCentel {

    public static void show(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centred on the screen with no offset, instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
