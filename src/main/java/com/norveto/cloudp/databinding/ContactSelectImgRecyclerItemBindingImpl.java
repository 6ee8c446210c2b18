/*
 * Binds one avatar item of a contact selection list: clicks on the root ConstraintLayout go to the
 * bound ContactsSelectedViewModel, and imageAvatar loads the thumb and placeholder from the item
 * view model's selectModel through BindingUtils.loadImage. Setters and changes on the observed
 * selectModel set bits in mDirtyFlags. executeBindings reloads the image when any bit in 0x3b is
 * set and attaches the click listener when 0x20 is set. The ViewModel bit 0x4 is in neither mask,
 * because the view model is read only at click time.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ContactSelectImgRecyclerItemBindingImpl extends ContactSelectImgRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ContactSelectImgRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the root ConstraintLayout and bindings[1] is the avatar
        // ImageView, cast in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactSelectImgRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used as slot 0 for the selectModel registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageAvatar.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x20, which lies in both masks, so the
                // next pass loads the image and attaches the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setItemModel((com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x2 is inside 0x3b, so a new item model reloads the avatar and moves the observation
            // to its selectModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is outside both 0x3b and 0x20, so a new view model changes no view and is used
            // from the next click onward.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selectModel registered in executeBindings.
                return onChangeItemModelSelectModel((com.norveto.cloudp.contacts.data.ContactSelectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelSelectModel(com.norveto.cloudp.contacts.data.ContactSelectModel ItemModelSelectModel, int fieldId) {
        // Three ids trigger a rebind, all inside 0x3b: the whole-object id sets 0x1, id 15 sets
        // 0x8 and id 41 sets 0x10. Any other id returns false and leaves the image alone.
        if (fieldId == com.norveto.cloudp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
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
            // Flags are copied and cleared under the lock so that a concurrent setter's bits are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel ItemModel = mItemModel;
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ViewModel = mViewModel;
        java.lang.String ItemModelSelectModelThumb = null;
        int ItemModelSelectModelPlaceHolder = 0;
        com.norveto.cloudp.contacts.data.ContactSelectModel ItemModelSelectModel = null;

        if ((dirtyFlags & 0x3bL) != 0) {



                if (ItemModel != null) {
                    // read ItemModel.selectModel
                    ItemModelSelectModel = ItemModel.selectModel;
                }
                // Called on each image pass with the current selectModel, null included, so the
                // watch follows the item model set last.
                updateRegistration(0, ItemModelSelectModel);


                // With no item model or no selectModel, thumb stays null and the placeholder stays
                // 0, and both go to loadImage that way.
                if (ItemModelSelectModel != null) {
                    // read ItemModel.selectModel.thumb
                    ItemModelSelectModelThumb = ItemModelSelectModel.getThumb();
                    // read ItemModel.selectModel.placeHolder
                    ItemModelSelectModelPlaceHolder = ItemModelSelectModel.getPlaceHolder();
                }
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            com.norveto.cloudp.util.BindingUtils.loadImage(this.imageAvatar, ItemModelSelectModelThumb, ItemModelSelectModelPlaceHolder);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only invalidateAll sets 0x20, so the listener is attached on full passes only.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ViewModel = mViewModel;
        // ItemModel
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel ItemModel = mItemModel;


        // Only ViewModel is null-checked: ItemModel goes to clickItem even when null, and a click
        // does nothing while no view model is set.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.clickItem(ItemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemModel.selectModel
        flag 1 (0x2L): ItemModel
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): ItemModel.selectModel.placeHolder
        flag 4 (0x10L): ItemModel.selectModel.thumb
        flag 5 (0x20L): null
    flag mapping end*/
}
