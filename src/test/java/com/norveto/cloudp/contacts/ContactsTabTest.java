/*
 * Robolectric tests that log a seeded organisation member in, open the contacts tab and drive the
 * address book by tapping texts and check boxes. They then check the visible texts, the local
 * database and ContactSelectedUtils. Each test starts a fresh launch through launchAs, which
 * stores the login and sets activity. top() reads the view of whichever fragment is on top, so it
 * is called again after every navigation instead of being kept. The picker tests reach the address
 * book from the booking page, and their picks add up across steps. The settle() after each tap
 * lets fragment transactions and HTTP answers finish before the next assertion.
 */
package com.norveto.cloudp.contacts;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.Terminals;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.ui.AddApointmentFragment;
import com.norveto.cloudp.ui.HeaderImageFragment;
import com.norveto.cloudp.ui.AppSession;
import com.norveto.cloudp.ui.MainFragmentationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import static com.norveto.cloudp.ui.AppSession.clickText;
import static com.norveto.cloudp.ui.AppSession.findText;
import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static com.norveto.cloudp.ui.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The contacts tab of an organisation member: the tree, a department, a person, the terminals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of the lists is laid out
public class ContactsTabTest {

    /**
     * Set by each launch; top() reads it, so openContactsTab or openPicker must run before top()
     * is used.
     */
    private MainFragmentationActivity activity;

    /** Logs in, starts the app and opens the contacts tab as the person taps it. */
    private View openContactsTab(String email) throws Exception {
        activity = launchAs(email);
        // Index 1 of the bottom bar is the contacts tab.
        return AppSession.tab(activity, 1);
    }

    private View top() {
        return AppSession.top(activity);
    }

    /** From the home tab's "Book a meeting" to the address book picking its attendees. */
    private View openPicker() throws Exception {
        activity = launchAs("zhangwei@harborlights.example");
        clickText(AppSession.tab(activity, 0), "Book a meeting");
        // The attendee add control pushes the address book onto the stack; settle lets that
        // transaction finish so top() returns the picker and not the booking page.
        top().findViewById(R.id.tv_appointment_attendee_add).performClick();
        settle();
        return top();
    }

    @Test
    public void startReplacesWhatWasStoredWithTheServersLists() throws Exception {
        // Left from an earlier run: a person and a terminal the organisation no longer has
        DatabaseUtil db = DatabaseUtil.getInstance();
        // Stale rows stored before the launch under organisation 201: a department, a contact with
        // user id 19999 and a terminal, none of which the server lists.
        db.updateDepartmentInTx(Collections.singletonList(new Departments(null, "0", "201", "Harbor Lights Ltd", "-1", 7, 1L, 0)));
        db.updateContactInTx(Collections.singletonList(new Contacts(null, "19999", "39999", "201", "0", "Harbor Lights Ltd",
                "Ghost", "Former", "ghost@harborlights.example", "13899999999", null, "ghost", "G")));
        db.updateTerminalInTx(Collections.singletonList(new Terminals(null, 4999L, "1999@tp.meeting.example", "Old Screen", 1, "201")));

        View tab = openContactsTab("zhangwei@harborlights.example");

        assertFalse(texts(tab).toString(), texts(tab).contains("Ghost"));
        assertTrue(texts(tab).toString(), texts(tab).contains("李娜"));
        // The stale contact must be gone from the database, and the counts must match the server's
        // lists: three terminals and four departments.
        assertEquals(null, db.queryContactsByUserId("201", "19999"));
        assertEquals(3, db.queryTerminalByOrgId("201").size());
        assertEquals(4, db.queryAllDepartments("201").size());
    }

    @Test
    public void pullToRefreshShowsAndStoresTheServersChanges() throws Exception {
        View tab = openContactsTab("zhangwei@harborlights.example");
        // Meanwhile a colleague at the top level changes her name
        String lina = AppSession.token("lina@harborlights.example", "abc123");
        // Renames the colleague through the backend directly, outside the app, so only a refresh
        // can bring the new name into the tab.
        assertEquals("0", AppSession.post("v1/mobile/users/info", lina, new FormBody.Builder().add("realName", "李娜娜").build()).getString("code"));
        try {
            // Sets the spinner and calls the layout's listener, as a real swipe would.
            AppSession.pull(tab.findViewById(R.id.swiperefreshlayout));
            settle();

            assertTrue(texts(tab).toString(), texts(tab).contains("李娜娜"));
            assertEquals("李娜娜", DatabaseUtil.getInstance().queryContactsByUserId("201", "10003").getName());
            // Once the answer is handled, the refresh spinner must be off again.
            assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        } finally {
            // Puts the old name back even when an assertion fails, so later tests that look for 李娜
            // still find her.
            AppSession.post("v1/mobile/users/info", lina, new FormBody.Builder().add("realName", "李娜").build());
        }
    }

