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
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel;

/**
 * Base for the attendee list row binding: exposes four views and three bindable variables, with
 * setters left to the implementation that knows the dirty flag layout.
 */
public abstract class ConferenceAttendeeItemBinding extends ViewDataBinding {

    @Bindable
    protected ConferenceAttendeeViewModel.OnItemDeleteListener mConferenceAttendeeItemViewModelDeleteClickListener;

    @Bindable
    protected ConferenceAttendeeViewModel.OnItemClickListener mConferenceAttendeeItemViewModelClickListener;

    @Bindable
    protected ConferenceAttendeeItemViewModel mConferenceAttendeeItemViewModel;

    /**
     * The local field count sizes the slots for observed model fields; the view arguments must
     * come from the same inflated layout.
     */
    protected ConferenceAttendeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAttendeeDeleteIcon, ImageView ivAttendeeIcon, TextView tvAttendeeName, TextView tvAttendeePosition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAttendeeDeleteIcon = ivAttendeeDeleteIcon;
        this.ivAttendeeIcon = ivAttendeeIcon;
        this.tvAttendeeName = tvAttendeeName;
        this.tvAttendeePosition = tvAttendeePosition;
    }

    @NonNull
    public final ImageView ivAttendeeDeleteIcon;

    @NonNull
    public final ImageView ivAttendeeIcon;

    @NonNull
    public final TextView tvAttendeeName;

    @NonNull
    public final TextView tvAttendeePosition;

    /**
     * Gets the conferenceAttendeeItemViewModelDeleteClickListener.
     * @return OnItemDeleteListener
     */
    @Nullable
    public ConferenceAttendeeViewModel.OnItemDeleteListener getConferenceAttendeeItemViewModelDeleteClickListener() {
        return mConferenceAttendeeItemViewModelDeleteClickListener;
    }

    public abstract void setConferenceAttendeeItemViewModelDeleteClickListener(@Nullable ConferenceAttendeeViewModel.OnItemDeleteListener conferenceAttendeeItemViewModelDeleteClickListener);

    /**
     * Gets the conferenceAttendeeItemViewModelClickListener.
     * @return OnItemClickListener
     */
    @Nullable
    public ConferenceAttendeeViewModel.OnItemClickListener getConferenceAttendeeItemViewModelClickListener() {
        return mConferenceAttendeeItemViewModelClickListener;
    }

    public abstract void setConferenceAttendeeItemViewModelClickListener(@Nullable ConferenceAttendeeViewModel.OnItemClickListener conferenceAttendeeItemViewModelClickListener);

    /**
     * Gets the conferenceAttendeeItemViewModel.
     * @return ConferenceAttendeeItemViewModel
     */
    @Nullable
    public ConferenceAttendeeItemViewModel getConferenceAttendeeItemViewModel() {
        return mConferenceAttendeeItemViewModel;
    }

    public abstract void setConferenceAttendeeItemViewModel(@Nullable ConferenceAttendeeItemViewModel conferenceAttendeeItemViewModel);

    /**
     * Inflates the layout using the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param container If provided, it will be the parent of the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the parent view.
     * @return A binding for the inflated view(s).
     */
    @NonNull
    public static ConferenceAttendeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param container If provided, it will be the parent of the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the parent view.
     * @param component The DataBindingComponent to use for the binding.
     * @return A binding for the inflated view(s).
     */
    @Deprecated
    @NonNull
    public static ConferenceAttendeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // Every inflate and bind path goes through R.layout.conference_attendee_item, so the view
        // fields always belong to that layout.
        return ViewDataBinding.<ConferenceAttendeeItemBinding>inflateInternal(inflater,
            R.layout.conference_attendee_item, container, attachToParent, component);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A binding for the inflated view(s).
     */
    @NonNull
    public static ConferenceAttendeeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent, using the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param component The DataBindingComponent to use for the binding.
     * @return A binding for the inflated view(s).
     */
    @Deprecated
    @NonNull
    public static ConferenceAttendeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ConferenceAttendeeItemBinding>inflateInternal(inflater,
            R.layout.conference_attendee_item, null, false, component);
    }

    /**
     * Binds the provided view and returns the associated {@link ViewDataBinding}.
     *
     * @param view The view to bind.
     * @return A binding for the view.
     */
    public static ConferenceAttendeeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided view and returns the associated {@link ViewDataBinding}.
     *
     * @param view The view to bind.
     * @param component The DataBindingComponent to use for the binding.
     * @return A binding for the view.
     */
    @Deprecated
    public static ConferenceAttendeeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from conference_attendee_item; a view from
        // another layout gives a different or no binding.
        return (ConferenceAttendeeItemBinding)ViewDataBinding.bind(component, view, R.layout.conference_attendee_item);
    }
}
