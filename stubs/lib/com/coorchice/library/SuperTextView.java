// Stand-in for com.coorchice.library.SuperTextView (CoorChice SuperTextView): a TextView whose
// "drawable 2" is the end (right) compound drawable given in the layout (android:drawableEnd or
// android:drawableRight). setShowState2 shows or hides it; a tap on it is reported to the
// OnDrawableClickedListener. Shape and colours come from the layout's ordinary attributes.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public interface OnDrawableClickedListener {
        void onDrawable2Clicked(SuperTextView stv);
    }

    private Drawable drawable2;
    private boolean showState2 = true;
    private boolean drawable2Pressed;
    private OnDrawableClickedListener onDrawableClickedListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable2 = getCompoundDrawablesRelative()[2];
    }

    public SuperTextView setShowState2(boolean showState2) {
        this.showState2 = showState2;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], showState2 ? drawable2 : null, drawables[3]);
        return this;
    }

    public SuperTextView setOnDrawableClickedListener(OnDrawableClickedListener listener) {
        this.onDrawableClickedListener = listener;
        return this;
    }

    /** Whether x lies over the end drawable (the end padding area that holds it). */
    private boolean isOnDrawable2(float x) {
        if (!showState2 || drawable2 == null) return false;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) return x <= getTotalPaddingLeft();
        return x >= getWidth() - getTotalPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onDrawableClickedListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawable2Pressed = isOnDrawable2(event.getX());
                    if (drawable2Pressed) return true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (drawable2Pressed) {
                        drawable2Pressed = false;
                        if (isOnDrawable2(event.getX())) onDrawableClickedListener.onDrawable2Clicked(this);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    drawable2Pressed = false;
                    break;
                default:
                    if (drawable2Pressed) return true;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
