/*
 * Drives the conference detail page end to end under Robolectric. Each test logs in through
 * AppSession and launches the main activity. It then reaches the page in one of two ways: by
 * tapping a meeting row's details button on the home tab, or by posting a ConferenceDetailEvent on
 * the activity-scoped event bus. shown() waits until the page is on top and its view model holds
 * the meeting with the loading dialog cleared, and stores the binding that the view helpers read.
 * Some tests first book or cancel meetings over the HTTP API, or register FakeCalendarProvider so
 * the calendar rows the page writes can be inspected afterwards.
 */
package com.norveto.cloudp.ui.conference.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.databinding.FragmentConferenceDetailBinding;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;
import com.norveto.cloudp.event.ConferenceDetailEvent;
import com.norveto.cloudp.ui.AppSession;
import com.norveto.cloudp.ui.MainFragmentationActivity;
import com.norveto.cloudp.ui.VideoFragment;
import com.norveto.cloudp.ui.conference.create.ConferenceAttendeeFragment;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.FakeCalendarProvider;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ShareDialog;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A meeting's detail page: what it shows, joining it, and its menu (invite, cancel, calendar). */
@RunWith(RobolectricTestRunner.class)
public class ConferenceDetailFragmentTest {

    /**
     * Assigned by openDetail or by a test that launches the activity itself; fragment() and call()
     * read the top fragment from it, so it must be set before shown() runs.
     */
    private MainFragmentationActivity activity;
    /**
     * Replaced on every shown() call, so after a pop and a reopen the helpers read the new page's
     * views rather than the old ones.
     */
    private FragmentConferenceDetailBinding detail;

    /** Logs in, opens the home tab and taps the meeting's "Details". */
    private FragmentConferenceDetailBinding openDetail(String email, String title) throws Exception {
        // The token login returns is not needed here; later API calls in the tests fetch their own
        // token.
        AppSession.login(email, "abc123");
        activity = AppSession.launch();
        // The home tab must list a meeting with exactly this title for the row lookup to find it.
        View row = AppSession.meetingRow(AppSession.home(activity), title);
        row.findViewById(R.id.tv_conference_detail).performClick();
        return shown();
    }

    /** The detail page on top, once its meeting has come. */
    private FragmentConferenceDetailBinding shown() throws InterruptedException {
        // The first wait needs the fragment's view to exist, because DataBindingUtil.getBinding
        // reads the binding already attached to that root view; the second keeps assertions off a
        // page that has not loaded its meeting yet.
        AppSession.waitUntil("the detail page", () -> activity.getTopFragment() instanceof ConferenceDetailFragment
                && fragment().getView() != null);
        detail = DataBindingUtil.getBinding(fragment().getView());
        AppSession.waitUntil("the meeting", () -> detail.getConferenceViewModel().getConferenceInfo() != null
                && !detail.getConferenceViewModel().viewStyle.showLoadingDialog.get());
        AppSession.idle();
        return detail;
    }

    /**
     * Throws ClassCastException if something else is on top, so it is only called once shown() has
     * succeeded.
     */
    private ConferenceDetailFragment fragment() {
        return (ConferenceDetailFragment) activity.getTopFragment();
    }

    /**
     * Returns the first direct child of the info layout that is a RecyclerView, or null when there
     * is none, in which case the callers fail with a NullPointerException.
     */
    private RecyclerView cards() {
        android.view.ViewGroup info = (android.view.ViewGroup) detail.conferenceDetailInfo.getRoot();
        for (int i = 0; i < info.getChildCount(); i++) {
            if (info.getChildAt(i) instanceof RecyclerView) return (RecyclerView) info.getChildAt(i);
        }
        return null;
    }

