/*
 * Checks under Robolectric that SelectTimezoneDialog reports the zone its WheelView is turned to:
 * the test shows the dialog, scrolls the wheel by two row heights, sends a release, gives the main
 * looper time, taps sure and reads what the listener collected.
 */
package com.norveto.cloudp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norveto.cloudp.Bean.TimezoneBean;
import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectTimezoneDialogTest {

    /** The wheel's index counts its blank top row, so the dialog reports the zone shown in the middle. */
    @Test
    public void reportsTheTimeZoneTurnedToTheMiddle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectTimezoneDialog dialog = new SelectTimezoneDialog(activity);
        final List<TimezoneBean> chosen = new ArrayList<>();
        dialog.setOnSelectLinster(new SelectTimezoneDialog.SelectLinster() {
            @Override
            public void onSelect(TimezoneBean domain) {
                chosen.add(domain);
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView wheel = dialog.findViewById(R.id.wv);
        // The wheel's first child holds the rows, so one row's height is the scroll step for one
        // entry.
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        int rowHeight = rows.getChildAt(0).getHeight();
        // Turn the wheel two rows down and let go: the third zone sits in the middle.
        wheel.scrollTo(0, rowHeight * 2);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (0,0) is the release; the 500 ms of looper time after it lets work
        // the wheel scheduled on release run before sure is pressed.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.findViewById(R.id.sure).performClick();

        // Exactly one callback for one sure tap; name and id are both checked, so a bean with a
        // mismatched pair fails.
        assertEquals(1, chosen.size());
        assertEquals("GMT-08:00 USA", chosen.get(0).getName());
        assertEquals("America/Los_Angeles", chosen.get(0).getId());
    }
}
