/*
 * Declares the typed view holder for the fragment_welcome layout: six final view fields, a click
 * listener and a WelcomeViewModel variable, plus static factories that inflate or bind that
 * layout. Subclasses supply the variable setters, so every assignment goes through their
 * dirty-flag and rebind logic rather than through the protected fields here. The three-argument
 * and one-argument inflate calls fill in DataBindingUtil's default component and forward to the
 * four- and two-argument forms. Those call inflateInternal with R.layout.fragment_welcome and cast
 * the result. bind works on a view already inflated from that layout instead of inflating a new
 * one.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.welcome.WelcomeViewModel;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btJoin;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Guideline guidelineHCenter;

  @NonNull
  public final TabLayout llWelcomeIndex;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ViewPager vpWelcomePage;

  /**
   * Read by getClickListener; writes go through the abstract setClickListener, not through this
   * field directly.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected WelcomeViewModel mViewModel;

  /**
   * Takes the views already located in the inflated tree; _localFieldCount is the number of
   * observable slots the subclass may register through ViewDataBinding.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btJoin, Button btLogin, Guideline guidelineHCenter, TabLayout llWelcomeIndex,
      TextView tvVersion, ViewPager vpWelcomePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btJoin = btJoin;
    this.btLogin = btLogin;
    this.guidelineHCenter = guidelineHCenter;
    this.llWelcomeIndex = llWelcomeIndex;
    this.tvVersion = tvVersion;
    this.vpWelcomePage = vpWelcomePage;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (FragmentWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
  }

  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWelcomeBinding)bind(component, view, R.layout.fragment_welcome);
  }
}
