/*
 * Stores two ended calls in the database before launch, then opens the history page through the
 * activity-scoped bus. It checks that both calls are listed newest first with the empty label
 * hidden. It then clears the history through the toolbar and the confirm dialog, and checks that
 * the list, the empty label and the database all show no calls.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.databinding.FragmentHistoryBinding;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.Date;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norveto.cloudp.ui.AppSession.launchAs;
import static com.norveto.cloudp.ui.AppSession.settle;
import static com.norveto.cloudp.ui.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void savedCallsAreListedAndCleared() throws Exception {
        // Two ended calls, stored as VideoFragment.saveCallLog stores them
        DatabaseUtil.getInstance().insertCallLogs(callLog("9009", "Bob's room", 2));
        // Room 8202 ended one hour ago and 9009 two hours ago, so 8202 should come first.
        DatabaseUtil.getInstance().insertCallLogs(callLog("8202", "Maple Meeting Room", 1));
        MainFragmentationActivity activity = launchAs("carol@maple-eng.example");

        // Posting the history event opens the page, and settling lets its list load.
        EventBusActivityScope.getDefault(activity).post(MainFragment.Event_History);
        settle();
        FragmentHistoryBinding binding = DataBindingUtil.getBinding(activity.findFragment(HistoryFragment.class).getView());
        assertEquals(2, binding.recyclerHistory.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.tvNoRecord.getVisibility());
        // Newest first
        assertTrue(texts(binding.recyclerHistory).toString(), texts(binding.recyclerHistory).indexOf("Maple Meeting Room")
                < texts(binding.recyclerHistory).indexOf("Bob's room"));

        // The toolbar's right text asks to clear, and the dialog's OK button confirms.
        binding.toolbar.tvRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_button).performClick();
        settle();
        assertEquals(0, binding.recyclerHistory.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, binding.tvNoRecord.getVisibility());
        assertTrue(DatabaseUtil.getInstance().getAllCallLogs().isEmpty());
    }

    private static CloudpCallLog callLog(String number, String meetingName, int hoursAgo) {
        CloudpCallLog callLog = new CloudpCallLog();
        callLog.setMeetingnum(number);
        callLog.setMeetingname(meetingName);
        callLog.setName("Carol White");
        // The long literal keeps the product in long; for 2 hours the time is 7,200,000 ms before
        // now.
        callLog.setCreatetime(new Date(System.currentTimeMillis() - hoursAgo * 3600000L));
        callLog.setTalktime("0:10:00");
        return callLog;
    }
}
