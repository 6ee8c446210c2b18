package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    @Test
    public void joinsAMeetingByNumber() {
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.clickText(activity.getWindow().getDecorView(), activity.getString(R.string.bind_welcome_join));
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        HomeFragment home = (HomeFragment) activity.getTopFragment();
        ((EditText) home.getView().findViewById(R.id.main_vmr_num)).setText("9009@node.conference.example");
        ((EditText) home.getView().findViewById(R.id.set_user_name_edit)).setText("Guest Tester");
        home.getView().findViewById(R.id.main_connect_two).performClick();
        AppSession.idle();

        assertTrue(activity.getTopFragment() instanceof VideoFragment);
        Bundle call = ((VideoFragment) activity.getTopFragment()).getArguments();
        assertEquals("9009@node.conference.example", call.getString("conference"));
        assertEquals("node.conference.example", call.getString("node"));
        assertEquals("Guest Tester", call.getString("name"));
        // the name is kept for the next call
        assertEquals("Guest Tester", SharedData.readString(activity, ParamConfig.USER_NAME));
    }
}
