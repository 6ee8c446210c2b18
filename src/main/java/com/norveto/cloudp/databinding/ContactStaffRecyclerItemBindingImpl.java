/*
 * Keeps one contact staff list row in sync with a ContactsItemViewModel and a contacts click
 * listener. The setters and the model-change callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * into the views. The view model's detailModel is the one observed object (local field 0), and it
 * is re-registered on each binding pass, so its later property changes return through
 * onFieldChange as dirty bits. Clicks on the row and on the select icon reach
 * _internalCallbackOnClick through two callback objects, which read the current listener and view
 * model at click time.
 */
package com.norveto.cloudp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

public class ContactStaffRecyclerItemBindingImpl extends ContactStaffRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; only the bottom divider is located by id, into
     * slot 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bottom_divider, 6);
    }
    /**
     * Bit map: 0x1 the whole detailModel changed, 0x2 staff view model replaced, 0x4 listener
     * replaced, 0x8/0x10/0x20 detailModel field ids 48/41/38, 0x40 full invalidation. It starts at
     * -1, so hasPendingBindings reports true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root view and fills a 7-slot array (indices 0 to 6), with the root
     * ConstraintLayout at slot 0.
     */
    public ContactStaffRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactStaffRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding may register, here only the detailModel
        // under local id 0. Each cast takes its view from a fixed slot, and the slot order must
        // match the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that were used to find these bound views during mapBindings.
        this.imageAvatar.setTag(null);
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x40 is part of every mask checked in executeBindings,
        // so any partial bits are covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (55 == variableId) {
            setStaffViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel) variable);
        }
        else if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStaffViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel StaffViewModel) {
        this.mStaffViewModel = StaffViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding's own bindable properties, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener OnContactsListener) {
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a listener change alone updates no
            // view. Clicks still pick up the new listener because they read mOnContactsListener
            // when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, the detailModel; changes from anything
        // else are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeStaffViewModelDetailModel((com.norveto.cloudp.contacts.data.ContactDetailModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStaffViewModelDetailModel(com.norveto.cloudp.contacts.data.ContactDetailModel StaffViewModelDetailModel, int fieldId) {
        // Field id 0 means any property may have changed, so it sets 0x1, which every data mask
        // includes. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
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
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so bits set by another thread during this
        // pass wait for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String staffViewModelDetailModelPosition = null;
        java.lang.String staffViewModelDetailModelThumb = null;
        java.lang.String staffViewModelDetailModelName = null;
        int viewDividerVisibility = 0;
        int imageSelectVisibility = 0;
        boolean staffViewModelDetailModelIsEdit = false;
        int staffViewModelDetailModelCheckIconId = 0;
        com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel staffViewModel = mStaffViewModel;
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        com.norveto.cloudp.contacts.data.ContactDetailModel staffViewModelDetailModel = null;

        // 0x7b is every bit except the listener bit 0x4.
        if ((dirtyFlags & 0x7bL) != 0) {



                if (staffViewModel != null) {
                    // read staffViewModel.detailModel
                    staffViewModelDetailModel = staffViewModel.detailModel;
                }
                // Moves observation to the current detailModel; a null model leaves nothing
                // observed, and the reads below keep their defaults.
                updateRegistration(0, staffViewModelDetailModel);


                // Mask 0x43 combines 0x40, 0x2 and 0x1. Name and isEdit have no field bit of their
                // own, so they refresh only on a full invalidation, a view model swap or a
                // whole-model change.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (staffViewModelDetailModel != null) {
                            // read staffViewModel.detailModel.position
                            staffViewModelDetailModelPosition = staffViewModelDetailModel.getPosition();
                            // read staffViewModel.detailModel.name
                            staffViewModelDetailModelName = staffViewModelDetailModel.getName();
                            // read staffViewModel.detailModel.isEdit
                            staffViewModelDetailModelIsEdit = staffViewModelDetailModel.isEdit();
                        }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(staffViewModelDetailModelIsEdit) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read !(staffViewModel.detailModel.isEdit) ? View.GONE : View.VISIBLE
                        imageSelectVisibility = (!(staffViewModelDetailModelIsEdit)) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x4bL) != 0) {

                        if (staffViewModelDetailModel != null) {
                            // read staffViewModel.detailModel.checkIconId
                            staffViewModelDetailModelCheckIconId = staffViewModelDetailModel.getCheckIconId();
                        }
                }
                // Position is read again here because a lone 0x20 skips the 0x43 block. Example:
                // field 38 fires, so dirty is 0x20. The 0x43 block is skipped, this block reads
                // position, and the divider becomes VISIBLE if position is non-null and GONE
                // otherwise.
                if ((dirtyFlags & 0x63L) != 0) {

                        if (staffViewModelDetailModel != null) {
                            // read staffViewModel.detailModel.position
                            staffViewModelDetailModelPosition = staffViewModelDetailModel.getPosition();
                        }
                    if((dirtyFlags & 0x63L) != 0) {
                        if(staffViewModelDetailModelPosition != null) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read ((staffViewModel.detailModel.position) != null) ? true : false ? View.VISIBLE : View.GONE
                        viewDividerVisibility = ((staffViewModelDetailModelPosition != null) ? true : false) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Example: field 41 fires, so dirty is 0x10. Only this read and the loadImage call
                // below run; the name, icon and divider are untouched.
                if ((dirtyFlags & 0x53L) != 0) {

                        if (staffViewModelDetailModel != null) {
                            // read staffViewModel.detailModel.thumb
                            staffViewModelDetailModelThumb = staffViewModelDetailModel.getThumb();
                        }
                }
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // Passes the thumbnail, which is null when there is no model, together with the
            // default member drawable.
            com.norveto.cloudp.util.BindingUtils.loadImage(this.imageAvatar, staffViewModelDetailModelThumb, getDrawableFromResource(imageAvatar, R.drawable.icon_member_default));
        }
        // The listeners do not depend on data, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imageSelect.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback5);
        }
        // The check icon id is 0 when there is no model.
        if ((dirtyFlags & 0x4bL) != 0) {

            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, staffViewModelDetailModelCheckIconId);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.imageSelect.setVisibility(imageSelectVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, staffViewModelDetailModelName);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            this.viewDivider.setVisibility(viewDividerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDesp, staffViewModelDetailModelPosition);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel staffViewModel = mStaffViewModel;


        // Each case does nothing unless both the listener and the view model are non-null; a null
        // detailModel is still passed on.
        switch(sourceId) {
            case 2: {
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {
                    // staffViewModel != null
                    boolean staffViewModelJavaLangObjectNull = false;
                    staffViewModelJavaLangObjectNull = (staffViewModel) != (null);
                    if (staffViewModelJavaLangObjectNull) {

                        // The select icon's click passes the clicked view along with the model.
                        onContactsListener.onContactSelectClick(callbackArg_0, staffViewModel.detailModel);

                    }
                }
                break;
            }
            case 1: {
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {
                    // staffViewModel != null
                    boolean staffViewModelJavaLangObjectNull = false;
                    staffViewModelJavaLangObjectNull = (staffViewModel) != (null);
                    if (staffViewModelJavaLangObjectNull) {

                        // A row click passes only the model.
                        onContactsListener.onContactItemClick(staffViewModel.detailModel);

                    }
                }
                break;
            }
        }
    }
}
