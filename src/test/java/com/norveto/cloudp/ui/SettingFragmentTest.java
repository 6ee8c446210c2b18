/*
 * Logs in, opens Settings from the Mine tab and logs out through the confirm dialog. It then
 * checks that the app is back at the welcome page with the stored token and user info cleared.
 */
package com.norveto.cloudp.ui;

import android.app.Dialog;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void logOutEndsTheSession() throws Exception {
        // The token is kept so the server can be asked afterwards whether it still accepts it.
        String token = AppSession.login("carol@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.mineRow(activity, R.string.mine_setting);
        assertTrue(activity.getTopFragment() instanceof SettingFragment);

        ((SettingFragment) activity.getTopFragment()).getView().findViewById(R.id.bt_setting_logout).performClick();
        // The logout asks first, and the newest dialog is its confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_ok_button).performClick();
        AppSession.waitUntil("the welcome page", () -> activity.getTopFragment() instanceof WelcomeFragment);

        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals("", SharedData.readString(activity, "userInfo"));
        // the server no longer takes the old token
        assertEquals("2", AppSession.userInfo(token).getString("code"));
    }
}
