/*
 * Covers accounts that belong to several organisations: the organisation picker shown after login
 * or inside the contacts tab, switching organisation from the Me tab, and the address-book sync
 * that replaces stored data. Each test launches the app as a given user, finds screens through
 * AppSession's top and tab helpers, and checks the stored userInfo JSON and the local database
 * through DatabaseUtil. The tall h1000dp screen is set by the @Config qualifier.
 */
package com.norveto.cloudp.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.norveto.cloudp.ui.AppSession.clickText;
import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static com.norveto.cloudp.ui.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Members of several organisations: the choice after login or in the contacts tab, switching from
 * the Me tab, and the full address-book sync that follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OperationSwitchTest {

    /**
     * Set at the start of each test; top, tab and stored all read it.
     */
    private MainFragmentationActivity activity;

    private View top() {
        return AppSession.top(activity);
    }

    private View tab(int index) throws Exception {
        return AppSession.tab(activity, index);
    }

    private String stored(String key) throws Exception {
        // Parses the userInfo JSON kept in SharedData and returns one field, for example orgId
        // "231" after choosing Cedar Works.
        return new JSONObject(SharedData.readString(activity, "userInfo")).getString(key);
    }

    /** The stored departments, as "orgId name". */
    private static List<String> departmentNames() {
        // The names are sorted so comparisons do not depend on the database's order; Cedar Works
        // org 231 yields ["231 Cedar Works", "231 Workshop"].
        List<String> names = new ArrayList<>();
        for (Departments d : DatabaseUtil.getInstance().queryAllDepartments()) {
            names.add(d.getOrgId() + " " + d.getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void afterLoginAMemberOfSeveralOrganisationsChoosesOne() throws Exception {
        activity = launchAs("evan@mail.example");
        // Because evan belongs to several organisations, login stops on OperationMineLoginFragment
        // instead of MainFragment.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationMineLoginFragment);
        List<String> offered = texts(top());
        assertTrue(offered.toString(), offered.contains("Cedar Works") && offered.contains("Birch Studio"));

        clickText(top(), "Cedar Works");

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof MainFragment);
        // Choosing Cedar Works stores orgId 231, and both the Me tab and the contacts tab then
        // show that organisation.
        assertEquals("231", stored("orgId"));
        assertTrue(texts(tab(2)).contains("Cedar Works"));
        List<String> contacts = texts(tab(1));
        assertTrue(contacts.toString(), contacts.contains("Cedar Works") && contacts.contains("Workshop"));
    }

    @Test
    public void theChoiceAfterLoginKeepsItsOrganisationsWhenTheSystemRecreatesIt() throws Exception {
        AppSession.login("alice@maple-eng.example", "abc123");
        ActivityController<MainFragmentationActivity> controller = AppSession.start(null);
        settle();
        controller.recreate();
        settle();
        activity = controller.get();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationMineLoginFragment);
        List<String> offered = texts(top());
        assertTrue(offered.toString(), offered.contains("Harbor Lights Ltd") && offered.contains("Maple Engineering"));
    }

    @Test
    public void aMemberOfSeveralOrganisationsPicksOneInTheContactsTab() throws Exception {
        activity = launchAs("dana@mail.example");
        // The picker after login is passed over
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationMineLoginFragment);
        // Ignore dismisses the login picker, so the choice has to be made later in the contacts
        // tab.
        clickText(top(), "Ignore");
        View tab = tab(1);

        clickText(tab, "Birch Studio");

        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("Birch Studio") && shown.contains("Gallery"));
        // Picking Birch Studio in the tab stores orgId 232 and its single terminal, and the tab's
        // selection list is gone or hidden afterwards.
        assertEquals("232", stored("orgId"));
        assertEquals(1, DatabaseUtil.getInstance().queryTerminalByOrgId("232").size());
        assertTrue(tab.findViewById(R.id.rv_operation_selection_list) == null || !tab.findViewById(R.id.rv_operation_selection_list).isShown());
    }

    @Test
    public void switchingOrganisationReplacesTheWholeAddressBook() throws Exception {
        activity = launchAs("fay@mail.example");
        String from = stored("orgName");
        // The target is whichever organisation is not stored yet, so the test works whichever one
        // fay starts in.
        String to = from.equals("Cedar Works") ? "Birch Studio" : "Cedar Works";
        assertTrue(texts(tab(1)).contains(from));

        clickText(tab(2), "Organisation");
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof OperationMineFragment);
        clickText(top(), to);
        // Switching asks for confirmation in a dialog; the change only happens after its OK
        // button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_ok_button).performClick();
        settle();

        assertEquals(to, stored("orgName"));
        // The tick moved to the new organisation
        RecyclerView list = top().findViewById(R.id.rv_operation_mine_list);
        // Exactly the row naming the new organisation shows the selected tick, and every other
        // visible row must hide it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean isNew = texts(row).contains(to);
            assertEquals(isNew, row.findViewById(R.id.tv_operation_mine_item_selected).getVisibility() == View.VISIBLE);
        }
        // Only the new organisation's departments, people and terminals are stored
        String orgId = stored("orgId");
        String other = orgId.equals("231") ? "232" : "231";
        // The department list must hold only the new organisation's root and its one department;
        // switching to Birch Studio (232) expects ["232 Birch Studio", "232 Gallery"].
        assertEquals(Arrays.asList(orgId + " " + to, orgId + " " + (to.equals("Cedar Works") ? "Workshop" : "Gallery")), departmentNames());
        // The previous organisation's terminals are removed and the new one's single terminal is
        // stored, while department d51 or d61 holds 3 contacts.
        assertEquals(0, DatabaseUtil.getInstance().queryTerminalByOrgId(other).size());
        assertEquals(1, DatabaseUtil.getInstance().queryTerminalByOrgId(orgId).size());
        assertEquals(3, DatabaseUtil.getInstance().queryContactsByDepid(orgId, orgId.equals("231") ? "d51" : "d61").size());

        activity.onBackPressed();
        settle();
        View tab = tab(1);
        assertTrue(texts(tab).toString(), texts(tab).contains(to));
        // A colleague's card names the new organisation
        clickText(tab, to.equals("Cedar Works") ? "Workshop" : "Gallery");
        clickText(top(), "Dana Lee");
        assertTrue(texts(top()).toString(), texts(top()).contains(to));
    }

    @Test
    public void aSyncThatFailsKeepsTheStoredAddressBook() throws Exception {
        // This user's stored book is for organisation 201; the counts below are taken before the
        // failing sync for comparison.
        activity = launchAs("zhangwei@harborlights.example");
        List<String> before = departmentNames();
        int terminals = DatabaseUtil.getInstance().queryTerminalByOrgId("201").size();
        final List<String> outcome = new ArrayList<>();

        // An organisation he is not in: the server refuses all three lists
        ContactSyncUtils.getInstance().requestToSyncAllData("202", new ContactSyncUtils.OnSyncStatusListener() {
            public void onSyncStarted() { outcome.add("started"); }
            public void onSyncFailed() { outcome.add("failed"); }
            public void onSyncSuccess() { outcome.add("success"); }
            public void onSyncOnGoing() { }
        });
        settle();

        // The sync reports a start and then one failure, with no success.
        assertEquals(Arrays.asList("started", "failed"), outcome);
        // Departments, terminals and contact 10001 of organisation 201 all survive the failed sync
        // unchanged.
        assertEquals(before, departmentNames());
        assertEquals(terminals, DatabaseUtil.getInstance().queryTerminalByOrgId("201").size());
        assertTrue(DatabaseUtil.getInstance().queryContactsByUserId("201", "10001") != null);
    }
}
