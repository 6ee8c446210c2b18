/*
 * Defines the binding for the contact_dep_recycler_item layout. It holds its seven views with ids
 * in final fields and two bindable variables, a ContactsDepItemViewModel and a
 * ContactsViewModel.OnContactsListener, whose setters subclasses implement. The static inflate and
 * bind factories pass that layout id to ViewDataBinding, using DataBindingUtil's default component
 * when none is supplied.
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
import com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;

public abstract class ContactDepRecyclerItemBinding extends ViewDataBinding {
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
   * Receives the row's click reports; it may be null, in which case the Impl ignores clicks.
   */
  @Bindable
  protected ContactsViewModel.OnContactsListener mOnContactsListener;

  /**
   * Its depModel supplies the row's name, count text, select icon and edit state.
   */
  @Bindable
  protected ContactsDepItemViewModel mDepItemViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views come from the
   * subclass's mapped array.
   */
  protected ContactDepRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageAvatar, ImageView imageRight, ImageView imageSelect,
      TextView textDesp, TextView textName, View viewBottomDivider, View viewDivider) {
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
   * ContactDepRecyclerItemBindingImpl stores the listener, sets dirty bit 0x2 and requests a
   * rebind.
   */
  public abstract void setOnContactsListener(@Nullable ContactsViewModel.OnContactsListener onContactsListener);

  @Nullable
  public ContactsViewModel.OnContactsListener getOnContactsListener() {
    return mOnContactsListener;
  }

  public abstract void setDepItemViewModel(@Nullable ContactsDepItemViewModel depItemViewModel);

  @Nullable
  public ContactsDepItemViewModel getDepItemViewModel() {
    return mDepItemViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot controls whether the new view is also added
   * to it.
   */
  @NonNull
  public static ContactDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactDepRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_dep_recycler_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the row is created detached and without parent layout parameters.
   */
  @NonNull
  public static ContactDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDepRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactDepRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_dep_recycler_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static ContactDepRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactDepRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactDepRecyclerItemBinding)bind(component, view, R.layout.contact_dep_recycler_item);
  }
}
