package com.norveto.cloudp.ui;

import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.AppointmentRecyclerAdapter;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.contacts.ContactsFragment;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a session on the backend replacement, the launcher started as the system does
 * (each test as a new process of the app), and waiting for the app's asynchronous work
 * (fragment transactions, HTTP answers, frames).
 */
public final class AppSession {

    public static final String API = "https://api.meetings.example/apiServer/";

    /**
     * A client of its own, separate from the app's OkHttpUtils client. Settle only watches the
     * app's client, so it never waits on these calls.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /** The Application of the test whose process was last started. */
    private static Application process;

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
        String token = token(field, account, password);
        JSONObject info = userInfo(token);
        Application app = RuntimeEnvironment.getApplication();
        SharedData.addString(app, "account", account);
        SharedData.addString(app, "token", token);
        // Only the "data" object of the answer is stored.
        SharedData.addString(app, "userInfo", info.getJSONObject("data").toString());
        return token;
    }

    /** Logs in by email and returns the token, keeping nothing in the app. */
    public static String token(String email, String password) throws Exception {
        return token("email", email, password);
    }

    private static String token(String field, String account, String password) throws Exception {
        // Login goes to its own host, not to API. The field names are sent as they stand.
        return call(new Request.Builder().url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add(field, account).add("passwork", password).add("type", "1").add("ck", "1").build())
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
        // Times are in epoch seconds. For example, startInMinutes 30 and minutes 60 give start =
        // now + 1800 and end = start + 3600.
        long start = System.currentTimeMillis() / 1000 + startInMinutes * 60;
        JSONObject booking = new JSONObject().put("title", title).put("vmrNum", vmrNum).put("description", "")
                .put("startTime", start).put("endTime", start + minutes * 60);
        return postJson("v1/mobile/meeting/reservation", token, booking.toString()).getJSONObject("data").getLong("id");
    }

    public static JSONObject call(Request request) throws Exception {
        // The response is closed after its body is read. A body that is not JSON makes JSONObject
        // throw.
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Starts the launcher as from the home screen. */
    public static MainFragmentationActivity launch() {
        MainFragmentationActivity activity = start(null).get();
        idle();
        return activity;
    }

    /** Logs a seeded user in (password abc123), starts the launcher and lets the app's requests be answered. */
    public static MainFragmentationActivity launchAs(String email) throws Exception {
        login(email, "abc123");
        MainFragmentationActivity activity = launch();
        settle();
        return activity;
    }

    /** Starts the launcher with this intent, or as from the home screen when it is null. */
    public static ActivityController<MainFragmentationActivity> start(Intent intent) {
        newProcess();
        forgetEarlierAnswers();
        // Both kinds of intent are aimed at MainFragmentationActivity by setClassName.
        Intent launch = (intent != null ? intent : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
                .setClassName(RuntimeEnvironment.getApplication(), MainFragmentationActivity.class.getName());
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainFragmentationActivity.class, launch).setup();
    }

    /**
     * At a test's first start, the static state Robolectric keeps between tests is put back as a new
     * process of the app would find it: the view-model factory (which keeps the first test's
     * Application), the address book singleton and its refresh time.
     */
    private static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new Application, so comparing identity finds a test's
        // first start. Later starts within the same test keep their state.
        if (app == process) return;
        process = app;
        // Cleared, so the factory is rebuilt around the current Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ContactsManager.getInstance().reset();
        ContactsManager.getInstance().setOrgName(null);
        MyApplication.contactsRefreshTime = 0;
    }

    /**
     * The HTTP client outlives an activity and a test: answers to requests of the activities started
     * before would be handed to the main looper with the new one. They are let finish and dropped.
     */
    private static void forgetEarlierAnswers() {
        // Waits at most 100 rounds of 50 ms, about five seconds, then drops the deliveries anyway.
        for (int i = 0; i < 100 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A null token removes every pending message and callback of the delivery handler.
        OkHttpUtils.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /** The view of the page on top. */
    public static View top(MainFragmentationActivity activity) {
        return ((Fragment) activity.getTopFragment()).getView();
    }

    /** Taps the main page's tab (0 meetings, 1 contacts, 2 me), lets the app answer; the tab's page. */
    public static View tab(MainFragmentationActivity activity, int index) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        settle();
        MainFragment main = activity.findFragment(MainFragment.class);
        // Any index other than 0 or 1 gives the Me tab.
        Fragment page = index == 0 ? main.findChildFragment(HomeLoginFragment.class)
                : index == 1 ? main.findChildFragment(ContactsFragment.class) : main.findChildFragment(MineFragment.class);
        return page.getView();
    }

    /** Opens the Me tab and taps its row with this title; the tab's page. */
    public static View mineRow(MainFragmentationActivity activity, int title) throws InterruptedException {
        View mine = tab(activity, 2);
        if (findText(mine, activity.getString(title)) == null) {
            // the lower rows need the list scrolled up
            RecyclerView list = mine.findViewById(R.id.rv_mine_list);
            // Scrolling to the last item brings the lower rows into the layout.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
        }
        clickText(mine, activity.getString(title));
        return mine;
    }

    /** The home tab, once its list of upcoming meetings has come. */
    public static FragmentLoginHomeBinding home(MainFragmentationActivity activity) throws InterruptedException {
        // More than one item is needed because the last position holds no meeting.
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

    /** What the layout does when the person pulls the list down. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        // Calls the listener a drag would reach, without touch events. This depends on the support
        // library's private field name "mListener".
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Taps the target with this label in the share dialog on screen, its list laid out as on a phone. */
    public static void share(String label) throws InterruptedException {
        RecyclerView targets = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container)).getChildAt(0);
        // A dialog's list is not laid out here, and without measure and layout it has no children
        // to find.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        clickText(targets, label);
    }

    /** Runs the main looper a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, which is ten seconds of both looper time and real time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Runs the main looper (advancing its clock) until no request of the app is under way and
     * nothing is left to run, for at least half a second of app time.
     */
    public static void settle() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 20000;
        int quietRounds = 0;
        // Runs at least 50 rounds, 500 ms of looper time, and then goes on until 10 quiet rounds
        // in a row. Any busy round resets that count. After 20 real seconds it fails.
        for (int round = 0; round < 50 || quietRounds < 10; round++) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app did not settle");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean quiet = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quietRounds = quiet ? quietRounds + 1 : 0;
            Thread.sleep(5);
        }
    }

    /** The dialog on screen that shows this text, or null. */
    public static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Taps the shown view with this text, or its nearest clickable parent (a list row), and lets the app answer. */
    public static void clickText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        assertTrue("no view shows \"" + text + "\" in " + texts(root), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The shown view with this text. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        // contentEquals compares against any CharSequence, so styled text matches too.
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

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        // Only this view's own visibility is checked, not its ancestors' as in findText. Empty
        // texts are kept.
        if (root.getVisibility() != View.VISIBLE) return result;
        if (root instanceof TextView) result.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }

    /** The first view of this type under root (root itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, so the first match in child order wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
