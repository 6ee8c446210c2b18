/*
 * Robolectric tests that drive the join-by-number page the way a user does: open it from the
 * welcome page or from the logged-in home tab, type a meeting number and a name, tap join, and
 * read the arguments given to the call fragment that ends up on top. openJoinPage hands back the
 * page's data binding. join fills that binding, clicks, drains pending work with AppSession.idle,
 * and returns the VideoFragment's Bundle, or null when no call page opened. One test writes the
 * stored input history before launch so the number field's suggestions can be checked. Launch,
 * login and waiting all go through AppSession.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.databinding.FragmentHistoryBinding;
import com.norveto.cloudp.databinding.FragmentHomeBinding;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;
import com.norveto.cloudp.util.ListSaveUtil;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Joining a meeting by its number: without an account from the welcome page, or logged in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Clicks the welcome page's join text anywhere in the window, then asserts that HomeFragment
     * is on top before casting, so a failed navigation shows up as an assertion failure rather
     * than a ClassCastException. The binding is looked up from the fragment's root view.
     */
    private static FragmentHomeBinding openJoinPage(MainFragmentationActivity activity) throws InterruptedException {
        AppSession.clickText(activity.getWindow().getDecorView(), activity.getString(R.string.bind_welcome_join));
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
        return DataBindingUtil.getBinding(((HomeFragment) activity.getTopFragment()).getView());
    }

    /**
     * Copies the adapter's current items into a list so the suggestions can be compared with
     * assertEquals. Each item is cast to String.
     */
    private static List<String> offered(ListAdapter adapter) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) numbers.add((String) adapter.getItem(i));
        return numbers;
    }

    /** Types the number and name and taps join; the call page's arguments, or null when no call page opened. */
    private static Bundle join(MainFragmentationActivity activity, FragmentHomeBinding home, String number, String name) {
        home.mainVmrNum.setText(number);
        home.setUserNameEdit.setText(name);
        home.mainConnectTwo.performClick();
        // Lets the work posted by the click run, so the call fragment is on top before the check
        // below.
        AppSession.idle();
        // Returns null instead of failing when the join was refused, so
        // aMissingNumberOrNameIsAskedFor can reuse this helper and check the toast instead.
        return activity.getTopFragment() instanceof VideoFragment ? ((VideoFragment) activity.getTopFragment()).getArguments() : null;
    }

    @Test
    public void numbersJoinedBeforeAreOfferedAndANumberWithoutNodeGoesToTheDefaultOne() throws Exception {
        // The history is written through ListSaveUtil under the same key before launch, so it is
        // already there when the join page is created.
        Application app = RuntimeEnvironment.getApplication();
        // the call page keeps each number it joined, newest first
        new ListSaveUtil(app, "inputhistorylist").setDataList("inputhistorylist", Arrays.asList("9013", "8202", "9009"));
        MainFragmentationActivity activity = AppSession.launch();
        FragmentHomeBinding home = openJoinPage(activity);

        // "90" keeps 9013 and 9009 and drops 8202, in stored order. Clearing the field afterwards
        // brings back all three.
        home.mainVmrNum.setText("90");
        // Idling lets the filtering run before the adapter is read.
        AppSession.idle();
        assertEquals(Arrays.asList("9013", "9009"), offered(home.mainVmrNum.getAdapter()));
        home.mainVmrNum.setText("");
        AppSession.idle();
        assertEquals(Arrays.asList("9013", "8202", "9009"), offered(home.mainVmrNum.getAdapter()));

        // The name has spaces around it, and the assertion below expects them trimmed. 8202 has no
        // "@" part, so the node must be the default one asserted next.
        Bundle call = join(activity, home, "8202", "  Guest Tester ");
        assertEquals("8202", call.getString("conference"));
        assertEquals("tp.meeting.example", call.getString("node"));
        assertEquals("Guest Tester", call.getString("name"));
        // Without a login the token is an empty string, not null.
        assertEquals("", call.getString("token"));
        assertEquals("576", call.getString("bandwidth"));
        // Bundle.getBoolean returns false for a missing key, so this holds whether the flag is set
        // to false or not set at all.
        assertFalse(call.getBoolean("fromSheme"));
        // the name is offered again next time
        assertEquals("Guest Tester", SharedData.readString(app, ParamConfig.USER_NAME));
    }

    @Test
    public void aNumberWithANodeJoinsThatNode() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        // With an "@" part, the whole text still goes through as the conference, and the part
        // after "@" becomes the node.
        Bundle call = join(activity, openJoinPage(activity), "9009@node.conference.example", "Guest Tester");
        assertEquals("9009@node.conference.example", call.getString("conference"));
        assertEquals("node.conference.example", call.getString("node"));
    }

    @Test
    public void aMissingNumberOrNameIsAskedFor() throws Exception {
        MainFragmentationActivity activity = AppSession.launch();
        FragmentHomeBinding home = openJoinPage(activity);

        // A blank number is refused, and the latest toast asks for the number.
        join(activity, home, " ", "Guest Tester");
        assertEquals(activity.getString(R.string.add_conference_num), ShadowToast.getTextOfLatestToast());

        // A name made only of spaces is refused as well, and the join page stays on top.
        join(activity, home, "9009", "   ");
        assertEquals(activity.getString(R.string.realname_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
    }

    @Test
    public void aLoggedInPersonJoinsWithTheirNameAndToken() throws Exception {
        // Logging in before launch makes the app start on the main page instead of the welcome
        // page. The returned token is what must reach the call page.
        String token = AppSession.login("wangfang@harborlights.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        // Polls until the home tab's child fragment exists, because the main page builds it after
        // launch.
        AppSession.waitUntil("the home tab", () -> activity.findFragment(MainFragment.class) != null
                && activity.findFragment(MainFragment.class).findChildFragment(HomeLoginFragment.class) != null);
        FragmentLoginHomeBinding home = DataBindingUtil.getBinding(
                activity.findFragment(MainFragment.class).findChildFragment(HomeLoginFragment.class).getView());
        // The logged-in path opens HistoryFragment, a separate join page whose binding has the
        // number field and join button used below.
        AppSession.clickText(home.rvActionList, activity.getString(R.string.vw_home_meeting));
        AppSession.waitUntil("the join page", () -> activity.getTopFragment() instanceof HistoryFragment);
        FragmentHistoryBinding page = DataBindingUtil.getBinding(((HistoryFragment) activity.getTopFragment()).getView());

        // Only the number is typed. The name and token asserted below come from the logged-in
        // account, not from any input.
        page.mainVmrNum.setText("9009@node.conference.example");
        page.mainConnectTwo.performClick();
        AppSession.idle();

        assertTrue(activity.getTopFragment() instanceof VideoFragment);
        Bundle call = ((VideoFragment) activity.getTopFragment()).getArguments();
        assertEquals("9009@node.conference.example", call.getString("conference"));
        assertEquals("node.conference.example", call.getString("node"));
        // Expects the account's stored display name, which was never typed on this page.
        assertEquals("王芳", call.getString("name"));
        assertEquals(token, call.getString("token"));
    }
}
