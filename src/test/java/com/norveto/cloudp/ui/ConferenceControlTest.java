/*
 * Drives meeting control in Robolectric: before each test it logs in, starts the launcher, posts
 * the meeting-control event, fills room 9001 and the host password, and submits, so the call
 * screen is on top. The tests then act as the page through CallPage, raising call events and
 * reading the scripts the app ran, and check the control panel's views and the page functions its
 * buttons call. The activities opened are closed after each test.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.databinding.FragmentMeetingControlBinding;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Controlling a meeting without joining its media (call type "none"), started from the meeting-control page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ConferenceControlTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragmentationActivity activity;
    /**
     * The conference-control layout inside the call screen's view; text and item look up their
     * views under it.
     */
    private View panel;
    private CallPage page;

    @Before
    public void controlRoom9001() throws Exception {
        activity = openControl();
        page = CallPage.current();
        panel = activity.findFragment(VideoFragment.class).getView().findViewById(R.id.conference_control_layout);
    }

    @After
    public void close() {
        // Destroys each activity CallPage opened and empties its list.
        CallPage.closeAll();
    }

    /** Zhang Wei opens meeting control from the home page and takes room 9001 with its host password. */
    static MainFragmentationActivity openControl() throws Exception {
        AppSession.login("zhangwei@harborlights.example", "abc123");
        // A null intent starts the launcher as from the home screen, not from a meeting link.
        MainFragmentationActivity activity = CallPage.open(null);
        AppSession.waitUntil("the main page", () -> activity.getTopFragment() instanceof MainFragment);
        // The event is posted only once the main page is on top, and idling lets the form fragment
        // appear before its binding is read.
        EventBusActivityScope.getDefault(activity).post(MainFragment.Event_Meeting_control);
        AppSession.idle();
        FragmentMeetingControlBinding form = DataBindingUtil.getBinding(activity.findFragment(MeetingControlFragment.class).getView());
        form.mainVmrNum.setText("9001");
        form.etHostPassword.setText("110001");
        form.mainConnectTwo.performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof VideoFragment);
        return activity;
    }

    @Test
    public void hostRunsTheMeetingFromThePanel() {
        // Initialising makes the app call makeCall; the asserted arguments carry room 9001, call
        // type none and, last, the host password typed in the form.
        page.initialised();
        assertTrue(page.lastCall("makeCall"), page.lastCall("makeCall").contains("'tp.meeting.example', '9001', '张伟', '576', 'none', '', false, '110001'"));
        // When setup reports required, the app answers by calling connect with the host password,
        // as the exact script shows.
        page.event("onSetup", "required");
        assertEquals("(function() { return evaluateFunction('connect', '110001') })();", page.lastCall("connect"));
        page.event("onUuid", "uuid-me");
        // Once connected with call type none, the panel is shown and the video layout is gone.
        page.event("onConnect", "");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findFragment(VideoFragment.class).getView().findViewById(R.id.video_layout).getVisibility());
        assertEquals("9001", text(R.id.conf_num));

        // The shared roster yields a count of two participants and one waiting.
        page.event("onRosterList", ParticipantsFragmentTest.ROSTER);
        assertEquals("(2)", text(R.id.conf_p));
        assertEquals("1", text(R.id.waiting_num));

        panel.findViewById(R.id.control_start).performClick();
        page.lastCall("startConference");
        assertEquals(View.GONE, panel.findViewById(R.id.control_start).getVisibility());

        item(1).performClick();
        assertEquals("(function() { return evaluateFunction('setConferenceLock', true) })();", page.lastCall("setConferenceLock"));
        item(2).performClick();
        assertEquals("(function() { return evaluateFunction('setMuteAllGuests', true) })();", page.lastCall("setMuteAllGuests"));

        // The participant count opens a dialog, which is dismissed so that the quit confirmation
        // becomes the latest dialog.
        panel.findViewById(R.id.conf_p).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        panel.findViewById(R.id.control_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        // One second of main-looper time runs the delayed work; by then disconnect has been called
        // and the call screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.lastCall("disconnect");
        assertNull(activity.findFragment(VideoFragment.class));
    }

    @Test
    public void hostEndsTheMeetingForEveryone() {
        page.connect("uuid-me", "HOST");
        // Item 7 ends the meeting for all; after confirming, the app calls disconnectAll, and the
        // page's onDisconnectAll reply plus one second of looper time close the call screen.
        item(7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        page.lastCall("disconnectAll");
        page.event("onDisconnectAll", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.findFragment(VideoFragment.class));
    }

    String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** Item of the control grid; taps on the grid less than 200 ms (of real time) apart count as one. */
    View item(int position) {
        return item(panel, position);
    }

    static View item(View panel, int position) {
        try {
            // The sleep comes before every lookup, including the first, so that two item calls in
            // a row count as two taps.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        RecyclerView grid = panel.findViewById(R.id.rv);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // A null holder means the grid has not been laid out yet; it is measured at exactly 1080
        // wide and at most 1920 high, laid out, and searched again.
        if (holder == null) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
            holder = grid.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }
}
