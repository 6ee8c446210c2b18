/*
 * Robolectric test of the first-run guide activity. Building it through setup must already have
 * stored this key as true, and one click on the guide's root layout must finish the activity.
 */
package com.norveto.cloudp.ui;

import com.norveto.cloudp.R;
import com.norveto.cloudp.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewbieGuideActivityTest {

    @Test
    public void showsOnceAndClosesOnTap() {
        NewbieGuideActivity guide = Robolectric.buildActivity(NewbieGuideActivity.class).setup().get();
        // the call page starts the guide only while this is unset
        assertTrue(SharedData.readBoolean(guide, "newbie_410"));

        guide.findViewById(R.id.layout_newbie_guide).performClick();
        assertTrue(guide.isFinishing());
    }
}
