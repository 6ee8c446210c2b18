/*
 * Puts the country-code picker into a bare SupportActivity and waits for its list to be filled. It
 * then taps the letter bar at the height of C and checks that the list's top row is the first
 * country starting with C.
 */
package com.norveto.cloudp.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.view.BladeView;
import com.norveto.cloudp.view.PinnedHeaderListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportActivity;

@RunWith(RobolectricTestRunner.class)
public class ContryCodeSelFragmentTest {

    /** Touching a letter of the side bar brings the first country of that letter to the top. */
    @Test
    public void letterBarJumpsToTheLettersFirstCountry() throws Exception {
        // A plain SupportActivity hosts the fragment on its own, without the app's launcher.
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.loadRootFragment(container.getId(), ContryCodeSelFragment.newInstance());
        PinnedHeaderListView list = null;
        // The countries are read and sorted on a worker thread.
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null); i++) {
            // Each round gives 20 ms of looper time and 10 ms of real time, for up to 200 rounds;
            // the list is looked up again each time because it may not exist yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            list = activity.findViewById(R.id.mListView);
        }
        assertNotNull(list.getAdapter());

        BladeView letters = activity.findViewById(R.id.mLetterListView);
        // "C" is the third of the bar's 27 letters (A-Z, #).
        float y = letters.getHeight() * 2.5f / 27;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP land at the same point, 50 ms apart; on a bar 540 px tall, y = 540 × 2.5 /
        // 27 = 50, the middle of the C band.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        // Idling runs the scroll that the touch posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The top row must start with C and the row above must not, which makes it the first C;
        // the row above exists only if a country comes before C.
        int top = list.getFirstVisiblePosition();
        String first = ((ContryCodeData) list.getAdapter().getItem(top)).getName();
        String before = ((ContryCodeData) list.getAdapter().getItem(top - 1)).getName();
        assertTrue(first, first.startsWith("C"));
        assertFalse(before, before.startsWith("C"));
    }
}
