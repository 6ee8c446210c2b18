/*
 * Robolectric tests of the logged-in home tab's list of upcoming meetings, backed by the server
 * that AppSession talks to. openHome logs in, launches, and keeps the tab's binding in the home
 * field. row searches that binding for a meeting by title, so openHome has to run before row.
 * Tests book, query and delete meetings with direct HTTP calls through AppSession. They then check
 * which row buttons each role sees, paging in tens with a trailing footer item, pull-to-refresh,
 * the cancel confirmation dialog, and the invitation copied to the clipboard.
 */
package com.norveto.cloudp.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.AppointmentRecyclerAdapter;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab: upcoming meetings, paged, refreshed, shared and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginFragmentTest {

    /**
     * Set by openHome and read by row and by the wait conditions. It is null until openHome runs.
     */
    private FragmentLoginHomeBinding home;

    private FragmentLoginHomeBinding openHome(String email) throws Exception {
        AppSession.login(email, "abc123");
        home = AppSession.home(AppSession.launch());
        return home;
    }

    /**
     * Casts the list's adapter, so these tests depend on it being an AppointmentRecyclerAdapter.
     */
    private static AppointmentRecyclerAdapter adapter(FragmentLoginHomeBinding home) {
        return (AppointmentRecyclerAdapter) home.recyclerApointment.getAdapter();
    }

    /**
     * The cancel test expects this to give null once no row has the title.
     */
    private View row(String title) {
        return AppSession.meetingRow(home, title);
    }

    @Test
    public void theCreatorMayCancelAndInvite() throws Exception {
        openHome("wangfang@harborlights.example");
        // This meeting belongs to the logged-in account, so cancel, invite and detail are all
        // expected to be visible.
        View mine = row("Mobile weekly");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_cancel_conference).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_invite_conference).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_conference_detail).getVisibility());
    }

    @Test
    public void anInviteeOnlySeesTheDetails() throws Exception {
        // 李娜 is invited to 王芳's meeting
        openHome("lina@harborlights.example");
        View invited = row("Mobile weekly");
        assertEquals(View.GONE, invited.findViewById(R.id.cl_cancel_conference).getVisibility());
        assertEquals(View.GONE, invited.findViewById(R.id.cl_invite_conference).getVisibility());
        assertEquals(View.VISIBLE, invited.findViewById(R.id.tv_conference_detail).getVisibility());
    }

    @Test
    public void meetingsComeTenAtATimeMoreAtTheBottomAndARefreshStartsAgain() throws Exception {
        // Takes a token for direct booking without launching the app. The tab is opened only after
        // all twelve meetings exist.
        String token = AppSession.token("machao@lotus-studio.example", "abc123");
        // Books twelve meetings in room 9013 with a start offset that grows with i, so "Standup 1"
        // sorts first and "Standup 12" last.
        for (int i = 1; i <= 12; i++) {
            AppSession.book(token, "9013", "Standup " + i, 60 * i, 30);
        }
        openHome("machao@lotus-studio.example");
        AppointmentRecyclerAdapter adapter = adapter(home);
        // The first page holds ten meetings plus one footer item, hence 10 + 1. CLICK_LOAD_MORE
        // shows that more pages remain.
        assertEquals(10 + 1, adapter.getItemCount());
        assertEquals("Standup 1", adapter.getItem(0).getTitle());
        assertEquals(AppointmentRecyclerAdapter.LoadStatus.CLICK_LOAD_MORE, adapter.getLoadStatus());

        // scrolling to the end asks for the next page
        home.recyclerApointment.smoothScrollToPosition(adapter.getItemCount() - 1);
        // Reaching the end loads the remaining two: 12 meetings plus the footer. NO_MORE then
        // shows that nothing is left.
        AppSession.waitUntil("the second page", () -> adapter.getItemCount() == 12 + 1);
        assertEquals("Standup 12", adapter.getItem(11).getTitle());
        assertEquals(AppointmentRecyclerAdapter.LoadStatus.NO_MORE, adapter.getLoadStatus());

        // pulling down reloads from the first page, with what was booked meanwhile
        AppSession.book(token, "9013", "Early call", 30, 15);
        AppSession.pull(home.swiperefreshlayout);
        AppSession.waitUntil("the refreshed list", () -> !home.swiperefreshlayout.isRefreshing()
                && adapter.getItemCount() == 10 + 1);
        assertEquals("Early call", adapter.getItem(0).getTitle());
    }

    @Test
    public void cancellingAMeetingAsksFirstThenRemovesIt() throws Exception {
        String token = AppSession.token("hujun@lotus-studio.example", "abc123");
        // Clears this account's leftovers so the list holds only the meeting booked next.
        cancelAll(token);
        // book returns the meeting id, which status later uses to read the server-side state
        // directly.
        long id = AppSession.book(token, "9014", "Budget review", 420, 60);
        openHome("hujun@lotus-studio.example");
        row("Budget review").findViewById(R.id.cl_cancel_conference).performClick();
        AppSession.idle();

        // the question names the meeting; keeping it does nothing
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String question = ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.custom_dialog_message_textview)).getText().toString();
        // Only the prefix is compared: the quoted title followed by " at ".
        assertTrue(question, question.startsWith("Cancel the meeting \"Budget review\" at "));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_cancel_button).performClick();
        AppSession.idle();
        // Dismissing with the cancel button leaves the status at 1.
        assertEquals(1, status(token, id));

        row("Budget review").findViewById(R.id.cl_cancel_conference).performClick();
        AppSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        // Polls for the toast because the cancellation finishes asynchronously.
        AppSession.waitUntil("the cancellation", () -> ShadowToast.showedToast("Meeting cancelled"));
        // After confirming, the server reports status 0 for the same id.
        assertEquals(0, status(token, id));
        // Cancelling triggers a refresh. Waiting for it to stop, then idling, lets the adapter
        // rebind before the row is searched.
        AppSession.waitUntil("the refreshed list", () -> !home.swiperefreshlayout.isRefreshing());
        AppSession.idle();
        assertNull(row("Budget review"));
    }

    @Test
    public void inviteCopiesTheMeetingsInvitation() throws Exception {
        openHome("wangfang@harborlights.example");
        row("Mobile weekly").findViewById(R.id.cl_invite_conference).performClick();
        AppSession.idle();
        // Picks the "Copy" target of the share sheet opened by the invite button.
        AppSession.share("Copy");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String invitation = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.contains("Mobile weekly"));
        // The invitation must carry this meeting's conference id, room 9002 and 220002, and must
        // not carry 110002.
        assertTrue(invitation, invitation.contains("conferenceID=50001"));
        assertTrue(invitation, invitation.contains("9002"));
        assertTrue(invitation, invitation.contains("220002"));
        assertFalse(invitation, invitation.contains("110002"));
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads data.status of one reservation, using the user's token.
     */
    private static int status(String token, long id) throws Exception {
        return AppSession.get("v1/mobile/meeting/reservation/" + id, token).getJSONObject("data").getInt("status");
    }

    /** Earlier tests may have left meetings of this user. */
    private static void cancelAll(String token) throws Exception {
        // Fetches the first page with size 100. Any meetings beyond that page are not deleted.
        JSONArray list = AppSession.get("v1/mobile/meeting/list?start=1&size=100", token)
                .getJSONObject("data").getJSONArray("resultList");
        for (int i = 0; i < list.length(); i++) {
            // Sends a DELETE for each listed reservation id with the token header. Responses are
            // not checked.
            AppSession.call(new okhttp3.Request.Builder().url(AppSession.API + "v1/mobile/meeting/reservation/"
                    + list.getJSONObject(i).getLong("id")).header("token", token).delete().build());
        }
    }
}
