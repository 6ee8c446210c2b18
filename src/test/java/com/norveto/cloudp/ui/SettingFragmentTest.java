package com.norveto.cloudp.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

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
        String token = AppSession.login("carol@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        MainFragment main = (MainFragment) activity.getTopFragment();
        AppSession.clickText(main.getView(), activity.getString(R.string.title_mine));
        RecyclerView rows = main.findChildFragment(MineFragment.class).getView().findViewById(R.id.rv_mine_list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppSession.idle();
        AppSession.clickText(main.findChildFragment(MineFragment.class).getView(), activity.getString(R.string.mine_setting));
        assertTrue(activity.getTopFragment() instanceof SettingFragment);

        ((SettingFragment) activity.getTopFragment()).getView().findViewById(R.id.bt_setting_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_ok_button).performClick();
        AppSession.waitUntil("the welcome page", () -> activity.getTopFragment() instanceof WelcomeFragment);

        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals("", SharedData.readString(activity, "userInfo"));
        // the server no longer takes the old token
        assertEquals("2", AppSession.userInfo(token).getString("code"));
    }
}
