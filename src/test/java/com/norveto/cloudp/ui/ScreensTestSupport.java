package com.norveto.cloudp.ui;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.util.SharedData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: a logged-in session with the backend replacement, and running the
 * app until its requests have been answered.
 */
final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    /**
     * Logs a seeded user in (password login, as LoginFragment sends it) and keeps the token and
     * profile where the app reads them, so the app starts on MainFragment.
     */
    static void logIn(Context context, String email) throws Exception {
        // the view-model factory keeps the Application of the run's first test in a static field
        org.robolectric.util.ReflectionHelpers.setStaticField(
                android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        OkHttpClient client = new OkHttpClient();
        String login = client.newCall(new Request.Builder()
                .url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add("email", email).add("passwork", "abc123")
                        .add("type", "1").add("ck", "1").build())
                .build()).execute().body().string();
        String token = new JSONObject(login).getJSONObject("data").getString("token");
        String info = client.newCall(new Request.Builder()
                .url("https://api.meetings.example/apiServer/v1/mobile/users/info")
                .header("token", token)
                .build()).execute().body().string();
        SharedData.addString(context, "account", email);
        SharedData.addString(context, "token", token);
        SharedData.addString(context, "userInfo", new JSONObject(info).getJSONObject("data").toString());
        // Each test has a new Application; the view-model factory keeps the first one it was made
        // with in a static, whose preferences are not this test's
        java.lang.reflect.Field factory = android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * Runs the main looper (advancing its clock) until no request of the app is under way and
     * nothing is left to run, for at least half a second of app time.
     */
    static void settle() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 20000;
        int quietRounds = 0;
        for (int round = 0; round < 50 || quietRounds < 10; round++) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app did not settle");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean quiet = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quietRounds = quiet ? quietRounds + 1 : 0;
            Thread.sleep(5);
        }
    }

    /** The texts of all TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        if (root instanceof TextView) {
            result.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
