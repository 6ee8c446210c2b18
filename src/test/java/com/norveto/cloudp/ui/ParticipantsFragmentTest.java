/*
 * Drives the call screen's participant list under Robolectric, with RecordingWebView in place of
 * the WebView so that every script the app sends to the call page is kept. Before each test, the
 * page is opened from a meeting link, connected as host, fed a three-entry roster and the host's
 * own update, and then cleared. Each test's lastCall and calls checks therefore see only the
 * scripts its own clicks caused. Tests open the list through the call's participants button, click
 * row or menu controls, and compare the exact script text sent to the page. After each test, every
 * call page is closed.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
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

/** The participant list of the call and the host's controls in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ParticipantsFragmentTest {

    /**
     * Roster fed to the page: the local user as chair, one guest in the conference, and one guest
     * whose service_type puts them in the waiting room. RecordAndLiveTest reuses it.
     */
    static final String ROSTER = "[{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"},"
            + "{\"uuid\":\"uuid-bob\",\"display_name\":\"Bob Smith\",\"role\":\"guest\",\"service_type\":\"conference\",\"is_muted\":\"NO\"},"
            + "{\"uuid\":\"uuid-wendy\",\"display_name\":\"Wendy\",\"role\":\"guest\",\"service_type\":\"waiting_room\",\"is_muted\":\"NO\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragmentationActivity activity;
    private CallPage page;

    @Before
    public void joinAsHost() {
        activity = CallPage.openLink("conference_no=9002&password=110002");
        page = CallPage.current();
        page.connect("uuid-me", "HOST");
        page.event("onRosterList", ROSTER);
        // Repeats the local user's own entry as an update with role chair. guestSeesNoHostControls
        // sends the same update with role guest, and the host controls then disappear.
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");
        page.clear();
    }

    @After
    public void close() {
        CallPage.closeAll();
    }

    @Test
    public void hostMutesDropsAndAdmitsParticipants() {
        ParticipantsFragment list = openList();
        ListView rows = list.getView().findViewById(R.id.dialog_participantList);
        // the waiting room comes first
        assertEquals("Wendy", text(row(rows, 0), R.id.participants_userName));
        // The waiting-room guest is at position 0 and the roster order follows, so the host takes
        // position 1 and the conference guest takes position 2.
        assertEquals("Bob Smith", text(row(rows, 2), R.id.participants_userName));

        // Tapping the microphone icon of an unmuted guest sends a mute with true, using the uuid
        // from that row's roster entry.
        row(rows, 2).findViewById(R.id.participants_audio).performClick();
        assertEquals("(function() { return evaluateFunction('setParticipantMute', 'uuid-bob', true) })();", page.lastCall("setParticipantMute"));

        row(rows, 2).findViewById(R.id.disconnect_partis).performClick();
        // Dropping a participant asks first, and nothing is sent until the dialog's OK button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        assertEquals("(function() { return evaluateFunction('disconnectParticipant', 'uuid-bob') })();", page.lastCall("disconnectParticipant"));

        // The accept button on a waiting-room row admits that participant by unlocking them by
        // uuid.
        row(rows, 0).findViewById(R.id.participants_accept).performClick();
        assertEquals("(function() { return evaluateFunction('unlockParticipant', 'uuid-wendy') })();", page.lastCall("unlockParticipant"));
    }

    @Test
    public void hostMenuLocksMutesGuestsShowsNamesAndEndsTheMeeting() {
        ParticipantsFragment list = openList();
        // more() clicks the title bar's more button every time and returns the newest popup, so
        // each step below works on a freshly opened menu.
        more(list).findViewById(R.id.tv_more_lock).performClick();
        assertEquals("(function() { return evaluateFunction('setConferenceLock', true) })();", page.lastCall("setConferenceLock"));
        assertEquals(app.getString(R.string.lock_tip), ShadowToast.getTextOfLatestToast());
        // After the lock, the reopened menu's lock item offers to unlock instead.
        assertEquals(app.getString(R.string.conf_invite_unlock_conf), text(more(list), R.id.tv_more_lock));

        more(list).findViewById(R.id.tv_more_mute).performClick();
        assertEquals("(function() { return evaluateFunction('setMuteAllGuests', true) })();", page.lastCall("setMuteAllGuests"));

        more(list).findViewById(R.id.tv_more_nick).performClick();
        // Only the arguments that turn names on are checked, not the whole overrideLayout script.
        assertTrue(page.lastCall("overrideLayout").contains("'auto', '1:0'"));
        assertEquals(app.getString(R.string.show_nick_tip), ShadowToast.getTextOfLatestToast());

        // Ending the meeting also goes through the confirmation dialog before disconnectAll is
        // sent.
        list.getView().findViewById(R.id.title_bar_disconnect_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        page.lastCall("disconnectAll");
    }

    @Test
    public void raisedHandsAreShownInTheList() {
        ParticipantsFragment list = openList();
        // The message lists the uuids with a raised hand. row() builds fresh views, so the rows
        // read below reflect it without the list being reopened.
        page.event("onWebSocketMessage", "[\"uuid-bob\"]");
        ListView rows = list.getView().findViewById(R.id.dialog_participantList);
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.participants_handup).getVisibility());
        // Row 1, which is the host under the ordering above, is not in the message and stays
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.participants_handup).getVisibility());
    }

    @Test
    public void guestSeesNoHostControls() {
        // Re-announces the local user as a guest before the list opens, so the list is built with
        // the guest role.
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"guest\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");
        ParticipantsFragment list = openList();
        // As a guest, the user sees no more menu, and the guest row at position 2 has no mute or
        // drop buttons.
        assertEquals(View.GONE, list.getView().findViewById(R.id.title_bar_more).getVisibility());
        ListView rows = list.getView().findViewById(R.id.dialog_participantList);
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.participants_audio).getVisibility());
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.disconnect_partis).getVisibility());
    }

    private ParticipantsFragment openList() {
        // The call screen is the VideoFragment in the activity from setup, and the list opens as
        // one of its child fragments.
        VideoFragment call = activity.findFragment(VideoFragment.class);
        call.getView().findViewById(R.id.particBtn).performClick();
        // Lets the work queued by the click run, so the child fragment is attached before it is
        // looked up.
        AppSession.idle();
        ParticipantsFragment list = call.findChildFragment(ParticipantsFragment.class);
        assertTrue("the participant list did not open", list != null && list.isVisible());
        return list;
    }

    private View more(ParticipantsFragment list) {
        list.getView().findViewById(R.id.title_bar_more).performClick();
        // The menu is a PopupWindow, read back through Robolectric's shadow of the application.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static View row(ListView rows, int position) {
        // Asks the adapter for a new row with no view to reuse, so each call reflects the current
        // data and carries the adapter's listeners. Views from earlier calls are not updated.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
