/*
 * Declares the typed holder for the conference detail layout. It has two nested bindings, an
 * included detail-info block and the toolbar, plus two plain status views and one bindable
 * ConferenceDetailViewModel variable. The static factories inflate or bind
 * R.layout.fragment_conference_detail into a concrete subclass. The model is then supplied through
 * setConferenceViewModel and read back with getConferenceViewModel.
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

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel;

public abstract class FragmentConferenceDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConferenceDetailInfoBinding conferenceDetailInfo;
    @NonNull
    public final View conferenceDetailStatusCancel;
    @NonNull
    public final View conferenceDetailStatusFinish;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Written only through the subclass's setConferenceViewModel, and null until that is called.
     */
    @Bindable
    protected ConferenceDetailViewModel mConferenceViewModel;

    protected FragmentConferenceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConferenceDetailInfoBinding conferenceDetailInfo
        , View conferenceDetailStatusCancel
        , View conferenceDetailStatusFinish
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conferenceDetailInfo = conferenceDetailInfo;
        // Each include is registered as a contained binding right after its field is assigned, so
        // its rebind requests are routed through this binding.
        setContainedBinding(this.conferenceDetailInfo);
        this.conferenceDetailStatusCancel = conferenceDetailStatusCancel;
        this.conferenceDetailStatusFinish = conferenceDetailStatusFinish;
        this.toolbar = toolbar;
        // The toolbar gets the same container registration as the detail-info block, after its own
        // assignment.
        setContainedBinding(this.toolbar);
    }

    @Nullable
    public ConferenceDetailViewModel getConferenceViewModel() {
        return mConferenceViewModel;
    }

    @NonNull
    public static FragmentConferenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentConferenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout id resolves to a subclass of this binding; with
        // attachToRoot set to false, root only supplies layout params.
        return (FragmentConferenceDetailBinding)ViewDataBinding.<FragmentConferenceDetailBinding>inflateInternal(inflater, R.layout.fragment_conference_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentConferenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static FragmentConferenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the result comes back unattached and its root layout_ attributes are not
        // resolved against a container.
        return (FragmentConferenceDetailBinding)ViewDataBinding.<FragmentConferenceDetailBinding>inflateInternal(inflater, R.layout.fragment_conference_detail, null, false, bindingComponent);
    }

    public static FragmentConferenceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentConferenceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree of this layout that is already inflated; view should be the layout's
        // root.
        return (FragmentConferenceDetailBinding)bind(bindingComponent, view, R.layout.fragment_conference_detail);
    }

    /**
     * The concrete subclass stores the model here and schedules the rebind that reads it.
     */
    public abstract void setConferenceViewModel(@Nullable ConferenceDetailViewModel conferenceViewModel);
}
