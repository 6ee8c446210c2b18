/*
 * Sets the real name from the Mine tab and waits for both the page to close and the Mine tab to
 * show the new name. It then checks the name the server holds, using the token from
 * AppSession.login. The finally block posts the former name back, so other tests find the account
 * unchanged.
 */
package com.norveto.cloudp.ui;

import android.view.View;
import android.widget.EditText;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RealnameFragmentTest {

    @Test
    public void setsTheRealNameFromTheMineTab() throws Exception {
        String token = AppSession.login("carol@maple-eng.example", "abc123");
        try {
            MainFragmentationActivity activity = AppSession.launch();
            // mineRow returns the Mine tab's view, which is kept so the later wait can search it
            // for the new name.
            View mine = AppSession.mineRow(activity, R.string.mine_realname);
            assertTrue(activity.getTopFragment() instanceof RealnameFragment);

            RealnameFragment realname = (RealnameFragment) activity.getTopFragment();
            ((EditText) realname.getView().findViewById(R.id.et_realname)).setText("Carol W. White");
            realname.getView().findViewById(R.id.tv_right).performClick();
            AppSession.waitUntil("the page to close", () -> activity.getTopFragment() instanceof MainFragment);

            // the Mine tab shows the name the server now has
            AppSession.waitUntil("the new name on the Mine tab",
                    () -> AppSession.findText(mine, "Carol W. White") != null);
            // Reads the name from the server's user info rather than from the screen.
            assertEquals("Carol W. White", AppSession.userInfo(token).getJSONObject("data").getString("realname"));
        } finally {
            AppSession.post("v1/mobile/users/info", token, new FormBody.Builder().add("realName", "Carol White")
                    .add("email", "").add("orgId", "").build());
        }
    }
}
