/*
 * Declares typed references to the list view and the included toolbar's binding for the
 * fragment_mine layout, and offers static factories that inflate the layout or find an existing
 * view's binding. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which use R.layout.fragment_mine. FragmentMineBindingImpl sets both final
 * fields once through the protected constructor.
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

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_mine layout: the list of mine_item_layout rows and the included
 * toolbar.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * RecyclerView from R.id.rv_mine_list; the binding sets no adapter, layout manager or data on
   * it.
   */
  @NonNull
  public final RecyclerView rvMineList;

  /**
   * Binding of the included toolbar layout; the toolbar's views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMineList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMineList = rvMineList;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so the toolbar's rebind requests are handled by this
    // binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine through DataBindingUtil and returns its
    // binding.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view inflated from R.layout.fragment_mine and casts it to this
    // type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
