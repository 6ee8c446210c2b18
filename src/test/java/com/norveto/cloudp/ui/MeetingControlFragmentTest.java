package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.databinding.FragmentMeetingControlBinding;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.norveto.cloudp.ui.ScreensTestSupport.logIn;
import static com.norveto.cloudp.ui.ScreensTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class MeetingControlFragmentTest {

    @Test
    public void roomIsControlledAsHostWithoutMedia() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "bob@maple-eng.example");
        MainFragmentationActivity activity = Robolectric.setupActivity(MainFragmentationActivity.class);
        settle();

        // The home tab's "meeting control" entry
        EventBusActivityScope.getDefault(activity).post(MainFragment.Event_Meeting_control);
        settle();
        FragmentMeetingControlBinding binding = DataBindingUtil.getBinding(activity.findFragment(MeetingControlFragment.class).getView());
        binding.mainVmrNum.setText("9009");
        binding.etHostPassword.setText("110009");
        binding.mainConnectTwo.performClick();
        settle();

        // The call page is asked for a call without media ("none"), with the host password as PIN
        CallPage page = CallPage.current();
        page.initialised();
        String makeCall = page.lastCall("makeCall");
        assertTrue(makeCall, makeCall.contains("'9009', 'Bob Smith', ") && makeCall.contains(", 'none', ")
                && makeCall.endsWith(", '110009') })();"));
        page.event("onSetup", "required");
        assertEquals("(function() { return evaluateFunction('connect', '110009') })();", page.lastCall("connect"));
        page.event("onUuid", "uuid-control");
        page.event("onConnect", "");

        // Only the control panel shows; its start button starts the meeting
        View screen = activity.findFragment(VideoFragment.class).getView();
        View panel = screen.findViewById(R.id.conference_control_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.video_layout).getVisibility());
        assertEquals("9009", ((TextView) panel.findViewById(R.id.conf_num)).getText().toString());
        panel.findViewById(R.id.control_start).performClick();
        page.lastCall("startConference");
    }
}
