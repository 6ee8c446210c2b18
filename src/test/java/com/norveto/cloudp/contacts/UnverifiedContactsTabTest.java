package com.norveto.cloudp.contacts;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.MainFragment;
import com.norveto.cloudp.ui.MainFragmentationActivity;
import com.norveto.cloudp.ui.OperationEmailFragment;
import com.norveto.cloudp.ui.OperationMineLoginFragment;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.norveto.cloudp.ui.ScreensTestSupport.clickText;
import static com.norveto.cloudp.ui.ScreensTestSupport.logIn;
import static com.norveto.cloudp.ui.ScreensTestSupport.newProcess;
import static com.norveto.cloudp.ui.ScreensTestSupport.settle;
import static com.norveto.cloudp.ui.ScreensTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The contacts tab of a user who is not (yet) in an organisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UnverifiedContactsTabTest {

    private MainFragmentationActivity activity;

    @Before
    public void freshAddressBook() throws Exception {
        newProcess();
    }

    private View openContactsTab(String email) throws Exception {
        logIn(RuntimeEnvironment.getApplication(), email);
        activity = Robolectric.setupActivity(MainFragmentationActivity.class);
        settle();
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        settle();
        return activity.findFragment(MainFragment.class).findChildFragment(ContactsFragment.class).getView();
    }

    @Test
    public void withoutAnOrganisationTheTabLeadsToVerification() throws Exception {
        View tab = openContactsTab("wumin@mail.example");
        // Not being in an organisation is no reason to be signed out
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        View start = tab.findViewById(R.id.btn_operation_mine_verify);
        assertTrue(start != null && start.isShown());
        start.performClick();
        settle();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationEmailFragment);
    }

    @Test
    public void aMemberOfSeveralOrganisationsPicksOneInTheTab() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "dana@mail.example");
        activity = Robolectric.setupActivity(MainFragmentationActivity.class);
        settle();
        // The picker after login is passed over
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationMineLoginFragment);
        clickText(((Fragment) activity.getTopFragment()).getView(), "Ignore");
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        settle();
        View tab = activity.findFragment(MainFragment.class).findChildFragment(ContactsFragment.class).getView();

        clickText(tab, "Birch Studio");

        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("Birch Studio") && shown.contains("Gallery"));
        assertEquals("232", new JSONObject(SharedData.readString(activity, "userInfo")).getString("orgId"));
        assertEquals(1, DatabaseUtil.getInstance().queryTerminalByOrgId("232").size());
        assertTrue(tab.findViewById(R.id.rv_operation_selection_list) == null || !tab.findViewById(R.id.rv_operation_selection_list).isShown());
    }

    @Test
    public void aMemberRemovedFromTheOrganisationIsSignedOut() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "zhaolei@harborlights.example");
        // The profile kept from his last session, when he was still a member
        JSONObject cached = new JSONObject(SharedData.readString(RuntimeEnvironment.getApplication(), "userInfo"))
                .put("authentication", 2).put("orgId", "201").put("orgName", "Harbor Lights Ltd");
        SharedData.addString(RuntimeEnvironment.getApplication(), "userInfo", cached.toString());
        activity = Robolectric.setupActivity(MainFragmentationActivity.class);
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("Not verified"));
        clickText(dialog.getWindow().getDecorView(), "OK");

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof WelcomeFragment);
        assertEquals("", SharedData.readString(activity, "token"));
        assertEquals(null, activity.findFragment(MainFragment.class));
    }
}
