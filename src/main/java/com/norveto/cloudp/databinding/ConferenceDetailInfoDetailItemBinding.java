/*
 * Declares the typed binding for the conference_detail_info_detail_item layout. It holds two
 * constraint layouts, three guidelines and fifteen text views as final non-null fields, filled
 * once by the constructor. It also holds a bindable ConferenceDetailInfoViewModel that a subclass
 * sets through the abstract setter. Static inflate and bind methods create the binding or attach
 * it to an existing view. The short overloads add DataBindingUtil's default component and forward
 * to the deprecated forms, which call ViewDataBinding.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailInfoViewModel;

public abstract class ConferenceDetailInfoDetailItemBinding extends ViewDataBinding {
  /**
   * These fields are public and final, so callers reach each view directly without a lookup, and
   * the constructor assigns each one exactly once.
   */
  @NonNull
  public final ConstraintLayout clConferenceInfo;

  @NonNull
  public final ConstraintLayout clConferenceInfoDetail;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that positions other views and draws
   * nothing itself; it is exposed here like the other views.
   */
  @NonNull
  public final Guideline glConferenceInfoDetailGuide1;

  @NonNull
  public final Guideline glConferenceInfoDetailGuide2;

  @NonNull
  public final Guideline glConferenceInfoGuide1;

  @NonNull
  public final TextView tvConferenceInfoContentDate;

  @NonNull
  public final TextView tvConferenceInfoContentGuestPwd;

  @NonNull
  public final TextView tvConferenceInfoContentHostPwd;

  @NonNull
  public final TextView tvConferenceInfoContentHour;

  @NonNull
  public final TextView tvConferenceInfoContentInvite;

  @NonNull
  public final TextView tvConferenceInfoContentTotalHour;

  @NonNull
  public final TextView tvConferenceInfoContentVmr;

  @NonNull
  public final TextView tvConferenceInfoDetailContent;

  @NonNull
  public final TextView tvConferenceInfoDetailTitle;

  @NonNull
  public final TextView tvConferenceInfoTitle;

  @NonNull
  public final TextView tvConferenceInfoTitleGuestPwd;

  @NonNull
  public final TextView tvConferenceInfoTitleHostPwd;

  @NonNull
  public final TextView tvConferenceInfoTitleInvite;

  @NonNull
  public final TextView tvConferenceInfoTitleTime;

  @NonNull
  public final TextView tvConferenceInfoTitleVmr;

  @Bindable
  protected ConferenceDetailInfoViewModel mConferenceDetailInfoViewModel;

  /**
   * The parameter order must match the order in which the subclass passes the views it found. Most
   * parameters are TextViews, so two swapped arguments would still compile but wire the wrong view
   * to a field.
   */
  protected ConferenceDetailInfoDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clConferenceInfo,
      ConstraintLayout clConferenceInfoDetail, Guideline glConferenceInfoDetailGuide1,
      Guideline glConferenceInfoDetailGuide2, Guideline glConferenceInfoGuide1,
      TextView tvConferenceInfoContentDate, TextView tvConferenceInfoContentGuestPwd,
      TextView tvConferenceInfoContentHostPwd, TextView tvConferenceInfoContentHour,
      TextView tvConferenceInfoContentInvite, TextView tvConferenceInfoContentTotalHour,
      TextView tvConferenceInfoContentVmr, TextView tvConferenceInfoDetailContent,
      TextView tvConferenceInfoDetailTitle, TextView tvConferenceInfoTitle,
      TextView tvConferenceInfoTitleGuestPwd, TextView tvConferenceInfoTitleHostPwd,
      TextView tvConferenceInfoTitleInvite, TextView tvConferenceInfoTitleTime,
      TextView tvConferenceInfoTitleVmr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConferenceInfo = clConferenceInfo;
    this.clConferenceInfoDetail = clConferenceInfoDetail;
    this.glConferenceInfoDetailGuide1 = glConferenceInfoDetailGuide1;
    this.glConferenceInfoDetailGuide2 = glConferenceInfoDetailGuide2;
    this.glConferenceInfoGuide1 = glConferenceInfoGuide1;
    this.tvConferenceInfoContentDate = tvConferenceInfoContentDate;
    this.tvConferenceInfoContentGuestPwd = tvConferenceInfoContentGuestPwd;
    this.tvConferenceInfoContentHostPwd = tvConferenceInfoContentHostPwd;
    this.tvConferenceInfoContentHour = tvConferenceInfoContentHour;
    this.tvConferenceInfoContentInvite = tvConferenceInfoContentInvite;
    this.tvConferenceInfoContentTotalHour = tvConferenceInfoContentTotalHour;
    this.tvConferenceInfoContentVmr = tvConferenceInfoContentVmr;
    this.tvConferenceInfoDetailContent = tvConferenceInfoDetailContent;
    this.tvConferenceInfoDetailTitle = tvConferenceInfoDetailTitle;
    this.tvConferenceInfoTitle = tvConferenceInfoTitle;
    this.tvConferenceInfoTitleGuestPwd = tvConferenceInfoTitleGuestPwd;
    this.tvConferenceInfoTitleHostPwd = tvConferenceInfoTitleHostPwd;
    this.tvConferenceInfoTitleInvite = tvConferenceInfoTitleInvite;
    this.tvConferenceInfoTitleTime = tvConferenceInfoTitleTime;
    this.tvConferenceInfoTitleVmr = tvConferenceInfoTitleVmr;
  }

  /**
   * Implementations must write mConferenceDetailInfoViewModel, because
   * getConferenceDetailInfoViewModel only returns that field.
   */
  public abstract void setConferenceDetailInfoViewModel(
      @Nullable ConferenceDetailInfoViewModel conferenceDetailInfoViewModel);

  @Nullable
  public ConferenceDetailInfoViewModel getConferenceDetailInfoViewModel() {
    return mConferenceDetailInfoViewModel;
  }

  @NonNull
  public static ConferenceDetailInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes DataBindingUtil's default component; the inflated view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ConferenceDetailInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConferenceDetailInfoDetailItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConferenceDetailInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ConferenceDetailInfoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the view is inflated without a parent, so it has no
    // parent layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ConferenceDetailInfoDetailItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_detail_item, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from conference_detail_info_detail_item.
   */
  public static ConferenceDetailInfoDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ConferenceDetailInfoDetailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind result is cast down to this type, so it relies on the view coming from this
    // layout.
    return (ConferenceDetailInfoDetailItemBinding)bind(component, view, R.layout.conference_detail_info_detail_item);
  }
}
