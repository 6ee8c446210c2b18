/*
 * Declares typed handles for the contacts screen's views and two bindable model slots, one for a
 * ContactsViewModel and one for a ContactsSelectedViewModel. The setters for those slots are
 * abstract, and FragmentContactsBindingImpl supplies the change tracking and view updates. Static
 * inflate methods build the view tree from R.layout.fragment_contacts. The bind methods attach to
 * a tree of that layout that is already inflated. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;

/**
 * Public final fields give direct access to each bound view once the binding has been built; the
 * toolbar is itself a nested binding for an included layout.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final RelativeLayout layoutInvite;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvContactSelect;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewStubProxy viewstubSelect;

  @NonNull
  public final ViewStubProxy viewstubStart;

  /**
   * Holds the main model last passed to the setter; views read it only during a binding pass, so
   * assigning this field directly would not refresh anything.
   */
  @Bindable
  protected ContactsViewModel mContactsViewModel;

  @Bindable
  protected ContactsSelectedViewModel mContactsSelectedViewModel;

  /**
   * Receives views already located and cast by the subclass; the local field count tells the base
   * class how many observable slots the subclass will register.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonInvite, RelativeLayout layoutInvite, RecyclerView rvContact,
        RecyclerView rvContactSelect, SwipeRefreshLayout swiperefreshlayout, TextView textCompany,
        TextView textCount, ToolbarBinding toolbar, ViewStubProxy viewstubSelect,
        ViewStubProxy viewstubStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInvite = buttonInvite;
    this.layoutInvite = layoutInvite;
    this.rvContact = rvContact;
    this.rvContactSelect = rvContactSelect;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textCompany = textCompany;
    this.textCount = textCount;
    this.toolbar = toolbar;
    // Ties the included toolbar binding to this one, so that rebinds the toolbar requests are
    // routed through this binding.
    setContainedBinding(this.toolbar);
    this.viewstubSelect = viewstubSelect;
    this.viewstubStart = viewstubStart;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind; null is accepted and
   * clears the views fed by the model.
   */
  public abstract void setContactsViewModel(@Nullable ContactsViewModel contactsViewModel);

  @Nullable
  public ContactsViewModel getContactsViewModel() {
    return mContactsViewModel;
  }

  public abstract void setContactsSelectedViewModel(@Nullable ContactsSelectedViewModel contactsSelectedViewModel);

  @Nullable
  public ContactsSelectedViewModel getContactsSelectedViewModel() {
    return mContactsSelectedViewModel;
  }

  /**
   * Inflates the layout under the given parent; with attachToRoot false the parent only supplies
   * layout parameters and the caller adds the root view itself.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is returned unattached.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one.
   */
  public static FragmentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.fragment_contacts, which is
    // the layout id passed along.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
