/*
 * Holds the views of the history fragment layout, including its toolbar binding. Instances are
 * made either by inflating that layout or by binding a view tree already inflated from it. The
 * overloads without a component pass the default binding component on to the deprecated overloads,
 * which call into ViewDataBinding.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clConferenceCall;

  @NonNull
  public final Button mainConnectTwo;

  @NonNull
  public final AutoCompleteTextView mainVmrNum;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final TextView textviewRecentCall;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewDivider;

  /**
   * Receives views already looked up by the subclass and the number of observable slots it will
   * register.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clConferenceCall, Button mainConnectTwo, AutoCompleteTextView mainVmrNum,
      RecyclerView recyclerHistory, TextView textviewRecentCall, ToolbarBinding toolbar,
      TextView tvNoRecord, View view2, View view3, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConferenceCall = clConferenceCall;
    this.mainConnectTwo = mainConnectTwo;
    this.mainVmrNum = mainVmrNum;
    this.recyclerHistory = recyclerHistory;
    this.textviewRecentCall = textviewRecentCall;
    this.toolbar = toolbar;
    // Links the included toolbar binding to this one as its containing binding, so the toolbar's
    // rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    this.tvNoRecord = tvNoRecord;
    this.view2 = view2;
    this.view3 = view3;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root with attachToRoot true adds the new view to root.
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned views carry no layout params from a container.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree inflated from fragment_history. The result is cast to this type.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
