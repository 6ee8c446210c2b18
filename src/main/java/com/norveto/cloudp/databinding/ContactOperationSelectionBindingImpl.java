/*
 * Binds the operation-selection screen. Setting the view model makes executeBindings read its item
 * list and item binding and hand them to the RecyclerView adapter helper. The included toolbar
 * binding is invalidated, queried for pending work and executed together with this one. The item
 * list is registered as observable field 1, so a whole-list change triggers another adapter pass;
 * the layout manager is set only on full invalidation.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;

public class ContactOperationSelectionBindingImpl extends ContactOperationSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the toolbar layout, and its binding goes into slot 2 of the
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"toolbar"}
                , new int[]{2}
                , new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The button has no bound expressions and is only looked up by id, into slot 3.
        sViewsWithIds.put(R.id.btn_operation_selection_ignore, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ContactOperationSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is the RecyclerView, 2 is the toolbar binding
        // and 3 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactOperationSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: 0 for the toolbar and 1 for the view model's item list.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvOperationSelectionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks below, so a full invalidation sets the layout manager and
            // rebuilds the adapter.
            mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated together with this binding, so both redraw from scratch.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34: viewModel
        if (34 == variableId) {
            setViewModel((com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in mask 0xe, so a new view model rereads its list and item binding and
            // resets the adapter; the layout manager is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the toolbar so that its lifecycle-aware values follow the same
        // owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
            case 1:
                // Local field 1 is the list registered in executeBindings; only whole-list
                // notifications (fieldId 0) set a flag.
                return onChangeViewModelItemModelObservableList((android.databinding.ObservableList<com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemModelObservableList(android.databinding.ObservableList<com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel> ViewModelItemModelObservableList, int fieldId) {
        // 0: whole list changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in mask 0xe, so this change reruns setAdapter with the current list
                // and item binding.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel> viewModelItemModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;

        // Mask 0xe covers list change, view model change and invalidation; with a null view model,
        // both the list and the item binding stay null and are passed on as null.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.itemModelObservableList
                viewModelItemModelObservableList = viewModel.itemModelObservableList; // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Moves the observer from any previous list to this one; a null list just removes it.
            updateRegistration(1, viewModelItemModelObservableList);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on invalidation, and creates a new linear layout manager each time.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvOperationSelectionList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The three trailing nulls leave the helper to choose its own adapter, item ids and
            // view holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvOperationSelectionList, viewModelItemBinding, viewModelItemModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs after this binding's own work, so the toolbar's pending changes are flushed in the
        // same pass.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.itemModelObservableList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
