package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.databinding.FragmentHomeBinding;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    @Test
    public void joinsAMeetingByNumber() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.clickText(activity.getWindow().getDecorView(), activity.getString(R.string.bind_welcome_join));
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        FragmentHomeBinding home = DataBindingUtil.getBinding(((HomeFragment) activity.getTopFragment()).getView());
        home.mainVmrNum.setText("9009@node.conference.example");
        home.setUserNameEdit.setText("Guest Tester");
        home.mainConnectTwo.performClick();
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
