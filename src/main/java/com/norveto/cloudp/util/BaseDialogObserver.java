package com.norveto.cloudp.util;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs that are open during a call, so they can be resized when the screen turns and
 * all closed when the call ends.
 */
public class BaseDialogObserver {

    private static BaseDialogObserver instance;
    private final List<Dialog> dialogs = new ArrayList<>();

    public static synchronized BaseDialogObserver getInstance() {
        if (instance == null) {
            instance = new BaseDialogObserver();
        }
        return instance;
    }

    public synchronized void regist(Dialog dialog) {
        // Null and already registered dialogs are ignored, so registering twice does no harm.
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public synchronized void unregist(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * Each dialog sizes its window to the screen in show(); calling it again on a showing dialog
     * applies the new screen size.
     */
    public synchronized void notifyScreenChange() {
        // This loops over a copy, so a dialog may unregister itself during show().
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public synchronized void dismissAll() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Dialogs that were not showing are dropped from the list as well.
        dialogs.clear();
    }
}
