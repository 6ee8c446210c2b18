/*
 * Declares the two typed views of fragment_operation_verify_result and the static ways to inflate
 * or bind that layout. Each overload ends in a call that names
 * R.layout.fragment_operation_verify_result, and those without a component argument pass
 * DataBindingUtil's default component; the concrete binding supplies the views through the
 * protected constructor.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_operation_verify_result layout: the finish button and the
 * included toolbar.
 */
public abstract class FragmentOperationVerifyResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOperationVerifyResultFinish;

  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentOperationVerifyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOperationVerifyResultFinish,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperationVerifyResultFinish = btnOperationVerifyResultFinish;
    this.toolbar = toolbar;
    // Making this binding the toolbar's container means the toolbar is rebound within this
    // binding's pass rather than on its own schedule.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentOperationVerifyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationVerifyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOperationVerifyResultBinding>inflateInternal(inflater, R.layout.fragment_operation_verify_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, which inflates with a null parent and
    // attachToRoot false, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationVerifyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOperationVerifyResultBinding>inflateInternal(inflater, R.layout.fragment_operation_verify_result, null, false, component);
  }

  public static FragmentOperationVerifyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationVerifyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return (FragmentOperationVerifyResultBinding)bind(component, view, R.layout.fragment_operation_verify_result);
  }
}
