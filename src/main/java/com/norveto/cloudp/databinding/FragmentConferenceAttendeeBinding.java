/*
 * Declares the typed holder for the conference attendee layout: a RecyclerView, the included
 * toolbar as a nested binding, and one bindable ConferenceAttendeeViewModel variable. Callers
 * inflate or bind through the static factories, which resolve
 * R.layout.fragment_conference_attendee to a concrete subclass. They then pass the model through
 * setConferenceAttendeeViewModel, and the getter returns whatever was last set, or null before
 * that.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel;

public abstract class FragmentConferenceAttendeeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvConferenceAttendee;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * It is protected so that only the concrete subclass writes it, through the abstract setter,
     * which also marks the binding dirty.
     */
    @Bindable
    protected ConferenceAttendeeViewModel mConferenceAttendeeViewModel;

    protected FragmentConferenceAttendeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvConferenceAttendee
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvConferenceAttendee = rvConferenceAttendee;
        this.toolbar = toolbar;
        // The toolbar is registered as a contained binding once assigned, so its rebind requests
        // go through this binding.
        setContainedBinding(this.toolbar);
    }

    @Nullable
    public ConferenceAttendeeViewModel getConferenceAttendeeViewModel() {
        return mConferenceAttendeeViewModel;
    }

    @NonNull
    public static FragmentConferenceAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was registered with DataBindingUtil, and it may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentConferenceAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentConferenceAttendeeBinding)ViewDataBinding.<FragmentConferenceAttendeeBinding>inflateInternal(inflater, R.layout.fragment_conference_attendee, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentConferenceAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static FragmentConferenceAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot set to false, the root comes back unattached.
        return (FragmentConferenceAttendeeBinding)ViewDataBinding.<FragmentConferenceAttendeeBinding>inflateInternal(inflater, R.layout.fragment_conference_attendee, null, false, bindingComponent);
    }

    public static FragmentConferenceAttendeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentConferenceAttendeeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses a view tree that is already inflated instead of inflating a new one.
        return (FragmentConferenceAttendeeBinding)bind(bindingComponent, view, R.layout.fragment_conference_attendee);
    }

    /**
     * The subclass setter marks the model dirty, so the next bind reads the model's list and item
     * binding into the RecyclerView.
     */
    public abstract void setConferenceAttendeeViewModel(@Nullable ConferenceAttendeeViewModel conferenceAttendeeViewModel);
}
