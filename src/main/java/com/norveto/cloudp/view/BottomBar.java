/*
 * addItem gives each tab its index as position, wires its click and adds it with equal weight. A
 * click compares the tab's position with currentPosition to choose between a reselect and a
 * switch. A switch updates currentPosition first and flips the selected state of the old and new
 * tabs. It then calls onTabSelected, then onTabUnselected. setCurrentItem runs through the same
 * click path.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of BottomBarTabs (its direct children). The first tab starts selected; a tap on another
 * tab selects it and tells the listener, a tap on the selected tab reports a reselection.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectedListener listener;
    /**
     * Position of the selected tab; it is 0 before any tab exists, so the first tab added starts
     * selected.
     */
    private int currentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the child count at the time of adding, so getChildAt(position) returns
        // this tab only while addItem is the only way children are added.
        tab.setTabPosition(getChildCount());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                if (position == currentPosition) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                    return;
                }
                int pre = currentPosition;
                currentPosition = position;
                // getChildAt(pre) is the old tab because tab positions equal child indices.
                getChildAt(pre).setSelected(false);
                tab.setSelected(true);
                if (listener != null) {
                    listener.onTabSelected(position, pre);
                    listener.onTabUnselected(pre);
                }
            }
        });
        tab.setSelected(tab.getTabPosition() == currentPosition);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab as if it had been tapped.
     */
    public void setCurrentItem(int position) {
        // performClick runs the click handler set in addItem, so passing the current position
        // reports a reselection. The position must be a valid child index.
        getChildAt(position).performClick();
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }
}
