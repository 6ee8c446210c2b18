/*
 * Robolectric test that books a meeting through the app's pages and checks that it appears on the
 * home tab. It posts the home tab's booking event on the activity-scoped event bus, fills a unique
 * title, accepts the proposed time, then submits. It checks the room on the booking page and on
 * the confirmation page. After finish, it reads the home list through its data binding and
 * adapter.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ConferenceApointmentBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.AppointmentRecyclerAdapter;
import com.norveto.cloudp.databinding.FragmentLoginHomeBinding;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddApointmentFragmentTest {

    @Test
    public void bookedMeetingIsListedOnTheHomeTab() throws Exception {
        MainFragmentationActivity activity = launchAs("bob@maple-eng.example");

        // The home tab's "book a meeting" entry
        EventBusActivityScope.getDefault(activity).post(MainFragment.Event_Add_Apointment);
        settle();
        View page = activity.findFragment(AddApointmentFragment.class).getView();
        // A nanoTime suffix keeps the title unique, so bookings left on the backend by earlier
        // runs cannot satisfy the final check.
        String title = "Quarterly review " + System.nanoTime();
        ((EditText) page.findViewById(R.id.et_appointment_title)).setText(title);
        // The time page proposes the next quarter hour today; finishing checks it is free
        page.findViewById(R.id.ll_appointment_time).performClick();
        settle();
        // Finishing accepts the proposed time unchanged.
        activity.findFragment(AppointmentTimeSelectFragment.class).getView().findViewById(R.id.button_finish).performClick();
        settle();
        // The room is the user's own, filled in without any choice on the page.
        assertEquals("Bob's room (9009)", ((TextView) page.findViewById(R.id.tv_appointment_room)).getText().toString());
        page.findViewById(R.id.bt_appointment_submit).performClick();
        settle();

        View created = activity.findFragment(AppointmentCreatedFragment.class).getView();
        assertEquals("9009", ((TextView) created.findViewById(R.id.tv_room_no)).getText().toString());
        created.findViewById(R.id.button_finish).performClick();
        settle();

        HomeLoginFragment home = activity.findFragment(MainFragment.class).findChildFragment(HomeLoginFragment.class);
        FragmentLoginHomeBinding binding = DataBindingUtil.getBinding(home.getView());
        AppointmentRecyclerAdapter adapter = (AppointmentRecyclerAdapter) binding.recyclerApointment.getAdapter();
        List<String> titles = new ArrayList<>();
        // The last adapter position is left out, as in AppSession.meetingRow, and null items are
        // skipped; only titles are compared.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            ConferenceApointmentBean item = adapter.getItem(i);
            if (item != null) titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.contains(title));
    }
}
