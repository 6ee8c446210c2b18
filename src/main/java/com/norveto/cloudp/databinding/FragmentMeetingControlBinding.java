/*
 * Declares typed references to the meeting number input, the host password input and the start
 * button of the fragment_meeting_control layout, plus the included toolbar's binding. The static
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads,
 * which inflate R.layout.fragment_meeting_control or look up an existing view's binding.
 * FragmentMeetingControlBindingImpl sets the final fields once through the protected constructor.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_meeting_control layout: the meeting number and host password inputs, the start
 * button and the included toolbar.
 */
public abstract class FragmentMeetingControlBinding extends ViewDataBinding {
  /**
   * Button from R.id.mainConnect_two (slot 3 in FragmentMeetingControlBindingImpl); the binding
   * attaches no click listener.
   */
  @NonNull
  public final Button mainConnectTwo;

  /**
   * Input from R.id.et_host_password (slot 4); the binding sets no input type or text on it.
   */
  @NonNull
  public final EditText etHostPassword;

  /**
   * AutoCompleteTextView from R.id.mainVmrNum (slot 2); suggestions need an adapter, and this
   * binding sets none.
   */
  @NonNull
  public final AutoCompleteTextView mainVmrNum;

  /**
   * Binding of the included toolbar layout, through which the toolbar's own views are reached.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentMeetingControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mainConnectTwo,
      EditText etHostPassword,
      AutoCompleteTextView mainVmrNum,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainConnectTwo = mainConnectTwo;
    this.etHostPassword = etHostPassword;
    this.mainVmrNum = mainVmrNum;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so the toolbar's rebind requests are passed up here.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentMeetingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeetingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_meeting_control through DataBindingUtil and
    // returns its binding.
    return ViewDataBinding.<FragmentMeetingControlBinding>inflateInternal(inflater, R.layout.fragment_meeting_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeetingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeetingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent: the tree is detached and has no layout parameters from a container.
    return ViewDataBinding.<FragmentMeetingControlBinding>inflateInternal(inflater, R.layout.fragment_meeting_control, null, false, component);
  }

  public static FragmentMeetingControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeetingControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view inflated from R.layout.fragment_meeting_control and casts it
    // to this type.
    return (FragmentMeetingControlBinding)bind(component, view, R.layout.fragment_meeting_control);
  }
}
