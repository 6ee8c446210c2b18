/*
 * Declares the binding for one row of the operation selection list. It exposes a single title
 * TextView and holds two bindable variables: the row's item view model and a selection listener
 * whose type is nested in OperationSelectionViewModel. A concrete subclass applies these
 * variables, and the static inflate and bind methods create or attach instances for
 * contact_operation_selection_item.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel;
import com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel;

public abstract class ContactOperationSelectionItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOperationSelectionTitle;
    /**
     * The row's item view model, returned unchanged by getOperationSelectModel.
     */
    @Bindable
    protected OperationSelectionItemViewModel mOperationSelectModel;
    /**
     * Typed by the nested OnSelectionListener interface; this class only stores it and returns it
     * from getListener.
     */
    @Bindable
    protected OperationSelectionViewModel.OnSelectionListener mListener;

    /**
     * Only one view is exposed, so the constructor takes just the title TextView beside the base
     * arguments.
     */
    protected ContactOperationSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOperationSelectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOperationSelectionTitle = tvOperationSelectionTitle;
    }

    /**
     * Abstract, so the concrete binding decides how a new value reaches the title view.
     */
    public abstract void setOperationSelectModel(@Nullable OperationSelectionItemViewModel operationSelectModel);

    @Nullable
    public OperationSelectionItemViewModel getOperationSelectModel() {
        return mOperationSelectModel;
    }

    /**
     * Abstract like the model setter; null is an accepted value per the annotation.
     */
    public abstract void setListener(@Nullable OperationSelectionViewModel.OnSelectionListener listener);

    @Nullable
    public OperationSelectionViewModel.OnSelectionListener getListener() {
        return mListener;
    }

    /**
     * Uses the default binding component; pass attachToRoot false when a RecyclerView adapter will
     * attach the row itself.
     */
    @NonNull
    public static ContactOperationSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactOperationSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactOperationSelectionItemBinding) ViewDataBinding.<ContactOperationSelectionItemBinding>inflateInternal(inflater
                , R.layout.contact_operation_selection_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactOperationSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parentless variant with an explicit component; the row has no layout parameters until it is
     * attached.
     */
    @Deprecated
    @NonNull
    public static ContactOperationSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactOperationSelectionItemBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.contact_operation_selection_item, null, false, bindingComponent);
    }

    public static ContactOperationSelectionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast, so the view must be the root of contact_operation_selection_item.
     */
    @Deprecated
    public static ContactOperationSelectionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactOperationSelectionItemBinding) bind(bindingComponent, view, R.layout.contact_operation_selection_item);
    }
}
