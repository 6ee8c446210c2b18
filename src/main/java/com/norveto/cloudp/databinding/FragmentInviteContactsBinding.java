/*
 * Base type for the invite-contacts layout's binding. It exposes eight bound views and two
 * bindable view models: one feeds the list of contacts to invite, the other the list of selected
 * contacts. Subclasses implement both setters, and the getters return whatever was last stored,
 * which may be null. Static inflate and bind methods route to ViewDataBinding with
 * R.layout.fragment_invite_contacts. When no component is given, they fall back to
 * DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.mcxtzhang.indexlib.indexbar.widget.IndexBar;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.navibar.NavigatorBarView;

public abstract class FragmentInviteContactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonInvite;
    @NonNull
    public final IndexBar indexBar;
    @NonNull
    public final RelativeLayout layoutInvite;
    @NonNull
    public final NavigatorBarView navBarView;
    @NonNull
    public final RecyclerView rvContact;
    @NonNull
    public final RecyclerView rvContactSelect;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final SuperTextView tvSearch;

    /**
     * Supplies the allItems list and onItemBind that FragmentInviteContactsBindingImpl binds to
     * rvContact.
     */
    @Bindable
    protected ContactsInviteViewModel mContactsInviteViewModel;
    /**
     * Supplies the itemObservableList and itemBinding that FragmentInviteContactsBindingImpl binds
     * to rvContactSelect.
     */
    @Bindable
    protected ContactsSelectedViewModel mContactsSelectedViewModel;

    /**
     * Unlike the image binding, there is no included layout here, so no contained binding is
     * registered.
     */
    protected FragmentInviteContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonInvite, IndexBar indexBar, RelativeLayout layoutInvite, NavigatorBarView navBarView, RecyclerView rvContact, RecyclerView rvContactSelect, TextView tvNoData, SuperTextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInvite = buttonInvite;
        this.indexBar = indexBar;
        this.layoutInvite = layoutInvite;
        this.navBarView = navBarView;
        this.rvContact = rvContact;
        this.rvContactSelect = rvContactSelect;
        this.tvNoData = tvNoData;
        this.tvSearch = tvSearch;
    }

    /**
     * The implementation stores the model, sets a dirty bit, notifies listeners and requests a
     * rebind.
     */
    public abstract void setContactsInviteViewModel(@Nullable ContactsInviteViewModel contactsInviteViewModel);

    @Nullable
    public ContactsInviteViewModel getContactsInviteViewModel() {
        return mContactsInviteViewModel;
    }

    /**
     * Same pattern as the invite setter, with its own dirty bit and property id.
     */
    public abstract void setContactsSelectedViewModel(@Nullable ContactsSelectedViewModel contactsSelectedViewModel);

    @Nullable
    public ContactsSelectedViewModel getContactsSelectedViewModel() {
        return mContactsSelectedViewModel;
    }

    @NonNull
    public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters.
        return ViewDataBinding.<FragmentInviteContactsBinding>inflateInternal(inflater, R.layout.fragment_invite_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated detached, so it has no parent layout parameters.
        return ViewDataBinding.<FragmentInviteContactsBinding>inflateInternal(inflater, R.layout.fragment_invite_contacts, null, false, component);
    }

    public static FragmentInviteContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInviteContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, cast to this type, against R.layout.fragment_invite_contacts.
        return (FragmentInviteContactsBinding)bind(component, view, R.layout.fragment_invite_contacts);
    }
}
