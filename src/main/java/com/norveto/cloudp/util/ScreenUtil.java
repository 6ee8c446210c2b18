package com.norveto.cloudp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen sizes, the status bar height, and whether the soft keyboard covers part of the window.
 */
public class ScreenUtil {

    private final Activity activity;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    public static int getScreenWidth(Context context) {
        return MyUtil.getInstance().getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return MyUtil.getInstance().getScreenHeight(context);
    }

    public int getStatusBarHeight() {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform's own dimen is looked up by name; 0 when the platform has none.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Calls onOpen when the keyboard starts covering more than a quarter of the window of the
     * given view, and onClose when it goes away.
     */
    public void observeInputlayout(final View view, final OnInputActionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // open starts false, so a keyboard that is already up when observing starts is
            // reported on the first layout pass.
            private boolean open;

            @Override
            public void onGlobalLayout() {
                View root = activity.getWindow().getDecorView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                // The covered height is the window height minus the visible bottom. With a 2000 px
                // window and the visible frame ending at 1200, 800 > 500, so the keyboard counts
                // as open.
                boolean nowOpen = height - visible.bottom > height / 4;
                // The listener fires only when the state changes, not on every layout pass.
                if (nowOpen != open) {
                    open = nowOpen;
                    if (open) {
                        listener.onOpen();
                    } else {
                        listener.onClose();
                    }
                }
            }
        });
    }

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }
}
