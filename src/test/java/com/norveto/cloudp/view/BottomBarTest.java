package com.norveto.cloudp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    /** The main page's three tabs: a tap switches and reports both tabs, a second tap reselects. */
    @Test
    public void tappingTabsSwitchesThemAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomBar bar = new BottomBar(activity);
        bar.addItem(new BottomBarTab(activity, R.drawable.icon_tab_home_unselected, R.drawable.icon_tab_home_selected, "Meetings"))
                .addItem(new BottomBarTab(activity, R.drawable.icon_tab_contact_unselected, R.drawable.icon_tab_contact_selected, "Contacts"))
                .addItem(new BottomBarTab(activity, R.drawable.icon_tab_mine_unselected, R.drawable.icon_tab_mine_selected, "Me"));
        final List<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                events.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });

        bar.getChildAt(1).performClick();
        bar.getChildAt(1).performClick();
        bar.setCurrentItem(2);

        assertEquals(3, bar.getChildCount());
        assertEquals(2, bar.getCurrentItemPosition());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        assertEquals("[selected 1 from 0, unselected 0, reselected 1, selected 2 from 1, unselected 1]", events.toString());
    }
}
