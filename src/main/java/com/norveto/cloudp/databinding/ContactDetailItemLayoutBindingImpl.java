/*
 * Binds one CommonRecyclerItemModel to a row that shows an icon, a title, a description and a
 * right-hand icon whose visibility follows the model. setItem stores the item, registers it as
 * observed field 0 and marks dirty bits; later property changes on the item arrive through
 * onFieldChange and set one bit each. executeBindings reads and clears the bit set under the
 * object lock and writes only the views whose masks match. The constructor must capture every view
 * before invalidateAll, which queues the first full bind.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Each view is written only when its own property bit, the item bit 0x1 or the full-refresh bit
 * 0x20 is set.
 */
public class ContactDetailItemLayoutBindingImpl extends ContactDetailItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ContactDetailItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and four bound child views into a five-slot array; the private
        // constructor reads the slots by fixed index, so the count and indexes must match the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactDetailItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, because only the item is observed and it is always
        // registered as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each captured view carries, once the view has been stored in its field.
        this.ivIcon.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesp.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings (0x23, 0x31, 0x25, 0x29), so a
                // full invalidation rewrites all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any pending bit, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 18 is accepted; any other id returns false so the caller knows the value was not
     * taken, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: item
        if (18 == variableId) {
            setItem((com.norveto.cloudp.common.data.CommonRecyclerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.norveto.cloudp.common.data.CommonRecyclerItemModel Item) {
        // Moves observation slot 0 to the new item, so its property changes are reported to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so replacing the item refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.norveto.cloudp.common.data.CommonRecyclerItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.norveto.cloudp.common.data.CommonRecyclerItemModel Item, int fieldId) {
        // Field id 0 signals a change of the whole object, so it sets the same bit as replacing
        // the item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.iconRes
        else if (fieldId == 43) {
            // Example: an iconRes change sets 0x2, which only mask 0x23 contains, so only ivIcon
            // is updated.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // item.title
        else if (fieldId == 44) {
            // A title change sets 0x4, matched only by mask 0x25, so only tvTitle is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // item.desp
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // item.showRightIcon
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids return false and queue no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so every view in this pass sees the same item.
        com.norveto.cloudp.common.data.CommonRecyclerItemModel Item = mItem;
        java.lang.String itemDesp = null;
        java.lang.String itemTitle = null;
        boolean itemShowRightIcon = false;
        int itemIconRes = 0;
        int itemShowRightIconViewVISIBLEViewGONE = 0;

        // 0x3f covers all six bits; the inner tests pick which properties to read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // With a null item the defaults stay: icon resource 0, showRightIcon false, both
                // texts null.
                if (Item != null) {
                    // read Item.iconRes
                    itemIconRes = Item.getIconRes();
                }
            }
            // Example: showRightIcon true gives VISIBLE; false or a null item gives GONE, which
            // also removes the icon from layout.
            if ((dirtyFlags & 0x31L) != 0) {
                if (Item != null) {
                    // read Item.showRightIcon
                    itemShowRightIcon = Item.isShowRightIcon();
                }
                // read Item.showRightIcon ? View.VISIBLE : View.GONE
                itemShowRightIconViewVISIBLEViewGONE = itemShowRightIcon ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (Item != null) {
                    // read Item.title
                    itemTitle = Item.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (Item != null) {
                    // read Item.desp
                    itemDesp = Item.getDesp();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Applied under the same mask as the read above, so the value written is never a stale
            // default.
            com.norveto.cloudp.util.BindingUtils.setSrc(this.ivIcon, itemIconRes);
        }
        // Bit 0x10, or 0x1 and 0x20, reaches here; the visibility chosen above is applied.
        if ((dirtyFlags & 0x31L) != 0) {

            this.ivRight.setVisibility(itemShowRightIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Both text views take null when the item is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesp, itemDesp);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.iconRes
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.desp
        flag 4 (0x10L): item.showRightIcon
        flag 5 (0x20L): null
    flag mapping end*/
}
