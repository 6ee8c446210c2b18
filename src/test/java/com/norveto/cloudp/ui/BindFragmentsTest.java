/*
 * Drives the Me tab's phone and email binding screens end to end against a stub server whose sent
 * SMS and emails are read back from Outbox. Each test logs in through AppSession, opens a Me row
 * with mineRow, then fills the fields, taps buttons and waits on asynchronous replies with
 * AppSession.waitUntil. Robolectric's main looper is advanced by hand wherever a resend countdown
 * has to expire. Results are checked in the UI, in the latest toast, and in the server's user info
 * fetched with the token stored in SharedData.
 */
package com.norveto.cloudp.ui;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Outbox;

import static com.norveto.cloudp.ui.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone number or an email address from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class BindFragmentsTest {

    /** From the bound number's page to the SMS step for a new number. */
    private static View askCodeFor(MainFragmentationActivity activity, String newPhone) throws Exception {
        // The cast assumes mineRow has already left PhoneBindFragment on top with a bound number
        // showing; tapping bt_change reveals layout_change inside the same page view.
        View page = ((PhoneBindFragment) activity.getTopFragment()).getView();
        page.findViewById(R.id.bt_change).performClick();
        View change = page.findViewById(R.id.layout_change);
        type(change, R.id.phone_edittext, newPhone);
        change.findViewById(R.id.bt_next).performClick();
        String confirm = activity.getString(R.string.phone_bind_change_confirm);
        // The confirm dialog is looked up by its message text, so a missing dialog fails here with
        // a clear assertion instead of a NullPointerException on the click.
        assertNotNull(AppSession.dialogShowing(confirm));
        AppSession.dialogShowing(confirm).findViewById(R.id.custom_dialog_ok_button).performClick();
        // layout_sms may not exist yet, so the null check comes before reading its visibility; the
        // wait ends once the request for a code has switched the page to the SMS step.
        AppSession.waitUntil("the SMS step", () -> page.findViewById(R.id.layout_sms) != null
                && page.findViewById(R.id.layout_sms).getVisibility() == View.VISIBLE);
        // The SMS step echoes the number being bound, which the caller relies on before typing the
        // code into the returned layout.
        assertEquals(newPhone, ((TextView) page.findViewById(R.id.layout_sms).findViewById(R.id.tv_phone)).getText().toString());
        return page.findViewById(R.id.layout_sms);
    }

    /**
     * Counts the Outbox lines whose JSON contains "to":"<number>", so a resend to the same number
     * raises the count from 1 to 2. An unreadable outbox counts as 0, which keeps waitUntil
     * polling instead of failing.
     */
    private static long messagesTo(String to) {
        try {
            return Files.readAllLines(Outbox.file()).stream().filter(line -> line.contains("\"to\":\"" + to + "\"")).count();
        } catch (IOException e) {
            return 0;
        }
    }

    @Test
    public void theNumberIsChangedWithACodeSentToTheNewOne() throws Exception {
        // This account starts with 13800000012 bound, which the assertion further down checks
        // before the change begins.
        AppSession.login("wumin@mail.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        // The Me tab view is kept so the new number can be looked up on it after returning from
        // the bind page.
        View mine = AppSession.mineRow(activity, R.string.mine_phone);
        assertTrue(activity.getTopFragment() instanceof PhoneBindFragment);
        PhoneBindFragment bind = (PhoneBindFragment) activity.getTopFragment();
        assertEquals("13800000012", ((TextView) bind.getView().findViewById(R.id.tv_phone)).getText().toString());

        View sms = askCodeFor(activity, "13900000012");
        // Exactly one message must reach the new number before the resend, so the second wait can
        // tell the resent SMS apart from the first.
        AppSession.waitUntil("the SMS", () -> messagesTo("13900000012") == 1);
        // once the countdown has run out, "Send again" asks for a new code, and that one binds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 simulated seconds the send link is visible again, which is what makes the tap
        // below possible.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.tv_send_verify).getVisibility());
        sms.findViewById(R.id.tv_send_verify).performClick();
        AppSession.waitUntil("a second SMS", () -> messagesTo("13900000012") == 2);
        // lastCode returns the code of the second SMS, so this also shows that the resent code is
        // the one that binds.
        type(sms, R.id.verify_edittext, Outbox.lastCode("13900000012"));
        sms.findViewById(R.id.bt_bind).performClick();
        AppSession.waitUntil("the bound page", () -> bind.getView().findViewById(R.id.layout_success) != null
                && bind.getView().findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        // The latest toast carries the success text, checked after the success layout has become
        // visible.
        assertEquals(activity.getString(R.string.phone_bind_success), ShadowToast.getTextOfLatestToast());

        // Back from the success page must land on MainFragment, where the Me row now shows the new
        // number and the server agrees.
        activity.onBackPressed();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof MainFragment);
        assertNotNull(AppSession.findText(mine, "13900000012"));
        assertEquals("13900000012", AppSession.userInfo(SharedData.readString(activity, "token"))
                .getJSONObject("data").getString("phone"));
    }

    @Test
    public void theSameNumberOrAWrongCodeIsRefused() throws Exception {
        AppSession.login("wumin@mail.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.mineRow(activity, R.string.mine_phone);
        View page = ((PhoneBindFragment) activity.getTopFragment()).getView();
        // The current number is read from the page rather than hard-coded, so the identical-number
        // check holds whatever number this account has.
        String current = ((TextView) page.findViewById(R.id.tv_phone)).getText().toString();

        page.findViewById(R.id.bt_change).performClick();
        type(page.findViewById(R.id.layout_change), R.id.phone_edittext, current);
        page.findViewById(R.id.layout_change).findViewById(R.id.bt_next).performClick();
        // Submitting the number that is already bound gives only this toast, with no confirm
        // dialog and no SMS.
        assertEquals(activity.getString(R.string.phone_bind_change_identical), ShadowToast.getTextOfLatestToast());
        // Back must leave PhoneBindFragment on top, because askCodeFor reads the top fragment and
        // taps bt_change again.
        activity.onBackPressed();

        View sms = askCodeFor(activity, "13900000112");
        AppSession.waitUntil("the SMS", () -> Outbox.lastCode("13900000112") != null);
        // The typed code always differs from the one sent: a real code of 000000 gets 000001, and
        // any other code gets 000000.
        type(sms, R.id.verify_edittext, Outbox.lastCode("13900000112").equals("000000") ? "000001" : "000000");
        sms.findViewById(R.id.bt_bind).performClick();
        // The refusal toast is errorcode_8; waitUntil is needed because the toast only appears
        // after the server has answered.
        AppSession.waitUntil("the refusal", () -> activity.getString(R.string.errorcode_8).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the SMS step stays open and the server still has the old number.
        assertEquals(View.VISIBLE, sms.getVisibility());
        assertEquals(current, AppSession.userInfo(SharedData.readString(activity, "token"))
                .getJSONObject("data").getString("phone"));
    }

    @Test
    public void aCodeThatComesAfterTheUserLeftStartsNoCountdown() throws Exception {
        AppSession.login("wumin@mail.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.mineRow(activity, R.string.mine_phone);
        View page = ((PhoneBindFragment) activity.getTopFragment()).getView();
        page.findViewById(R.id.bt_change).performClick();
        type(page.findViewById(R.id.layout_change), R.id.phone_edittext, "13900000212");
        page.findViewById(R.id.layout_change).findViewById(R.id.bt_next).performClick();
        // The code is requested and then the page is popped at once, before the server's answer
        // has been processed.
        AppSession.dialogShowing(activity.getString(R.string.phone_bind_change_confirm)).findViewById(R.id.custom_dialog_ok_button).performClick();

        activity.getSupportFragmentManager().popBackStackImmediate();
        // settle lets the late answer arrive; the test passes only if MainFragment is still on top
        // afterwards.
        AppSession.settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof MainFragment);
    }

    @Test
    public void aFirstNumberIsBoundWithTheCodeSentToIt() throws Exception {
        // This account has no bound phone, so the page shows layout_bind with its own number, send
        // and bind controls.
        AppSession.login("qianyu@mail.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        View mine = AppSession.mineRow(activity, R.string.mine_phone);
        PhoneBindFragment bind = (PhoneBindFragment) activity.getTopFragment();
        View page = bind.getView().findViewById(R.id.layout_bind);

        type(page, R.id.phone_edittext, "13900000303");
        page.findViewById(R.id.tv_send_verify).performClick();
        // The resend view becomes visible as soon as send is tapped, before the SMS has arrived.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_resend_verify).getVisibility());
        AppSession.waitUntil("the SMS", () -> Outbox.lastCode("13900000303") != null);
        String code = Outbox.lastCode("13900000303");
        // A wrong code is refused first, then the real code is typed on the same page, so a failed
        // attempt must not stop the code that was sent from working.
        type(page, R.id.verify_edittext, code.equals("000000") ? "000001" : "000000");
        page.findViewById(R.id.bt_bind).performClick();
        AppSession.waitUntil("the refusal", () -> activity.getString(R.string.errorcode_8).equals(ShadowToast.getTextOfLatestToast()));

        type(page, R.id.verify_edittext, code);
        page.findViewById(R.id.bt_bind).performClick();
        AppSession.waitUntil("the bound page", () -> bind.getView().findViewById(R.id.layout_success) != null
                && bind.getView().findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        // The Me row is refreshed asynchronously after going back, hence the wait instead of a
        // direct lookup.
        AppSession.waitUntil("the number on the Me tab", () -> AppSession.findText(mine, "13900000303") != null);
        assertEquals("13900000303", AppSession.userInfo(SharedData.readString(activity, "token"))
                .getJSONObject("data").getString("phone"));
    }

    @Test
    public void anEmailIsBoundWithTheCodeSentToIt() throws Exception {
        // Logging in by phone gives an account with no email yet, so the email row opens
        // EmailBindFragment.
        AppSession.loginByPhone("13800000301", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        View mine = AppSession.mineRow(activity, R.string.mine_email);
        assertTrue(activity.getTopFragment() instanceof EmailBindFragment);
        View page = ((EmailBindFragment) activity.getTopFragment()).getView();

        type(page, R.id.bind_email_edittext, "xu.ming@mail.example");
        page.findViewById(R.id.tv_send_verify).performClick();
        AppSession.waitUntil("the email", () -> Outbox.lastCode("xu.ming@mail.example") != null);
        type(page, R.id.verify_edittext, Outbox.lastCode("xu.ming@mail.example"));
        page.findViewById(R.id.bt_bind).performClick();
        // Unlike the phone flow, a successful email bind returns straight to MainFragment instead
        // of showing a success layout.
        AppSession.waitUntil("the Me tab", () -> activity.getTopFragment() instanceof MainFragment);
        assertEquals(activity.getString(R.string.email_bind_success), ShadowToast.getTextOfLatestToast());

        // the Me tab shows the address once the user info is fetched again
        AppSession.waitUntil("the address on the Me tab", () -> AppSession.findText(mine, "xu.ming@mail.example") != null);
        // The server's user info confirms that the address was stored, not only displayed.
        assertEquals("xu.ming@mail.example", AppSession.userInfo(SharedData.readString(activity, "token"))
                .getJSONObject("data").getString("email"));
    }

    @Test
    public void aBoundEmailCannotBeBoundAgain() throws Exception {
        // This account already has an email, so tapping the row only shows the already-bound toast
        // and never leaves MainFragment.
        AppSession.loginByPhone("13800000302", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        AppSession.mineRow(activity, R.string.mine_email);
        assertEquals(activity.getString(R.string.email_bind_already), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getTopFragment() instanceof MainFragment);
    }
}
