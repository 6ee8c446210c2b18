// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (shizhefei ViewPagerIndicator): an
// Indicator whose tabs share the width equally; a tap selects a tab. Usable from layouts.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private ColorBar scrollBar;
    private OnTransitionTextListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;
    private int selected;
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int preSelect = selected;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(v, position, preSelect);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (selected >= getChildCount()) selected = 0;
        setCurrentItem(selected);
    }

    @Override
    public void setCurrentItem(int item) {
        selected = item;
        onPageScrolled(item, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
        invalidate();
    }

    private void updateTabs() {
        if (onTransitionListener == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            float selectPercent = i == scrollPosition ? 1 - scrollOffset : i == scrollPosition + 1 ? scrollOffset : 0;
            onTransitionListener.onTransition(getChildAt(i), i, selectPercent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) return;
        View tab = getChildAt(scrollPosition);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            center += ((next.getLeft() + next.getRight()) / 2f - center) * scrollOffset;
        }
        float width = scrollBar.getWidth(tab.getWidth());
        scrollBar.draw(canvas, center - width / 2, getHeight() - scrollBar.getHeight(), center + width / 2, getHeight());
    }
}
