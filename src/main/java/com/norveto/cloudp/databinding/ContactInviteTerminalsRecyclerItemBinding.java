/*
 * Declares the binding for the contact_invite_terminals_recycler_item layout. It exposes the six
 * views as final fields and holds two bindable variables: a terminal view model and an invite
 * listener. Callers get an instance through inflate or bind and then set both variables. The
 * concrete subclass does the rebinding whenever a setter runs.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel;

public abstract class ContactInviteTerminalsRecyclerItemBinding extends ViewDataBinding {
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
    public final View viewDivider;
    /**
     * Read by the subclass when it rebinds the row's name, count, selection icon and visibility,
     * and read again when a click happens.
     */
    @Bindable
    protected ContactsTerminalViewModel mTerminalViewModel;
    /**
     * Consulted only when the row or its select icon is clicked; leaving it null makes both clicks
     * do nothing.
     */
    @Bindable
    protected ContactsInviteViewModel.OnContactsInviteListener mOnContactsListener;

    /**
     * Receives views the subclass has already located; _localFieldCount is how many observable
     * sources the subclass may register.
     */
    protected ContactInviteTerminalsRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageAvatar, ImageView imageRight, ImageView imageSelect, TextView textDesp, TextView textName, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageRight = imageRight;
        this.imageSelect = imageSelect;
        this.textDesp = textDesp;
        this.textName = textName;
        this.viewDivider = viewDivider;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind rather than updating
     * views directly.
     */
    public abstract void setTerminalViewModel(@Nullable ContactsTerminalViewModel terminalViewModel);

    @Nullable
    public ContactsTerminalViewModel getTerminalViewModel() {
        return mTerminalViewModel;
    }

    public abstract void setOnContactsListener(@Nullable ContactsInviteViewModel.OnContactsInviteListener onContactsListener);

    @Nullable
    public ContactsInviteViewModel.OnContactsInviteListener getOnContactsListener() {
        return mOnContactsListener;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ContactInviteTerminalsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that lets the caller supply its own binding component instead of the default one.
     */
    @Deprecated
    @NonNull
    public static ContactInviteTerminalsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactInviteTerminalsRecyclerItemBinding) ViewDataBinding.<ContactInviteTerminalsRecyclerItemBinding>inflateInternal(inflater
                , R.layout.contact_invite_terminals_recycler_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactInviteTerminalsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's root has no layout parameters until it is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteTerminalsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactInviteTerminalsRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.contact_invite_terminals_recycler_item, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view; it must be the root of
     * contact_invite_terminals_recycler_item for the cast to hold.
     */
    public static ContactInviteTerminalsRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactInviteTerminalsRecyclerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactInviteTerminalsRecyclerItemBinding) bind(bindingComponent, view, R.layout.contact_invite_terminals_recycler_item);
    }
}
