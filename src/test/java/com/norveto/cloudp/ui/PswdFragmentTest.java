/*
 * Changes an account's password from the Mine tab's password page under Robolectric and confirms
 * with a direct login request that the new password works. The finally block then sets the
 * password back through the API, using the token from the first login, so other tests can still
 * log in with the old one.
 */
package com.norveto.cloudp.ui;

import android.widget.EditText;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PswdFragmentTest {

    @Test
    public void changesThePasswordFromTheMineTab() throws Exception {
        String token = AppSession.login("carol@maple-eng.example", "abc123");
        try {
            MainFragmentationActivity activity = AppSession.launch();
            AppSession.mineRow(activity, R.string.mine_pswd);
            assertTrue(activity.getTopFragment() instanceof PswdFragment);

            PswdFragment pswd = (PswdFragment) activity.getTopFragment();
            ((EditText) pswd.getView().findViewById(R.id.et_pswd_old)).setText("abc123");
            ((EditText) pswd.getView().findViewById(R.id.et_pswd_new)).setText("xyz789");
            ((EditText) pswd.getView().findViewById(R.id.et_pswd_confirm)).setText("xyz789");
            pswd.getView().findViewById(R.id.bt_pswd_save).performClick();
            // Saving waits on the server, so the test polls until the main page is back on top.
            AppSession.waitUntil("the page to close", () -> activity.getTopFragment() instanceof MainFragment);

            // A code of 0 means the login with the new password was accepted.
            assertEquals("0", AppSession.call(new Request.Builder()
                    .url("https://api.service.example/appServer/v1/mobile/user/login")
                    .post(new FormBody.Builder().add("email", "carol@maple-eng.example").add("passwork", "xyz789")
                            .add("type", "1").add("ck", "1").build()).build()).getString("code"));
        } finally {
            AppSession.put("v1/mobile/users/passwork", token, "{\"oldPasswork\":\"xyz789\",\"passwork\":\"abc123\"}");
        }
    }
}
