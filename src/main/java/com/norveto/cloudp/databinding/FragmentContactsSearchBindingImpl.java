/*
 * Binds a contacts search screen's views to two view models. A search view model drives the search
 * text watchers, the toolbar and invite-layout visibility, and the results list. A
 * selected-contacts view model drives the invite button label and a horizontal list of chosen
 * contacts. Setters and observable-change callbacks only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later swaps those bits out under the lock and reapplies just the views
 * whose bits are set. The three observables are tracked in listener slots 0 to 2 through
 * updateRegistration, so their changes come back through onFieldChange with the matching slot
 * number.
 */
package com.norveto.cloudp.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsSearchViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class FragmentContactsSearchBindingImpl extends FragmentContactsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included sub-layouts for mapBindings to bind.
        sIncludes = null;
        // Views that have an id but no binding expression; mapBindings puts each one in the slot
        // given here, so slots 9 to 12 of the array the private constructor unpacks hold these
        // four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_search_keyword, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private OnTextChangedImpl textChangedImpl;

    public FragmentContactsSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's views and collects them into a 13-slot array, by tag and by the id
        // table above, then hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentContactsSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable listener slots, matching slots 0 to 2 in onFieldChange
        // and updateRegistration; each cast fixes which array slot feeds which view field, so the
        // order must follow the layout's slot numbering.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[11]
            );
        // The tags were only needed to locate the views, so they are cleared once the views are
        // resolved.
        this.buttonInvite.setTag(null);
        this.etSearch.setTag(null);
        this.etSearchKeyword.setTag(null);
        this.layoutInvite.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvContact.setTag(null);
        this.rvContactSelect.setTag(null);
        this.toolbar.setTag(null);
        this.toolbar2.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-rebind bit 0x20 so the first executeBindings applies every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because every mask tested in
                // executeBindings includes 0x20, so all blocks run anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags decide whether work
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id other than 11 or 54 gives false; a known id with an object of the wrong type fails
        // at the cast with a ClassCastException.
        boolean variableSet = true;
        // 11: contactsSelectedViewModel, 54: contactsSearchViewModel
        if (11 == variableId) {
            setContactsSelectedViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel) variable);
        }
        else if (54 == variableId) {
            setContactsSearchViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactsSelectedViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel ContactsSelectedViewModel) {
        this.mContactsSelectedViewModel = ContactsSelectedViewModel;
        synchronized(this) {
            // Bit 0x8 makes executeBindings re-read selectCount, itemObservableList and
            // itemBinding from the new view model and move the listeners onto them.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's own bindable properties know the variable changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setContactsSearchViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsSearchViewModel ContactsSearchViewModel) {
        this.mContactsSearchViewModel = ContactsSearchViewModel;
        synchronized(this) {
            // Bit 0x10 covers the text watchers, the toolbar and invite visibility, and the
            // results list adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; returning true tells
        // the caller the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContactsSelectedViewModelSelectCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeContactsSelectedViewModelItemObservableList((android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel>) object, fieldId);
            case 2 :
                return onChangeContactsSearchViewModelAllItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a selectCount change reported with field id 0 sets 0x1, so the next executeBindings
     * passes the 0x2b and 0x29 checks and rewrites the button text; the 0x2a check fails, so the
     * selected list adapter is left alone.
     */
    private boolean onChangeContactsSelectedViewModelSelectCount(android.databinding.ObservableField<java.lang.Integer> ContactsSelectedViewModelSelectCount, int fieldId) {
        // Only field id 0 counts; any other id sets no bit and returns false, so nothing is
        // rebound for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsSelectedViewModelItemObservableList(android.databinding.ObservableList<com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel> ContactsSelectedViewModelItemObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 rebinds only the selected-contacts list adapter, through the 0x2a
                    // checks.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactsSearchViewModelAllItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ContactsSearchViewModelAllItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 re-reads allItems and resets the results adapter through the 0x34
                    // checks, without touching visibility or the text watchers.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals, so the whole pass works from one pair even
        // if a setter runs meanwhile.
        ContactsSelectedViewModel contactsSelectedViewModel = mContactsSelectedViewModel;
        ContactsSearchViewModel contactsSearchViewModel = mContactsSearchViewModel;
        java.lang.String buttonInviteText = null;
        ItemBinding contactsSelectedViewModelItemBinding = null;
        ObservableList contactsSelectedViewModelItemObservableList = null;
        OnTextChangedImpl contactsSearchViewModelOnTextChanged = null;
        boolean contactsSearchViewModelFromMeeting = false;
        boolean contactsSearchViewModelIsEdit = false;
        int toolbarVisibility = 0;
        int toolbar2Visibility = 0;
        OnItemBind<Object> contactsSearchViewModelOnItemBind = null;
        MergeObservableList contactsSearchViewModelAllItems = null;

        // 0x2b is 0x20, 0x8, 0x2 and 0x1: a full rebind, a new selected view model, or a change in
        // its list or count.
        if ((dirtyFlags & 0x2bL) != 0) {
                // 0x29 leaves out the list bit, so a list change alone skips the button text
                // update.
                if ((dirtyFlags & 0x29L) != 0) {
                        ObservableField<Integer> contactsSelectedViewModelSelectCount = null;
                        if (contactsSelectedViewModel != null) {
                            // read contactsSelectedViewModel.selectCount
                            contactsSelectedViewModelSelectCount = contactsSelectedViewModel.selectCount;
                        }
                        // Re-registering slot 0 moves the listener to the current selectCount
                        // field, or drops it when that field is null.
                        updateRegistration(0, contactsSelectedViewModelSelectCount);
                        Integer contactsSelectedViewModelSelectCountGet = contactsSelectedViewModelSelectCount != null ? contactsSelectedViewModelSelectCount.get() : null;
                        // The label is rebuilt from the resource string with the current count as
                        // its argument, which is null when the view model or its field is null.
                        buttonInviteText = buttonInvite.getResources().getString(R.string.contact_invitee_title, contactsSelectedViewModelSelectCountGet);
                }
                // 0x2a is 0x20, 0x8 and 0x2: the list adapter is reset only when the list or its
                // owning view model changes, not on a count change.
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (contactsSelectedViewModel != null) {
                            // read contactsSelectedViewModel.itemObservableList
                            contactsSelectedViewModelItemObservableList = contactsSelectedViewModel.itemObservableList;
                            // read contactsSelectedViewModel.itemBinding
                            contactsSelectedViewModelItemBinding = contactsSelectedViewModel.itemBinding;
                        }
                        updateRegistration(1, contactsSelectedViewModelItemObservableList);
                }
        }
        // 0x34 is 0x20, 0x10 and 0x4: a full rebind, a new search view model, or a change in
        // allItems.
        if ((dirtyFlags & 0x34L) != 0) {
                // The inner 0x30 check skips these reads when only allItems changed, since the
                // watchers and visibilities depend on the view model alone.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (contactsSearchViewModel != null) {
                                // One listener instance is created lazily and reused; setValue
                                // only repoints it at the current view model.
                                if (textChangedImpl == null) {
                                    textChangedImpl = new OnTextChangedImpl();
                                }
                            contactsSearchViewModelOnTextChanged = textChangedImpl.setValue(contactsSearchViewModel);
                            // read contactsSearchViewModel.isFromMeeting()
                            contactsSearchViewModelFromMeeting = contactsSearchViewModel.isFromMeeting();
                            // read contactsSearchViewModel.isEdit()
                            contactsSearchViewModelIsEdit = contactsSearchViewModel.isEdit();
                        }
                        // These bits record which branch of each condition held, as in the flag
                        // mapping at the end; they go only into the local copy and never back into
                        // mDirtyFlags.
                        if ((dirtyFlags & 0x230L) != 0) {
                            if (contactsSearchViewModelFromMeeting) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        if ((dirtyFlags & 0x30L) != 0) {
                            if (contactsSearchViewModelFromMeeting) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        if ((dirtyFlags & 0x30L) != 0) {
                            if (contactsSearchViewModelIsEdit) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // read contactsSearchViewModel.isFromMeeting() ? View.GONE : View.VISIBLE
                        toolbarVisibility = ((contactsSearchViewModelFromMeeting) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read contactsSearchViewModel.isFromMeeting() ? View.VISIBLE : View.GONE
                        toolbar2Visibility = ((contactsSearchViewModelFromMeeting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // These are read on any 0x34 bit, so a change in allItems alone still picks up the
                // view model's current list and callback for the adapter.
                if (contactsSearchViewModel != null) {
                    // read contactsSearchViewModel.onItemBind
                    contactsSearchViewModelOnItemBind = contactsSearchViewModel.onItemBind;
                    // read contactsSearchViewModel.allItems
                    contactsSearchViewModelAllItems = contactsSearchViewModel.allItems;
                }
                // Slot 2 follows whichever list is current, so later changes to it come back as
                // onFieldChange slot 2.
                updateRegistration(2, contactsSearchViewModelAllItems);
        }
        // the invite layout is shown only while editing and not coming from a meeting
        int layoutInviteVisibility = ((dirtyFlags & 0x30L) != 0) ? ((contactsSearchViewModelIsEdit) ? (toolbarVisibility) : (android.view.View.GONE)) : 0;
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.buttonInvite, buttonInviteText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both search fields get the same callback; when the search view model is null, the
            // callback passed is null.
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged) null, contactsSearchViewModelOnTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.etSearchKeyword, (TextViewBindingAdapter.BeforeTextChanged) null, contactsSearchViewModelOnTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            // Example: isEdit true with isFromMeeting false gives toolbar VISIBLE, toolbar2 GONE
            // and the invite layout VISIBLE; isFromMeeting true makes the invite layout GONE
            // whatever isEdit is, because it copies toolbarVisibility.
            this.layoutInvite.setVisibility(layoutInviteVisibility);
            this.toolbar.setVisibility(toolbarVisibility);
            this.toolbar2.setVisibility(toolbar2Visibility);
        }
        // Only the full-rebind bit sets the layout managers, so they are applied after
        // construction and again only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.rvContact, LayoutManagers.linear());
            // orientation 0: horizontal
            BindingRecyclerViewAdapters.setLayoutManager(this.rvContactSelect, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The results list gets its item layouts from the view model's onItemBind callback,
            // wrapped into an ItemBinding, and its items from allItems.
            BindingRecyclerViewAdapters.setAdapter(this.rvContact, BindingCollectionAdapters.toItemBinding(contactsSearchViewModelOnItemBind), contactsSearchViewModelAllItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The selected list uses the view model's own itemBinding directly; both arguments are
            // null when the selected view model is null.
            BindingRecyclerViewAdapters.setAdapter(this.rvContactSelect, contactsSelectedViewModelItemBinding, contactsSelectedViewModelItemObservableList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Within this class it is set only from a non-null search view model.
         */
        private ContactsSearchViewModel value;
        public OnTextChangedImpl setValue(ContactsSearchViewModel value) {
            this.value = value;
            // Returning null for a null view model means no on-text-changed callback is handed to
            // the text watchers.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text, start, before and count arguments through unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactsSelectedViewModel.selectCount
        flag 1 (0x2L): contactsSelectedViewModel.itemObservableList
        flag 2 (0x4L): contactsSearchViewModel.allItems
        flag 3 (0x8L): contactsSelectedViewModel
        flag 4 (0x10L): contactsSearchViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): contactsSearchViewModel.isFromMeeting() is false
        flag 7 (0x80L): contactsSearchViewModel.isFromMeeting() is true
        flag 8 (0x100L): contactsSearchViewModel.isEdit() is false
        flag 9 (0x200L): contactsSearchViewModel.isEdit() is true
        flag 10 (0x400L): contactsSearchViewModel.isFromMeeting() is false
        flag 11 (0x800L): contactsSearchViewModel.isFromMeeting() is true
    flag mapping end*/
}
