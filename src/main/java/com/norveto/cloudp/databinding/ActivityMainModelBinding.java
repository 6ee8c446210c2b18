/*
 * Gives typed access to the views of the activity_main_model layout, plus factory methods that
 * inflate it or attach to it. Each public final field is one view, assigned once in the
 * constructor and never changed, so callers reach views through these fields rather than searching
 * the tree. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_main_model; the shorter overloads only supply
 * DataBindingUtil.getDefaultComponent(). The toolbar field is itself a binding nested inside this
 * one.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;

public abstract class ActivityMainModelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fixedLayout;

  @NonNull
  public final RelativeLayout layoutInterval;

  @NonNull
  public final LinearLayout layoutMainSecondRow;

  @NonNull
  public final LinearLayout layoutParallelSecondRow;

  @NonNull
  public final RelativeLayout layoutPolling;

  @NonNull
  public final TextView mainLayoutSetting;

  @NonNull
  public final TextView mainLayoutTitle;

  @NonNull
  public final RecyclerView mainMemeberFixList;

  @NonNull
  public final RelativeLayout mainMemeberPollingLayout;

  @NonNull
  public final RelativeLayout mainMemeberPollingLayoutSecond;

  @NonNull
  public final RecyclerView mainMemeberPollingList;

  @NonNull
  public final RecyclerView mainMemeberPollingListSecond;

  @NonNull
  public final TextView mainPollingIntervalSetting;

  @NonNull
  public final TextView mainPollingIntervalTitle;

  @NonNull
  public final TextView mainPollingSetting;

  @NonNull
  public final TextView mainPollingTitle;

  @NonNull
  public final TextView mainScreenSetting;

  @NonNull
  public final TextView mainScreenTitle;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final View mainViewFirst;

  @NonNull
  public final View mainViewFourth;

  @NonNull
  public final View mainViewSecond;

  @NonNull
  public final View mainViewThird;

  @NonNull
  public final RecyclerView parallelMemeberList;

  @NonNull
  public final LinearLayout parallelView;

  @NonNull
  public final View parallelViewFirst;

  @NonNull
  public final View parallelViewFourth;

  @NonNull
  public final View parallelViewSecond;

  @NonNull
  public final View parallelViewThird;

  /**
   * Nested binding for the toolbar part of the layout; the constructor registers it as contained,
   * which ties it to this binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvParallelTitle;

  @NonNull
  public final TextView tvPollingTip;

  /**
   * Receives views already located by the concrete subclass, in exactly this parameter order;
   * _localFieldCount tells ViewDataBinding how many observed fields to track. Adding or removing a
   * view means changing this signature and every call to it together.
   */
  protected ActivityMainModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fixedLayout, RelativeLayout layoutInterval, LinearLayout layoutMainSecondRow,
      LinearLayout layoutParallelSecondRow, RelativeLayout layoutPolling,
      TextView mainLayoutSetting, TextView mainLayoutTitle, RecyclerView mainMemeberFixList,
      RelativeLayout mainMemeberPollingLayout, RelativeLayout mainMemeberPollingLayoutSecond,
      RecyclerView mainMemeberPollingList, RecyclerView mainMemeberPollingListSecond,
      TextView mainPollingIntervalSetting, TextView mainPollingIntervalTitle,
      TextView mainPollingSetting, TextView mainPollingTitle, TextView mainScreenSetting,
      TextView mainScreenTitle, LinearLayout mainView, View mainViewFirst, View mainViewFourth,
      View mainViewSecond, View mainViewThird, RecyclerView parallelMemeberList,
      LinearLayout parallelView, View parallelViewFirst, View parallelViewFourth,
      View parallelViewSecond, View parallelViewThird, ToolbarBinding toolbar, TextView tvMainTitle,
      TextView tvParallelTitle, TextView tvPollingTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixedLayout = fixedLayout;
    this.layoutInterval = layoutInterval;
    this.layoutMainSecondRow = layoutMainSecondRow;
    this.layoutParallelSecondRow = layoutParallelSecondRow;
    this.layoutPolling = layoutPolling;
    this.mainLayoutSetting = mainLayoutSetting;
    this.mainLayoutTitle = mainLayoutTitle;
    this.mainMemeberFixList = mainMemeberFixList;
    this.mainMemeberPollingLayout = mainMemeberPollingLayout;
    this.mainMemeberPollingLayoutSecond = mainMemeberPollingLayoutSecond;
    this.mainMemeberPollingList = mainMemeberPollingList;
    this.mainMemeberPollingListSecond = mainMemeberPollingListSecond;
    this.mainPollingIntervalSetting = mainPollingIntervalSetting;
    this.mainPollingIntervalTitle = mainPollingIntervalTitle;
    this.mainPollingSetting = mainPollingSetting;
    this.mainPollingTitle = mainPollingTitle;
    this.mainScreenSetting = mainScreenSetting;
    this.mainScreenTitle = mainScreenTitle;
    this.mainView = mainView;
    this.mainViewFirst = mainViewFirst;
    this.mainViewFourth = mainViewFourth;
    this.mainViewSecond = mainViewSecond;
    this.mainViewThird = mainViewThird;
    this.parallelMemeberList = parallelMemeberList;
    this.parallelView = parallelView;
    this.parallelViewFirst = parallelViewFirst;
    this.parallelViewFourth = parallelViewFourth;
    this.parallelViewSecond = parallelViewSecond;
    this.parallelViewThird = parallelViewThird;
    this.toolbar = toolbar;
    // Registers the nested toolbar binding with this parent binding; it has to come after the
    // field is assigned because it reads this.toolbar.
    setContainedBinding(this.toolbar);
    this.tvMainTitle = tvMainTitle;
    this.tvParallelTitle = tvParallelTitle;
    this.tvPollingTip = tvPollingTip;
  }

  /**
   * Inflates the layout with the default binding component; when attachToRoot is true, the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityMainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with a caller-chosen component; the overload above forwards here.
   */
  @Deprecated
  @NonNull
  public static ActivityMainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainModelBinding>inflateInternal(inflater, R.layout.activity_main_model, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: it forwards to the component overload below, which passes a null
   * root and attachToRoot false, so the returned root view is detached.
   */
  @NonNull
  public static ActivityMainModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainModelBinding>inflateInternal(inflater, R.layout.activity_main_model, null, false, component);
  }

  /**
   * Attaches to a view tree that already contains this layout, using the default component.
   */
  public static ActivityMainModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with the layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityMainModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainModelBinding)bind(component, view, R.layout.activity_main_model);
  }
}
