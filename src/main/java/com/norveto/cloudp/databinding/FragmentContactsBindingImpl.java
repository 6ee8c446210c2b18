/*
 * Keeps the contacts screen's views in step with a ContactsViewModel and a
 * ContactsSelectedViewModel by recording changes in the bit mask mDirtyFlags and applying only the
 * updates those bits call for. The two setters and the observable callbacks reached through
 * onFieldChange set bits under this object's lock and then request a rebind. executeBindings later
 * takes and clears the mask, re-reads the model values whose bits are set, moves listener
 * registrations to the observables it read, and writes the results to the button, texts, lists and
 * refresh layout. Bit 0x400 means a full refresh and appears in every test mask. The included
 * toolbar and any inflated view stubs are invalidated or executed along with this binding.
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

public class FragmentContactsBindingImpl extends FragmentContactsBinding {

    /**
     * Include table for mapBindings: the root view at index 0 contains R.layout.toolbar under the
     * tag "toolbar", and the binding for that layout is stored in slot 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the array size the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] { R.layout.toolbar});
        // Views located by id rather than by binding tag: viewstub_start goes to slot 9 and
        // viewstub_select to slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewstub_start, 9);
        sViewsWithIds.put(R.id.viewstub_select, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * Collects every view of the inflated layout into one array in a single pass, then hands the
     * array to the private constructor.
     */
    public FragmentContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the base class; 8 is the number of observable slots,
     * numbered 0 to 7 in onFieldChange. Slot 10 becomes viewstubSelect and slot 9 becomes
     * viewstubStart, following sViewsWithIds. The stubs are wrapped in ViewStubProxy so their
     * bindings can be reached after inflation.
     */
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[8]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        // Clears the tags the layout used to mark bound views, since those views have now been
        // found.
        this.buttonInvite.setTag(null);
        this.layoutInvite.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvContact.setTag(null);
        this.rvContactSelect.setTag(null);
        this.swiperefreshlayout.setTag(null);
        this.textCompany.setTag(null);
        this.textCount.setTag(null);
        // Lets each stub proxy link the binding of its inflated layout back to this one.
        this.viewstubSelect.setContainingBinding(this);
        this.viewstubStart.setContainingBinding(this);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Starts with a full refresh so the first pass sets every view, including the layout
        // managers that only bit 0x400 triggers.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than OR-ing it in: that bit belongs to every test mask in
     * executeBindings, so by itself it makes every value be re-read. The toolbar is invalidated
     * separately because this mask does not cover the toolbar's own bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any bit is still set here or if the included toolbar reports updates
     * of its own. The lock is released before the toolbar is asked.
     */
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

    /**
     * Routes a variable by id: 11 goes to the selected-contacts setter and 26 to the main model
     * setter, the same ids those setters pass to notifyPropertyChanged. Any other id changes
     * nothing and returns false, which tells the caller the variable does not belong to this
     * layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setContactsSelectedViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel) variable);
        }
        else if (26 == variableId) {
            setContactsViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new selected model sets bit 0x100, which is part of masks 0x501 and 0x508. The next pass
     * therefore re-reads selectCount, the item list and the item binding, and moves slots 0 and 3
     * to the new model's observables. A null model unregisters those slots and passes nulls to the
     * views.
     */
    public void setContactsSelectedViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ContactsSelectedViewModel) {
        this.mContactsSelectedViewModel = ContactsSelectedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Same pattern for the main model, using bit 0x200. That bit appears in each of the masks
     * 0x680, 0x600, 0x604, 0x640 and 0x630, so every view fed by this model is refreshed.
     */
    public void setContactsViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsViewModel ContactsViewModel) {
        this.mContactsViewModel = ContactsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included toolbar observes lifecycle-aware data with the same
     * owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observable registered under a local slot reports a change.
     * The slot number given to updateRegistration in executeBindings picks the handler, and each
     * handler sets its own dirty bit. Returning true makes the base class schedule a rebind; an
     * unknown slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactsSelectedViewModelSelectCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeContactsViewModelCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeContactsSelectedViewModelItemObservableList((android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel>) object, fieldId);
            case 4 :
                return onChangeContactsViewModelTerminalCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeContactsViewModelContactCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeContactsViewModelIsRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeContactsViewModelAllItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 signals that the whole observable changed, which is what ObservableField.set
     * reports; any other property id is ignored and causes no rebind.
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
    /**
     * Changes reported by the included toolbar set bit 0x2. The toolbar's own views are refreshed
     * by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsViewModelCompany(android.databinding.ObservableField<java.lang.String> ContactsViewModelCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsSelectedViewModelItemObservableList(android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> ContactsSelectedViewModelItemObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsViewModelTerminalCount(android.databinding.ObservableField<java.lang.Integer> ContactsViewModelTerminalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsViewModelContactCount(android.databinding.ObservableField<java.lang.Integer> ContactsViewModelContactCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsViewModelIsRefreshing(android.databinding.ObservableBoolean ContactsViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsViewModelAllItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ContactsViewModelAllItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty mask under the lock. A change that arrives while views are being
     * written then sets a fresh bit for the next pass instead of being lost. The first phase reads
     * every needed value into locals. The second phase writes those values to views, each write
     * guarded by the bits it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both model references are read once, so both phases use the same objects even if a
        // setter runs in between.
        com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel contactsSelectedViewModel = mContactsSelectedViewModel;
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel contactsViewModel = mContactsViewModel;
        java.lang.String buttonInviteText = null;
        android.databinding.ObservableField<java.lang.Integer> selectCount = null;
        java.lang.Integer contactsSelectedViewModelSelectCountGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding contactsSelectedViewModelItemBinding = null;
        android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> contactsSelectedViewModelItemObservableList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<java.lang.Object> contactsViewModelOnItemBind = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> contactsViewModelAllItems = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener contactsViewModelRefreshListener = null;
        boolean contactsViewModelIsEdit = false;
        android.databinding.ObservableField<java.lang.String> company = null;
        java.lang.String contactsViewModelCompanyGet = null;
        android.databinding.ObservableBoolean contactsViewModelIsRefreshing = null;
        boolean contactsViewModelIsRefreshingGet = false;
        android.databinding.ObservableField<java.lang.Integer> terminalCount = null;
        android.databinding.ObservableField<java.lang.Integer> contactCount = null;
        java.lang.Integer contactsViewModelTerminalCountGet = null;
        java.lang.Integer contactsViewModelContactCountGet = null;
        java.lang.String textCountText = null;

        // 0x509 combines the full refresh bit (0x400), a new selected model (0x100), its item list
        // (0x8) and its selectCount (0x1).
        if ((dirtyFlags & 0x509L) != 0) {


                // Example: if only selectCount changed, the mask is 0x1. Since 0x1 & 0x501 is
                // non-zero and 0x1 & 0x508 is zero, only the invite button text is recomputed and
                // later applied.
                if ((dirtyFlags & 0x501L) != 0) {

                        if (contactsSelectedViewModel != null) {
                            // read contactsSelectedViewModel.selectCount
                            selectCount = contactsSelectedViewModel.selectCount;
                        }
                        // Registers this binding as the listener of the current selectCount under
                        // slot 0 and drops the listener on any earlier field; with no model the
                        // slot is just unregistered.
                        updateRegistration(0, selectCount);


                        // With no model or no field, the count stays null and is handed to the
                        // format string as null.
                        if (selectCount != null) {
                                // read contactsSelectedViewModel.selectCount.get()
                                contactsSelectedViewModelSelectCountGet = selectCount.get();
                        }
                        // read buttonInvite.getResources().getString(R.string.contact_invitee_title, contactsSelectedViewModel.selectCount.get())
                        buttonInviteText = buttonInvite.getResources().getString(R.string.contact_invitee_title, contactsSelectedViewModelSelectCountGet);
                }
                // The selected list and its item binding are re-read together when the model is
                // replaced (0x100) or the list changes (0x8), because the adapter call below needs
                // both.
                if ((dirtyFlags & 0x508L) != 0) {



                        if (contactsSelectedViewModel != null) {
                                // read contactsSelectedViewModel.itemObservableList
                                contactsSelectedViewModelItemObservableList = contactsSelectedViewModel.itemObservableList;
                                // read contactsSelectedViewModel.itemBinding
                                contactsSelectedViewModelItemBinding = contactsSelectedViewModel.itemBinding;
                        }
                        updateRegistration(3, contactsSelectedViewModelItemObservableList);
                }
        }
        // 0x6f4 is the union of every bit that depends on the main model: the model itself
        // (0x200), allItems (0x80), isRefreshing (0x40), contactCount (0x20), terminalCount (0x10)
        // and company (0x4), plus the full refresh bit.
        if ((dirtyFlags & 0x6f4L) != 0) {


                if ((dirtyFlags & 0x680L) != 0) {

                        if (contactsViewModel != null) {
                            // read contactsViewModel.allItems
                            contactsViewModelAllItems = contactsViewModel.allItems;
                            // read contactsViewModel.onItemBind
                            contactsViewModelOnItemBind = contactsViewModel.onItemBind;
                        }
                        // Slot 7 watches the merged list, so any change to it sets 0x80 and the
                        // rvContact adapter call runs again.
                        updateRegistration(7, contactsViewModelAllItems);


                }
                // The refresh listener and isEdit come from plain getters rather than observables,
                // so they are re-read only when the model is replaced or on a full refresh.
                if ((dirtyFlags & 0x600L) != 0) {



                        if (contactsViewModel != null) {
                                // read contactsViewModel.refreshListener
                                contactsViewModelRefreshListener = contactsViewModel.getRefreshListener();
                                // read contactsViewModel.isEdit
                                contactsViewModelIsEdit = contactsViewModel.isEdit();
                        }
                        if((dirtyFlags & 0x600L) != 0) {
                            if(contactsViewModelIsEdit) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (contactsViewModel != null) {
                            // read contactsViewModel.company
                            company = contactsViewModel.company;
                        }
                        // Slot 2 follows the company field, so setting a new company name sets 0x4
                        // and rewrites textCompany.
                        updateRegistration(2, company);


                        if (company != null) {
                                // read contactsViewModel.company.get()
                                contactsViewModelCompanyGet = company.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (contactsViewModel != null) {
                            // read contactsViewModel.isRefreshing
                            contactsViewModelIsRefreshing = contactsViewModel.getIsRefreshing();
                        }
                        // Slot 6 follows the refreshing flag; without a model the spinner value
                        // stays false.
                        updateRegistration(6, contactsViewModelIsRefreshing);


                        if (contactsViewModelIsRefreshing != null) {
                                // read contactsViewModel.isRefreshing.get()
                                contactsViewModelIsRefreshingGet = contactsViewModelIsRefreshing.get();
                        }
                }
                // Both counts feed one formatted string, so a change to either re-reads both and
                // rebuilds the whole text. For example, a contactCount change gives mask 0x20, and
                // 0x20 & 0x630 is non-zero.
                if ((dirtyFlags & 0x630L) != 0) {


                        if (contactsViewModel != null) {
                                // read contactsViewModel.terminalCount
                                terminalCount = contactsViewModel.terminalCount;
                                // read contactsViewModel.contactCount
                                contactCount = contactsViewModel.contactCount;
                        }
                        // Registers slots 5 and 4 for the two counts; a null model unregisters
                        // both.
                        updateRegistration(5, contactCount);
                        updateRegistration(4, terminalCount);



                        if (contactCount != null) {
                                // read contactsViewModel.contactCount.get()
                                contactsViewModelContactCountGet = contactCount.get();
                        }
                        if (terminalCount != null) {
                                // read contactsViewModel.terminalCount.get()
                                contactsViewModelTerminalCountGet = terminalCount.get();
                        }
                        // read textCount.getResources().getString(R.string.contact_count_title, contactsViewModel.contactCount.get(), contactsViewModel.terminalCount.get())
                        textCountText = textCount.getResources().getString(R.string.contact_count_title, contactsViewModelContactCountGet, contactsViewModelTerminalCountGet);
                }
        }

        // Second phase: each view is written only when a bit it depends on is set, using the
        // values gathered above.
        if ((dirtyFlags & 0x501L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInvite, buttonInviteText);
        }
        // The invite bar is visible only in edit mode. Without a model, isEdit is false, so the
        // bar is GONE and the refresh listener is set to null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.layoutInvite.setVisibility((contactsViewModelIsEdit) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.swiperefreshlayout.setOnRefreshListener(contactsViewModelRefreshListener);
        }
        // The layout managers depend on no model value, so they are set only on a full refresh: a
        // vertical list for contacts and a horizontal, non-reversed list for the selection strip.
        if ((dirtyFlags & 0x400L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvContact, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvContactSelect, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.support.v7.widget.RecyclerView.HORIZONTAL, false));
        }
        // Each contacts row picks its layout through the model's OnItemBind, wrapped as an
        // ItemBinding. The null arguments leave the adapter, item ids and view-holder factory to
        // the library's choices.
        if ((dirtyFlags & 0x680L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContact, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(contactsViewModelOnItemBind), contactsViewModelAllItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContactSelect, contactsSelectedViewModelItemBinding, contactsSelectedViewModelItemObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Drives the pull-to-refresh spinner from isRefreshing.
        if ((dirtyFlags & 0x640L) != 0) {

            this.swiperefreshlayout.setRefreshing(contactsViewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCompany, contactsViewModelCompanyGet);
        }
        if ((dirtyFlags & 0x630L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, textCountText);
        }
        // Child bindings run after this binding's own views are written: the toolbar on every
        // pass, and each stub only after it has been inflated and so has a binding.
        executeBindingsOn(toolbar);
        if (this.viewstubSelect.getBinding() != null) {
            executeBindingsOn(this.viewstubSelect.getBinding());
        }
        if (this.viewstubStart.getBinding() != null) {
            executeBindingsOn(this.viewstubStart.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactsSelectedViewModel.selectCount
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): contactsViewModel.company
        flag 3 (0x8L): contactsSelectedViewModel.itemObservableList
        flag 4 (0x10L): contactsViewModel.terminalCount
        flag 5 (0x20L): contactsViewModel.contactCount
        flag 6 (0x40L): contactsViewModel.isRefreshing
        flag 7 (0x80L): contactsViewModel.allItems
        flag 8 (0x100L): contactsSelectedViewModel
        flag 9 (0x200L): contactsViewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): contactsViewModel.isEdit ? 0 : 8 (isEdit false)
        flag 12 (0x1000L): contactsViewModel.isEdit ? 0 : 8 (isEdit true)
    flag mapping end*/
}
