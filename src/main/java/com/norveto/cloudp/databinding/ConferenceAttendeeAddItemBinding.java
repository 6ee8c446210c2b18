/*
 * Exposes the two views of the conference_attendee_add_item layout, an icon and a name, together
 * with the ConferenceAttendeeAddItemModel they display. A concrete subclass implements the model
 * setter, while the getter only returns the stored field. The static inflate and bind overloads
 * mirror each other and all end in inflateInternal or bind with
 * R.layout.conference_attendee_add_item. The short forms supply
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel;

public abstract class ConferenceAttendeeAddItemBinding extends ViewDataBinding {
  @Bindable
  protected ConferenceAttendeeAddItemModel mAttendeeAddItemModel;

  @NonNull
  public final ImageView ivAttendeeAddIcon;

  @NonNull
  public final TextView tvAttendeeAddName;

  protected ConferenceAttendeeAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAttendeeAddIcon, TextView tvAttendeeAddName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttendeeAddIcon = ivAttendeeAddIcon;
    this.tvAttendeeAddName = tvAttendeeAddName;
  }

  /**
   * Left to the concrete subclass, which decides how the new model reaches the two views; null is
   * allowed.
   */
  public abstract void setAttendeeAddItemModel(
      @Nullable ConferenceAttendeeAddItemModel attendeeAddItemModel);

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public ConferenceAttendeeAddItemModel getAttendeeAddItemModel() {
    return mAttendeeAddItemModel;
  }

  @NonNull
  public static ConferenceAttendeeAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConferenceAttendeeAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConferenceAttendeeAddItemBinding>inflateInternal(inflater, R.layout.conference_attendee_add_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static ConferenceAttendeeAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConferenceAttendeeAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConferenceAttendeeAddItemBinding>inflateInternal(inflater, R.layout.conference_attendee_add_item, null, false, component);
  }

  public static ConferenceAttendeeAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id to this type.
   */
  @Deprecated
  public static ConferenceAttendeeAddItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConferenceAttendeeAddItemBinding)bind(component, view, R.layout.conference_attendee_add_item);
  }
}
