package com.norveto.cloudp.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.norveto.cloudp.webview.JavaInterface;
import com.norveto.cloudp.webview.PexEvent;
import com.norveto.cloudp.webview.PexWBEvent;
import com.norveto.cloudp.webview.WebViewManager;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test support: plays the video-call page inside the app's WebView (the call node and its page are
 * not rebuilt). It calls the JavaScript interfaces the app adds, as the page does, and reads the
 * scripts the app runs in the page. Tests using it run with {@code @Config(shadows = RecordingWebView.class)}.
 */
final class CallPage {

    private static final List<ActivityController<MainFragmentationActivity>> opened = new ArrayList<>();

    final WebView web;

    private CallPage(WebView web) {
        this.web = web;
    }

    /** Opens a meeting link handed to the launcher (an intent naming it, with the link as its data). */
    static MainFragmentationActivity openLink(String query) {
        // The BROWSABLE category makes the intent look like a link opened from a browser.
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("cloudp://join?" + query)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** Starts the launcher with this intent, or as from the home screen when it is null. */
    static MainFragmentationActivity open(Intent intent) {
        ActivityController<MainFragmentationActivity> controller = AppSession.start(intent);
        opened.add(controller);
        // Idles several times, not once, so startup steps that post further steps have settled
        // before the activity is returned.
        for (int i = 0; i < 5; i++) AppSession.idle();
        return controller.get();
    }

    /** Closes the activities the test opened, so that they hear no later test's broadcasts. */
    static void closeAll() {
        for (ActivityController<MainFragmentationActivity> controller : opened) {
            // Pause, stop and destroy follow the lifecycle order; activities already destroyed are
            // skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The next activity the app started of this class (skipping others, such as permission requests), or null. */
    static Intent started(android.app.Activity activity, Class<?> type) {
        // getNextStartedActivity consumes each intent, so the skipped ones are gone for later
        // calls.
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** The page in the call screen's WebView. */
    static CallPage current() {
        Object web = WebViewManager.getInstance().getWebView();
        // Also fails while the manager holds null, since null is no WebView.
        assertTrue("the call screen shows no system WebView: " + web, web instanceof WebView);
        return new CallPage((WebView) web);
    }

    Object bridge(String name) {
        // The interfaces are recorded by the RecordingWebView shadow, hence the required @Config.
        Object bridge = Shadow.<RecordingWebView>extract(web).getJavascriptInterface(name);
        assertNotNull("the app gave the page no interface " + name, bridge);
        return bridge;
    }

    /** The page has loaded its scripts: the app then asks it to call and registers its events. */
    void initialised() {
        ((JavaInterface) bridge("ncp")).onInitialised();
        AppSession.idle();
    }

    /** The page raises one of the call events the app registered with setEvent. */
    void event(String name, String... args) {
        ((PexEvent) bridge(name)).runOnUI(args);
        AppSession.idle();
    }

    /** The page raises one of the whiteboard events. */
    void whiteboardEvent(String name, String value) {
        ((PexWBEvent) bridge(name)).runOnUI(value);
        AppSession.idle();
    }

    /** The page answers a link, connects and reports the call as up. */
    void connect(String uuid, String role) {
        // The events are raised in the order a page raises them, with onConnect last.
        initialised();
        event("onSetup", "none");
        event("onUuid", uuid);
        event("onToken", "call-token-" + uuid);
        event("onRoleUpdate", role, "conference");
        event("onConnect", "blob:video-" + uuid);
    }

    List<String> scripts() {
        return new ArrayList<>(Shadow.<RecordingWebView>extract(web).scripts);
    }

    /** Forgets the scripts run so far, so that a test sees only what follows. */
    void clear() {
        RecordingWebView shadow = Shadow.extract(web);
        // Scripts and answers are parallel lists (answer i belongs to script i), so both are
        // cleared together.
        shadow.scripts.clear();
        shadow.answers.clear();
    }

    /** The scripts that call this page function (through evaluateFunction, conferenceControl or the others). */
    List<String> calls(String function) {
        List<String> found = new ArrayList<>();
        for (String script : scripts()) {
            // This matches the name quoted as an argument, as in evaluateFunction('connect', ...),
            // a direct call, or a javascript: URL.
            if (script.contains("'" + function + "'") || script.startsWith(function + "(")
                    || script.contains("javascript:" + function + "(")) {
                found.add(script);
            }
        }
        return found;
    }

    /** The one script that calls this page function; fails when there is none. */
    String lastCall(String function) {
        List<String> found = calls(function);
        assertTrue("the app did not call " + function + " in the page; it ran " + scripts(), !found.isEmpty());
        // When several scripts match, the latest one is returned.
        return found.get(found.size() - 1);
    }

    /** The page returns value from the last script that called this function. */
    void answer(String function, String value) {
        RecordingWebView shadow = Shadow.extract(web);
        String script = lastCall(function);
        // lastIndexOf makes the answer go to the latest run when the same script text ran more
        // than once.
        shadow.answers.get(shadow.scripts.lastIndexOf(script)).onReceiveValue(value);
        AppSession.idle();
    }
}
