/*
 * Declares typed handles for the video invite info layout's twelve TextViews and two Guidelines,
 * plus a slot for a ConferenceDetailEnterMeetingViewModel. Static factories inflate or bind that
 * layout. The inflate and bind overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated forms. Those call into ViewDataBinding with
 * R.layout.video_invite_info_layout. A concrete subclass fills the view fields through the
 * protected constructor and implements the view-model setter.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailEnterMeetingViewModel;

public abstract class VideoInviteInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView otherEnterMeetingBrowserAddress;

  @NonNull
  public final TextView otherEnterMeetingBrowserMeetingNo;

  @NonNull
  public final TextView otherEnterMeetingBrowserTitle;

  @NonNull
  public final TextView otherEnterMeetingHardwareAddress;

  @NonNull
  public final TextView otherEnterMeetingHardwareTitle;

  /**
   * otherEnterMeetingLeft and otherEnterMeetingRight are the only Guideline fields; every other
   * handle is a TextView.
   */
  @NonNull
  public final Guideline otherEnterMeetingLeft;

  @NonNull
  public final TextView otherEnterMeetingPhoneNoInner;

  @NonNull
  public final TextView otherEnterMeetingPhoneNoInnerTitle;

  @NonNull
  public final TextView otherEnterMeetingPhoneNoOuter;

  @NonNull
  public final TextView otherEnterMeetingPhoneNoOuterTitle;

  @NonNull
  public final TextView otherEnterMeetingPhoneTitle;

  @NonNull
  public final TextView otherEnterMeetingPhoneVmr;

  @NonNull
  public final Guideline otherEnterMeetingRight;

  @NonNull
  public final TextView otherEnterMeetingTitle;

  @Bindable
  protected ConferenceDetailEnterMeetingViewModel mConferenceDetailEnterMeetingViewModel;

  /**
   * Each view argument is stored as-is in its final field, and _localFieldCount tells the base
   * class how many observable objects the subclass may register.
   */
  protected VideoInviteInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otherEnterMeetingBrowserAddress, TextView otherEnterMeetingBrowserMeetingNo,
      TextView otherEnterMeetingBrowserTitle, TextView otherEnterMeetingHardwareAddress,
      TextView otherEnterMeetingHardwareTitle, Guideline otherEnterMeetingLeft,
      TextView otherEnterMeetingPhoneNoInner, TextView otherEnterMeetingPhoneNoInnerTitle,
      TextView otherEnterMeetingPhoneNoOuter, TextView otherEnterMeetingPhoneNoOuterTitle,
      TextView otherEnterMeetingPhoneTitle, TextView otherEnterMeetingPhoneVmr,
      Guideline otherEnterMeetingRight, TextView otherEnterMeetingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherEnterMeetingBrowserAddress = otherEnterMeetingBrowserAddress;
    this.otherEnterMeetingBrowserMeetingNo = otherEnterMeetingBrowserMeetingNo;
    this.otherEnterMeetingBrowserTitle = otherEnterMeetingBrowserTitle;
    this.otherEnterMeetingHardwareAddress = otherEnterMeetingHardwareAddress;
    this.otherEnterMeetingHardwareTitle = otherEnterMeetingHardwareTitle;
    this.otherEnterMeetingLeft = otherEnterMeetingLeft;
    this.otherEnterMeetingPhoneNoInner = otherEnterMeetingPhoneNoInner;
    this.otherEnterMeetingPhoneNoInnerTitle = otherEnterMeetingPhoneNoInnerTitle;
    this.otherEnterMeetingPhoneNoOuter = otherEnterMeetingPhoneNoOuter;
    this.otherEnterMeetingPhoneNoOuterTitle = otherEnterMeetingPhoneNoOuterTitle;
    this.otherEnterMeetingPhoneTitle = otherEnterMeetingPhoneTitle;
    this.otherEnterMeetingPhoneVmr = otherEnterMeetingPhoneVmr;
    this.otherEnterMeetingRight = otherEnterMeetingRight;
    this.otherEnterMeetingTitle = otherEnterMeetingTitle;
  }

  public abstract void setConferenceDetailEnterMeetingViewModel(
      @Nullable ConferenceDetailEnterMeetingViewModel conferenceDetailEnterMeetingViewModel);

  @Nullable
  public ConferenceDetailEnterMeetingViewModel getConferenceDetailEnterMeetingViewModel() {
    return mConferenceDetailEnterMeetingViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static VideoInviteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoInviteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoInviteInfoLayoutBinding>inflateInternal(inflater, R.layout.video_invite_info_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is not attached to
   * any container.
   */
  @NonNull
  public static VideoInviteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoInviteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoInviteInfoLayoutBinding>inflateInternal(inflater, R.layout.video_invite_info_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from video_invite_info_layout, using the default component.
   */
  public static VideoInviteInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding created for this layout is a VideoInviteInfoLayoutBinding.
   */
  @Deprecated
  public static VideoInviteInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoInviteInfoLayoutBinding)bind(component, view, R.layout.video_invite_info_layout);
  }
}
