/*
 * Declares the binding type for a contact terminal list row. It holds the row's views, two
 * bindable variables (a ContactsTerminalViewModel and the contacts click listener) and static
 * factories that inflate or bind the contact_terminal_recycler_item layout. Subclasses implement
 * the two setters, which store the variable and schedule a rebind, while the getters return the
 * stored fields. Factories without a component argument delegate to the deprecated overloads,
 * passing DataBindingUtil's default component.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;

public abstract class ContactTerminalRecyclerItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so the implementing subclass can read it when binding and on clicks; it may be
     * null.
     */
    @Bindable
    protected ContactsTerminalViewModel mTerminalViewModel;
    /**
     * Read at click time by the subclass; null turns clicks into no-ops there.
     */
    @Bindable
    protected ContactsViewModel.OnContactsListener mOnContactsListener;

    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageSelect;
    @NonNull
    public final TextView textDesp;
    @NonNull
    public final TextView textName;
    @NonNull
    public final View viewBottomDivider;
    @NonNull
    public final View viewDivider;

    /**
     * _localFieldCount is the number of observables the subclass may register. The views are
     * stored as final public fields and are annotated as never null.
     */
    protected ContactTerminalRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageAvatar, ImageView imageRight, ImageView imageSelect, TextView textDesp,
        TextView textName, View viewBottomDivider, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageRight = imageRight;
        this.imageSelect = imageSelect;
        this.textDesp = textDesp;
        this.textName = textName;
        this.viewBottomDivider = viewBottomDivider;
        this.viewDivider = viewDivider;
    }
    public abstract void setTerminalViewModel(@Nullable ContactsTerminalViewModel TerminalViewModel);
    @Nullable
    public ContactsTerminalViewModel getTerminalViewModel() {
        return mTerminalViewModel;
    }
    public abstract void setOnContactsListener(@Nullable ContactsViewModel.OnContactsListener OnContactsListener);
    @Nullable
    public ContactsViewModel.OnContactsListener getOnContactsListener() {
        return mOnContactsListener;
    }

    @NonNull
    public static ContactTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the data binding library maps this layout to a subclass of this type.
        return (ContactTerminalRecyclerItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.contact_terminal_recycler_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ContactTerminalRecyclerItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.contact_terminal_recycler_item, null, false, bindingComponent);
    }
    /**
     * Binds to a view that is already inflated from this layout, instead of inflating a new one.
     */
    public static ContactTerminalRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactTerminalRecyclerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactTerminalRecyclerItemBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.contact_terminal_recycler_item);
    }
}
