/*
 * Checks what launch does with a stored login. Each test logs in by phone, which leaves the token,
 * account and user info in SharedData, then launches the app and waits for the server's answers.
 * The stored user info is replaced by the server's copy. An unknown token, or removal from the
 * organisation, leads through a dialog to cleared storage and the welcome page. A user without an
 * organisation stays logged in.
 */
package com.norveto.cloudp.ui;

import android.content.Intent;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stored login: refreshed at each start, ended by the server. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void eachStartRefreshesTheStoredUserInfo() throws Exception {
        AppSession.loginByPhone("13800000011", "abc123");
        // Edits the stored copy so that a refresh becomes visible: the wait below passes only once
        // the stored JSON holds the server's name again.
        JSONObject stale = new JSONObject(SharedData.readString(RuntimeEnvironment.getApplication(), "userInfo"));
        stale.put("realname", "Old name");
        SharedData.addString(RuntimeEnvironment.getApplication(), "userInfo", stale.toString());

        MainFragmentationActivity activity = AppSession.launch();
        assertTrue(activity.getTopFragment() instanceof MainFragment);
        AppSession.waitUntil("the refreshed user info", () -> SharedData.readString(activity, "userInfo").contains("周杰"));
        MineFragment mine = ((MainFragment) activity.getTopFragment()).findChildFragment(MineFragment.class);
        assertEquals("周杰", ((TextView) mine.getView().findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        AppSession.loginByPhone("13800000011", "abc123");
        // Overwrites only the token, with one the server does not know. The account and user info
        // stay as the login stored them.
        SharedData.addString(RuntimeEnvironment.getApplication(), "token", "0123456789abcdef0123456789abcdef");

        MainFragmentationActivity activity = AppSession.launch();
        String title = activity.getString(R.string.logout_dialog_title);
        AppSession.waitUntil("the logout dialog", () -> AppSession.dialogShowing(title) != null);
        AppSession.dialogShowing(title).findViewById(R.id.custom_dialog_ok_button).performClick();

        // Logging out leaves each of these keys as an empty string.
        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals("", SharedData.readString(activity, "account"));
        assertEquals("", SharedData.readString(activity, "userInfo"));
        // the app starts over, which without a login is the welcome page
        assertTrue(activity.isFinishing());
        // The restart is the next activity started from this one, aimed at
        // MainFragmentationActivity itself.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFragmentationActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh launch with the cleared storage opens at the welcome page.
        assertTrue(AppSession.launch().getTopFragment() instanceof WelcomeFragment);
    }

    @Test
    public void aUserRemovedFromTheOrganisationIsLoggedOut() throws Exception {
        // The server treats this account as removed from its organisation, and the app shows the
        // notice some time after launch.
        AppSession.loginByPhone("13800000007", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        String title = activity.getString(R.string.operation_contact_verify_remove_title);
        AppSession.waitUntil("the removal notice", () -> AppSession.dialogShowing(title) != null);
        AppSession.dialogShowing(title).findViewById(R.id.custom_dialog_ok_button).performClick();
        AppSession.waitUntil("the welcome page", () -> activity.getTopFragment() instanceof WelcomeFragment);

        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals("", SharedData.readString(activity, "userInfo"));
        // No MainFragment remains in the activity after the removal.
        assertNull(activity.findFragment(MainFragment.class));
    }

    @Test
    public void aUserWithoutOrganisationStaysLoggedIn() throws Exception {
        AppSession.loginByPhone("13800000005", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        // the user info refresh and the organisation check have answered
        AppSession.settle();

        assertNull(AppSession.dialogShowing(activity.getString(R.string.operation_contact_verify_unauth_title)));
        assertTrue(activity.getTopFragment() instanceof MainFragment);
        // After the checks, the stored user info still belongs to the logged-in account.
        assertEquals("10005", new JSONObject(SharedData.readString(activity, "userInfo")).getString("id"));
    }
}
