/*
 * Declares the binding for the contact_operation_selection layout. It exposes an ignore button, a
 * RecyclerView of selectable operations and an included toolbar with its own binding, plus one
 * bindable view model. The subclass fills the list from the view model, and inflate and bind are
 * the entry points.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norveto.cloudp.R;
import com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel;

public abstract class ContactOperationSelectionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOperationSelectionIgnore;
    @NonNull
    public final RecyclerView rvOperationSelectionList;
    /**
     * The included toolbar keeps its own binding; the enclosing binding drives its invalidation,
     * pending checks, execution and lifecycle owner.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * Source of the list items and of the item binding used for rvOperationSelectionList.
     */
    @Bindable
    protected OperationSelectionViewModel mViewModel;

    protected ContactOperationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOperationSelectionIgnore, RecyclerView rvOperationSelectionList, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOperationSelectionIgnore = btnOperationSelectionIgnore;
        this.rvOperationSelectionList = rvOperationSelectionList;
        this.toolbar = toolbar;
        // Registers the toolbar as a child binding, so it is tied to this binding rather than
        // bound on its own.
        setContainedBinding(this.toolbar);
    }

    /**
     * Implementations mark the view model dirty and schedule a rebind that resets the list
     * adapter.
     */
    public abstract void setViewModel(@Nullable OperationSelectionViewModel viewModel);

    @Nullable
    public OperationSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContactOperationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component; the non-deprecated forms pass the default
     * one.
     */
    @Deprecated
    @NonNull
    public static ContactOperationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactOperationSelectionBinding) ViewDataBinding.<ContactOperationSelectionBinding>inflateInternal(inflater
                , R.layout.contact_operation_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactOperationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactOperationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // itself.
        return (ContactOperationSelectionBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.contact_operation_selection, null, false, bindingComponent);
    }

    /**
     * Binds an existing view; it must be the root of contact_operation_selection for the cast to
     * succeed.
     */
    public static ContactOperationSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactOperationSelectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactOperationSelectionBinding) bind(bindingComponent, view, R.layout.contact_operation_selection);
    }
}
