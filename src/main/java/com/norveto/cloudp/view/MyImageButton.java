package com.norveto.cloudp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button of the layout dialog; its picture is swapped to mark the chosen layout.
 */
public class MyImageButton extends ImageButton {

    public MyImageButton(Context context) {
        super(context);
    }

    public MyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes straight to setImageResource; nothing else about the button changes.
     */
    public void setButtonImageResource(int resId) {
        setImageResource(resId);
    }
}
