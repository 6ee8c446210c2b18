/*
 * Checks the My Conference screen, which is opened by posting Event_Myconference on the
 * activity-scoped event bus. One test lists the organisation's linked room, adds a room through
 * AddConferenceFragment and expects it on the same list. The other recreates the activity while a
 * room is being edited and expects EditConferenceFragment to come back with that room's name in
 * its field.
 */
package com.norveto.cloudp.ui;

import android.view.View;
import android.widget.EditText;

import com.norveto.cloudp.R;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static com.norveto.cloudp.ui.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyConferenceFragmentTest {

    @Test
    public void linkedRoomIsListed() throws Exception {
        MainFragmentationActivity activity = launchAs("carol@maple-eng.example");

        // The screen is opened by an event posted on the activity's scoped bus, not by a click;
        // settle lets the fragment transaction run.
        EventBusActivityScope.getDefault(activity).post(MainFragment.Event_Myconference);
        settle();
        View page = activity.findFragment(MyConferenceFragment.class).getView();
        // The organisation's room; none of her own yet
        assertTrue(texts(page).toString(), texts(page).contains("Maple Meeting Room"));
        assertFalse(texts(page).contains("Room 7003"));

        // tv_right on the list page opens the add form.
        page.findViewById(R.id.tv_right).performClick();
        settle();
        View add = activity.findFragment(AddConferenceFragment.class).getView();
        ((EditText) add.findViewById(R.id.conference_num_edittext)).setText("7003");
        ((EditText) add.findViewById(R.id.conference_hostcode_edittext)).setText("700301");
        add.findViewById(R.id.bt_finish).performClick();
        settle();

        // Finishing closes AddConferenceFragment, and the list view fetched before the add now
        // contains the new room, so the list is refreshed in place.
        assertNull(activity.findFragment(AddConferenceFragment.class));
        assertTrue(texts(page).toString(), texts(page).contains("Room 7003"));
    }

    @Test
    public void roomBeingEditedComesBackWhenTheSystemRecreatesTheScreen() throws Exception {
        AppSession.login("carol@maple-eng.example", "abc123");
        ActivityController<MainFragmentationActivity> controller = AppSession.start(null);
        settle();
        EventBusActivityScope.getDefault(controller.get()).post(MainFragment.Event_Myconference);
        settle();
        AppSession.clickText(controller.get().findFragment(MyConferenceFragment.class).getView(), "Maple Meeting Room");
        settle();

        // recreate simulates the system rebuilding the activity; the edit screen is looked up
        // again on the new instance from controller.get().
        controller.recreate();
        settle();
        View edit = controller.get().findFragment(EditConferenceFragment.class).getView();
        assertEquals("Maple Meeting Room", ((EditText) edit.findViewById(R.id.conference_num_edittext)).getText().toString());
    }
}
