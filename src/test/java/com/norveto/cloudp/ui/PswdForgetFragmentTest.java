/*
 * Tests the forgotten-password flow against the test server. Each test reaches the page from
 * login, requests an SMS code and reads it from the stub Outbox, then moves from the code step to
 * the new-password step. Results are checked by logging in directly: loginCode posts the login
 * form itself, so the checks see the password the server holds, not what the UI shows. The second
 * test covers a wrong code and the two password rules that the page applies before sending.
 */
package com.norveto.cloudp.ui;

import android.view.View;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.Outbox;

import static com.norveto.cloudp.ui.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PswdForgetFragmentTest {

    private static final String PHONE = "13800000008";

    private static String loginCode(String password) throws Exception {
        // Returns the server's code field. These tests treat 0 as an accepted login and 7 as a
        // refused password.
        return AppSession.call(new Request.Builder().url("https://api.service.example/appServer/v1/mobile/user/login")
                .post(new FormBody.Builder().add("phone", PHONE).add("passwork", password).add("type", "1").add("ck", "1").build())
                .build()).getString("code");
    }

    /** From the welcome page through login to the forgotten-password page, and an SMS code sent there. */
    private static PswdForgetFragment sendCode(MainFragmentationActivity activity) throws Exception {
        View login = LoginFragmentTest.openLogin(activity).getView();
        login.findViewById(R.id.login_forget).performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof PswdForgetFragment);
        PswdForgetFragment forget = (PswdForgetFragment) activity.getTopFragment();

        // Records the code held before sending. The wait below ends only when a different code
        // arrives, so a code left from an earlier test cannot pass for this one.
        String before = Outbox.lastCode(PHONE);
        type(forget.getView(), R.id.phone_edittext, PHONE);
        forget.getView().findViewById(R.id.tv_send_sms).performClick();
        AppSession.waitUntil("the SMS", () -> Outbox.lastCode(PHONE) != null && !Outbox.lastCode(PHONE).equals(before));
        return forget;
    }

    @Test
    public void theCodeFromTheSmsSetsANewPassword() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View forget = sendCode(activity).getView();

        type(forget, R.id.forget_sms_edittext, Outbox.lastCode(PHONE));
        forget.findViewById(R.id.bt_next).performClick();
        // The server checks the code, so the step change is awaited. Once it happens, the SMS
        // section is hidden.
        AppSession.waitUntil("the new-password step", () -> forget.findViewById(R.id.layout_confirm).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.findViewById(R.id.layout_sms).getVisibility());

        type(forget, R.id.forget_new_edittext, "sunli2024");
        type(forget, R.id.forget_confirm_edittext, "sunli2024");
        forget.findViewById(R.id.bt_finish).performClick();
        AppSession.waitUntil("the login page", () -> activity.getTopFragment() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        // The new password is accepted and the old one refused, which shows the change reached the
        // server.
        assertEquals("0", loginCode("sunli2024"));
        assertEquals("7", loginCode("abc123"));
    }

    @Test
    public void aWrongCodeOrABadPasswordIsRefused() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        View forget = sendCode(activity).getView();
        String code = Outbox.lastCode(PHONE);

        // Picks a code that must differ from the real one: 000001 when the real code is 000000,
        // and 000000 otherwise.
        type(forget, R.id.forget_sms_edittext, code.equals("000000") ? "000001" : "000000");
        forget.findViewById(R.id.bt_next).performClick();
        AppSession.waitUntil("the refusal", () -> activity.getString(R.string.errorcode_8).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the user stays on the code step.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.layout_sms).getVisibility());

        type(forget, R.id.forget_sms_edittext, code);
        forget.findViewById(R.id.bt_next).performClick();
        AppSession.waitUntil("the new-password step", () -> forget.findViewById(R.id.layout_confirm).getVisibility() == View.VISIBLE);

        // 6 to 12 letters or digits
        type(forget, R.id.forget_new_edittext, "ab12");
        // ab12 has 4 characters, below the minimum of 6, so the toast is checked at once with no
        // wait for the server.
        type(forget, R.id.forget_confirm_edittext, "ab12");
        forget.findViewById(R.id.bt_finish).performClick();
        assertEquals(activity.getString(R.string.pswd_reg_tip), ShadowToast.getTextOfLatestToast());
        // both entries must match
        type(forget, R.id.forget_new_edittext, "abcd1234");
        type(forget, R.id.forget_confirm_edittext, "abcd1235");
        forget.findViewById(R.id.bt_finish).performClick();
        assertEquals(activity.getString(R.string.pswd_dif_error), ShadowToast.getTextOfLatestToast());
        // The page is still on top, and the server still refuses abcd1234, so neither attempt
        // changed the password.
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof PswdForgetFragment);
        assertEquals("7", loginCode("abcd1234"));
    }
}
