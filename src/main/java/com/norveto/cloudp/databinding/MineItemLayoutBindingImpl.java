/*
 * Implements the row binding for mine_item_layout: it observes the current item and copies its
 * icon, title, description and right-icon visibility into the row's views. setItem registers the
 * item in observable slot 0 and marks everything item-dependent dirty. Later property changes on
 * the item reach onChangeItem, which sets one bit per property. executeBindings clears the mask
 * under the lock, then re-reads only the getters whose bits are set and writes only those views,
 * so a title change does not reload the icon. A full invalidate sets bit 0x20, which every view
 * mask includes.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.common.data.CommonRecyclerItemModel;
import com.norveto.cloudp.util.BindingUtils;

public class MineItemLayoutBindingImpl extends MineItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: there are no id-only views, so mapBindings finds all four children by their
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public MineItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, then icon 1, title 2, description 3, right
        // image 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesp.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    // variable id 18 = item
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setItem((CommonRecyclerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CommonRecyclerItemModel Item) {
        // Registering before storing moves the slot-0 listener off the previous item and onto the
        // new one; a null item just removes it.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every view mask (0x23, 0x31, 0x25, 0x29), so a new item refreshes
            // all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CommonRecyclerItemModel) object, fieldId);
        }
        return false;
    }
    // each property id of the item marks its own dirty flag
    private boolean onChangeItem(CommonRecyclerItemModel Item, int fieldId) {
        // Id 0 means the whole item may have changed and sets 0x1; the others follow the flag
        // mapping below, for example 44 to 0x4, item.title. Unknown ids return false, so no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        CommonRecyclerItemModel item = mItem;
        // Defaults used when item is null: icon resource 0, no text, and visibility GONE because
        // isShowRightIcon stays false.
        int itemIconRes = 0;
        String itemDesp = null;
        int itemIsShowRightIconViewVISIBLEViewGONE = 0;
        String itemTitle = null;
        boolean itemIsShowRightIcon = false;

        // 0x3f covers flags 0 to 5, that is, any input; each nested test then narrows to one view.
        // Example: the title property changed, flags 0x4, 0x4 & 0x25 is nonzero so the title is
        // re-read, while 0x4 & 0x23 is 0 and the icon is not touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (item != null) {
                        // read item.iconRes
                        itemIconRes = item.getIconRes();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.isShowRightIcon
                        itemIsShowRightIcon = item.isShowRightIcon();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(itemIsShowRightIcon) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read item.isShowRightIcon ? View.VISIBLE : View.GONE
                    itemIsShowRightIconViewVISIBLEViewGONE = ((itemIsShowRightIcon) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.desp
                        itemDesp = item.getDesp();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The icon goes through the BindingUtils helper with the raw resource id, including 0
            // when no item is bound.
            BindingUtils.setSrc(this.ivIcon, itemIconRes);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // GONE rather than INVISIBLE, so a hidden right image takes no space in the row.
            this.ivRight.setVisibility(itemIsShowRightIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The text adapter receives null when there is no item.
            TextViewBindingAdapter.setText(this.tvDesp, itemDesp);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.iconRes
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.desp
        flag 4 (0x10L): item.isShowRightIcon
        flag 5 (0x20L): null
        flag 6 (0x40L): item.isShowRightIcon ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.isShowRightIcon ? View.VISIBLE : View.GONE
    flag mapping end*/
}
