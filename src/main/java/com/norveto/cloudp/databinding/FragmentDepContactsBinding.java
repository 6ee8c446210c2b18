/*
 * Declares the binding for the department contacts layout. It holds the layout's views, including
 * a nested toolbar binding, plus two bindable view-model fields, and leaves the setters to a
 * concrete subclass. The static inflate and bind methods create or attach an instance for the
 * fragment_dep_contacts layout; the overloads without a component argument fall back to the
 * default binding component.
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

import com.mcxtzhang.indexlib.indexbar.widget.IndexBar;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsDepViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;

public abstract class FragmentDepContactsBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonInvite;

    @NonNull
    public final IndexBar indexBar;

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

    @NonNull
    public final TextView tvSideBarHint;
    
    /**
     * The getters below return these fields as last written, which is null before any set.
     */
    @Bindable
    protected ContactsSelectedViewModel mContactsSelectedViewModel;

    @Bindable
    protected ContactsDepViewModel mDepViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observable listener slots the
     * subclass uses.
     */
    protected FragmentDepContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonInvite, IndexBar indexBar, RelativeLayout layoutInvite, RecyclerView rvContact,
        RecyclerView rvContactSelect, TextView textCompany, ToolbarBinding toolbar, TextView tvSideBarHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInvite = buttonInvite;
        this.indexBar = indexBar;
        this.layoutInvite = layoutInvite;
        this.rvContact = rvContact;
        this.rvContactSelect = rvContactSelect;
        this.textCompany = textCompany;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding makes it rebind along with this binding.
        setContainedBinding(this.toolbar);
        this.tvSideBarHint = tvSideBarHint;
    }

    public abstract void setContactsSelectedViewModel(@Nullable ContactsSelectedViewModel ContactsSelectedViewModel);

    @Nullable
    public ContactsSelectedViewModel getContactsSelectedViewModel() {
        return mContactsSelectedViewModel;
    }

    public abstract void setDepViewModel(@Nullable ContactsDepViewModel depViewModel);

    @Nullable
    public ContactsDepViewModel getDepViewModel() {
        return mDepViewModel;
    }

    @NonNull
    public static FragmentDepContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDepContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; the cast relies on this
        // layout's binding being a subclass of this type.
        return (FragmentDepContactsBinding)ViewDataBinding.<FragmentDepContactsBinding>inflateInternal(inflater, R.layout.fragment_dep_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDepContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDepContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied to the root view.
        return (FragmentDepContactsBinding)ViewDataBinding.<FragmentDepContactsBinding>inflateInternal(inflater, R.layout.fragment_dep_contacts, null, false, bindingComponent);
    }
    public static FragmentDepContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDepContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view of this layout that is already inflated, instead of
        // inflating a new one.
        return (FragmentDepContactsBinding)bind(bindingComponent, view, R.layout.fragment_dep_contacts);
    }
}
