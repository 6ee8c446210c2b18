/*
 * The constructor stacks a 24 dp ImageView over an 11 sp TextView, centred, with 4 dp padding
 * above and below, then applies the unselected look. setSelected extends the View flag so that
 * each state change also swaps the icon resource and the title colour. BottomBar assigns and reads
 * the tab's position.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;

/**
 * One tab of the BottomBar: an icon over a title; the selected tab shows its selected icon and
 * the accent colour.
 */
public class BottomBarTab extends LinearLayout {
    private final int unselectedIcon;
    private final int selectedIcon;
    private final ImageView icon;
    private final TextView title;
    /**
     * -1 until BottomBar.addItem assigns this tab's index in the bar.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int unselectedIcon, int selectedIcon, String title) {
        super(context);
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // dp converted to pixels by screen density and truncated; for example, 4 dp is 12 px at
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));

        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(this.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs only after icon and title exist, since setSelected uses both.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setImageResource(selected ? selectedIcon : unselectedIcon);
        title.setTextColor(getResources().getColor(selected ? R.color.vw_tab_selected : R.color.vw_tab_unselected));
    }

    public void setTabPosition(int position) {
        tabPosition = position;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
