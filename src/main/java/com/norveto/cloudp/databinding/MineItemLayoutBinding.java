/*
 * Declares the typed view holder for mine_item_layout: an icon, a right-side image and two text
 * views, plus a single bindable CommonRecyclerItemModel. The item setter is abstract, so
 * subclasses decide how a new item marks views for refresh, while the getter just returns the
 * stored field. Static factories inflate the layout through inflateInternal or bind an already
 * inflated view. The shorter overloads only add DataBindingUtil's default component before
 * forwarding.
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

public abstract class MineItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDesp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setItem is called; read back by getItem.
   */
  @Bindable
  protected CommonRecyclerItemModel mItem;

  /**
   * The views arrive already located in the inflated tree; this constructor only stores them and
   * passes the observable slot count up.
   */
  protected MineItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivRight, TextView tvDesp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.tvDesp = tvDesp;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public CommonRecyclerItemModel getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable CommonRecyclerItemModel item);

  @NonNull
  public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; the cast assumes the layout's binding
    // class extends this type.
    return (MineItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MineItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_item_layout, null, false, component);
  }

  public static MineItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineItemLayoutBinding)bind(component, view, R.layout.mine_item_layout);
  }
}
