// Plain stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics): no analytics service
// here, so page times and events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
