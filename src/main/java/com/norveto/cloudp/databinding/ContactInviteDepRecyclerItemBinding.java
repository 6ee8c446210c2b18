/*
 * Declares the binding for the contact_invite_dep_recycler_item layout, with public references to
 * its seven views and two bindable variables, a contacts-invite listener and a department item
 * view model. Subclasses implement the two setters; the getters return the stored fields. Every
 * static inflate and bind overload passes this layout id to the shared inflation or bind helper
 * and casts the result. The overloads without a component argument supply DataBindingUtil's
 * default component.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;

/**
 * The view fields are final and set once in the constructor, so they stay valid for the life of
 * the binding.
 */
public abstract class ContactInviteDepRecyclerItemBinding extends ViewDataBinding {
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
     * Held for click handling; the implementation reads it when a click happens.
     */
    @Bindable
    protected ContactsInviteViewModel.OnContactsInviteListener mOnContactsListener;
    /**
     * Source of the department model whose name, total, check icon and edit state are shown.
     */
    @Bindable
    protected ContactsDepItemViewModel mDepItemViewModel;

    /**
     * The subclass passes views it has already located, and _localFieldCount gives the number of
     * observable slots to reserve.
     */
    protected ContactInviteDepRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageAvatar, ImageView imageRight, ImageView imageSelect, TextView textDesp, TextView textName, View viewBottomDivider, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageRight = imageRight;
        this.imageSelect = imageSelect;
        this.textDesp = textDesp;
        this.textName = textName;
        this.viewBottomDivider = viewBottomDivider;
        this.viewDivider = viewDivider;
    }

    /**
     * Implementations store the value, mark their dirty bit and request a rebind.
     */
    public abstract void setOnContactsListener(@Nullable ContactsInviteViewModel.OnContactsInviteListener OnContactsListener);

    @Nullable
    public ContactsInviteViewModel.OnContactsInviteListener getOnContactsListener() {
        return mOnContactsListener;
    }

    /**
     * Implementations are expected to update mDepItemViewModel so the getter below reflects it.
     */
    public abstract void setDepItemViewModel(@Nullable ContactsDepItemViewModel DepItemViewModel);

    @Nullable
    public ContactsDepItemViewModel getDepItemViewModel() {
        return mDepItemViewModel;
    }

    /**
     * Uses the default component, so any custom binding adapters come from the process-wide
     * setting.
     */
    @NonNull
    public static ContactInviteDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the view is created with root's layout parameters but not added
        // to it.
        return (ContactInviteDepRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_dep_recycler_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactInviteDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is detached and the caller must add it to a
        // hierarchy.
        return (ContactInviteDepRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_dep_recycler_item, null, false, bindingComponent);
    }

    /**
     * Binds an already-inflated view instead of inflating a new one.
     */
    public static ContactInviteDepRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactInviteDepRecyclerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must come from
        // contact_invite_dep_recycler_item.
        return (ContactInviteDepRecyclerItemBinding)bind(bindingComponent, view, R.layout.contact_invite_dep_recycler_item);
    }
}
