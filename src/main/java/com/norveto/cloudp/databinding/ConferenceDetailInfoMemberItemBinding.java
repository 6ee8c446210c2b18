/*
 * Defines the binding for the conference_detail_info_member_item layout. Its views with ids are
 * held in final fields, and two bindable variables, a ConferenceDetailMemberViewModel and a
 * ConferenceDetailViewModel.LoadMemberListener, live in protected fields whose setters subclasses
 * must supply. Callers get an instance through the static inflate or bind factories, which pass
 * that layout id to ViewDataBinding. When no component is given, they fall back to
 * DataBindingUtil's default component. The getters return whatever the last setter stored.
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
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailMemberViewModel;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel;

public abstract class ConferenceDetailInfoMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMemberNext;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMemberTotal;

  /**
   * Set by setLoadMemberListener and allowed to stay null, so any reader has to check it before
   * calling it.
   */
  @Bindable
  protected ConferenceDetailViewModel.LoadMemberListener mLoadMemberListener;

  /**
   * Supplies the member data behind the total text; null is allowed and the getter returns it
   * unchanged.
   */
  @Bindable
  protected ConferenceDetailMemberViewModel mConferenceDetailMemberViewModel;

  /**
   * _localFieldCount is handed to the base class so it can size the table of observable fields the
   * subclass watches; the four views come from the subclass's mapped view array.
   */
  protected ConferenceDetailInfoMemberItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMemberNext, View topDivider, TextView tvMemberTitle,
      TextView tvMemberTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemberNext = ivMemberNext;
    this.topDivider = topDivider;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMemberTotal = tvMemberTotal;
  }

  /**
   * ConferenceDetailInfoMemberItemBindingImpl implements this by storing the listener, raising a
   * dirty bit and requesting a rebind.
   */
  public abstract void setLoadMemberListener(@Nullable ConferenceDetailViewModel.LoadMemberListener loadMemberListener);

  @Nullable
  public ConferenceDetailViewModel.LoadMemberListener getLoadMemberListener() {
    return mLoadMemberListener;
  }

  public abstract void setConferenceDetailMemberViewModel(
      @Nullable ConferenceDetailMemberViewModel conferenceDetailMemberViewModel);

  @Nullable
  public ConferenceDetailMemberViewModel getConferenceDetailMemberViewModel() {
    return mConferenceDetailMemberViewModel;
  }

  /**
   * root supplies layout parameters to the inflated view, and attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static ConferenceDetailInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceDetailInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConferenceDetailInfoMemberItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_member_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the view is detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ConferenceDetailInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceDetailInfoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConferenceDetailInfoMemberItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_member_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ConferenceDetailInfoMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConferenceDetailInfoMemberItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConferenceDetailInfoMemberItemBinding)bind(component, view, R.layout.conference_detail_info_member_item);
  }
}
