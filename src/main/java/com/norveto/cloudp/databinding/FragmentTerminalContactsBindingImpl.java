/*
 * Binds the terminal contacts screen to two view models and refreshes each view from a bit mask of
 * what changed. Replacing a model, or a change reported through onFieldChange, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the mask, reads
 * values just for the groups whose bits are set, registers the observables it read and writes the
 * views those groups feed. The list view model feeds the title text, the invite area's visibility
 * and the main list; the selected view model feeds the invite button text and the horizontal
 * selected strip; the toolbar binding runs at the end of each pass.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;

/**
 * Binds the terminal contacts fragment layout to a ContactsTerminalListViewModel and a
 * ContactsSelectedViewModel, plus the included toolbar.
 */
public class FragmentTerminalContactsBindingImpl extends FragmentTerminalContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots in total; this count must match the one passed to mapBindings and the
        // highest index cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include hangs under the root in slot 0 and its binding takes slot 6, the last slot.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {R.layout.toolbar});
        // Every view is bound by an expression, so none is looked up by id.
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout from slot 0; here it is used just to clear its tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentTerminalContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTerminalContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 gives local observable ids 0 to 4, the same ids that updateRegistration uses and
        // onFieldChange switches on. Slots: 1 title text, 2 main list, 3 invite layout, 4 invite
        // button, 5 selected strip, 6 toolbar.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[6]
            );
        // Each bound view's tag is cleared once mapBindings has used it to place the view;
        // setRootTag then records this binding on the root.
        this.buttonInvite.setTag(null);
        this.layoutInvite.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvContact.setTag(null);
        this.rvContactSelect.setTag(null);
        this.textCompany.setTag(null);
        setRootTag(root);
        // Last step, so the first pass sees every field and sets every view, the layout managers
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x80, so this single bit
                // recomputes and rewrites every value.
                mDirtyFlags = 0x80L;
        }
        // The toolbar is invalidated as well because it is refreshed within this binding's pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 34 and 11 are accepted; any other id returns false so the caller can see the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (34 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel) variable);
        }
        else if (11 == variableId) {
            setContactsSelectedViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id (34) that setVariable maps to this setter.
        notifyPropertyChanged(34);
        // Bit 5 is part of masks 0xa0, 0xb0 and 0xa8, so a new model refreshes the edit
        // visibility, the terminal list and the title text together.
        super.requestRebind();
    }
    public void setContactsSelectedViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ContactsSelectedViewModel) {
        this.mContactsSelectedViewModel = ContactsSelectedViewModel;
        synchronized(this) {
            // Bit 6 belongs to masks 0xc5, 0xc1 and 0xc4, so a new selected model re-renders the
            // invite button text and the selected strip but not the title, visibility or main
            // list.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar binding observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument of updateRegistration in executeBindings; for
        // example, id 4 is the list registered from viewModel.itemObservableList.
        switch (localFieldId) {
            case 0 :
                return onChangeContactsSelectedViewModelSelectCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeContactsSelectedViewModelItemObservableList((android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelDepName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelItemObservableList((android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 is in 0xc5 and 0xc1. Example: the count goes from 2 to 3, the mask becomes 0x1, and
     * 0x1 & 0xc1 is non-zero so the button text is rebuilt, while 0x1 & 0xc4, 0x1 & 0xa0 and 0x1 &
     * 0xb8 are all zero, so both lists, the title and the invite visibility stay as they are.
     */
    private boolean onChangeContactsSelectedViewModelSelectCount(android.databinding.ObservableField<java.lang.Integer> ContactsSelectedViewModelSelectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 appears in none of the masks in executeBindings; it keeps
                    // hasPendingBindings true until the toolbar is run at the end of the pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsSelectedViewModelItemObservableList(android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> ContactsSelectedViewModelItemObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Among the masks, bit 2 is in 0xc5 and 0xc4 alone, so a change to the
                    // selected list rebinds the selected strip and leaves the invite button text
                    // alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepName(android.databinding.ObservableField<java.lang.String> ViewModelDepName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 is in 0xb8 and 0xa8, so a new department name rewrites just the title
                    // text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemObservableList(android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel> ViewModelItemObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 is in 0xb8 and 0xb0, so a change to the main list rebinds just the
                    // main list adapter.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets bits for the next
        // pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfContactsSelectedViewModelSelectCount = null;
        // Both models are copied to locals once, so every branch of this pass reads the same
        // objects even if a setter runs meanwhile.
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel> viewModelItemObservableList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel> viewModelOnItemBind = null;
        boolean viewModelEdit = false;
        int viewModelEditVISIBLEGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelDepName = null;
        java.lang.String viewModelDepNameGet = null;
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel contactsSelectedViewModel = mContactsSelectedViewModel;
        android.databinding.ObservableField<java.lang.Integer> contactsSelectedViewModelSelectCount = null;
        java.lang.Integer contactsSelectedViewModelSelectCountGet = null;
        android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> contactsSelectedViewModelItemObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> contactsSelectedViewModelItemBinding = null;

        // 0xb8 = bits 3, 4, 5 and 7: anything read from viewModel.
        if ((dirtyFlags & 0xb8L) != 0) {

            // isEdit is read just when bit 5 or 7 is set and is never registered, so a changed
            // value shows after the model is set again or the binding is invalidated.
            if ((dirtyFlags & 0xa0L) != 0) {

                    // With a null model viewModelEdit stays false, so the invite layout is set to
                    // GONE.
                    if (viewModel != null) {
                        // read viewModel.isEdit()
                        viewModelEdit = viewModel.isEdit();
                    }
                    if ((dirtyFlags & 0xa0L) != 0) {
                        if (viewModelEdit) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }

                    // the invite layout is only shown in edit mode
                    viewModelEditVISIBLEGONE = viewModelEdit ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemBind
                        viewModelOnItemBind = viewModel.onItemBind;
                        // read viewModel.itemObservableList
                        viewModelItemObservableList = viewModel.itemObservableList;
                    }
                    // Registering under id 4 moves the listener to the current list; with a null
                    // model the list is null and the registration is removed.
                    updateRegistration(4, viewModelItemObservableList);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.depName
                        viewModelDepName = viewModel.depName;
                    }
                    // With a null model, depName stays null and the title text is set to
                    // null.
                    updateRegistration(3, viewModelDepName);


                    if (viewModelDepName != null) {
                        // read viewModel.depName.get()
                        viewModelDepNameGet = viewModelDepName.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc5L) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                    if (contactsSelectedViewModel != null) {
                        // read contactsSelectedViewModel.selectCount
                        contactsSelectedViewModelSelectCount = contactsSelectedViewModel.selectCount;
                    }
                    // Id 0 follows the current selectCount field, so a later set on it reaches
                    // onFieldChange case 0.
                    updateRegistration(0, contactsSelectedViewModelSelectCount);


                    // A null model or a null count passes null as the format argument of
                    // contact_invitee_title, and the button still receives the formatted string.
                    if (contactsSelectedViewModelSelectCount != null) {
                        // read contactsSelectedViewModel.selectCount.get()
                        contactsSelectedViewModelSelectCountGet = contactsSelectedViewModelSelectCount.get();
                    }


                    // read @string/contact_invitee_title
                    stringValueOfContactsSelectedViewModelSelectCount = buttonInvite.getResources().getString(R.string.contact_invitee_title, contactsSelectedViewModelSelectCountGet);
                }
                // Reads the selected list and its item binding together and registers the list
                // under id 2, so replacing the model moves the listener to the new list.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (contactsSelectedViewModel != null) {
                            // read contactsSelectedViewModel.itemObservableList
                            contactsSelectedViewModelItemObservableList = contactsSelectedViewModel.itemObservableList;
                            // read contactsSelectedViewModel.itemBinding
                            contactsSelectedViewModelItemBinding = contactsSelectedViewModel.itemBinding;
                        }
                        updateRegistration(2, contactsSelectedViewModelItemObservableList);
                }
        }
        // Each write below is guarded by the same mask as the read that computed its value, so a
        // view is touched only when its inputs were recomputed.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInvite, stringValueOfContactsSelectedViewModelSelectCount);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.layoutInvite.setVisibility(viewModelEditVISIBLEGONE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // toItemBinding wraps the model's OnItemBind so it can be passed where an ItemBinding
            // is expected.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContact, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelOnItemBind), viewModelItemObservableList, null, null, null);
        }
        // Bit 7 alone is set only by invalidateAll, so the layout managers are installed once, not
        // on every list change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The main list is laid out vertically and the selected strip horizontally, in normal
            // rather than reversed order.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvContact, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvContactSelect, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContactSelect, contactsSelectedViewModelItemBinding, contactsSelectedViewModelItemObservableList, null, null, null);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCompany, viewModelDepNameGet);
        }
        // Runs last, after this layout's own views, so the toolbar's pending changes are applied
        // in the same pass.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = contactsSelectedViewModel.selectCount
        bit 1 = toolbar
        bit 2 = contactsSelectedViewModel.itemObservableList
        bit 3 = viewModel.depName
        bit 4 = viewModel.itemObservableList
        bit 5 = viewModel
        bit 6 = contactsSelectedViewModel
        bit 7 = invalidate all
        bit 8 = viewModel.isEdit() false
        bit 9 = viewModel.isEdit() true
    flag mapping end*/
}
