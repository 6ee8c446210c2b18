/*
 * Declares typed handles for the views of the contact search layout and two bindable model slots,
 * one for a ContactsSearchViewModel and one for a ContactsSelectedViewModel. The setters for those
 * slots are abstract, so a concrete subclass does the change tracking. Static inflate methods
 * build the view tree from R.layout.fragment_contacts_search, and the bind methods attach to a
 * tree of that layout that is already inflated. The overloads without a component use
 * DataBindingUtil's default component. Here the toolbar areas are plain RelativeLayouts, so,
 * unlike the contacts binding, no nested binding is registered.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsSearchViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;

/**
 * Public final fields give direct access to each bound view once the binding has been built,
 * including two search fields and two toolbar rows.
 */
public abstract class FragmentContactsSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EditText etSearchKeyword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutInvite;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvContactSelect;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout toolbar2;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final SuperTextView tvSearchKeyword;

  /**
   * Holds the search model last passed to the setter; views read it only during a binding pass, so
   * assigning this field directly refreshes nothing.
   */
  @Bindable
  protected ContactsSearchViewModel mContactsSearchViewModel;

  /**
   * Holds the selected-contacts model; this model type is also used by the main contacts binding.
   */
  @Bindable
  protected ContactsSelectedViewModel mContactsSelectedViewModel;

  /**
   * Receives views already located and cast by a subclass; the local field count tells the base
   * class how many observable slots that subclass will register.
   */
  protected FragmentContactsSearchBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button buttonInvite, EditText etSearch, EditText etSearchKeyword,
        ImageView ivBack, RelativeLayout layoutInvite, RecyclerView rvContact,
        RecyclerView rvContactSelect, RelativeLayout toolbar, RelativeLayout toolbar2,
        RelativeLayout toolbarLayout, TextView tvCancel, SuperTextView tvSearchKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInvite = buttonInvite;
    this.etSearch = etSearch;
    this.etSearchKeyword = etSearchKeyword;
    this.ivBack = ivBack;
    this.layoutInvite = layoutInvite;
    this.rvContact = rvContact;
    this.rvContactSelect = rvContactSelect;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.toolbarLayout = toolbarLayout;
    this.tvCancel = tvCancel;
    this.tvSearchKeyword = tvSearchKeyword;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setContactsSearchViewModel(@Nullable ContactsSearchViewModel contactsSearchViewModel);

  @Nullable
  public ContactsSearchViewModel getContactsSearchViewModel() {
    return mContactsSearchViewModel;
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
  public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsSearchBinding>inflateInternal(inflater, R.layout.fragment_contacts_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is returned unattached.
   */
  @NonNull
  public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsSearchBinding>inflateInternal(inflater, R.layout.fragment_contacts_search, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one.
   */
  public static FragmentContactsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentContactsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.fragment_contacts_search,
    // which is the layout id passed along.
    return (FragmentContactsSearchBinding)bind(component, view, R.layout.fragment_contacts_search);
  }
}
