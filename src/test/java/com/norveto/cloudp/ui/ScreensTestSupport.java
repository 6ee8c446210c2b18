package com.norveto.cloudp.ui;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.arch.lifecycle.ViewModelProvider;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.util.SharedData;

import java.lang.reflect.Field;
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
public final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    /**
     * Logs a seeded user in (password login, as LoginFragment sends it) and keeps the token and
     * profile where the app reads them, so the app starts on MainFragment.
     */
    public static void logIn(Context context, String email) throws Exception {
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
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * Starts a test as a new process of the app would: Robolectric keeps static state between
     * tests, so the address book singleton and its refresh time are cleared (logIn clears the
     * view-model factory).
     */
    public static void newProcess() {
        ContactsManager.getInstance().reset();
        ContactsManager.getInstance().setOrgName(null);
        MyApplication.contactsRefreshTime = 0;
    }

    /** A session of this seeded user (password login), for requests the test makes itself. */
    public static String token(String email) throws Exception {
        String login = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add("email", email).add("passwork", "abc123")
                        .add("type", "1").add("ck", "1").build())
                .build()).execute().body().string();
        return new JSONObject(login).getJSONObject("data").getString("token");
    }

    /** A form POST to the backend as that session; answers the reply's code. */
    public static String post(String url, String token, FormBody form) throws Exception {
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url).header("token", token)
                .post(form).build()).execute().body().string();
        return new JSONObject(reply).getString("code");
    }

    /**
     * Runs the main looper (advancing its clock) until no request of the app is under way and
     * nothing is left to run, for at least half a second of app time.
     */
    public static void settle() throws InterruptedException {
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

    /**
     * Taps the view showing this text, or its nearest clickable parent (a list row), and lets the
     * app answer.
     */
    public static void clickText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The shown view whose text is this one, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of all TextViews under root, in layout order. */
    public static List<String> texts(View root) {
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
