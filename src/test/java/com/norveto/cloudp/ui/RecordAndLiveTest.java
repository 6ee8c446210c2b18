/*
 * Tests recording and live streaming from the call's more menu as host, with RecordingWebView
 * keeping every script sent to the call page. Setup joins as host the same way
 * ParticipantsFragmentTest does, clears the recorded scripts and opens the more popup once. Each
 * test clicks items in that same popup and checks its labels as they change. Every action first
 * asks for permission, and each later step is triggered by a page event the test feeds in, so each
 * expected script carries data from the event before it.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording and live streaming from the call, as the host, with the server's permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class RecordAndLiveTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private VideoFragment call;
    private CallPage page;
    /**
     * Content of the more popup opened in setup. text() reads labels from it, so the checks see
     * the same menu the app updates.
     */
    private View more;

    @Before
    public void joinAsHost() {
        call = CallPage.openLink("conference_no=9002&password=110002").findFragment(VideoFragment.class);
        page = CallPage.current();
        page.connect("uuid-me", "HOST");
        page.event("onRosterList", ParticipantsFragmentTest.ROSTER);
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");
        page.clear();
        call.getView().findViewById(R.id.moreBtn).performClick();
        more = shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @After
    public void close() {
        CallPage.closeAll();
    }

    @Test
    public void hostRecordsTheMeetingAndStops() {
        more.findViewById(R.id.record).performClick();
        // The last argument selects the kind of permission: 1 for the record item here, 2 for the
        // live item below.
        assertEquals("(function() { return evaluateStreamFunction('getPermission', 'api.meeting.example', '9002', '1') })();",
                page.lastCall("getPermission"));
        // With record set to 1, the app starts recording straight away, passing the conference
        // number and password from the link.
        page.event("onGetPermission", "{\"code\":\"0\",\"record\":\"1\",\"live\":\"1\",\"type\":\"1\"}");
        assertEquals("(function() { return evaluateStreamFunction('startRecNew', 'api.meeting.example', '9002', '110002', 'call-token-uuid-me') })();",
                page.lastCall("startRecNew"));
        // The fileName in this answer, rec-9002, is kept and becomes the first argument of
        // stopRecNew below.
        page.event("onStartRec", "{\"code\":\"0\",\"time\":\"2026-01-01 10:00:30\",\"data\":{\"participantId\":\"uuid-rec\","
                + "\"fileName\":\"rec-9002\",\"liveUrlHD\":\"rtmp://media.example/hd\",\"liveUrl\":\"rtmp://media.example/sd\",\"startTime\":\"2026-01-01 10:00:00\"}}");
        assertEquals(app.getString(R.string.control_conf_rec), ShadowToast.getTextOfLatestToast());
        // Once recording has started, the same menu item reads stop recording.
        assertEquals(app.getString(R.string.conf_stoprec), text(R.id.record));

        more.findViewById(R.id.record).performClick();
        // Stopping needs the confirm dialog's OK before any script is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        assertEquals("(function() { return evaluateStreamFunction('stopRecNew', 'rec-9002', '9002', '110002', 'call-token-uuid-me') })();",
                page.lastCall("stopRecNew"));
        page.event("onStopRec", "{\"code\":\"0\"}");
        assertEquals(app.getString(R.string.control_conf_stoprec), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.conf_rec), text(R.id.record));
    }

    @Test
    public void recordingWithoutPermissionIsRefused() {
        more.findViewById(R.id.record).performClick();
        // record is 0 here, so the app refuses with a toast, sends no start script, and leaves the
        // label offering to record.
        page.event("onGetPermission", "{\"code\":\"0\",\"record\":\"0\",\"live\":\"1\",\"type\":\"1\"}");
        assertEquals(app.getString(R.string.request_rec_no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(page.calls("startRecNew").isEmpty());
        assertEquals(app.getString(R.string.conf_rec), text(R.id.record));
    }

    @Test
    public void hostPicksALiveChannelAndGoesLive() {
        more.findViewById(R.id.live).performClick();
        assertEquals("(function() { return evaluateStreamFunction('getPermission', 'api.meeting.example', '9002', '2') })();",
                page.lastCall("getPermission"));
        // For live, the app does not start at once but first asks for the list of live channels.
        page.event("onGetPermission", "{\"code\":\"0\",\"record\":\"1\",\"live\":\"1\",\"type\":\"2\"}");
        assertEquals("(function() { return evaluateStreamFunction('getLiveList', 'api.meeting.example', '9002') })();",
                page.lastCall("getLiveList"));
        page.event("onGetLiveList", "{\"code\":\"0\",\"data\":[{\"id\":\"live-1\",\"title\":\"Town hall\",\"startTime\":\"2026-01-01 10:00\"},"
                + "{\"id\":\"live-2\",\"title\":\"Training\",\"startTime\":\"2026-01-01 11:00\"}]}");

        LiveListFragment channels = call.findChildFragment(LiveListFragment.class);
        assertTrue("the channel list did not open", channels != null && channels.isVisible());
        // Confirming without touching the list starts the first channel, live-1.
        channels.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("(function() { return evaluateStreamFunction('startLiveNew', 'live-1', 'call-token-uuid-me') })();",
                page.lastCall("startLiveNew"));
        // The liveId L1 from this answer, not the channel id, is what stopLiveNew sends below.
        page.event("onStartLive", "{\"code\":\"0\",\"data\":{\"participantId\":\"uuid-live\",\"fileName\":\"live-9002\","
                + "\"liveUrlHD\":\"rtmp://media.example/hd\",\"liveUrl\":\"rtmp://media.example/sd\",\"liveId\":\"L1\"}}");
        assertEquals(app.getString(R.string.control_conf_live), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.conf_stoplive), text(R.id.live));

        more.findViewById(R.id.live).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        assertEquals("(function() { return evaluateStreamFunction('stopLiveNew', 'L1', 'call-token-uuid-me') })();",
                page.lastCall("stopLiveNew"));
    }

    private String text(int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }
}
