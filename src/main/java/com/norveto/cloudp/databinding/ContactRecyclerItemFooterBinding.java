/*
 * Declares the view binding for the contact list footer layout, holding the count TextView and the
 * footer view model, with static factories that inflate or bind that layout.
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
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsItemFooterViewModel;

public abstract class ContactRecyclerItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView textCount;

  @Bindable
  protected ContactsItemFooterViewModel mFooterViewModel;

  /**
   * Takes the TextView the subclass has already found and passes the root and local field count up
   * to ViewDataBinding.
   */
  protected ContactRecyclerItemFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCount = textCount;
  }

  /**
   * Implementations store the model and schedule a rebind; the getter below only returns the
   * stored reference.
   */
  public abstract void setFooterViewModel(@Nullable ContactsItemFooterViewModel FooterViewModel);

  @Nullable
  public ContactsItemFooterViewModel getFooterViewModel() {
    return mFooterViewModel;
  }

  @NonNull
  public static ContactRecyclerItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component argument forwards to its twin with
    // DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or bind with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactRecyclerItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactRecyclerItemFooterBinding>inflateInternal(inflater, R.layout.contact_recycler_item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ContactRecyclerItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactRecyclerItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ContactRecyclerItemFooterBinding>inflateInternal(inflater, R.layout.contact_recycler_item_footer, null, false, component);
  }

  public static ContactRecyclerItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactRecyclerItemFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from contact_recycler_item_footer rather than inflating a new
    // one.
    return (ContactRecyclerItemFooterBinding)bind(component, view, R.layout.contact_recycler_item_footer);
  }
}
