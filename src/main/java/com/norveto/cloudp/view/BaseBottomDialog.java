package com.norveto.cloudp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;

/**
 * Dialog at the bottom of the screen sharing one frame: a title row, a cancel/sure row (both
 * hidden until a subclass shows them) and a container for the subclass's own content.
 * The hooks run once, when the dialog is created on its first show, so subclasses may use
 * fields they set in their own constructors.
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_dialog_base_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // With a transparent window background, only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The child goes in before setTitle and initChildView run. This lets initChildView find
        // the child's views by id.
        View child = addChildView();
        if (child != null) {
            ((FrameLayout) findViewById(R.id.container)).addView(child);
        }
        ((TextView) findViewById(R.id.title)).setText(setTitle());
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so a registered OnCancelListener also runs.
                cancel();
            }
        });
        // Runs after setContentView so that the title and cancel/sure rows can be found.
        setTitleLayout();
        initChildView();
    }

    /**
     * The content put into the shared container.
     */
    public abstract View addChildView();

    /**
     * Text of the title row.
     */
    public abstract CharSequence setTitle();

    /**
     * Shows or hides the title and cancel/sure rows.
     */
    public abstract void setTitleLayout();

    /**
     * Binds the content once it is in place.
     */
    public abstract void initChildView();
}
