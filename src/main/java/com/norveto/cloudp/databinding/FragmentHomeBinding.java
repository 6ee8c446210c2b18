/*
 * Holds the views of the home fragment layout, including four guidelines, the Vmr input with its
 * connect button, a user name field and an included toolbar binding. Instances are made by
 * inflating fragment_home or by binding a view tree already inflated from it. The overloads
 * without a component use the default binding component and delegate to the deprecated overloads,
 * which call into ViewDataBinding.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norveto.cloudp.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RelativeLayout layoutVmr;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button mainConnectTwo;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final AutoCompleteTextView mainVmrNum;

  @NonNull
  public final EditText setUserNameEdit;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The subclass looks up every view and passes it in along with the number of observable slots it
   * will register. This constructor only stores them.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      RelativeLayout layoutVmr, ImageView logoText, ConstraintLayout main, Button mainConnectTwo,
      ConstraintLayout mainContent, AutoCompleteTextView mainVmrNum, EditText setUserNameEdit,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.layoutVmr = layoutVmr;
    this.logoText = logoText;
    this.main = main;
    this.mainConnectTwo = mainConnectTwo;
    this.mainContent = mainContent;
    this.mainVmrNum = mainVmrNum;
    this.setUserNameEdit = setUserNameEdit;
    this.toolbar = toolbar;
    // Links the included toolbar binding to this one as its containing binding, so the toolbar's
    // rebind requests go through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root with attachToRoot true adds the new view to root.
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the views get no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from fragment_home, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through ViewDataBinding with the fragment_home layout id and casts the result to this
    // type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
