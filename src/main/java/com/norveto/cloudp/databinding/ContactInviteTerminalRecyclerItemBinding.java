/*
 * Declares the binding type for one terminal row of the contact invite list. It holds the row's
 * six views and two bindable variables, a ContactsTerminalItemViewModel and an invite listener,
 * while an implementing subclass supplies the setters and the view updates. The static bind and
 * inflate methods resolve the contact_invite_terminal_recycler_item layout through the
 * ViewDataBinding helpers and use DataBindingUtil's default component when none is given.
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

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel;

/**
 * Abstract; callers get instances from bind or inflate, which cast the layout's concrete binding
 * to this type.
 */
public abstract class ContactInviteTerminalRecyclerItemBinding extends ViewDataBinding {

    @Bindable
    protected ContactsInviteViewModel.OnContactsInviteListener mOnContactsListener;
    @Bindable
    protected ContactsTerminalItemViewModel mTerminalItemViewModel;

    /**
     * localFieldCount tells the base class how many observable fields the subclass registers; the
     * view arguments are stored unchanged in the final fields below.
     */
    protected ContactInviteTerminalRecyclerItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.ImageView imageAvatar, android.widget.ImageView imageSelect
        , android.widget.TextView textName, android.widget.TextView textNumber
        , android.widget.TextView tvOnline, View viewBottomDivider      ) {
        super(_bindingComponent, _root, localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageSelect = imageSelect;
        this.textName = textName;
        this.textNumber = textNumber;
        this.tvOnline = tvOnline;
        this.viewBottomDivider = viewBottomDivider;
    }

    /**
     * Implementations store the view model and request a rebind; the getter below only returns the
     * stored field.
     */
    public abstract void setTerminalItemViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel TerminalItemViewModel);

    @Nullable
    public com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel getTerminalItemViewModel() {
        return mTerminalItemViewModel;
    }

    public abstract void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener OnContactsListener);

    @Nullable
    public com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener getOnContactsListener() {
        return mOnContactsListener;
    }

    @Deprecated
    public static ContactInviteTerminalRecyclerItemBinding bind(@NonNull View view, @Nullable Object _component) {
        // Binds a view that has already been inflated from this layout; the non-deprecated
        // overload below supplies the default component.
        return (ContactInviteTerminalRecyclerItemBinding)bind(_component, view, R.layout.contact_invite_terminal_recycler_item);
    }

    public static ContactInviteTerminalRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactInviteTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied; use the three-argument overload when the parent is known.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _component) {
        return (ContactInviteTerminalRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_terminal_recycler_item, null, false, _component);
    }

    @NonNull
    public static ContactInviteTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list as root with attachToRoot false gives the row its parent's layout
        // parameters without adding it to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactInviteTerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _component) {
        return (ContactInviteTerminalRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_invite_terminal_recycler_item, root, attachToRoot, _component);
    }

    @NonNull
    public final android.widget.ImageView imageAvatar;

    @NonNull
    public final android.widget.ImageView imageSelect;

    @NonNull
    public final android.widget.TextView textName;

    @NonNull
    public final android.widget.TextView textNumber;

    @NonNull
    public final android.widget.TextView tvOnline;

    /**
     * Only held here; the implementing binding sets no data on this divider.
     */
    @NonNull
    public final View viewBottomDivider;
}
