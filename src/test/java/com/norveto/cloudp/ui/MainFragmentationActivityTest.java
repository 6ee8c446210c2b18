/*
 * Checks that, with a login stored before launch, the activity opens straight on MainFragment,
 * whose bottom bar has three children and whose three tab fragments are all created.
 */
package com.norveto.cloudp.ui;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.ContactsFragment;
import com.norveto.cloudp.view.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentationActivityTest {

    @Test
    public void withStoredTokenTheMainPageShowsItsTabs() throws Exception {
        // Storing the login before launch is what makes MainFragment, not the welcome page, the
        // top fragment.
        AppSession.login("carol@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();

        assertTrue(activity.getTopFragment() instanceof MainFragment);
        MainFragment main = (MainFragment) activity.getTopFragment();
        BottomBar bottomBar = main.getView().findViewById(R.id.bottomBar);
        assertEquals(3, bottomBar.getChildCount());
        assertNotNull(main.findChildFragment(HomeLoginFragment.class));
        assertNotNull(main.findChildFragment(ContactsFragment.class));
        assertNotNull(main.findChildFragment(MineFragment.class));
    }
}
