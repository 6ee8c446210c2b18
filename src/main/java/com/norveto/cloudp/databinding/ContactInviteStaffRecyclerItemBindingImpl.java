/*
 * Binds one staff row of the contact invite list to a ContactsItemViewModel and an invite listener
 * through Android Data Binding. Setters and property-change callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads detailModel once, and updates only the view groups whose bit masks match. The
 * detailModel is observed as local field 0, so its property changes come back through
 * onFieldChange. Clicks on the row and on the select icon both reach _internalCallbackOnClick,
 * which reads the current view model and listener only when the click happens.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

/**
 * Implements the callback Listener so that the two click listeners built in the constructor can
 * send their clicks back here, told apart by source id.
 */
public class ContactInviteStaffRecyclerItemBindingImpl extends ContactInviteStaffRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 is the whole detailModel changed, 0x2 the staff view model set, 0x4 the listener
     * set, and 0x8, 0x10 and 0x20 the detailModel field ids 48, 41 and 38; 0x40 is a full
     * invalidate. It starts as all ones, but the constructor's invalidateAll replaces that with
     * 0x40 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Click listener with source id 2, attached to imageSelect; mCallback24 has source id 1 and is
     * attached to the root layout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    static {
        sIncludes = null;
        // view_bottom_divider is mapped by its id into slot 6 of the bindings array; mapBindings
        // fills the other slots from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bottom_divider, 6);
    }

    public ContactInviteStaffRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into a 7-slot array, with slot 0 as the root
        // ConstraintLayout, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactInviteStaffRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the single detailModel
        // registration; each array slot is cast to the view type its base field declares.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[4]
        );
        // Tags are cleared on each data-bound view after mapping; the divider in slot 6 was found
        // by id and is skipped.
        this.imageAvatar.setTag(null);
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        this.viewDivider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback25 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // The first executeBindings therefore sees 0x40, which matches every mask, so all views
        // are filled and both click listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x40 alone already matches every block in
                // executeBindings, so keeping other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x4 from a listener change, even though no block in
            // executeBindings tests 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 55 takes the staff view model and 29 the listener. Any other id returns false,
        // telling the caller this layout has no such variable. A value of the wrong type fails its
        // cast with ClassCastException.
        if (55 == variableId) {
            setStaffViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel) variable);
        }
        else if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStaffViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel StaffViewModel) {
        // The field is written before the flag is raised, so the rebind requested next reads the
        // new model; notifyPropertyChanged(55) informs any observers of this binding.
        this.mStaffViewModel = StaffViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener OnContactsListener) {
        // Raises 0x4, which no block in executeBindings tests, so a listener change alone redraws
        // nothing; clicks still use the new listener because _internalCallbackOnClick reads
        // mOnContactsListener at click time.
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered detailModel, is observed; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStaffViewModelDetailModel((com.norveto.cloudp.contacts.data.ContactDetailModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStaffViewModelDetailModel(com.norveto.cloudp.contacts.data.ContactDetailModel StaffViewModelDetailModel, int fieldId) {
        // Maps each changed field id to one bit, so only the matching view group is rebound: 48
        // gives 0x8 (mask 0x4b, check icon), 41 gives 0x10 (0x53, avatar thumb), and 38 gives 0x20
        // (0x63, position text and divider). 0x1 appears in every data mask, so field id 0
        // refreshes everything. Unknown ids return false and cause no rebind.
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
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps the whole pass on one view model even if the setter runs in the
        // meantime.
        com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel staffViewModel = mStaffViewModel;
        int staffViewModelDetailModelVisibility = 0;
        int staffViewModelDetailModelCheckIconId = 0;
        com.norveto.cloudp.contacts.data.ContactDetailModel staffViewModelDetailModel = null;
        java.lang.String staffViewModelDetailModelPosition = null;
        boolean staffViewModelDetailModelEdit = false;
        java.lang.String staffViewModelDetailModelName = null;
        boolean staffViewModelDetailModelPositionJavaLangObjectNull = false;
        int viewDividerVisibility = 0;
        java.lang.String staffViewModelDetailModelThumb = null;

        // 0x7b is every bit except the listener's 0x4. For example, a listener-only change (0x4)
        // skips all model reads and all view updates.
        if ((dirtyFlags & 0x7bL) != 0) {

                if (staffViewModel != null) {
                    // read staffViewModel.detailModel
                    staffViewModelDetailModel = staffViewModel.detailModel;
                }
                // Registers the current detailModel, which may be null, as local field 0 so that
                // its property changes reach onFieldChange.
                updateRegistration(0, staffViewModelDetailModel);

            // 0x43 covers name and edit: the name text and the select icon's visibility.
            if ((dirtyFlags & 0x43L) != 0) {

                // A null view model or detailModel leaves name null and edit false, which hides
                // the select icon.
                if (staffViewModelDetailModel != null) {
                    // read staffViewModel.detailModel.name
                    staffViewModelDetailModelName = staffViewModelDetailModel.getName();
                    // read staffViewModel.detailModel.edit
                    staffViewModelDetailModelEdit = staffViewModelDetailModel.isEdit();
                }
                if(staffViewModelDetailModelEdit) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // Uses GONE rather than INVISIBLE, so outside edit mode the select icon takes up
                // no space in the row.
                staffViewModelDetailModelVisibility = (staffViewModelDetailModelEdit) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x4bL) != 0) {

                if (staffViewModelDetailModel != null) {
                    // read staffViewModel.detailModel.checkIconId
                    staffViewModelDetailModelCheckIconId = staffViewModelDetailModel.getCheckIconId();
                }
            }
            // Runs on a model swap, on field id 38 (0x20) or on a full invalidate. The divider is
            // shown only when position is non-null; for example, a null position gives GONE for
            // viewDivider and null text for textDesp.
            if ((dirtyFlags & 0x63L) != 0) {

                if (staffViewModelDetailModel != null) {
                    // read staffViewModel.detailModel.position
                    staffViewModelDetailModelPosition = staffViewModelDetailModel.getPosition();
                }
                // read staffViewModel.detailModel.position != null
                staffViewModelDetailModelPositionJavaLangObjectNull = (staffViewModelDetailModel != null ? staffViewModelDetailModel.getPosition() : null) != (null);
                if(staffViewModelDetailModelPositionJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                viewDividerVisibility = (staffViewModelDetailModelPositionJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x53L) != 0) {

                if (staffViewModelDetailModel != null) {
                    // read staffViewModel.detailModel.thumb
                    staffViewModelDetailModelThumb = staffViewModelDetailModel.getThumb();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x53L) != 0) {

            // Runs for mask 0x53, that is, a model swap, field id 41 or an invalidate; a null
            // model passes a null thumb together with the icon_member_default drawable.
            com.norveto.cloudp.util.BindingUtils.loadImage(this.imageAvatar, staffViewModelDetailModelThumb, getDrawableFromResource(this.imageAvatar, R.drawable.icon_member_default));
        }
        // Only a full invalidate (0x40) attaches the click listeners, and that is enough: the
        // listener objects never change, and they look up their targets at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imageSelect.setOnClickListener(this.mCallback25);
            this.mboundView0.setOnClickListener(this.mCallback24);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            // checkIconId stays 0 when the model is null; this refreshes on 0x4b, which includes
            // field id 48's bit 0x8.
            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, staffViewModelDetailModelCheckIconId);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.imageSelect.setVisibility(staffViewModelDetailModelVisibility);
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
        // Source id 1 is the row click from mboundView0 and 2 is the select-icon click. Both do
        // nothing unless a listener and a view model are set, but a null detailModel is still
        // passed on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel staffViewModel = mStaffViewModel;
                com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
                if (onContactsListener != null && staffViewModel != null) {
                    onContactsListener.onContactItemClick(staffViewModel.detailModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel staffViewModel = mStaffViewModel;
                com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
                if (onContactsListener != null && staffViewModel != null) {
                    onContactsListener.onContactSelectClick(callbackArg_0, staffViewModel.detailModel);
                }
                break;
            }
        }
    }
}
