/*
 * Robolectric tests of logging in from the welcome page: by phone and password, by SMS code, and
 * with a picked country code, plus a refused password. openLogin asserts that the welcome page is
 * on top, so each test launches without a stored login. It taps the login button and returns the
 * LoginFragment. After a login, tests compare what SharedData stored (token, account, userInfo)
 * with what the server reports for that token through AppSession.userInfo. The SMS test reads
 * codes from stubserver's Outbox instead of a phone.
 */
package com.norveto.cloudp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Outbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /** Launches without a stored login and goes from the welcome page to the login page. */
    static LoginFragment openLogin(MainFragmentationActivity activity) {
        assertTrue(activity.getTopFragment() instanceof WelcomeFragment);
        ((WelcomeFragment) activity.getTopFragment()).getView().findViewById(R.id.bt_login).performClick();
        // Lets the fragment transaction run so the login page is on top before the check.
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof LoginFragment);
        return (LoginFragment) activity.getTopFragment();
    }

    /**
     * Casts the view with that id to EditText, so the id must belong to one.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheMainPage() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View login = openLogin(activity).getView();
        type(login, R.id.login_accountname_edittext, "13800000003");
        type(login, R.id.login_password_edittext, "abc123");
        // The submit button is checked only once both fields are filled.
        assertTrue(login.findViewById(R.id.login_submit_button).isEnabled());
        login.findViewById(R.id.login_submit_button).performClick();
        // Polls because the login request answers asynchronously.
        AppSession.waitUntil("the main page", () -> activity.getTopFragment() instanceof MainFragment);

        String token = SharedData.readString(activity, "token");
        assertEquals("13800000003", SharedData.readString(activity, "account"));
        assertEquals("10003", new JSONObject(SharedData.readString(activity, "userInfo")).getString("id"));
        // the stored token is the server's session for that user
        assertEquals("10003", AppSession.userInfo(token).getJSONObject("data").getString("id"));
        // the welcome page is gone from the stack
        assertEquals(null, activity.findFragment(WelcomeFragment.class));
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsMessageAndStoresNothing() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View login = openLogin(activity).getView();
        type(login, R.id.login_accountname_edittext, "13800000003");
        // Differs from the right password in one character.
        type(login, R.id.login_password_edittext, "abc124");
        login.findViewById(R.id.login_submit_button).performClick();
        AppSession.waitUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);

        // The refusal is shown through the errorcode_7 resource string.
        assertEquals(activity.getString(R.string.errorcode_7), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getTopFragment() instanceof LoginFragment);
        // readString gives an empty string for keys that were never written, so these three lines
        // show that nothing was stored.
        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals("", SharedData.readString(activity, "account"));
        assertEquals("", SharedData.readString(activity, "userInfo"));
    }

    @Test
    public void aCodeSentBySmsLogsIn() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View login = openLogin(activity).getView();
        // Switching to SMS login shows back_view for returning to the password form.
        login.findViewById(R.id.login_go_smslogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.back_view).getVisibility());

        // Records the last code before sending. The wait below then needs a code that is non-null
        // and different, so an old code from an earlier test cannot pass. If there was none
        // before, any code passes.
        String before = Outbox.lastCode("13800000006");
        type(login, R.id.phone_edittext, "13800000006");
        login.findViewById(R.id.tv_send_sms).performClick();
        AppSession.waitUntil("the SMS", () -> Outbox.lastCode("13800000006") != null
                && !Outbox.lastCode("13800000006").equals(before));
        // The tip toast is awaited too, so the code is typed only after the app has reported the
        // send.
        AppSession.waitUntil("the sent notice", () -> activity.getString(R.string.login_sms_send_tip).equals(ShadowToast.getTextOfLatestToast()));

        // Reads the newest code again at the moment of typing.
        type(login, R.id.login_sms_edittext, Outbox.lastCode("13800000006"));
        login.findViewById(R.id.login_sms_button).performClick();
        AppSession.waitUntil("the main page", () -> activity.getTopFragment() instanceof MainFragment);
        assertEquals("10006", new JSONObject(SharedData.readString(activity, "userInfo")).getString("id"));
        assertEquals("10006", AppSession.userInfo(SharedData.readString(activity, "token")).getJSONObject("data").getString("id"));
    }

    @Test
    public void aPickedCountryCodePrefixesThePhoneNumber() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View login = openLogin(activity).getView();
        // Tapping the country label opens ContryCodeSelFragment on top.
        login.findViewById(R.id.login_country_text).performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof ContryCodeSelFragment);

        ListView list = ((ContryCodeSelFragment) activity.getTopFragment()).getView().findViewById(R.id.mListView);
        // Waits for the list because its adapter is set asynchronously.
        AppSession.waitUntil("the country list", () -> list.getAdapter() != null);
        // the frequently used countries come first, China at the top
        assertEquals("China", ((ContryCodeData) list.getAdapter().getItem(0)).getName());
        // Scans the whole list, so the last match wins. If no entry has that name, uk stays -1.
        int uk = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("United Kingdom".equals(((ContryCodeData) list.getAdapter().getItem(i)).getName())) uk = i;
        }
        // Only position and id are passed; no row view is given.
        list.performItemClick(null, uk, uk);
        AppSession.idle();

        assertTrue(activity.getTopFragment() instanceof LoginFragment);
        // The label joins the country name and its code, as in "United Kingdom+44".
        assertEquals("United Kingdom+44", ((TextView) login.findViewById(R.id.login_country_text)).getText().toString());
        // The number is typed without the code, and the login below must still resolve to user
        // 10009.
        type(login, R.id.login_accountname_edittext, "7700900009");
        type(login, R.id.login_password_edittext, "abc123");
        login.findViewById(R.id.login_submit_button).performClick();
        AppSession.waitUntil("the main page", () -> activity.getTopFragment() instanceof MainFragment);
        assertEquals("10009", new JSONObject(SharedData.readString(activity, "userInfo")).getString("id"));
    }
}
