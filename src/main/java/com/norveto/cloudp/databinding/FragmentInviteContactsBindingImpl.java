/*
 * Fills two RecyclerViews from view models through the binding-collection adapter library.
 * rvContact shows the invite model's merged allItems, with each item's layout chosen by its
 * onItemBind. rvContactSelect shows the selected model's itemObservableList with a fixed
 * itemBinding in a horizontal linear layout. Setters and list-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes those bits and calls setAdapter only for
 * the lists whose inputs changed. There are nine slots: root at 0, the two lists at 1 and 2, and
 * the rest found by id.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.mcxtzhang.indexlib.indexbar.widget.IndexBar;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.navibar.NavigatorBarView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class FragmentInviteContactsBindingImpl extends FragmentInviteContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // These ids fill slots 3 to 8. The two RecyclerViews in slots 1 and 2 are found by their
        // binding tags instead, because they carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.navBarView, 4);
        sViewsWithIds.put(R.id.layout_invite, 5);
        sViewsWithIds.put(R.id.button_invite, 6);
        sViewsWithIds.put(R.id.indexBar, 7);
        sViewsWithIds.put(R.id.tv_no_data, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentInviteContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInviteContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched local fields: 0 is the invite model's allItems and 1 is the selected model's
        // itemObservableList. Both are registered in executeBindings.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (IndexBar) bindings[7]
            , (RelativeLayout) bindings[5]
            , (NavigatorBarView) bindings[4]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[8]
            , (SuperTextView) bindings[3]
            );
        // The root and both lists carry binding tags, which are cleared once their views are held
        // in fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvContact.setTag(null);
        this.rvContactSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It belongs to both adapter masks, 0x16 and 0x19,
                // and it is the only bit that sets the layout manager.
                mDirtyFlags = 0x10L;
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
        // 11 and 30 are the ids of the two view-model variables, matching the
        // notifyPropertyChanged calls below. Any other id returns false.
        if (11 == variableId) {
            setContactsSelectedViewModel((ContactsSelectedViewModel) variable);
        }
        else if (30 == variableId) {
            setContactsInviteViewModel((ContactsInviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactsSelectedViewModel(@Nullable ContactsSelectedViewModel ContactsSelectedViewModel) {
        this.mContactsSelectedViewModel = ContactsSelectedViewModel;
        synchronized(this) {
            // Bit 0x4 feeds the 0x16 mask, so only rvContactSelect is rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setContactsInviteViewModel(@Nullable ContactsInviteViewModel ContactsInviteViewModel) {
        this.mContactsInviteViewModel = ContactsInviteViewModel;
        synchronized(this) {
            // Bit 0x8 feeds the 0x19 mask, so only rvContact is rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the updateRegistration indices in executeBindings: 0 for allItems and 1
        // for the selected list.
        switch (localFieldId) {
            case 0 :
                return onChangeContactsInviteViewModelAllItems((MergeObservableList<Object>) object, fieldId);
            case 1 :
                return onChangeContactsSelectedViewModelItemObservableList((ObservableList<ContactsSelectItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the list changed. Bit 0x1 falls in the 0x19 mask, so setAdapter is called
     * again for rvContact on the next pass.
     */
    private boolean onChangeContactsInviteViewModelAllItems(MergeObservableList<Object> ContactsInviteViewModelAllItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 falls in the 0x16 mask, so setAdapter is called again for rvContactSelect.
     */
    private boolean onChangeContactsSelectedViewModelItemObservableList(ObservableList<ContactsSelectItemViewModel> ContactsSelectedViewModelItemObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        // The locals default to null; when a view model or its mask is not dirty, they stay null.
        ItemBinding<ContactsSelectItemViewModel> contactsSelectedViewModelItemBinding = null;
        OnItemBind<Object> contactsInviteViewModelOnItemBind = null;
        ObservableList<ContactsSelectItemViewModel> contactsSelectedViewModelItemObservableList = null;
        MergeObservableList<Object> contactsInviteViewModelAllItems = null;
        ContactsSelectedViewModel contactsSelectedViewModel = mContactsSelectedViewModel;
        ContactsInviteViewModel contactsInviteViewModel = mContactsInviteViewModel;

        // 0x16 is 0x2 | 0x4 | 0x10: the selected list changed, the selected model was replaced, or
        // a full rebind was requested. For example, calling only setContactsInviteViewModel gives
        // 0x8; 0x8 AND 0x16 is 0, so this branch is skipped, while 0x8 AND 0x19 is 0x8, so the
        // invite branch runs.
        if ((dirtyFlags & 0x16L) != 0) {
                if (contactsSelectedViewModel != null) {
                    // read contactsSelectedViewModel.itemObservableList
                    contactsSelectedViewModelItemObservableList = contactsSelectedViewModel.itemObservableList;
                    // read contactsSelectedViewModel.itemBinding
                    contactsSelectedViewModelItemBinding = contactsSelectedViewModel.itemBinding;
                }
                // With a null model this registers null, which drops the listener on any earlier
                // list.
                updateRegistration(1, contactsSelectedViewModelItemObservableList);
        }
        // 0x19 is 0x1 | 0x8 | 0x10: allItems changed, the invite model was replaced, or a full
        // rebind was requested.
        if ((dirtyFlags & 0x19L) != 0) {
                if (contactsInviteViewModel != null) {
                    // read contactsInviteViewModel.allItems
                    contactsInviteViewModelAllItems = contactsInviteViewModel.allItems;
                    // read contactsInviteViewModel.onItemBind
                    contactsInviteViewModelOnItemBind = contactsInviteViewModel.onItemBind;
                }
                // Watches the merged list so its changes reach
                // onChangeContactsInviteViewModelAllItems.
                updateRegistration(0, contactsInviteViewModelAllItems);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // toItemBinding turns the OnItemBind callback into an ItemBinding so the layout can
            // vary per item. The trailing nulls supply no custom adapter, item ids or view-holder
            // factory.
            BindingRecyclerViewAdapters.setAdapter(this.rvContact, BindingCollectionAdapters.toItemBinding(contactsInviteViewModelOnItemBind), contactsInviteViewModelAllItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Only the full-rebind bit leads here, so the layout manager is set after invalidateAll
        // but not on list or model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // 0 is the horizontal orientation
            BindingRecyclerViewAdapters.setLayoutManager(this.rvContactSelect, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Uses the selected model's fixed itemBinding with its observable list; both are null
            // when no model is set.
            BindingRecyclerViewAdapters.setAdapter(this.rvContactSelect, contactsSelectedViewModelItemBinding, contactsSelectedViewModelItemObservableList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactsInviteViewModel.allItems
        flag 1 (0x2L): contactsSelectedViewModel.itemObservableList
        flag 2 (0x4L): contactsSelectedViewModel
        flag 3 (0x8L): contactsInviteViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
