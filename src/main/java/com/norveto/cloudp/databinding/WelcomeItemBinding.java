/*
 * Declares the binding for the welcome_item layout, with a single ImageView handle, ivWelcomeIcon,
 * and a bindable WelcomeItemViewModel whose setter a subclass implements. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated forms. Those inflate or bind R.layout.welcome_item through ViewDataBinding.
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

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeItemViewModel;

public abstract class WelcomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWelcomeIcon;

  /**
   * Null until setItem is called; getItem returns the stored reference.
   */
  @Bindable
  protected WelcomeItemViewModel mItem;

  protected WelcomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWelcomeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWelcomeIcon = ivWelcomeIcon;
  }

  public abstract void setItem(@Nullable WelcomeItemViewModel item);

  @Nullable
  public WelcomeItemViewModel getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeItemBinding>inflateInternal(inflater, R.layout.welcome_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeItemBinding>inflateInternal(inflater, R.layout.welcome_item, null, false, component);
  }

  public static WelcomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding created for welcome_item is a WelcomeItemBinding.
   */
  @Deprecated
  public static WelcomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WelcomeItemBinding)bind(component, view, R.layout.welcome_item);
  }
}
