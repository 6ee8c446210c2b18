/*
 * Tests what happens once a call is up. Before each test the call is joined from a link, connected
 * as a guest, and CallPage's recorded scripts are cleared, so lastCall sees only scripts caused by
 * the test itself. The tests tap the control bar and the more popup, send and receive chat, open
 * statistics, and raise device events such as headset plugging, telephony state, EventBus
 * net-change posts and connectivity broadcasts, asserting the exact scripts sent to the page and
 * the state of the controls. Looper time is advanced where the fragment schedules work, and @After
 * closes the call.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.MessageBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.CloudpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-call controls, chat, statistics, audio routing, phone calls and network changes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class VideoFragmentControlsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragmentationActivity activity;
    private View screen;
    /**
     * All three fields are set again by joinCall before every test.
     */
    private CallPage page;

    @Before
    public void joinCall() {
        // The link's password 220002 is the one that later connect scripts reuse.
        activity = CallPage.openLink("conference_no=9002&password=220002");
        screen = activity.findFragment(VideoFragment.class).getView();
        page = CallPage.current();
        page.connect("uuid-me", "GUEST");
        // Clearing leaves only the scripts a test triggers, so lastCall cannot match the join's
        // own makeCall or connect.
        page.clear();
    }

    @After
    public void close() {
        CallPage.closeAll();
    }

    @Test
    public void controlBarMutesSwitchesCameraAndRaisesHand() {
        // The first tap mutes, giving muteAudio true and the audio-closed tip.
        screen.findViewById(R.id.audioMuteBtn).performClick();
        assertEquals("(function() { return evaluateFunction('muteAudio', true) })();", page.lastCall("muteAudio"));
        assertEquals(app.getString(R.string.audio_close_tip), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.swichCamera).performClick();
        // Switching moves from camera 0 to index 1, and both the plain setCamIndex script and the
        // device script carry that index.
        assertEquals("setCamIndex(1)", page.lastCall("setCamIndex"));
        assertEquals("(function() { return evaluateFunction('device', 1, 0) })();", page.lastCall("device"));
        // showSelf is sent after a delay, so a second of looper time passes before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.lastCall("showSelf");

        screen.findViewById(R.id.videoMuteBtn).performClick();
        assertEquals("(function() { return evaluateFunction('muteVideo', true) })();", page.lastCall("muteVideo"));
        // While video is muted, the camera switch is disabled.
        assertFalse(screen.findViewById(R.id.swichCamera).isEnabled());

        screen.findViewById(R.id.moreBtn).performClick();
        // The more button opens a popup window, not a dialog, so its content is taken from the
        // application's latest popup.
        View more = shadowOf(app).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.hand_up_port).performClick();
        // The hand-up script carries the meeting number 9002 from the link.
        assertEquals("(function() { return evaluateFunction('handUp', '9002') })();", page.lastCall("handUp"));
        // After the hand is raised, the same item's label changes to the hand-down text.
        assertEquals(app.getString(R.string.conf_handdown), ((TextView) more.findViewById(R.id.hand_up_port)).getText().toString());
    }

    @Test
    public void chatSendsAndShowsMessages() throws Exception {
        screen.findViewById(R.id.moreBtn).performClick();
        // The chat item in the popup opens a dialog, which is reached through ShadowDialog.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.im_port).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.vw_im_input)).setText("Hello all");
        chat.findViewById(R.id.vw_im_send).performClick();
        assertEquals("(function() { return evaluateFunction('sendChatMessage', 'Hello all') })();", page.lastCall("sendChatMessage"));

        // An incoming message arrives as JSON with origin and payload fields, the same fields that
        // MessageBean returns.
        page.event("onChatMessage", "{\"origin\":\"Bob\",\"payload\":\"Hi there\"}");
        ListView messages = AppSession.find(screen, ListView.class);
        // Polled because the incoming message is added asynchronously; a count of 2 means the sent
        // message followed by the received one.
        AppSession.waitUntil("the page's message", () -> messages.getAdapter().getCount() == 2);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("Hello all", ((MessageBean) messages.getAdapter().getItem(0)).getPayload());
        assertEquals("Bob", ((MessageBean) messages.getAdapter().getItem(1)).getOrigin());
        assertEquals(View.VISIBLE, messages.getVisibility());
    }

    @Test
    public void switchingToAudioCallsAgainAsAudioOnly() {
        // The switch does not mute. It calls again with changeCallType audioonly, and the
        // onConnect that follows completes the change.
        screen.findViewById(R.id.audio_video_switch).performClick();
        assertEquals("(function() { return evaluateFunction('changeCallType', 'audioonly') })();", page.lastCall("changeCallType"));
        page.event("onConnect", "blob:audio");
        page.lastCall("showMuteLay");
        assertEquals(app.getString(R.string.switch_audio_mode), ShadowToast.getTextOfLatestToast());
        // In audio mode the camera switch is hidden, not just disabled as it is when video is
        // muted.
        assertEquals(View.GONE, screen.findViewById(R.id.swichCamera).getVisibility());
    }

    @Test
    public void statisticsWindowShowsWhatThePageReports() throws Exception {
        // Four seconds of looper time must produce at least two getMediaStatistics requests, which
        // shows that statistics are polled on a timer during the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(page.calls("getMediaStatistics").size() >= 2);

        screen.findViewById(R.id.infoBtn).performClick();
        Dialog stats = ShadowDialog.getLatestDialog();
        // The nested status JSON is shown as text: the outgoing key comes first and the leaf
        // appears as 'bitrate: 512kbps'.
        page.event("onStatus", "{\"outgoing\":{\"video\":{\"bitrate\":\"512kbps\"}}}");
        TextView shown = stats.findViewById(R.id.vw_infos_text);
        AppSession.waitUntil("the statistics", () -> shown.getText().toString().contains("bitrate: 512kbps"));
        assertTrue(shown.getText().toString().startsWith("outgoing"));
    }

    @Test
    public void headsetTakesTheCallAudio() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The speaker starts on, so the first tap turns it off, as the speaker-closed tip shows.
        screen.findViewById(R.id.speakerBtn).performClick();
        assertEquals(app.getString(R.string.speaker_close_tip), ShadowToast.getTextOfLatestToast());

        // A state of 1 means a headset was plugged in; the fragment then locks the speaker button
        // and leaves speakerphone off.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        AppSession.idle();
        assertEquals(app.getString(R.string.headset_in), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.speakerBtn).isClickable());
        assertFalse(audio.isSpeakerphoneOn());

        // A state of 0 means the headset was unplugged, which frees the speaker button again.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppSession.idle();
        assertTrue(screen.findViewById(R.id.speakerBtn).isClickable());
    }

    @Test
    public void phoneCallMutesTheMeetingUntilItEnds() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone mutes both the microphone (muteAudio) and the remote audio (muteRemote),
        // and locks the mute button.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals("(function() { return evaluateFunction('muteAudio', true) })();", page.lastCall("muteAudio"));
        assertEquals("muteRemote(true)", page.lastCall("muteRemote"));
        assertFalse(screen.findViewById(R.id.audioMuteBtn).isClickable());

        // Returning to idle reverses all three.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals("(function() { return evaluateFunction('muteAudio', false) })();", page.lastCall("muteAudio"));
        assertEquals("muteRemote(false)", page.lastCall("muteRemote"));
        assertTrue(screen.findViewById(R.id.audioMuteBtn).isClickable());
    }

    @Test
    public void networkChangeCallsAgain() {
        // Posting the net-change constant on the default EventBus makes the fragment call again,
        // so a new makeCall is recorded.
        org.greenrobot.eventbus.EventBus.getDefault().post(MainFragmentationActivity.BROADCAST_NET_CHANGE);
        AppSession.idle();
        page.lastCall("makeCall");
        // The new call still answers PIN setup with the link's password.
        page.event("onSetup", "required");
        assertEquals("(function() { return evaluateFunction('connect', '220002') })();", page.lastCall("connect"));
    }

    @Test
    public void aDeviceWithoutMobileDataCallsAgainWhenWifiComesBack() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Mobile data is absent and Wi-Fi is disconnected before the service is created, so the
        // service starts from an offline state.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildService(CloudpService.class).create();

        // Wi-Fi becoming connected, followed by the connectivity broadcast, is the change that
        // leads to the new makeCall checked below.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle delivers the broadcast and runs the work it queues.
        AppSession.idle();
        page.lastCall("makeCall");
    }
}
