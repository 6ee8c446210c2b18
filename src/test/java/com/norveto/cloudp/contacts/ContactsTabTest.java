package com.norveto.cloudp.contacts;

import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.ui.HeaderImageFragment;
import com.norveto.cloudp.ui.MainFragment;
import com.norveto.cloudp.ui.MainFragmentationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.norveto.cloudp.ui.ScreensTestSupport.clickText;
import static com.norveto.cloudp.ui.ScreensTestSupport.logIn;
import static com.norveto.cloudp.ui.ScreensTestSupport.settle;
import static com.norveto.cloudp.ui.ScreensTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The contacts tab of an organisation member: the tree, a department, a person, the terminals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of the lists is laid out
public class ContactsTabTest {

    private MainFragmentationActivity activity;

    @Before
    public void freshAddressBook() {
        // The address book lives in a process-wide singleton; each test starts as a new process would.
        ContactsManager.getInstance().reset();
        MyApplication.contactsRefreshTime = 0;
    }

    /** Logs in, starts the app and opens the contacts tab as the person taps it. */
    private View openContactsTab(String email) throws Exception {
        logIn(RuntimeEnvironment.getApplication(), email);
        activity = Robolectric.setupActivity(MainFragmentationActivity.class);
        settle();
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        settle();
        return activity.findFragment(MainFragment.class).findChildFragment(ContactsFragment.class).getView();
    }

    private View top() {
        return ((android.support.v4.app.Fragment) activity.getTopFragment()).getView();
    }

    @Test
    public void browseTreeDepartmentPersonAndTerminals() throws Exception {
        View tab = openContactsTab("zhangwei@harborlights.example");
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("Harbor Lights Ltd"));
        // Staff of the top level, then its departments; people of sub-departments are one level down
        assertTrue(shown.toString(), shown.contains("李娜"));
        assertTrue(shown.toString(), shown.contains("Engineering") && shown.contains("Sales"));
        assertFalse(shown.contains("张伟"));

        clickText(tab, "Engineering");
        List<String> dep = texts(top());
        assertTrue(dep.toString(), dep.contains("Mobile") && dep.contains("张伟") && dep.contains("孙丽"));
        assertFalse(dep.toString(), dep.contains("王芳"));

        clickText(top(), "张伟");
        List<String> person = texts(top());
        assertTrue(person.toString(), person.contains("Harbor Lights Ltd"));
        assertTrue(person.toString(), person.contains("zhangwei@harborlights.example"));
        assertTrue(person.toString(), person.contains("13800000001"));
        top().findViewById(R.id.iv_header).performClick();
        settle();
        assertTrue(activity.getTopFragment() instanceof HeaderImageFragment);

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
}
