/*
 * Declares the view binding for a staff row in the contact list. It holds the avatar and selection
 * ImageViews, the name and description TextViews and two divider Views, plus two bindable
 * variables: an item view model and a contacts listener. The static inflate and bind methods reach
 * the contact_staff_recycler_item layout through either the default component or an explicit one.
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
import com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;

public abstract class ContactStaffRecyclerItemBinding extends ViewDataBinding {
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
   * Exposed through getStaffViewModel; assigning it is left to setStaffViewModel, which subclasses
   * implement.
   */
  @Bindable
  protected ContactsItemViewModel mStaffViewModel;

  @Bindable
  protected ContactsViewModel.OnContactsListener mOnContactsListener;

  /**
   * The six views arrive already located and are kept as final public fields, so callers can reach
   * them without looking them up again.
   */
  protected ContactStaffRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageAvatar, ImageView imageSelect, TextView textDesp,
      TextView textName, View viewBottomDivider, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.imageSelect = imageSelect;
    this.textDesp = textDesp;
    this.textName = textName;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDivider = viewDivider;
  }

  public abstract void setStaffViewModel(@Nullable ContactsItemViewModel StaffViewModel);

  @Nullable
  public ContactsItemViewModel getStaffViewModel() {
    return mStaffViewModel;
  }

  public abstract void setOnContactsListener(
      @Nullable ContactsViewModel.OnContactsListener OnContactsListener);

  @Nullable
  public ContactsViewModel.OnContactsListener getOnContactsListener() {
    return mOnContactsListener;
  }

  @NonNull
  public static ContactStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to
    // the deprecated forms, which all pass R.layout.contact_staff_recycler_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactStaffRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_staff_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactStaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the returned root.
    return ViewDataBinding.<ContactStaffRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_staff_recycler_item, null, false, component);
  }

  public static ContactStaffRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactStaffRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view from this layout rather than inflating a new one.
    return (ContactStaffRecyclerItemBinding)bind(component, view, R.layout.contact_staff_recycler_item);
  }
}