    @Test
    public void browseTreeDepartmentPersonAndTerminals() throws Exception {
        View tab = openContactsTab("zhangwei@harborlights.example");
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("Harbor Lights Ltd"));
        // Staff of the top level, then its departments; people of sub-departments are one level down
        assertTrue(shown.toString(), shown.contains("李娜"));
        assertTrue(shown.toString(), shown.contains("Engineering") && shown.contains("Sales"));
        // He is only in sub-departments, so he shows on the Engineering page, not at the top
        // level.
        assertFalse(shown.contains("张伟"));

        clickText(tab, "Engineering");
        List<String> dep = texts(top());
        assertTrue(dep.toString(), dep.contains("Mobile") && dep.contains("张伟") && dep.contains("孙丽"));
        // 王芳 is in the Mobile sub-department, one level further down, so Engineering's own page
        // does not list her.
        assertFalse(dep.toString(), dep.contains("王芳"));

        clickText(top(), "张伟");
        List<String> person = texts(top());
        assertTrue(person.toString(), person.contains("Harbor Lights Ltd"));
        assertTrue(person.toString(), person.contains("zhangwei@harborlights.example"));
        assertTrue(person.toString(), person.contains("13800000001"));
        top().findViewById(R.id.iv_header).performClick();
        settle();
        assertTrue(activity.getTopFragment() instanceof HeaderImageFragment);

