/*
 * Declares the binding type for the join-meeting item layout,
 * R.layout.conference_detail_info_enter_meeting_item. It holds a final reference to each view of
 * that layout and the view model last given to it. Static inflate and bind helpers create a
 * binding or attach one to an existing view. A concrete subclass receives the views through the
 * protected constructor and implements the view model setter that triggers rebinding. Callers get
 * an instance from inflate or bind, then hand it a view model; the getter returns whatever was
 * last set.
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

public abstract class ConferenceDetailInfoEnterMeetingItemBinding extends ViewDataBinding {

    @Bindable
    protected ConferenceDetailEnterMeetingViewModel mConferenceDetailEnterMeetingViewModel;

    @Nullable
    public ConferenceDetailEnterMeetingViewModel getConferenceDetailEnterMeetingViewModel() {
        return mConferenceDetailEnterMeetingViewModel;
    }

    /**
     * Each view field is final and assigned once in the constructor. Guidelines, the divider and
     * the title text views only shape the layout; the other text views receive values during
     * binding.
     */
    @NonNull
    public final TextView otherEnterMeetingBrowserAddress;
    @NonNull
    public final TextView otherEnterMeetingBrowserMeetingNo;
    @NonNull
    public final TextView otherEnterMeetingBrowserMeetingPassword;
    @NonNull
    public final TextView otherEnterMeetingBrowserTitle;
    @NonNull
    public final TextView otherEnterMeetingHardwareAddress;
    @NonNull
    public final TextView otherEnterMeetingHardwarePassword;
    @NonNull
    public final TextView otherEnterMeetingHardwareTitle;
    @NonNull
    public final Guideline otherEnterMeetingLeft;
    @NonNull
    public final Guideline otherEnterMeetingMiddle;
    @NonNull
    public final TextView otherEnterMeetingPhoneNoInner;
    @NonNull
    public final TextView otherEnterMeetingPhoneNoOuter;
    @NonNull
    public final TextView otherEnterMeetingPhoneTitle;
    @NonNull
    public final TextView otherEnterMeetingPhoneVmr;
    @NonNull
    public final TextView otherEnterMeetingPhoneVmrPassword;
    @NonNull
    public final Guideline otherEnterMeetingRight;
    @NonNull
    public final TextView otherEnterMeetingTitle;
    @NonNull
    public final View topDivider;

    /**
     * Views arrive sorted by field name, not in layout order. _localFieldCount tells the base how
     * many observed-field slots to reserve for change listeners.
     */
    protected ConferenceDetailInfoEnterMeetingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                          TextView otherEnterMeetingBrowserAddress,
                                                          TextView otherEnterMeetingBrowserMeetingNo,
                                                          TextView otherEnterMeetingBrowserMeetingPassword,
                                                          TextView otherEnterMeetingBrowserTitle,
                                                          TextView otherEnterMeetingHardwareAddress,
                                                          TextView otherEnterMeetingHardwarePassword,
                                                          TextView otherEnterMeetingHardwareTitle,
                                                          Guideline otherEnterMeetingLeft, Guideline otherEnterMeetingMiddle,
                                                          TextView otherEnterMeetingPhoneNoInner,
                                                          TextView otherEnterMeetingPhoneNoOuter,
                                                          TextView otherEnterMeetingPhoneTitle,
                                                          TextView otherEnterMeetingPhoneVmr,
                                                          TextView otherEnterMeetingPhoneVmrPassword,
                                                          Guideline otherEnterMeetingRight, TextView otherEnterMeetingTitle,
                                                          View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherEnterMeetingBrowserAddress = otherEnterMeetingBrowserAddress;
        this.otherEnterMeetingBrowserMeetingNo = otherEnterMeetingBrowserMeetingNo;
        this.otherEnterMeetingBrowserMeetingPassword = otherEnterMeetingBrowserMeetingPassword;
        this.otherEnterMeetingBrowserTitle = otherEnterMeetingBrowserTitle;
        this.otherEnterMeetingHardwareAddress = otherEnterMeetingHardwareAddress;
        this.otherEnterMeetingHardwarePassword = otherEnterMeetingHardwarePassword;
        this.otherEnterMeetingHardwareTitle = otherEnterMeetingHardwareTitle;
        this.otherEnterMeetingLeft = otherEnterMeetingLeft;
        this.otherEnterMeetingMiddle = otherEnterMeetingMiddle;
        this.otherEnterMeetingPhoneNoInner = otherEnterMeetingPhoneNoInner;
        this.otherEnterMeetingPhoneNoOuter = otherEnterMeetingPhoneNoOuter;
        this.otherEnterMeetingPhoneTitle = otherEnterMeetingPhoneTitle;
        this.otherEnterMeetingPhoneVmr = otherEnterMeetingPhoneVmr;
        this.otherEnterMeetingPhoneVmrPassword = otherEnterMeetingPhoneVmrPassword;
        this.otherEnterMeetingRight = otherEnterMeetingRight;
        this.otherEnterMeetingTitle = otherEnterMeetingTitle;
        this.topDivider = topDivider;
    }

    /**
     * Implemented by the subclass, which stores the model, sets its dirty bit and schedules a
     * rebind.
     */
    public abstract void setConferenceDetailEnterMeetingViewModel(@Nullable ConferenceDetailEnterMeetingViewModel ConferenceDetailEnterMeetingViewModel);

    /**
     * Uses the app-wide default binding component from DataBindingUtil. attachToRoot decides
     * whether the inflated view is added to root.
     */
    @NonNull
    public static ConferenceDetailInfoEnterMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the binding component as an Object, which can be cast to DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ConferenceDetailInfoEnterMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                      @Nullable Object bindingComponent) {
        // inflateInternal inflates this item layout and returns its binding, typed by the explicit
        // type argument.
        return ViewDataBinding.<ConferenceDetailInfoEnterMeetingItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_enter_meeting_item, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static ConferenceDetailInfoEnterMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the binding component as an Object, which can be cast to DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ConferenceDetailInfoEnterMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ConferenceDetailInfoEnterMeetingItemBinding>inflateInternal(inflater, R.layout.conference_detail_info_enter_meeting_item, null, false, bindingComponent);
    }

    /**
     * Creates a binding for a view already inflated from this layout, using the default component.
     * The generic bind result is cast to this type.
     */
    public static ConferenceDetailInfoEnterMeetingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the binding component as an Object, which can be cast to DataBindingComponent.
     */
    @Deprecated
    public static ConferenceDetailInfoEnterMeetingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ConferenceDetailInfoEnterMeetingItemBinding)bind(bindingComponent, view, R.layout.conference_detail_info_enter_meeting_item);
    }
}
