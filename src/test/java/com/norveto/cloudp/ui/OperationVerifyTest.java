/*
 * Walks the flow that joins an organisation by proving an address at its email domain: entering
 * the address, typing the code the stub server mailed (read from Outbox), confirming the
 * organisation, giving a real name when asked, and finishing on the result screen. The type and
 * verifyAddress helpers act on whatever fragment is on top and settle after each step, so every
 * test calls them only once the expected screen is showing. Results are checked in the contacts
 * and Me tabs and in the authentication value of the stored userInfo.
 */
package com.norveto.cloudp.ui;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Outbox;

import static com.norveto.cloudp.ui.AppSession.clickText;
import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static com.norveto.cloudp.ui.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining an organisation by an address at its email domain: check the address, the emailed code,
 * the organisation, the real name when the server asks for it, the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OperationVerifyTest {

    /**
     * Set by each test; top, tab and type all read it.
     */
    private MainFragmentationActivity activity;

    private View top() {
        return AppSession.top(activity);
    }

    private View tab(int index) throws Exception {
        return AppSession.tab(activity, index);
    }

    private void type(int id, String text) throws Exception {
        ((EditText) top().findViewById(id)).setText(text);
        settle();
    }

    /** Gives the address, then the code the server mailed to it. */
    private void verifyAddress(String address) throws Exception {
        // Precondition: OperationEmailFragment is on top. Afterwards the code step has been
        // submitted, and the caller checks which screen follows.
        type(R.id.et_operation_email, address);
        top().findViewById(R.id.btn_operation_email_next).performClick();
        settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationEmailVerifyFragment);
        type(R.id.et_operation_email_code, Outbox.lastCode(address));
        top().findViewById(R.id.btn_operation_email_verify).performClick();
        settle();
    }

    /** Wu Min, from the contacts tab, asks for a code at her address of Harbor Lights. */
    private void openCodeStepAsWuMin() throws Exception {
        activity = launchAs("wumin@mail.example");
        tab(1).findViewById(R.id.btn_operation_mine_verify).performClick();
        settle();
        type(R.id.et_operation_email, "wumin@harborlights.example");
        top().findViewById(R.id.btn_operation_email_next).performClick();
        settle();
    }

    @Test
    public void joinTheOrganisationOfAnEmailDomainFromTheContactsTab() throws Exception {
        activity = launchAs("liuyang@mail.example");
        tab(1).findViewById(R.id.btn_operation_mine_verify).performClick();
        settle();

        verifyAddress("liuyang@harborlights.example");
        // A correct code leads to OperationSelectionFragment offering the organisation of the
        // address's domain.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationSelectionFragment);
        assertTrue(texts(top()).contains("Harbor Lights Ltd"));
        top().findViewById(R.id.btn_operation_selection_one_item_confirm).performClick();
        settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationVerifyResultFragment);
        top().findViewById(R.id.btn_operation_verify_result_finish).performClick();
        settle();

        assertTrue(activity.getTopFragment() instanceof MainFragment);
        View verifyAgain = tab(1).findViewById(R.id.btn_operation_mine_verify);
        // Once joined, the contacts tab no longer shows the verify button, whether it has been
        // removed or only hidden.
        assertFalse(verifyAgain != null && verifyAgain.isShown());
        List<String> contacts = texts(tab(1));
        assertTrue(contacts.toString(), contacts.contains("Harbor Lights Ltd") && contacts.contains("刘洋") && contacts.contains("Engineering"));
        assertTrue(texts(tab(2)).toString(), texts(tab(2)).contains("Harbor Lights Ltd"));
        // authentication becomes 2 after joining, whereas the failing test expects it to stay 0.
        assertEquals(2, new JSONObject(SharedData.readString(activity, "userInfo")).getInt("authentication"));
    }

    @Test
    public void aUserWithoutANameGivesOneBeforeJoining() throws Exception {
        activity = launchAs("newcomer@mail.example");
        clickText(tab(2), "Organisation");
        // A user in no organisation reaches OperationVerifyStartFragment from the Me tab's
        // Organisation row.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationVerifyStartFragment);
        top().findViewById(R.id.btn_operation_mine_verify).performClick();
        settle();

        verifyAddress("newcomer@cedarworks.example");
        top().findViewById(R.id.btn_operation_selection_one_item_confirm).performClick();
        settle();
        // Because this user has no name, confirming the organisation inserts
        // OperationRealNameFragment before the result.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationRealNameFragment);
        type(R.id.et_operation_real_name, "Gail Ng");
        top().findViewById(R.id.btn_operation_real_name_confirm).performClick();
        settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationVerifyResultFragment);
        top().findViewById(R.id.btn_operation_verify_result_finish).performClick();
        settle();

        List<String> me = texts(tab(2));
        // The given name then appears both on the Me tab and under Cedar Works in the contacts.
        assertTrue(me.toString(), me.contains("Gail Ng") && me.contains("Cedar Works"));
        List<String> contacts = texts(tab(1));
        assertTrue(contacts.toString(), contacts.contains("Cedar Works") && contacts.contains("Gail Ng") && contacts.contains("Workshop"));
    }

    @Test
    public void anAddressOfNoOrganisationOrAWrongCodeGoesNoFurther() throws Exception {
        activity = launchAs("wumin@mail.example");
        tab(1).findViewById(R.id.btn_operation_mine_verify).performClick();
        settle();

        type(R.id.et_operation_email, "wumin@nowhere.example");
        top().findViewById(R.id.btn_operation_email_next).performClick();
        settle();
        // An address whose domain matches no organisation shows an error on the same screen and
        // does not move on.
        assertTrue(top().findViewById(R.id.tv_operation_email_error).isShown());
        assertTrue(activity.getTopFragment() instanceof OperationEmailFragment);
        // Typing again clears the complaint
        type(R.id.et_operation_email, "wumin@harborlights.example");
        assertFalse(top().findViewById(R.id.tv_operation_email_error).isShown());

        top().findViewById(R.id.btn_operation_email_next).performClick();
        settle();
        String code = Outbox.lastCode("wumin@harborlights.example");
        // The typed code always differs from the mailed one: 000000 becomes 111111, and anything
        // else becomes 000000.
        type(R.id.et_operation_email_code, code.equals("000000") ? "111111" : "000000");
        top().findViewById(R.id.btn_operation_email_verify).performClick();
        settle();
        // The toast is the message for error code "8", the code step stays on top, and
        // authentication remains 0.
        assertEquals(ErrorcodeUtils.getErrorMsg(activity, "8"), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getTopFragment() instanceof OperationEmailVerifyFragment);
        assertEquals(0, new JSONObject(SharedData.readString(activity, "userInfo")).getInt("authentication"));
    }

    @Test
    public void theCodeCanBeSentAgainAfterAMinute() throws Exception {
        openCodeStepAsWuMin();
        String first = Outbox.lastCode("wumin@harborlights.example");
        TextView send = top().findViewById(R.id.tv_operation_email_code_send);
        // While the countdown runs the send link is disabled.
        assertFalse(send.isEnabled());

        // 61 seconds is one more than the minute-long countdown, so it has surely finished when
        // the link is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("Send again", send.getText().toString());
        send.performClick();
        settle();
        String second = Outbox.lastCode("wumin@harborlights.example");
        assertFalse(send.isEnabled());

        // Only the latest code is good
        if (!first.equals(second)) {
            // The first code can only be shown to be stale if the server issued a different one;
            // when both match this check is skipped.
            type(R.id.et_operation_email_code, first);
            top().findViewById(R.id.btn_operation_email_verify).performClick();
            settle();
            assertTrue(activity.getTopFragment() instanceof OperationEmailVerifyFragment);
        }
        type(R.id.et_operation_email_code, second);
        top().findViewById(R.id.btn_operation_email_verify).performClick();
        settle();
        // The resent code leads on to the organisation choice.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationSelectionFragment);
        assertTrue(texts(top()).contains("Harbor Lights Ltd"));
    }

    @Test
    public void aCodeThatComesAfterTheUserLeftStartsNoCountdown() throws Exception {
        openCodeStepAsWuMin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // The resend is tapped and the screen is popped before its reply is handled; the late
        // reply must not bring the code step back, so OperationEmailFragment stays on top.
        top().findViewById(R.id.tv_operation_email_code_send).performClick();
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationEmailFragment);
    }
}
