package com.norveto.cloudp.ui;

import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.adapter.AppointmentRecyclerAdapter;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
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
public final class AppSession {

    public static final String API = "https://api.meetings.example/apiServer/";

    private static final OkHttpClient http = new OkHttpClient();

    private AppSession() {
    }

    /** Logs in by email and keeps what LoginFragment keeps: account, token and the user info. */
    public static String login(String email, String password) throws Exception {
        return login("email", email, password);
    }

    /** The same by phone number, as the app sends it (without +86). */
    public static String loginByPhone(String phone, String password) throws Exception {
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

    /** Logs in by email and returns the token, keeping nothing in the app. */
    public static String token(String email, String password) throws Exception {
        return call(new Request.Builder().url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add("email", email).add("passwork", password).add("type", "1").add("ck", "1").build())
                .build()).getJSONObject("data").getString("token");
    }

    public static JSONObject userInfo(String token) throws Exception {
        return call(new Request.Builder().url(API + "v1/mobile/users/info").header("token", token).build());
    }

    public static JSONObject put(String path, String token, String json) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token)
                .put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build());
    }

    public static JSONObject post(String path, String token, FormBody form) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token).post(form).build());
    }

    public static JSONObject postJson(String path, String token, String json) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build());
    }

    public static JSONObject get(String path, String token) throws Exception {
        return call(new Request.Builder().url(API + path).header("token", token).build());
    }

    /** Books a meeting in the user's room, minutes counted from now, as the booking page sends it; its id. */
    public static long book(String token, String vmrNum, String title, long startInMinutes, long minutes) throws Exception {
        long start = System.currentTimeMillis() / 1000 + startInMinutes * 60;
        JSONObject booking = new JSONObject().put("title", title).put("vmrNum", vmrNum).put("description", "")
                .put("startTime", start).put("endTime", start + minutes * 60);
        return postJson("v1/mobile/meeting/reservation", token, booking.toString()).getJSONObject("data").getLong("id");
    }

    public static JSONObject call(Request request) throws Exception {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    public static MainFragmentationActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test has a new Application; the view-model factory keeps the first one it was made
        // with in a static, whose preferences are not this test's
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        forgetEarlierAnswers();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainFragmentationActivity.class.getName());
        MainFragmentationActivity activity = Robolectric.buildActivity(MainFragmentationActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /** The home tab, once its list of upcoming meetings has come. */
    public static FragmentLoginHomeBinding home(MainFragmentationActivity activity) throws InterruptedException {
        waitUntil("the upcoming meetings", () -> homeNow(activity) != null
                && !homeNow(activity).swiperefreshlayout.isRefreshing()
                && homeNow(activity).recyclerApointment.getAdapter().getItemCount() > 1);
        return homeNow(activity);
    }

    private static FragmentLoginHomeBinding homeNow(MainFragmentationActivity activity) {
        MainFragment main = activity.findFragment(MainFragment.class);
        HomeLoginFragment fragment = main == null ? null : main.findChildFragment(HomeLoginFragment.class);
        return fragment == null || fragment.getView() == null ? null : DataBindingUtil.getBinding(fragment.getView());
    }

    /** The home list's row of the meeting with this title, scrolled into view; null when not listed. */
    public static View meetingRow(FragmentLoginHomeBinding home, String title) {
        AppointmentRecyclerAdapter adapter = (AppointmentRecyclerAdapter) home.recyclerApointment.getAdapter();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            if (adapter.getItem(i).getTitle().equals(title)) {
                home.recyclerApointment.scrollToPosition(i);
                idle();
                return home.recyclerApointment.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /**
     * The HTTP client outlives a test: answers to the previous test's requests would be handed to
     * this test's main looper. They are let finish and dropped.
     */
    private static void forgetEarlierAnswers() throws InterruptedException {
        for (int i = 0; i < 100 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        OkHttpUtils.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /** Runs the main looper a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs the main looper for the given time while the app's HTTP answers come in. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The dialog on screen that shows this text, or null. */
    public static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Clicks the shown view with this text, or its nearest clickable parent (a list row). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows \"" + text + "\"", view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The shown view with this text. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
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
