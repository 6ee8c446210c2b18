/*
 * Declares the typed view holder for staff_recycler_item: an avatar, a selection image, three text
 * views and two divider views. It also holds two bindable variables, a ContactsItemViewModel for
 * the row and a ContactsViewModel.OnContactsListener. Both setters are abstract, so subclasses own
 * the dirty tracking and rebinding, while the getters only return the stored fields. The static
 * inflate overloads go through inflateInternal with R.layout.staff_recycler_item, the shorter ones
 * first filling in DataBindingUtil's default component. bind attaches to a view already inflated
 * from that layout.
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

public abstract class StaffRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final TextView textDep;

  @NonNull
  public final TextView textDesp;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDivider;

  /**
   * Null until setStaffViewModel runs; the getter returns whatever was last stored.
   */
  @Bindable
  protected ContactsItemViewModel mStaffViewModel;

  /**
   * Assigned through its own abstract setter, independently of the row view model.
   */
  @Bindable
  protected ContactsViewModel.OnContactsListener mOnContactsListener;

  /**
   * Stores the seven views already located in the inflated tree; the slot count is passed up for
   * the subclass's observable registrations.
   */
  protected StaffRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, ImageView imageSelect, TextView textDep, TextView textDesp,
      TextView textName, View viewBottomDivider, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.imageSelect = imageSelect;
    this.textDep = textDep;
    this.textDesp = textDesp;
    this.textName = textName;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDivider = viewDivider;
  }

  @Nullable
  public ContactsItemViewModel getStaffViewModel() {
    return mStaffViewModel;
  }

  public abstract void setStaffViewModel(@Nullable ContactsItemViewModel staffViewModel);

  @Nullable
  public ContactsViewModel.OnContactsListener getOnContactsListener() {
    return mOnContactsListener;
  }

  public abstract void setOnContactsListener(@Nullable ContactsViewModel.OnContactsListener onContactsListener);

  @NonNull
  public static StaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StaffRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.staff_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static StaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the returned root to a container
    // itself.
    return (StaffRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.staff_recycler_item, null, false, component);
  }

  public static StaffRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from staff_recycler_item for the cast to hold.
    return (StaffRecyclerItemBinding)bind(component, view, R.layout.staff_recycler_item);
  }
}
