/*
 * Robolectric tests of host-only controls in a running call. RecordingWebView shadows the web view
 * so CallPage.lastCall can read back the scripts the app evaluates. Each test opens a call,
 * connects as host, and feeds the roster and participant events the page would send. It then taps
 * controls and compares the exact script produced. The polling tests go through the control panel,
 * answer the lock message, and fake MainModelActivity's answer with receiveResult. close runs
 * after every test so no call page carries over into the next one.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host sets the layout of the call, and the main screen with polling (through MainModelActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LayoutAndPollingTest {

    /**
     * Used to resolve the lock tip string in the expected dialog text.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Closes every call page opened by the test, whether it passed or failed.
        CallPage.closeAll();
    }

    @Test
    public void hostChoosesTheLayout() {
        // Opens the call from a link query and keeps its VideoFragment for finding the layout
        // button.
        VideoFragment call = CallPage.openLink("conference_no=9002&password=110002").findFragment(VideoFragment.class);
        CallPage page = CallPage.current();
        page.connect("uuid-me", "HOST");
        page.event("onRosterList", ParticipantsFragmentTest.ROSTER);
        // The update for uuid-me with role chair comes before the visibility check, which depends
        // on it.
        page.event("onParticipantUpdate", "{\"uuid\":\"uuid-me\",\"display_name\":\"Wang Fang\",\"role\":\"chair\",\"service_type\":\"conference\",\"is_muted\":\"NO\"}");

        View layoutButton = call.getView().findViewById(R.id.layoutBtn);
        assertEquals(View.VISIBLE, layoutButton.getVisibility());
        layoutButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_1_7).performClick();
        // The whole script is compared, so any change to the wrapper, the argument order or the
        // layout value "1:7" fails the test.
        assertEquals("(function() { return evaluateFunction('overrideLayout', '[]', 'off', '1:7') })();", page.lastCall("overrideLayout"));
    }

    /** The host, in control of room 9001 with a roster, taps the main-screen item of the panel. */
    private static CallPage askForTheMainScreen(MainFragmentationActivity activity) {
        View panel = activity.findFragment(VideoFragment.class).getView().findViewById(R.id.conference_control_layout);
        CallPage page = CallPage.current();
        page.connect("uuid-me", "HOST");
        page.event("onRosterList", ParticipantsFragmentTest.ROSTER);
        // Index 4 is taken as the main-screen entry, so this depends on the item order of the
        // panel built by ConferenceControlTest.
        ConferenceControlTest.item(panel, 4).performClick();
        return page;
    }

    @Test
    public void mainScreenAndPollingAreSetThroughTheMainScreenPage() throws Exception {
        MainFragmentationActivity activity = ConferenceControlTest.openControl();
        CallPage page = askForTheMainScreen(activity);
        // Checks that the lock request was sent before the lock answer is fed in. The returned
        // script is not used.
        page.lastCall("requestPollingLock");
        // A lock answer naming the host's own uuid is what leads to MainModelActivity being
        // started with the roster.
        page.event("onPollingMessage", "{\"type\":\"msModeLock\",\"uuid\":\"uuid-me\",\"state\":\"lock\"}");
        Intent editor = CallPage.started(activity, MainModelActivity.class);
        assertTrue(editor.getStringExtra("participants_json").contains("uuid-bob"));

        // MainModelActivity answers with the polling it was set to
        Intent result = new Intent()
                .putExtra("intent_param_main_model_json", "{\"ifAuto\":false,\"allPolling\":true,\"fixedPolling\":false,\"timer\":20}")
                .putExtra("intent_param_main_model_mainlist", "[{\"uuid\":\"uuid-bob\",\"display_name\":\"Bob Smith\",\"role\":\"guest\"}]")
                .putExtra("intent_param_main_model_checkedlist", "[]")
                .putExtra("intent_param_main_model_layout", "1:7");
        // Delivers the answer as if MainModelActivity had finished with result code 1100, the same
        // code MainModelActivityTest expects it to set.
        shadowOf(activity).receiveResult(editor, 1100, result);
        AppSession.idle();
        String polling = page.lastCall("setPolling");
        // The returned settings are sent back with mainList appended, then pollingOwner set to the
        // host's uuid, and the layout passed last as '1:7'.
        assertTrue(polling, polling.startsWith("(function() { return evaluateFunction('setPolling', '{\"ifAuto\":false,\"allPolling\":true,\"fixedPolling\":false,\"timer\":20,\"mainList\":[{"));
        assertTrue(polling, polling.contains("\"pollingOwner\":\"uuid-me\"") && polling.endsWith("'1:7') })();"));
        // After polling is set, the lock is expected to be released.
        page.lastCall("releasePollingLock");
    }

    @Test
    public void mainScreenHeldByAnotherHostIsNamed() throws Exception {
        MainFragmentationActivity activity = ConferenceControlTest.openControl();
        CallPage page = askForTheMainScreen(activity);
        // A lock held by uuid-bob makes the app look up that participant's display name from the
        // roster and put it before the tip text.
        page.event("onPollingMessage", "{\"type\":\"msModeLock\",\"uuid\":\"uuid-bob\",\"state\":\"lock\"}");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message_textview);
        assertEquals("Bob Smith" + app.getString(R.string.mainmodel_control_lock_tip), message.getText().toString());
        // No editor is started while someone else holds the lock.
        assertEquals(null, CallPage.started(activity, MainModelActivity.class));
    }
}
