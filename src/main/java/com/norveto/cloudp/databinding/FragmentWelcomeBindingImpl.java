/*
 * Implements the welcome-screen binding: it finds the layout's views once, records which inputs
 * changed in a bit mask, and on the scheduled rebind pushes only the affected values to the two
 * buttons and the view pager. Setters and the observable items list set bits in mDirtyFlags under
 * the object's lock and request a rebind. executeBindings takes and clears the mask in one locked
 * step, then reads the view model and listener. The items list is the only observed source,
 * registered in local slot 0, so changing viewModel.itemBinding on its own marks nothing dirty.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeItemViewModel;
import com.norveto.cloudp.ui.welcome.WelcomeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are looked up by id and stored at these
        // fixed indexes of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h_center, 4);
        sViewsWithIds.put(R.id.ll_welcome_index, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree into a seven-slot array: 0 is the root ConstraintLayout, 1 to 3 the
        // pager and buttons, 4 to 6 the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Guideline) bindings[4]
            , (TabLayout) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager) bindings[1]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.btJoin.setTag(null);
        this.btLogin.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vpWelcomePage.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first executeBindings applies the listener, adapter
        // and items even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x8 alone satisfies both masks tested in
                // executeBindings, 0xd and 0xa.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 51 = clickListener, 34 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableList<WelcomeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<WelcomeItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        WelcomeViewModel viewModel = mViewModel;
        ObservableList<WelcomeItemViewModel> viewModelItems = null;
        ItemBinding<WelcomeItemViewModel> viewModelItemBinding = null;

        // 0xd is viewModel.items, viewModel or full refresh. Example: only setClickListener ran,
        // flags 0x2, and 0x2 & 0xd is 0, so the registration and adapter are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model both stay null, and updateRegistration(0, null) removes
                // the listener from any previously observed list.
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                updateRegistration(0, viewModelItems);
        }
        // 0xa is clickListener or full refresh; both buttons always receive the same listener,
        // which may be null.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btJoin.setOnClickListener(clickListener);
            this.btLogin.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // No custom pager adapter and no page-title source are passed; the pager is driven
            // only by the item binding and the list.
            BindingCollectionAdapters.setAdapter(this.vpWelcomePage, viewModelItemBinding, viewModelItems, (BindingViewPagerAdapter)null, (BindingViewPagerAdapter.PageTitles)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
