/*
 * Opens the call page from meeting links and plays the web page's side of the call by hand:
 * CallPage records each script the fragment evaluates and feeds events back as if the page had
 * sent them. The tests assert the exact script text for makeCall, connect and the rest, so
 * argument order and quoting in those strings must be kept. The main looper is advanced by fixed
 * durations to reach the fragment's timers, such as the connect timeout and the presence report.
 * The @After step closes every call page so that no call carries over into the next test.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.ListSaveUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a meeting from a link, the call page's setup, PIN entry, presence, history and call log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class VideoFragmentConnectTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        CallPage.closeAll();
    }

    @Test
    public void meetingLinkJoinsTheCallAndLogsIt() throws Exception {
        // The @node suffix is dropped from the number passed to makeCall, while the domain
        // argument comes from the link's domain parameter.
        MainFragmentationActivity activity = CallPage.openLink("conference_no=9002@node&password=220002&domain=node.conference.example");
        VideoFragment call = activity.findFragment(VideoFragment.class);
        CallPage page = CallPage.current();
        // The fragment loads a fixed page URL whatever the link says; the link's values reach the
        // page only through the makeCall script that follows initialisation.
        assertEquals("https://www.videomeet.example/js/pexip/index2.html", shadowOf(page.web).getLastLoadedUrl());

        page.initialised();
        // Traced arguments: domain node.conference.example, number 9002, the fragment's display
        // name, '576', two empty strings, false, and the link's password 220002 last.
        assertEquals("(function() { return evaluateFunction('makeCall', 'node.conference.example', '9002', '"
                + call.name + "', '576', '', '', false, '220002') })();", page.lastCall("makeCall"));
        // An onSetup of 'required' is answered with a connect script that carries the same PIN
        // taken from the link.
        page.event("onSetup", "required");
        assertEquals("(function() { return evaluateFunction('connect', '220002') })();", page.lastCall("connect"));
        page.event("onUuid", "uuid-1");
        // onConnect with a stream URL is the event that switches the screen from loading to video,
        // which is checked next.
        page.event("onConnect", "blob:video-1");

        View screen = call.getView();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_layout).getVisibility());
        assertEquals("9002", ((TextView) screen.findViewById(R.id.conf_num)).getText().toString());
        // The result is not compared; the call checks that a loadVideo script was sent.
        page.lastCall("loadVideo");
        // first video call: the newbie guide; the number heads the input history
        assertNotNull(CallPage.started(activity, NewbieGuideActivity.class));
        // Index 0 holds the newest entry, so 9002 must be at the front of the stored history.
        assertEquals("9002", new ListSaveUtil(app, "inputhistorylist").getDataList("inputhistorylist").get(0));
        // Polled before hanging up, so that the log written at the end of the call carries the
        // meeting name checked below.
        AppSession.waitUntil("the meeting name", () -> !call.callLogsList.isEmpty());

        // Hanging up takes two clicks: disconnect opens the confirmation and quit_ok confirms it.
        screen.findViewById(R.id.disconnectBtn).performClick();
        screen.findViewById(R.id.quit_ok).performClick();
        // One second of looper time lets the delayed close steps run before closeSocket and
        // disconnect are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.lastCall("closeSocket");
        page.lastCall("disconnect");
        List<CloudpCallLog> logs = DatabaseUtil.getInstance().getAllCallLogs();
        // Exactly one log row, for the single call made in this test.
        assertEquals(1, logs.size());
        assertEquals("9002", logs.get(0).getMeetingnum());
        assertEquals("王芳的会议室", logs.get(0).getMeetingname());
        assertNull(activity.findFragment(VideoFragment.class));
        // Leaving the call also starts the main activity, not only removes the call fragment.
        assertNotNull(CallPage.started(activity, MainFragmentationActivity.class));
    }

    @Test
    public void presenceIsReportedFiveMinutesIntoTheCall() throws Exception {
        // A real token is needed because entered() reads the reservation detail with it as the
        // token header.
        String token = AppSession.token("wangfang@harborlights.example", "abc123");
        String reservation = AppSession.API + "v1/mobile/meeting/reservation/50001";
        // conferenceId 50001 matches the reservation URL that entered() queries.
        CallPage.openLink("conference_no=9002&password=220002&token=" + token + "&conferenceId=50001");
        CallPage.current().connect("uuid-presence", "GUEST");

        // Four minutes in, the uuid must not be listed yet; one more minute reaches the
        // five-minute mark at which presence is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(entered(reservation, token).contains("uuid-presence"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Polled because the report is a network call that completes after the looper has been
        // advanced.
        AppSession.waitUntil("the presence callback", () -> entered(reservation, token).contains("uuid-presence"));
    }

    @Test
    public void wrongPinIsAskedForAgain() throws Exception {
        // 111111 is the PIN the page rejects below; 220002 is then typed in as the accepted one.
        MainFragmentationActivity activity = CallPage.openLink("conference_no=9002&password=111111");
        CallPage page = CallPage.current();
        page.initialised();
        page.event("onSetup", "required");
        // This error text is what makes the fragment show the password toast and bring up the PIN
        // entry page.
        page.event("onError", "Call Failed: Invalid PIN");
        assertEquals(app.getString(R.string.error_password), ShadowToast.getTextOfLatestToast());

        // The PIN page must be on top; if it is not, the cast fails the test.
        PasAndConnectFragment pin = (PasAndConnectFragment) activity.getTopFragment();
        pin.mPsdEdit.setText("220002");
        pin.getView().findViewById(R.id.join_in).performClick();
        // idle runs the work queued by the click, so the new connect script has been recorded
        // before it is checked.
        AppSession.idle();
        assertEquals("(function() { return evaluateFunction('connect', '220002') })();", page.lastCall("connect"));
        page.event("onConnect", "blob:video-2");
        assertTrue(activity.getTopFragment() instanceof VideoFragment);
    }

    @Test
    public void callNotAnsweredInThirtySecondsIsGivenUp() {
        // No password and no events after initialised, so nothing answers makeCall.
        MainFragmentationActivity activity = CallPage.openLink("conference_no=9002");
        CallPage.current().initialised();
        // 31 seconds is one second past the 30-second connect timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(app.getString(R.string.connect_timeout), ShadowToast.getTextOfLatestToast());
        assertNull(activity.findFragment(VideoFragment.class));
        // only the call is closed: the page it was started from stays
        assertTrue(activity.getTopFragment() instanceof WelcomeFragment);
    }

    @Test
    public void unknownMeetingNumberEndsTheCall() {
        MainFragmentationActivity activity = CallPage.openLink("conference_no=1234");
        CallPage page = CallPage.current();
        page.initialised();
        // The error names no conference rather than a bad PIN, so the call ends instead of asking
        // again.
        page.event("onError", "Call Failed: Neither conference nor gateway found");
        // One second of looper time lets the delayed toast and disconnect run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.invalid_mettingnum), ShadowToast.getTextOfLatestToast());
        page.lastCall("disconnect");
        assertNull(activity.findFragment(VideoFragment.class));
    }

    /**
     * Fetches the reservation detail with the given token and returns data.entered as JSON text,
     * so callers can search it for a uuid with contains. Any failure is rethrown as
     * AssertionError, which lets the method be used inside waitUntil lambdas without a checked
     * exception.
     */
    private static String entered(String reservation, String token) {
        try {
            JSONObject detail = AppSession.call(new Request.Builder().url(reservation).header("token", token).build());
            return detail.getJSONObject("data").getJSONArray("entered").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
