package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norveto.cloudp.ui.welcome.WelcomeItemViewModel;
import com.norveto.cloudp.util.BindingUtils;

/**
 * Binds one welcome page: the item's image resource goes into ivWelcomeIcon.
 */
public class WelcomeItemBindingImpl extends WelcomeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon is bound by an expression and found by its tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    public WelcomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout, 1 is ivWelcomeIcon, which the super call reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WelcomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The item is not observable, so no local field is watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // mapBindings has read the tag; clearing it leaves the view tag free.
        this.ivWelcomeIcon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag. It lies inside the 0x3 mask, so the next pass reloads
                // the icon even if no item was set.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the binding id of "item"
        if (18 == variableId) {
            setItem((WelcomeItemViewModel) variable);
        }
        else {
            // Any id other than 18 is rejected, so callers can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WelcomeItemViewModel Item) {
        // The item is stored first, then marked dirty (0x1), observers of property 18 are told,
        // and a rebind is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock; a setItem during the pass marks the flags again for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelcomeItemViewModel item = mItem;
        int itemIconRes = 0;

        // The 0x3 mask covers both the item flag (0x1) and the invalidate flag (0x2), so either
        // one reloads the icon.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the resource stays 0 and the icon is cleared.
                if (item != null) {
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.setSrc(this.ivWelcomeIcon, itemIconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
