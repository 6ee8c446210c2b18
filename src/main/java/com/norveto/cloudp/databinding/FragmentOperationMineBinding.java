/*
 * Declares typed references to the verify button and list of the fragment_operation_mine layout,
 * plus the included toolbar's binding, together with static factories that inflate the layout or
 * find an existing view's binding. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which use R.layout.fragment_operation_mine. A subclass
 * sets the final fields once through the protected constructor.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_operation_mine layout: the verified organisations, the verify
 * button and the included toolbar.
 */
public abstract class FragmentOperationMineBinding extends ViewDataBinding {
  /**
   * Button from R.id.btn_operation_mine_verify; the binding attaches no click listener, so
   * pressing it does only what outside code sets up.
   */
  @NonNull
  public final Button btnOperationMineVerify;

  /**
   * RecyclerView of this layout; the binding sets no adapter or data on it.
   */
  @NonNull
  public final RecyclerView rvOperationMineList;

  /**
   * Binding of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of watched child objects the base class tracks; the views
   * arrive already cast.
   */
  protected FragmentOperationMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOperationMineVerify,
      RecyclerView rvOperationMineList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperationMineVerify = btnOperationMineVerify;
    this.rvOperationMineList = rvOperationMineList;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so the toolbar's rebind requests are passed up to
    // this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentOperationMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_operation_mine through DataBindingUtil and
    // returns its binding.
    return ViewDataBinding.<FragmentOperationMineBinding>inflateInternal(inflater, R.layout.fragment_operation_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperationMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentOperationMineBinding>inflateInternal(inflater, R.layout.fragment_operation_mine, null, false, component);
  }

  public static FragmentOperationMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperationMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view inflated from R.layout.fragment_operation_mine and casts it
    // to this type.
    return (FragmentOperationMineBinding)bind(component, view, R.layout.fragment_operation_mine);
  }
}
