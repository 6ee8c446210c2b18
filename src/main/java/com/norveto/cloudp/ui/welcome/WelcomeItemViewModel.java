package com.norveto.cloudp.ui.welcome;

import android.arch.lifecycle.ViewModel;

/**
 * One page of the welcome pager: the picture it shows.
 */
public class WelcomeItemViewModel extends ViewModel {

    /**
     * A drawable resource id, fixed for the life of the page.
     */
    private final int iconRes;

    public WelcomeItemViewModel(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
