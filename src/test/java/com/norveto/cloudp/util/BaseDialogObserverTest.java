/*
 * Checks that BaseDialogObserver.getInstance().dismissAll() closes CustomDialogManager dialogs on
 * a plain Robolectric activity. Two dialogs are opened, so the call is shown to close more than
 * just the latest one.
 */
package com.norveto.cloudp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norveto.cloudp.view.CustomDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogObserverTest {

    /** When the call ends, the dialogs it opened are closed. */
    @Test
    public void endingTheCallClosesItsDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialogManager first = new CustomDialogManager(activity);
        CustomDialogManager second = new CustomDialogManager(activity);
        first.show("Mute all", "Mute every participant?", false);
        second.show("Recording", "Start recording?", false);
        assertTrue(first.isShowing() && second.isShowing());

        BaseDialogObserver.getInstance().dismissAll();
        // The main looper is idled before the checks, so any dismissal posted there has run.
        ShadowLooper.idleMainLooper();

        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