    /** The texts the cards show, each card scrolled into view in turn. */
    private List<String> cardTexts() {
        // A RecyclerView binds views only for positions on screen, and
        // findViewHolderForAdapterPosition returns null for the others, so each position is
        // scrolled to and the looper idled before its texts are read.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cards().getAdapter().getItemCount(); i++) {
            cards().scrollToPosition(i);
            AppSession.idle();
            texts.addAll(AppSession.texts(cards().findViewHolderForAdapterPosition(i).itemView));
        }
        return texts;
    }

    private void enterMeeting() {
        // The start button sits inside the included info layout, so it is found through that
        // layout's root and not through the page binding.
        detail.conferenceDetailInfo.getRoot().findViewById(R.id.bt_conference_detail_start_meeting).performClick();
        AppSession.idle();
    }

    /**
     * The VideoFragment's arguments carry the join parameters (room, password, node, name) that
     * the joining tests check.
     */
    private Bundle call() throws InterruptedException {
        AppSession.waitUntil("the call page", () -> activity.getTopFragment() instanceof VideoFragment);
        return ((VideoFragment) activity.getTopFragment()).getArguments();
    }

    /** Taps the toolbar's menu icon and then the item with this title. */
    private void menu(String item) {
        // Opens the popup first, so menuList finds a freshly shown popup; items are matched by
        // their toString text.
        detail.toolbar.ivRight.performClick();
        AppSession.idle();
        ListView list = menuList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // The item is clicked with a null view, which is enough for a list whose click
                // listener only needs the position and id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                AppSession.idle();
                return;
            }
        }
        // Before failing, menuItems opens the menu again to list what it offered.
        throw new AssertionError("no menu item " + item + " in " + menuItems());
    }

    private List<String> menuItems() {
        // Reads the titles and then dismisses the popup, so the page is left with no menu open.
        detail.toolbar.ivRight.performClick();
        AppSession.idle();
        ListView list = menuList();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return items;
    }

    private static ListView menuList() {
        // Robolectric records the latest popup shown in the application; asserting it is showing
        // makes a stale, already closed popup fail at once.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return AppSession.find(popup.getContentView(), ListView.class);
    }

    private static int status(String token, long id) throws Exception {
        // Reads the reservation's status field from the server; after a cancellation through the
        // page it reads 0.
        return AppSession.get("v1/mobile/meeting/reservation/" + id, token).getJSONObject("data").getInt("status");
    }

    private static void cancel(String token, long id) throws Exception {
        // Cancels over the API with an HTTP DELETE on the same reservation path, sending the token
        // as a header.
        AppSession.call(new okhttp3.Request.Builder().url(AppSession.API + "v1/mobile/meeting/reservation/" + id)
                .header("token", token).delete().build());
    }

    // ---------------------------------------------------------------- what the page shows

    @Test
    public void theCreatorSeesTheMeetingItsAttendeesAndTheOtherWaysIn() throws Exception {
        openDetail("wangfang@harborlights.example", "Mobile weekly");
        assertEquals(View.VISIBLE, detail.conferenceDetailInfo.getRoot().getVisibility());
        assertEquals(View.GONE, detail.conferenceDetailStatusCancel.getVisibility());
        // The countdown to this seeded meeting may read one or two days, so a pattern is matched
        // instead of a fixed text.
        assertTrue(((TextView) detail.conferenceDetailInfo.getRoot().findViewById(R.id.tv_conference_time_left_before_start))
                .getText().toString().matches("Starts in [12] days"));
        List<String> cards = cardTexts();
        // List.contains compares whole strings, so each of these must be the full text of one view
        // on some card.
        for (String shown : new String[]{"Mobile weekly", "王芳", "9002", "110002", "220002", "Release plan",
                "Meeting number: 9002", "Password: 110002", "Dial: 9002"}) {
            assertTrue(shown + " in " + cards, cards.contains(shown));
        }
        // the creator has the menu, not the calendar text
        assertEquals(View.VISIBLE, detail.toolbar.ivRight.getVisibility());
        assertEquals(View.GONE, detail.toolbar.tvRight.getVisibility());

        // the attendee card counts the invited terminal and person and lists them
        cards().scrollToPosition(1);
        AppSession.idle();
        View members = cards().findViewHolderForAdapterPosition(1).itemView;
        // The count covers both the invited terminal and the invited person.
        assertEquals("2 people", ((TextView) members.findViewById(R.id.tv_member_total)).getText().toString());
        AppSession.clickText(members, "2 people");
        AppSession.waitUntil("the attendees", () -> activity.getTopFragment() instanceof ConferenceAttendeeFragment);
        AppSession.idle();
        List<String> attendees = AppSession.texts(((ConferenceAttendeeFragment) activity.getTopFragment()).getView());
        assertTrue(attendees.toString(), attendees.contains("Board Room A") && attendees.contains("李娜"));
    }

    @Test
    public void anInviteeSeesNeitherTheHostPasswordNorTheAttendees() throws Exception {
        openDetail("lina@harborlights.example", "Mobile weekly");
        List<String> cards = cardTexts();
        // The guest password must appear, while the host password may not occur anywhere, not even
        // inside a longer text.
        assertTrue(cards.toString(), cards.contains("220002") && cards.contains("Password: 220002"));
        assertFalse(cards.toString(), cards.toString().contains("110002"));
        // An invitee's adapter holds two cards.
        assertEquals(2, cards().getAdapter().getItemCount());
        // no menu, but the meeting can go into the calendar
        assertEquals(View.GONE, detail.toolbar.ivRight.getVisibility());
        assertEquals(View.VISIBLE, detail.toolbar.tvRight.getVisibility());
        assertEquals("Add to calendar", detail.toolbar.tvRight.getText().toString());
    }

    @Test
    public void cancelledAndEndedMeetingsShowOnlyTheirState() throws Exception {
        String token = AppSession.login("hujun@lotus-studio.example", "abc123");
        // The last two arguments are the start offset and the length, both in minutes: this one
        // starts 240 minutes from now and lasts 30.
        long cancelled = AppSession.book(token, "9014", "Dropped review", 240, 30);
        cancel(token, cancelled);
        // booked 14 minutes ago for one minute
        long ended = AppSession.book(token, "9014", "Short sync", -14, 1);
        activity = AppSession.launch();
        AppSession.home(activity);

        // The page is opened by posting the event on the activity's scoped bus rather than from a
        // home row; shown() then waits for it.
        EventBusActivityScope.getDefault(activity).post(new ConferenceDetailEvent(cancelled, 0));
        shown();
        assertEquals(View.VISIBLE, detail.conferenceDetailStatusCancel.getVisibility());
        assertEquals(View.GONE, detail.conferenceDetailStatusFinish.getVisibility());
        assertEquals(View.GONE, detail.conferenceDetailInfo.getRoot().getVisibility());
        assertEquals(View.GONE, detail.toolbar.ivRight.getVisibility());
        // Popping returns to the previous page, so the next event opens a new detail page and
        // shown() rebinds to it.
        fragment().pop();
        AppSession.idle();

        EventBusActivityScope.getDefault(activity).post(new ConferenceDetailEvent(ended, 1));
        shown();
        assertEquals(View.VISIBLE, detail.conferenceDetailStatusFinish.getVisibility());
        assertEquals(View.GONE, detail.conferenceDetailStatusCancel.getVisibility());
        assertEquals(View.GONE, detail.conferenceDetailInfo.getRoot().getVisibility());
    }

    // ---------------------------------------------------------------- joining

    @Test
    public void aMeetingAboutToStartIsJoinedAtOnceWithTheHostPassword() throws Exception {
        String token = AppSession.token("hujun@lotus-studio.example", "abc123");
        // Starting 10 minutes from now puts the meeting inside the 15-minute window, so joining
        // goes straight to the call with no early-start question.
        AppSession.book(token, "9014", "Cut review", 10, 4);
        openDetail("hujun@lotus-studio.example", "Cut review");
        assertEquals("Starts within 15 minutes", ((TextView) detail.conferenceDetailInfo.getRoot()
                .findViewById(R.id.tv_conference_time_left_before_start)).getText().toString());
        enterMeeting();

        Bundle call = call();
        assertEquals("9014", call.getString("conference"));
        assertEquals("110014", call.getString("psdScheme"));
        assertEquals("node.conference.example", call.getString("node"));
        assertEquals("胡军", call.getString("name"));
        // The page passes an empty call type and sets the fromSheme flag on every join these tests
        // make.
        assertEquals("", call.getString("callType"));
        assertTrue(call.getBoolean("fromSheme"));
    }

    @Test
    public void enteringEarlyIsAskedFirstAndAGuestJoinsWithTheGuestPassword() throws Exception {
        // This meeting is a day or more away, so pressing start raises the early-start question
        // first.
        openDetail("lina@harborlights.example", "Mobile weekly");
        enterMeeting();
        Dialog early = ShadowDialog.getLatestDialog();
        assertTrue(early.isShowing());
        assertEquals("The meeting has not started yet",
                ((TextView) early.findViewById(R.id.custom_dialog_title_textview)).getText().toString());
        assertTrue(((TextView) early.findViewById(R.id.custom_dialog_message_textview)).getText().toString()
                .matches("Starts in [12] days"));

        // waiting keeps the page; asking again shows the question again
        early.findViewById(R.id.custom_dialog_cancel_button).performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof ConferenceDetailFragment);
        enterMeeting();
        // Each press builds a new dialog, so the earlier instance is compared by identity.
        assertTrue(ShadowDialog.getLatestDialog() != early && ShadowDialog.getLatestDialog().isShowing());
        // Confirming joins despite the early start, and the invitee account gets the guest
        // password.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        AppSession.idle();

        Bundle call = call();
        assertEquals("9002", call.getString("conference"));
        assertEquals("220002", call.getString("psdScheme"));
        assertEquals("李娜", call.getString("name"));
    }

    @Test
    public void withoutARealNameOneIsAskedForAndKept() throws Exception {
        String token = AppSession.token("noname15@lotus-studio.example", "abc123");
        // Five minutes ahead avoids the early-start dialog, so the first dialog is the real-name
        // prompt.
        AppSession.book(token, "9015", "Intern intro", 5, 30);
        openDetail("noname15@lotus-studio.example", "Intern intro");
        enterMeeting();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming with an empty input only toasts; the dialog stays open until a name is typed.
        ask.findViewById(R.id.vw_realname_ok).performClick();
        AppSession.idle();
        assertEquals("Please enter your real name", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.vw_realname_input)).setText("钱宇");
        ask.findViewById(R.id.vw_realname_ok).performClick();
        AppSession.idle();

        // The typed name goes into the call arguments, is saved to the server profile, and then
        // appears in the locally stored userInfo.
        assertEquals("钱宇", call().getString("name"));
        assertEquals("钱宇", AppSession.userInfo(token).getJSONObject("data").getString("realname"));
        // the app takes up the stored profile again
        AppSession.waitUntil("the refreshed profile", () -> SharedData.readString(activity, "userInfo").contains("钱宇"));
    }

    // ---------------------------------------------------------------- the menu

    @Test
    public void theCreatorInvitesAndCancelsFromTheMenu() throws Exception {
        String token = AppSession.token("hujun@lotus-studio.example", "abc123");
        // Three hours ahead, so the meeting has not started and the creator's menu offers both
        // invite and cancel.
        long id = AppSession.book(token, "9014", "Grading session", 180, 60);
        openDetail("hujun@lotus-studio.example", "Grading session");

        menu("Invite");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that the cancel confirmation becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        menu("Cancel meeting");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Cancel this meeting?",
                ((TextView) confirm.findViewById(R.id.custom_dialog_title_textview)).getText().toString());
        confirm.findViewById(R.id.custom_dialog_ok_button).performClick();
        // Only the page's switch to the cancelled state is awaited; the server status is checked
        // afterwards.
        AppSession.waitUntil("the cancelled state", () -> detail.conferenceDetailStatusCancel.getVisibility() == View.VISIBLE);
        assertEquals(0, status(token, id));
        assertEquals(View.GONE, detail.conferenceDetailInfo.getRoot().getVisibility());
    }

    @Test
    public void aStartedMeetingCanOnlyBeShared() throws Exception {
        String token = AppSession.token("hujun@lotus-studio.example", "abc123");
        // Started five minutes ago and lasting ten, so it is under way and the countdown reads "In
        // progress".
        AppSession.book(token, "9014", "Running edit", -5, 10);
        openDetail("hujun@lotus-studio.example", "Running edit");
        assertEquals("In progress", ((TextView) detail.conferenceDetailInfo.getRoot()
                .findViewById(R.id.tv_conference_time_left_before_start)).getText().toString());
        List<String> items = menuItems();
        assertEquals(items.toString(), 1, items.size());
        assertEquals("Invite", items.get(0));
    }

    // ---------------------------------------------------------------- the calendar

    @Test
    public void addingToTheCalendarAsksForPermissionThenAddsOneEventWithAReminder() throws Exception {
        // The provider is registered before the page opens, so every calendar call the page makes
        // reaches the in-memory tables.
        FakeCalendarProvider calendar = FakeCalendarProvider.register();
        openDetail("lina@harborlights.example", "Mobile weekly");
        // Reservation 50001 is read back so the event's start and end can be compared with the
        // server's values.
        JSONObject meeting = AppSession.get("v1/mobile/meeting/reservation/50001",
                SharedData.readString(activity, "token")).getJSONObject("data");

        // refused for good: the page says what is missing
        detail.toolbar.tvRight.performClick();
        AppSession.idle();
        // With no permission granted, the tap only requests calendar access; the denial is then
        // delivered by hand through onRequestPermissionsResult with the same request code.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(104, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppSession.idle();
        assertEquals("Calendar permission is needed", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.rows("events").isEmpty());

        // Granting up front lets the next tap write directly, without another request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        detail.toolbar.tvRight.performClick();
        AppSession.idle();
        assertEquals("Added to calendar", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calendar.rows("events").size());
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("Mobile weekly", event.getAsString("title"));
        // The server gives times in seconds and the calendar stores milliseconds, so 1000 seconds
        // becomes 1000000.
        assertEquals(meeting.getLong("startTime") * 1000, (long) event.getAsLong("dtstart"));
        assertEquals(meeting.getLong("endTime") * 1000, (long) event.getAsLong("dtend"));
        assertTrue(event.getAsString("description"), event.getAsString("description").contains("220002"));
        assertEquals(1, calendar.rows("reminders").size());
        assertEquals(15, (int) calendar.rows("reminders").get(0).getAsInteger("minutes"));
        // The local database keeps the calendar event id under the conference id as a string,
        // which lets the app find the event later.
        assertEquals(event.getAsLong("_id"), DatabaseUtil.getInstance().uniqueCalendarEventByConferenceId("50001").getCalendarEventId());

        // a second time it is already there
        detail.toolbar.tvRight.performClick();
        AppSession.idle();
        assertEquals(1, calendar.rows("events").size());
        assertEquals("Added to calendar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingFromTheHomeListTakesTheMeetingOutOfTheCalendar() throws Exception {
        FakeCalendarProvider calendar = FakeCalendarProvider.register();
        // Permissions are granted first, so adding from the menu writes at once, with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        String token = AppSession.token("hujun@lotus-studio.example", "abc123");
        long id = AppSession.book(token, "9014", "Colour grading", 300, 60);
        openDetail("hujun@lotus-studio.example", "Colour grading");
        // For the creator, adding to the calendar is a menu item, not the toolbar text.
        menu("Add to calendar");
        assertEquals(1, calendar.rows("events").size());
        assertNotNull(DatabaseUtil.getInstance().uniqueCalendarEventByConferenceId(String.valueOf(id)));

        fragment().pop();
        AppSession.idle();
        FragmentLoginHomeBinding home = AppSession.home(activity);
        // Cancelling from the home row goes through its own confirmation dialog rather than the
        // detail page.
        AppSession.meetingRow(home, "Colour grading").findViewById(R.id.cl_cancel_conference).performClick();
        AppSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        AppSession.waitUntil("the cancellation", () -> ShadowToast.showedToast("Meeting cancelled"));

        // Both the calendar event and its local mapping are removed by the cancellation.
        assertTrue(calendar.rows("events").isEmpty());
        assertNull(DatabaseUtil.getInstance().uniqueCalendarEventByConferenceId(String.valueOf(id)));
    }
}
