/*
 * Keeps the crumbs in entities as the only model and rebuilds every child view of container from
 * it in refresh, which runs after each add and each tap. A tap trims entities first, redraws, and
 * only then hands the tapped crumb to the callback, so the bar is already short when the caller
 * reacts. Every redraw ends by scrolling to the right end.
 */
package com.norveto.cloudp.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb bar: each page opened adds a crumb; tapping an earlier crumb drops the crumbs after
 * it and reports it, so the caller shows that page again.
 */
public class NavigatorBarView extends HorizontalScrollView {

    public interface OnNavItemClickCallback {
        void onNavClick(NavEntity navEntity);
    }

    /**
     * The only child of this scroll view; it wraps its width so the row of crumbs can grow past
     * the screen and be scrolled.
     */
    private final LinearLayout container;
    private final List<NavEntity> entities = new ArrayList<>();
    /**
     * May stay null; taps then still trim the bar but report to no one.
     */
    private OnNavItemClickCallback callback;

    public NavigatorBarView(Context context) {
        this(context, null);
    }

    public NavigatorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setNavItemClickCallback(OnNavItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds a crumb at the end.
     */
    public void addNavEntityNoCache(Object dataId, String name) {
        entities.add(new NavEntity(dataId, name));
        refresh();
    }

    private void refresh() {
        container.removeAllViews();
        // 6dp turned into pixels for this screen, e.g. 12px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < entities.size(); i++) {
            final int index = i;
            boolean last = i == entities.size() - 1;
            // A separator goes before every crumb but the first, so n crumbs get n-1 arrows.
            if (i > 0) {
                TextView arrow = new TextView(getContext());
                arrow.setText(" > ");
                arrow.setTextColor(getResources().getColor(R.color.vw_nav_last));
                container.addView(arrow);
            }
            TextView crumb = new TextView(getContext());
            crumb.setText(entities.get(i).name);
            crumb.setPadding(padding, padding, padding, padding);
            // Earlier crumbs look like links; the last one is the page shown.
            crumb.setTextColor(getResources().getColor(last ? R.color.vw_nav_last : R.color.vw_nav_link));
            // Only earlier crumbs get a listener; tapping the page already shown does nothing.
            if (!last) {
                crumb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavEntity entity = entities.get(index);
                        // Drops every crumb after the tapped one: with four crumbs, tapping index
                        // 1 keeps indices 0 and 1. index stays valid because each change rebuilds
                        // all listeners.
                        entities.subList(index + 1, entities.size()).clear();
                        refresh();
                        if (callback != null) {
                            callback.onNavClick(entity);
                        }
                    }
                });
            }
            container.addView(crumb);
        }
        // Posted so the scroll runs after the rebuilt row is laid out, when its new width is known
        // and the last crumb can be reached.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }
}
