/*
 * Defines the binding for the contact_detail_item_layout layout, with its four views with ids as
 * final fields and one bindable CommonRecyclerItemModel whose setter a subclass implements. Static
 * inflate and bind factories hand that layout id to ViewDataBinding, using DataBindingUtil's
 * default component when none is given.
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
import com.norveto.cloudp.common.data.CommonRecyclerItemModel;

public abstract class ContactDetailItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDesp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by setItem and returned unchanged by getItem; null is allowed.
   */
  @Bindable
  protected CommonRecyclerItemModel mItem;

  /**
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ContactDetailItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivRight, TextView tvDesp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.tvDesp = tvDesp;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable CommonRecyclerItemModel item);

  @Nullable
  public CommonRecyclerItemModel getItem() {
    return mItem;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root also supplies layout
   * parameters.
   */
  @NonNull
  public static ContactDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactDetailItemLayoutBinding>inflateInternal(inflater, R.layout.contact_detail_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static ContactDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactDetailItemLayoutBinding>inflateInternal(inflater, R.layout.contact_detail_item_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ContactDetailItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactDetailItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ContactDetailItemLayoutBinding)bind(component, view, R.layout.contact_detail_item_layout);
  }
}
