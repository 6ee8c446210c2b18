/*
 * Scroll-wheel picker built on a ScrollView with a vertical column of TextViews. `setOffset` must
 * come before `setItems`, which pads the list with blanks, sizes the view and resets the
 * selection. After each touch ends, a task polls the scroll position every 50 ms until it stops.
 * It then snaps to the nearest row, updates `selectedIndex` and calls the listener. Scrolling
 * recolours the middle row as it passes, and a fixed background draws the selection lines.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norveto.cloudp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel picker: shows offset * 2 + 1 rows, the middle one being the selection between two
 * lines. The list is padded with offset blank rows at each end, so the index reported to the
 * listener counts those blanks: with offset 1 the first real item is index 1.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * Polling interval in milliseconds while waiting for a fling to settle.
     */
    private static final int CHECK_DELAY = 50;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into the padded list, so blanks count: with offset 1, 0 is the top blank.
     */
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Re-posts itself while the scroll position still changes between checks, and acts only once
     * two checks in a row match.
     */
    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            // With no measured row height there is nothing to snap to.
            if (itemHeight == 0) {
                return;
            }
            // Example with row height 60 and offset 1: y = 95 gives row 1 and rest 35. The rest is
            // over 30, so the wheel snaps to 120 and the selection becomes 3, the third real item.
            int rest = y % itemHeight;
            int row = y / itemHeight;
            if (rest != 0) {
                // Snap to the nearest row.
                if (rest > itemHeight / 2) {
                    row++;
                }
                smoothScrollTo(0, row * itemHeight);
            }
            // The selection is set from the target row at once, even while the snap animation is
            // still running.
            selectedIndex = row + offset;
            onSelectedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Read by `setItems` for the padding and by the selection math, so it must be set before
     * `setItems`.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Each call replaces all rows. The first row created sets `itemHeight`, which is then kept for
     * all later rows and calls.
     */
    public void setItems(List<String> list) {
        items = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // The window shows exactly offset rows above and below the selected one.
        int height = itemHeight * (offset * 2 + 1);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
        setBackground(new SelectionLines());
        // Starts on the first real item with the wheel at the top, and highlights it at once.
        selectedIndex = offset;
        refreshItemView(0);
    }

    /**
     * Selects the item at the given position of the list passed to setItems (no offset).
     */
    public void setSeletion(int position) {
        final int p = position;
        // Stored right away, but the scroll is posted so it happens after layout. No listener call
        // is made.
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling by the unpadded position puts that item in the middle, because the
                // blanks above fill the rows over it.
                scrollTo(0, p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(12);
        tv.setPadding(padding, padding, padding, padding);
        // Measured unconstrained, so the height is the text line plus 12 dp padding at top and
        // bottom.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /**
     * Darkens the row in the middle of the window, greys the others.
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same rounding as the snap: the row at the window's middle, plus the top blanks. At y = 0
        // with offset 1 that is row 1.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(getResources().getColor(i == position
                    ? R.color.vw_wheel_selected : R.color.vw_wheel_normal));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the lift of the finger starts the settle check; the fling that follows is caught by
        // the polling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // A slower fling so one swipe moves a few rows, not the whole list.
        super.fling(velocityY / 3);
    }

    /**
     * Any pending check is dropped first, so only one poll chain runs at a time.
     */
    private void startScrollerTask() {
        lastScrollY = getScrollY();
        removeCallbacks(scrollChecker);
        postDelayed(scrollChecker, CHECK_DELAY);
    }

    private void onSelectedCallBack() {
        // Guards against selections outside the padded list. Indices that land on a blank row
        // still reach the listener, with an empty string.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two lines above and below the middle row; as the background it stays put while the rows
     * scroll.
     */
    private class SelectionLines extends Drawable {
        private final Paint paint = new Paint();

        SelectionLines() {
            paint.setColor(getResources().getColor(R.color.vw_wheel_line));
            paint.setStrokeWidth(dip2px(1));
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            // Lines are drawn at the top and bottom of row `offset` in the window, which is the
            // middle row. They span the middle two-thirds of the width.
            float top = itemHeight * offset;
            float bottom = itemHeight * (offset + 1);
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, paint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
