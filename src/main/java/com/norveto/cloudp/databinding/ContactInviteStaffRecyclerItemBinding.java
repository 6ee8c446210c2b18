/*
 * Declares the binding for the contact_invite_staff_recycler_item layout, exposing its six views
 * and two bindable variables, a contacts-invite listener and a staff item view model. Subclasses
 * implement the setters; the getters return the stored fields. Every static inflate and bind
 * overload passes this layout id to the shared inflation or bind helper, using DataBindingUtil's
 * default component when none is given, and casts the result to this type.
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
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel;

/**
 * Unlike the department row there is no right-hand image field; the constructor order of views
 * must match what subclasses pass.
 */
public abstract class ContactInviteStaffRecyclerItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageAvatar;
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
     * Read when a click happens rather than copied into views.
     */
    @Bindable
    protected ContactsInviteViewModel.OnContactsInviteListener mOnContactsListener;
    /**
     * Holds the staff entry whose data the subclass writes into the views.
     */
    @Bindable
    protected ContactsItemViewModel mStaffViewModel;

    /**
     * The view arguments are stored in the order received; _localFieldCount reserves the
     * observable slots.
     */
    protected ContactInviteStaffRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageAvatar, ImageView imageSelect, TextView textDesp, TextView textName, View viewBottomDivider, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageSelect = imageSelect;
        this.textDesp = textDesp;
        this.textName = textName;
        this.viewBottomDivider = viewBottomDivider;
        this.viewDivider = viewDivider;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind.
     */
    public abstract void setOnContactsListener(@Nullable ContactsInviteViewModel.OnContactsInviteListener OnContactsListener);

    @Nullable
    public ContactsInviteViewModel.OnContactsInviteListener getOnContactsListener() {
        return mOnContactsListener;
    }

    /**
     * Implementations update mStaffViewModel so the getter below returns the new value.
     */
    public abstract void setStaffViewModel(@Nullable ContactsItemViewModel StaffViewModel);

    @Nullable
    public ContactsItemViewModel getStaffViewModel() {
        return mStaffViewModel;
    }

    /**
     * Delegates with the default component, so custom adapters come from the process-wide setting.
     */
    @NonNull
    public static ContactInviteStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (ContactInviteStaffRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_staff_recycler_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactInviteStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent, so the returned root is detached and must be added by the caller.
        return (ContactInviteStaffRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_staff_recycler_item, null, false, bindingComponent);
    }

    /**
     * Binds a view that was already inflated instead of creating a new one.
     */
    public static ContactInviteStaffRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactInviteStaffRecyclerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from contact_invite_staff_recycler_item.
        return (ContactInviteStaffRecyclerItemBinding)bind(bindingComponent, view, R.layout.contact_invite_staff_recycler_item);
    }
}
