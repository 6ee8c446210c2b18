/*
 * Checks TextBottomDialog under Robolectric with the default "10" and the values 5, 10 and 15:
 * tapped straight away, sure reports the default; shown again, scrolled by two row heights and
 * released, it reports "15". The listener appends to chosen, so each assert also checks how many
 * times it was called.
 */
package com.norveto.cloudp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextBottomDialogTest {

    /** The dialog fills its wheel on show; sure reports the default, then the value turned to. */
    @Test
    public void showsTheValuesOnItsWheelAndReportsTheOneTurnedTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBottomDialog dialog = new TextBottomDialog(activity, "10", Arrays.asList("5", "10", "15"));
        final List<String> chosen = new ArrayList<>();
        dialog.setOnSelectLinster(new TextBottomDialog.SelectLinster() {
            @Override
            public void onSelect(String seletion) {
                chosen.add(seletion);
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // No turn yet, so the pick is the default given to the constructor.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(Arrays.asList("10"), chosen);

        // The same dialog is shown a second time; the wheel and the row height are read only after
        // this show and the looper has run.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = dialog.findViewById(R.id.wv);
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // Turn the wheel so "15", two rows below the first value, sits in the middle, and let go.
        wheel.scrollTo(0, rowHeight * 2);
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Half a second of main-looper time, so that what the release scheduled has run before
        // sure reads the wheel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.findViewById(R.id.sure).performClick();

        assertEquals(Arrays.asList("10", "15"), chosen);
    }
}
