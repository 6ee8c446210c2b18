/*
 * Declares the views and bindable state for one terminal list row. It holds five view references
 * fixed at construction, plus the ContactsTerminalItemViewModel and OnTerminalListener fields,
 * which abstract setters in a subclass fill in. Every static inflate and bind overload targets
 * R.layout.terminal_recycler_item, and each short form passes DataBindingUtil's default component
 * to its longer form.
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
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel;

public abstract class TerminalRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final View viewBottomDivider;

  /**
   * Assigned by the subclass setters; the getters below only return these fields and trigger no
   * binding work.
   */
  @Bindable
  protected ContactsTerminalItemViewModel mTerminalItemViewModel;

  @Bindable
  protected ContactsTerminalListViewModel.OnTerminalListener mOnTerminalListener;

  /**
   * The view arguments are stored as given, so the subclass decides which mapped slot feeds each
   * one; _localFieldCount sets how many observable slots ViewDataBinding keeps.
   */
  protected TerminalRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, ImageView imageSelect, TextView textName, TextView textNumber,
      View viewBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.imageSelect = imageSelect;
    this.textName = textName;
    this.textNumber = textNumber;
    this.viewBottomDivider = viewBottomDivider;
  }

  /**
   * TerminalRecyclerItemBindingImpl implements this by storing the value, setting a dirty bit and
   * requesting a rebind.
   */
  public abstract void setTerminalItemViewModel(
      @Nullable ContactsTerminalItemViewModel terminalItemViewModel);

  @Nullable
  public ContactsTerminalItemViewModel getTerminalItemViewModel() {
    return mTerminalItemViewModel;
  }

  public abstract void setOnTerminalListener(
      @Nullable ContactsTerminalListViewModel.OnTerminalListener onTerminalListener);

  @Nullable
  public ContactsTerminalListViewModel.OnTerminalListener getOnTerminalListener() {
    return mOnTerminalListener;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static TerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TerminalRecyclerItemBinding>inflateInternal(inflater, R.layout.terminal_recycler_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static TerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TerminalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TerminalRecyclerItemBinding>inflateInternal(inflater, R.layout.terminal_recycler_item, null, false, component);
  }

  /**
   * Binds an existing view; the cast assumes the view was inflated from terminal_recycler_item.
   */
  public static TerminalRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TerminalRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TerminalRecyclerItemBinding)bind(component, view, R.layout.terminal_recycler_item);
  }
}
