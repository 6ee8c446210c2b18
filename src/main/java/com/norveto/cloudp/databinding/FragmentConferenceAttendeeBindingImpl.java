/*
 * Binds the attendee list screen: it feeds a view model's headFooterItems list and itemBinding
 * into a RecyclerView adapter and rebinds the included toolbar. Four dirty bits drive the work:
 * 0x1 is a list change, 0x2 a toolbar change, 0x4 a replaced model, and 0x8 a full invalidate.
 * Setting the model sets 0x4 and requests a rebind. executeBindings then reads the model, moves
 * the list observation to the new list, and resets the adapter. The observed list later reports
 * changes through onFieldChange, which sets 0x1 and leads to another adapter reset on the next
 * pass.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class FragmentConferenceAttendeeBindingImpl extends FragmentConferenceAttendeeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the LinearLayout root, 1 the RecyclerView, and 2 the toolbar include.
        // No id table is needed, because the RecyclerView is found through its binding tag, which
        // is cleared below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentConferenceAttendeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentConferenceAttendeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the model's headFooterItems list and field 1 is the
        // toolbar.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The RecyclerView's binding tag is cleared once it is mapped, as the root's is.
        this.rvConferenceAttendee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, and it also triggers the one-time layout manager
                // setup in executeBindings.
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
        // 6 is the generated id of the conferenceAttendeeViewModel variable
        if (6 == variableId) {
            setConferenceAttendeeViewModel((ConferenceAttendeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConferenceAttendeeViewModel(@Nullable ConferenceAttendeeViewModel conferenceAttendeeViewModel) {
        this.mConferenceAttendeeViewModel = conferenceAttendeeViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread the model's list and item binding;
            // notifyPropertyChanged(6) then tells listeners on this binding that the variable
            // changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is registered in executeBindings through updateRegistration, so it
                // follows whichever list the current model holds.
                return onChangeConferenceAttendeeViewModelHeadFooterItems((MergeObservableList<Object>) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceAttendeeViewModelHeadFooterItems(MergeObservableList<Object> ConferenceAttendeeViewModelHeadFooterItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A list change sets 0x1, which falls inside 0xd, so the adapter is reset
                        // without touching the layout manager.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The toolbar bit 0x2 lies outside 0xd and 0x8, so a change reported only
                        // by the toolbar rebinds just the toolbar.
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
        // The model is read once into a local, so the whole pass uses one instance.
        ConferenceAttendeeViewModel conferenceAttendeeViewModel = mConferenceAttendeeViewModel;
        MergeObservableList<Object> conferenceAttendeeViewModelHeadFooterItems = null;
        OnItemBind<Object> conferenceAttendeeViewModelItemBinding = null;

        // 0xd is 0x1 | 0x4 | 0x8: the list changed, the model was replaced, or everything was
        // invalidated. For example, after setConferenceAttendeeViewModel the flags are 0x4, and
        // 0x4 & 0xd = 0x4, so the fields are read; flags of 0x2 give 0 and skip this block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (conferenceAttendeeViewModel != null) {
                    // read conferenceAttendeeViewModel.headFooterItems
                    conferenceAttendeeViewModelHeadFooterItems = conferenceAttendeeViewModel.headFooterItems;
                    // read conferenceAttendeeViewModel.itemBinding
                    conferenceAttendeeViewModelItemBinding = conferenceAttendeeViewModel.itemBinding;
                }
                // Moves the observation of field 0 to the current list, or drops it when the model
                // is null, so later list changes reach onFieldChange(0, ...).
                updateRegistration(0, conferenceAttendeeViewModelHeadFooterItems);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidate, such as the first bind, so replacing the model does
            // not recreate the layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.rvConferenceAttendee, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model, both the item binding and the items are null and are passed on as
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.rvConferenceAttendee, BindingCollectionAdapters.toItemBinding(conferenceAttendeeViewModelItemBinding), conferenceAttendeeViewModelHeadFooterItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceAttendeeViewModel.headFooterItems
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): conferenceAttendeeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
