/*
 * Tests the invite screen opened from inside a call: the link tab, dialling out to a SIP endpoint,
 * and inviting a colleague from the contacts. Each test starts from openInvite, which sets up the
 * call page through CallPage (a host connection plus roster events), then opens Participants, its
 * more menu and Invite. The tab screens are looked up among VideoLeftInviteFragment's child
 * fragments with the child helper. Calls into the page are read back with lastCall, and the
 * messages sent through the stub server are read from Outbox.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.database.InviteHistory;
import com.norveto.cloudp.util.DatabaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import com.norveto.cloudp.contacts.ContactsInviteFragment;
import com.norveto.cloudp.contacts.manager.ContactsManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Outbox;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting people from inside the call: the room's link and dialling out to an endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class VideoLeftInviteFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The call fragment and its page are replaced whenever openInvite runs, including the second
     * open in the contacts test.
     */
    private VideoFragment call;
    private CallPage page;

    @Before
    public void openInviteAsHost() {
        // By default each test is the host of room 9002.
        openInvite(CallPage.openLink("conference_no=9002&password=110002"));
    }

    private void openInvite(MainFragmentationActivity activity) {
        call = activity.findFragment(VideoFragment.class);
        page = CallPage.current();
        // connect, the roster and a participant update making uuid-me the chair must come before
        // the Participants screen is opened, so it shows the host's menu.
        page.connect("uuid-me", "HOST");
        page.event("onRosterList", ParticipantsFragmentTest.ROSTER);
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");
        page.clear();
        call.getView().findViewById(R.id.particBtn).performClick();
        AppSession.idle();
        call.findChildFragment(ParticipantsFragment.class).getView().findViewById(R.id.title_bar_more).performClick();
        // The Invite entry lives in the popup opened by title_bar_more, found through the
        // application's latest popup window.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more_invite).performClick();
        AppSession.idle();
    }

    @After
    public void close() {
        // Closes every call page after each test, so one test's calls do not carry into the next.
        CallPage.closeAll();
    }

    @Test
    public void linkTabShowsTheRoomLinkAndCopiesIt() throws Exception {
        InviteInfoFromMeetingFragment link = child(InviteInfoFromMeetingFragment.class);
        TextView shown = link.getView().findViewById(R.id.tv_link);
        // The link is loaded asynchronously and the text view is empty until it arrives.
        AppSession.waitUntil("the room's link", () -> shown.getText().length() > 0);
        assertEquals("https://www.videomeet.example/s/9002", shown.getText().toString());

        link.getView().findViewById(R.id.bt_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the shown link into the first clip item.
        assertEquals("https://www.videomeet.example/s/9002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linkArrivingAfterTheUserClosedTheInviteIsDropped() throws Exception {
        // The first invite screen is closed so that the second open below starts a fresh request
        // for the link.
        call.findChildFragment(VideoLeftInviteFragment.class).getView().findViewById(R.id.title_bar_back).performClick();
        AppSession.settle();
        // opened again and closed before the room's link comes back
        call.findChildFragment(ParticipantsFragment.class).getView().findViewById(R.id.title_bar_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more_invite).performClick();
        // Main-looper tasks are run one at a time only until the invite screen exists with its
        // child fragments, so it is popped before the link reply can be processed.
        while (call.findChildFragment(VideoLeftInviteFragment.class) == null || call.findChildFragment(VideoLeftInviteFragment.class)
                .getChildFragmentManager().getFragments().isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        call.getChildFragmentManager().popBackStackImmediate();
        AppSession.settle();
        // The late link reply must not reopen or keep the invite screen.
        assertNull(call.findChildFragment(VideoLeftInviteFragment.class));
    }

    @Test
    public void dialOutCallsTheEndpointAndRemembersIt() {
        View form = child(AddMemeberFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_uri)).setText("room7@sip.example");
        ((RadioButton) form.findViewById(R.id.rb_host)).setChecked(true);
        form.findViewById(R.id.bt_ok).performClick();
        AppSession.idle();

        // The endpoint is dialled through the page's evaluateFunction, with the uri, the protocol
        // 'sip' and the role 'HOST' taken from the checked radio button.
        assertEquals("(function() { return evaluateFunction('dialOut', 'room7@sip.example', 'sip', 'HOST') })();", page.lastCall("dialOut"));
        List<InviteHistory> history = DatabaseUtil.getInstance().getAllInviteHistorys();
        assertEquals("room7@sip.example", history.get(0).getUri());
        assertEquals("HOST", history.get(0).getChair());
        assertEquals("SIP", history.get(0).getDomain()); // the label a history row maps back to "sip"

        // the node answers with the new participant, who then joins the conference
        page.event("onDialOut", "{\"status\":\"success\",\"result\":[\"uuid-room7\"]}");
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-room7\",\"display_name\":\"room7\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");
        // The participant joining after the dial-out reply produces the success dialog, read from
        // its message text view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message_textview1);
        assertEquals(app.getString(R.string.invite_participant_success_message), message.getText().toString());
    }

    @Test
    public void verifiedHostInvitesAColleagueFromTheContacts() throws Exception {
        // The host call from @Before is closed so this test can log in as the verified host and
        // wait for the address book's root department "0" before joining room 9001.
        CallPage.closeAll();
        AppSession.login("zhangwei@harborlights.example", "abc123");
        MainFragmentationActivity home = CallPage.open(null);
        AppSession.waitUntil("the address book", () -> ContactsManager.getInstance().getDepBeanMap().get("0") != null);
        openInvite(CallPage.openLink("conference_no=9001&password=110001"));

        ContactsInviteFragment contacts = child(ContactsInviteFragment.class);
        RecyclerView list = contacts.getView().findViewById(R.id.rv_contact);
        // The list is measured and laid out by hand, 1080 px wide and up to 4000 px tall, so the
        // RecyclerView binds its rows and the contact can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = AppSession.findText(list, "李娜");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.image_select).performClick();
        contacts.getView().findViewById(R.id.button_invite).performClick();
        AppSession.waitUntil("the invitation", () -> app.getString(R.string.conf_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        String sent = new String(Files.readAllBytes(Outbox.file()), StandardCharsets.UTF_8);
        // The sent message must go to contact 10003 and name meeting 9001.
        assertTrue(sent, sent.contains("\"to\":\"10003\"") && sent.contains("invites you to meeting 9001"));
    }

    private <T> T child(Class<T> type) {
        // Fails with a plain message if the invite screen is missing, and otherwise returns the
        // first child fragment of the requested type, listing all children in the error when none
        // matches.
        VideoLeftInviteFragment invite = call.findChildFragment(VideoLeftInviteFragment.class);
        assertNotNull("the invite screen did not open", invite);
        for (android.support.v4.app.Fragment page : invite.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError("no " + type.getSimpleName() + " among " + invite.getChildFragmentManager().getFragments());
    }
}
