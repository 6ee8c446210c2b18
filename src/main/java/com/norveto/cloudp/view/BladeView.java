/*
 * onDraw splits the view's height into 27 equal rows, one per letter plus "#", and draws each
 * centred, the chosen row in the selected colour. onTouchEvent maps the touch's y to a row the
 * same way. It reports a row only when it differs from the last one, and tints the background
 * while the finger is down. Lifting or cancelling clears both the choice and the tint.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norveto.cloudp.R;

/**
 * Side bar of letters; touching or sliding over it reports the letter under the finger.
 */
public class BladeView extends View {
    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    private OnItemClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted row; -1 while untouched, so no row is drawn in the selected colour.
     */
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.vw_blade_selected : R.color.vw_blade_letter));
            // Baseline three quarters down the row. For example, a 540 px view has 20 px rows, so
            // "B" is drawn at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + rowHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same split as onDraw: y 50 on a 540 px view gives 50/540*27 = 2.5, cut to 2, which is
        // "C". The cast truncates toward zero, so less than a row above the view still gives "A".
        // Further above, or past the last row, the index leaves 0..26 and is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundResource(R.color.vw_blade_pressed);
                // Sliding within the same row does not call the listener again.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                // Consuming DOWN makes the following MOVE and UP events come to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(android.R.color.transparent);
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
