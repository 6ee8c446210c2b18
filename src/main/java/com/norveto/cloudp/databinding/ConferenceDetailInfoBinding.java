/*
 * Declares the typed binding for the conference_detail_info layout. It exposes the start-meeting
 * button and the time-left text view as final fields, and holds the conference view model that a
 * subclass fills in through the abstract setter. Static inflate and bind methods are the entry
 * points: each short overload passes DataBindingUtil's default component to its longer form, which
 * does the work through ViewDataBinding.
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
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel;

public abstract class ConferenceDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btConferenceDetailStartMeeting;

  @NonNull
  public final TextView tvConferenceTimeLeftBeforeStart;

  @Bindable
  protected ConferenceDetailViewModel mConferenceViewModel;

  /**
   * Subclasses pass in the views already found in the inflated hierarchy, plus how many observable
   * fields they watch. Both view fields are set once here and never change afterwards.
   */
  protected ConferenceDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConferenceDetailStartMeeting, TextView tvConferenceTimeLeftBeforeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConferenceDetailStartMeeting = btConferenceDetailStartMeeting;
    this.tvConferenceTimeLeftBeforeStart = tvConferenceTimeLeftBeforeStart;
  }

  /**
   * Implementations must store the model in mConferenceViewModel, because the getter below only
   * returns that field.
   */
  public abstract void setConferenceViewModel(@Nullable ConferenceDetailViewModel conferenceViewModel);

  @Nullable
  public ConferenceDetailViewModel getConferenceViewModel() {
    return mConferenceViewModel;
  }

  @NonNull
  public static ConferenceDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ConferenceDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself; with true, LayoutInflater adds it to root.
    return ViewDataBinding.<ConferenceDetailInfoBinding>inflateInternal(inflater, R.layout.conference_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static ConferenceDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ConferenceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no layout parameters from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<ConferenceDetailInfoBinding>inflateInternal(inflater, R.layout.conference_detail_info, null, false, component);
  }

  public static ConferenceDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ConferenceDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a hierarchy inflated from conference_detail_info; the general
    // bind result is cast down to this type.
    return (ConferenceDetailInfoBinding)bind(component, view, R.layout.conference_detail_info);
  }
}
