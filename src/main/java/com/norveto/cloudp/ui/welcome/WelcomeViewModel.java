package com.norveto.cloudp.ui.welcome;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.norveto.cloudp.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The welcome pages shown before logging in or joining a meeting, one picture each.
 */
public class WelcomeViewModel extends ViewModel {

    /**
     * The list order is the page order in the pager and its indicator dots.
     */
    public ObservableList<WelcomeItemViewModel> items = new ObservableArrayList<>();

    /**
     * Each page is a welcome_item bound as variable 18 (item).
     */
    public ItemBinding<WelcomeItemViewModel> itemBinding = ItemBinding.of(18, R.layout.welcome_item);

    /**
     * The pages are added once, in the constructor, so each instance holds exactly three.
     */
    public WelcomeViewModel() {
        items.add(new WelcomeItemViewModel(R.mipmap.welcome_page_1));
        items.add(new WelcomeItemViewModel(R.mipmap.welcome_page_2));
        items.add(new WelcomeItemViewModel(R.mipmap.welcome_page_3));
    }
}
