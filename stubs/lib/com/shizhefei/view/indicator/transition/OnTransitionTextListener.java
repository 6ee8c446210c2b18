// Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (shizhefei
// ViewPagerIndicator): blends a text tab's colour and size (in sp) between its unselected and
// selected values as it becomes selected.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;
    private boolean hasColor;
    private float selectSize;
    private float unSelectSize;
    private boolean hasSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        hasSize = true;
        return this;
    }

    /** selectPercent: 0 unselected .. 1 selected. */
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) return;
        TextView textView = (TextView) view;
        if (hasColor) textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (hasSize) textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int blend(int from, int to, float percent) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * percent);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * percent);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * percent);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * percent);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
