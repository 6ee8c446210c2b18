package com.norveto.cloudp.ui;

import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a session on the backend replacement, the launcher started as the system does,
 * and waiting for the app's asynchronous work (fragment transactions, HTTP answers, frames).
 */
final class AppSession {

    static final String API = "https://api.meetings.example/apiServer/";

    private static final OkHttpClient http = new OkHttpClient();

    private AppSession() {
    }

    /** Logs in by email and keeps what LoginFragment keeps: account, token and the user info. */
    static String login(String email, String password) throws Exception {
        return login("email", email, password);
    }

    /** The same by phone number, as the app sends it (without +86). */
    static String loginByPhone(String phone, String password) throws Exception {
        return login("phone", phone, password);
    }

    private static String login(String field, String account, String password) throws Exception {
        JSONObject login = call(new Request.Builder().url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add(field, account).add("passwork", password).add("type", "1").add("ck", "1").build())
                .build());
        String token = login.getJSONObject("data").getString("token");
        JSONObject info = userInfo(token);
        Application app = RuntimeEnvironment.getApplication();
        SharedData.addString(app, "account", account);
        SharedData.addString(app, "token", token);
        SharedData.addString(app, "userInfo", info.getJSONObject("data").toString());
        return token;
    }

    static JSONObject userInfo(String token) throws Exception {
        return call(new Request.Builder().url(API + "v1/mobile/users/info").header("token", token).build());
    }

    static JSONObject put(String path, String token, String json) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token)
                .put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build());
    }

    static JSONObject post(String path, String token, FormBody form) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token).post(form).build());
    }

    static JSONObject call(Request request) throws Exception {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static MainFragmentationActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        forgetViewModelFactory();
        forgetEarlierAnswers();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainFragmentationActivity.class.getName());
        MainFragmentationActivity activity = Robolectric.buildActivity(MainFragmentationActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /**
     * The lifecycle library keeps its AndroidViewModel factory, with the Application it was made
     * for, in a static field; each test has a new Application, so the factory is dropped first.
     */
    private static void forgetViewModelFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * The HTTP client outlives a test: answers to the previous test's requests would be handed to
     * this test's main looper. They are let finish and dropped.
     */
    private static void forgetEarlierAnswers() {
        for (int i = 0; i < 100 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            LockSupport.parkNanos(50_000_000L);
        }
        OkHttpUtils.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /** Runs the main looper a moment. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs the main looper for the given time while the app's HTTP answers come in. */
    static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The dialog on screen that shows this text, or null. */
    static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Clicks the view showing this text, or its nearest clickable parent (a list row). */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows \"" + text + "\"", view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
