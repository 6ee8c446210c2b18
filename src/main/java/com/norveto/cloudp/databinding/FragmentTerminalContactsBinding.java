/*
 * Declares the six typed views of fragment_terminal_contacts and holds the two view models that
 * layout reads. The protected constructor stores the views handed in by the concrete binding and
 * marks the toolbar as a contained binding. Getters return the stored models, and the setters are
 * abstract so the concrete binding can flag what changed and request a rebind when a model is
 * replaced. The static inflate and bind overloads all target R.layout.fragment_terminal_contacts,
 * falling back to DataBindingUtil's default component when none is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel;

/**
 * Base binding for the fragment_terminal_contacts layout: the terminal list, the selected strip
 * with its invite button and the included toolbar.
 */
public abstract class FragmentTerminalContactsBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonInvite;

    @NonNull
    public final RelativeLayout layoutInvite;

    @NonNull
    public final RecyclerView rvContact;

    @NonNull
    public final RecyclerView rvContactSelect;

    @NonNull
    public final TextView textCompany;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Null until its setter runs; the concrete binding checks for null before each read from it.
     */
    @Bindable
    protected ContactsSelectedViewModel mContactsSelectedViewModel;

    /**
     * Same rule as above: with a null list model the concrete binding hides the invite area and
     * sets the title to null.
     */
    @Bindable
    protected ContactsTerminalListViewModel mViewModel;

    protected FragmentTerminalContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonInvite, RelativeLayout layoutInvite, RecyclerView rvContact,
        RecyclerView rvContactSelect, TextView textCompany, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInvite = buttonInvite;
        this.layoutInvite = layoutInvite;
        this.rvContact = rvContact;
        this.rvContactSelect = rvContactSelect;
        this.textCompany = textCompany;
        this.toolbar = toolbar;
        // The toolbar becomes a child of this binding, so its pending changes are executed in this
        // binding's pass.
        setContainedBinding(this.toolbar);
    }

    /**
     * Implemented by the concrete binding, which also flags the change and requests a rebind; null
     * is allowed.
     */
    public abstract void setContactsSelectedViewModel(@Nullable ContactsSelectedViewModel ContactsSelectedViewModel);

    @Nullable
    public ContactsSelectedViewModel getContactsSelectedViewModel() {
        return mContactsSelectedViewModel;
    }

    public abstract void setViewModel(@Nullable ContactsTerminalListViewModel viewModel);

    @Nullable
    public ContactsTerminalListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTerminalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTerminalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentTerminalContactsBinding>inflateInternal(inflater, R.layout.fragment_terminal_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTerminalContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTerminalContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a root that is not attached anywhere.
        return ViewDataBinding.<FragmentTerminalContactsBinding>inflateInternal(inflater, R.layout.fragment_terminal_contacts, null, false, bindingComponent);
    }
    public static FragmentTerminalContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTerminalContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from fragment_terminal_contacts and returns its binding.
        return (FragmentTerminalContactsBinding)bind(bindingComponent, view, R.layout.fragment_terminal_contacts);
    }
}
