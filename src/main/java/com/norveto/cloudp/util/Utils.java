package com.norveto.cloudp.util;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    /**
     * A tablet is a device whose screen is at least the "large" size class.
     */
    public static boolean isPad(Context context) {
        // Size classes rise from small through normal and large to xlarge, so this test also
        // accepts xlarge screens.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