        // Three back presses leave the avatar page, the person page and the department page,
        // returning to the tab where "Terminals" is tapped.
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        clickText(tab, "Terminals");
        List<String> terminals = texts(top());
        assertTrue(terminals.toString(), terminals.contains("Board Room A") && terminals.contains("1001"));
        assertTrue(terminals.toString(), terminals.contains("Lobby Screen"));
    }

    @Test
    public void searchFindsPeopleByNameOrPinyinAndTerminalsByNameOrNumber() throws Exception {
        View tab = openContactsTab("zhangwei@harborlights.example");
        tab.findViewById(R.id.iv_right).performClick();
        settle();
        assertTrue(activity.getTopFragment() instanceof ContactsSearchFragment);

        assertEquals(Arrays.asList("李娜 Harbor Lights Ltd"), search("李"));
        // One row for each department he is in
        assertEquals(Arrays.asList("张伟 Engineering", "张伟 Sales"), search("zhangwei"));
        assertEquals(Arrays.asList("张伟 Engineering", "张伟 Sales"), search("ZW"));
        // Every Chinese character typed must be in the name
        assertEquals(Collections.emptyList(), search("张丽"));
        // A terminal matches by its number; its row has no department view, so only the name is
        // returned.
        assertEquals(Arrays.asList("Meeting Room B"), search("1002"));
        assertEquals(Arrays.asList("Board Room A"), search("Board"));
        // Empty text shows no rows at all.
        assertEquals(Collections.emptyList(), search(""));
    }

    /** Types into the search field; answers the people (with their department) and terminals found. */
    private List<String> search(String text) throws Exception {
        View page = top();
        ((EditText) page.findViewById(R.id.et_search)).setText(text);
        settle();
        List<String> names = new ArrayList<>();
        RecyclerView results = page.findViewById(R.id.rv_contact);
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.text_name)).getText().toString();
            TextView dep = row.findViewById(R.id.text_dep);
            // Terminal rows have no text_dep, so they give the name alone; people give "name
            // department".
            names.add(dep == null ? name : name + " " + dep.getText());
        }
        return names;
    }

    @Test
    public void attendeesPickedInTheAddressBookReachTheBookingPage() throws Exception {
        View picker = openPicker();
        assertTrue(activity.getTopFragment() instanceof ContactsFragment);

        // All terminals at once
        tapCheck(picker, "Terminals");
        // The Terminals row's check box picks all three terminals at once.
        assertEquals("Invite (3)", ((TextView) picker.findViewById(R.id.button_invite)).getText().toString());
        // One person inside a department
        clickText(picker, "Engineering");
        // The check box and not the row: tapping the row would open the person instead of picking
        // him.
        tapCheck(top(), "张伟");
        assertEquals("Invite (4)", ((TextView) top().findViewById(R.id.button_invite)).getText().toString());
        activity.onBackPressed();
        settle();
        // A whole department, after confirming; he is in it too and counts once
        tapCheck(picker, "Sales");
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button)).performClick();
        settle();
        // 6 = 3 terminals + 3 distinct people: Sales adds two people besides 张伟, who was already
        // picked from Engineering.
        assertEquals("Invite (6)", ((TextView) picker.findViewById(R.id.button_invite)).getText().toString());
        assertEquals(6, ContactSelectedUtils.getAllSelectedCount());

        picker.findViewById(R.id.button_invite).performClick();
        settle();
        assertTrue(activity.getTopFragment() instanceof AddApointmentFragment);
        List<String> booking = texts(top());
        assertTrue(booking.toString(), booking.contains("6 people") && booking.contains("Board Room A"));
        // Copied and sorted, so the assertion does not depend on the order in which the ids were
        // picked.
        assertEquals(Arrays.asList("10001", "10004", "10011"), sorted(ContactSelectedUtils.getSelectedContactIds()));
    }

    @Test
    public void allTerminalsPickedAfterOneCountOnce() throws Exception {
        View picker = openPicker();
        clickText(picker, "Terminals");
        // One terminal picked alone first; picking all terminals afterwards must give 3, not 4.
        tapCheck(top(), "Board Room A");
        activity.onBackPressed();
        settle();
        tapCheck(picker, "Terminals");
        assertEquals("Invite (3)", ((TextView) picker.findViewById(R.id.button_invite)).getText().toString());
    }

    @Test
    public void unpickingFromAPickedDepartmentKeepsItsPeopleListed() throws Exception {
        View picker = openPicker();
        tapCheck(picker, "Engineering");
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button)).performClick();
        settle();
        // one person of the sub-department, then one of the department itself, are taken out again
        clickText(picker, "Engineering");
        clickText(top(), "Mobile");
        tapCheck(top(), "王芳");
        activity.onBackPressed();
        settle();
        tapCheck(top(), "孙丽");
        activity.onBackPressed();
        settle();

        // Opened afresh from the picker, so the page shows the state after both unpicks.
        clickText(picker, "Engineering");
        assertTrue(texts(top()).toString(), texts(top()).contains("孙丽"));
        // 孙丽 stays listed but is shown as not picked, while the rest of the department stays
        // picked.
        assertEquals(R.drawable.icon_item_select_none, checkIcon(top(), "孙丽"));
    }

    @Test
    public void searchInThePickerShowsWhatIsAlreadyPicked() throws Exception {
        tapCheck(openPicker(), "Terminals");
        clickText(top(), "Engineering");
        tapCheck(top(), "孙丽");
        // The search icon of the picker page opens its search, which must mark rows by the current
        // picks.
        top().findViewById(R.id.iv_right).performClick();
        settle();

        search("Board");
        assertEquals(R.drawable.icon_item_selected, checkIcon(top(), "Board Room A"));
        search("sunli");
        assertEquals(R.drawable.icon_item_selected, checkIcon(top(), "孙丽"));
        search("zhangwei");
        // He was never picked, so his row's check box stays empty.
        assertEquals(R.drawable.icon_item_select_none, checkIcon(top(), "张伟"));
    }

    /** The drawable the check box of the row showing this name was given. */
    private static int checkIcon(View page, String name) {
        // Climbs from the text view to the row container item_content, where the check box is
        // found.
        View row = findText(page, name);
        while (row.getId() != R.id.item_content) row = (View) row.getParent();
        // The shadow reports which drawable resource the check box image was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.image_select)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> sorted(String[] ids) {
        // Copied, because Arrays.asList is backed by the given array and sorting it would reorder
        // that array.
        List<String> list = new ArrayList<>(Arrays.asList(ids));
        Collections.sort(list);
        return list;
    }

    /** Taps the check box of the row showing this name. */
    private static void tapCheck(View page, String name) throws Exception {
        View row = findText(page, name);
        while (row.getId() != R.id.item_content) row = (View) row.getParent();
        // The check box and not the row: clickText on a row opens the department or person instead
        // of picking it.
        row.findViewById(R.id.image_select).performClick();
        settle();
    }
}
