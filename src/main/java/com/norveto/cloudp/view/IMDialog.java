/*
 * Bottom-anchored dialog holding a chat text field and a send button. The send button and the
 * keyboard's send action both hand the typed text to a `ClickListener` and clear the field. While
 * the dialog is started, a layout listener on the owning activity's decor view watches how much of
 * the screen is hidden. It reports each change in keyboard visibility to the same listener. The
 * listener is added in `onStart` and removed in `onStop`, so reports arrive only while the dialog
 * is started.
 */
package com.norveto.cloudp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norveto.cloudp.R;

/**
 * Chat input bar at the bottom of the call screen: sends the typed text and tells whether the
 * soft keyboard is up, so the message list can move above it.
 */
public class IMDialog extends Dialog {

    public interface ClickListener {
        void onClick(String message);

        /**
         * Despite the name, the flag is true when the keyboard has just appeared and false when it
         * has gone.
         */
        void onKeyBoardHide(boolean isShow);
    }

    private final Activity activity;
    private ClickListener clickListener;
    private EditText input;
    private boolean keyboardShown;

    /**
     * Runs on every layout pass of the activity window and compares the visible frame with the
     * root height. Example: root height 2000 and visible bottom 1200 leave a gap of 800, which is
     * over 500, so the keyboard counts as shown.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View decor = activity.getWindow().getDecorView();
            Rect r = new Rect();
            decor.getWindowVisibleDisplayFrame(r);
            int rootHeight = decor.getRootView().getHeight();
            // The keyboard takes more than a quarter of the screen; smaller gaps are bars.
            boolean shown = rootHeight - r.bottom > rootHeight / 4;
            // Only a change of state is reported, so repeated layout passes with the keyboard
            // still up make no extra callbacks.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (clickListener != null) {
                    clickListener.onKeyBoardHide(shown);
                }
            }
        }
    };

    public IMDialog(Activity activity) {
        super(activity, R.style.CustomMessageDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_im_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard as soon as the dialog gets focus. Resize mode lets the
        // bottom-gravity window sit above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        input = findViewById(R.id.vw_im_input);
        findViewById(R.id.vw_im_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        // Focuses the field so the requested keyboard has a target when the dialog opens.
        input.requestFocus();
    }

    /**
     * Hands the text on as typed (the listener rejects empty text) and clears the field.
     */
    private void send() {
        if (clickListener != null) {
            clickListener.onClick(input.getText().toString());
        }
        // The field is cleared even when no listener is set, so the text is then dropped.
        input.setText("");
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCancelableListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on the activity's decor view, not the dialog's own window, because the
        // activity frame is what shrinks when the keyboard opens.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
    }
}
