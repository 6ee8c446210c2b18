/*
 * Declares typed references to the views with ids in the fragment_login_home layout and to the
 * included toolbar's binding, and offers static factories that inflate the layout or find the
 * binding of an existing view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal or bind with
 * R.layout.fragment_login_home. FragmentLoginHomeBindingImpl fills the final fields once through
 * the protected constructor.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_login_home layout: the action grid, the appointment list and
 * the included toolbar.
 */
public abstract class FragmentLoginHomeBinding extends ViewDataBinding {
  /**
   * List view from R.id.recycler_apointment, taken from slot 4; the binding sets no adapter or
   * data on it.
   */
  @NonNull
  public final RecyclerView recyclerApointment;

  /**
   * Second RecyclerView, from R.id.rv_action_list in slot 2; it is a separate view from
   * recyclerApointment.
   */
  @NonNull
  public final RecyclerView rvActionList;

  /**
   * Refresh container from R.id.swiperefreshlayout; the binding registers no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Text view from R.id.tv_no_appointment; the binding does not change its visibility, so showing
   * it is left to the code that uses this binding.
   */
  @NonNull
  public final TextView tvNoAppointment;

  protected FragmentLoginHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerApointment,
      RecyclerView rvActionList,
      SwipeRefreshLayout swiperefreshlayout,
      ToolbarBinding toolbar,
      TextView tvNoAppointment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerApointment = recyclerApointment;
    this.rvActionList = rvActionList;
    this.swiperefreshlayout = swiperefreshlayout;
    this.toolbar = toolbar;
    this.tvNoAppointment = tvNoAppointment;
    // Links the toolbar binding to this one, so the toolbar's rebind requests are passed up here.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login_home through DataBindingUtil and returns
    // the binding made for that layout.
    return ViewDataBinding.<FragmentLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_login_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_login_home, null, false, component);
  }

  public static FragmentLoginHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view inflated from R.layout.fragment_login_home and casts it to
    // this type.
    return (FragmentLoginHomeBinding)bind(component, view, R.layout.fragment_login_home);
  }
}
