/*
 * Declares the binding for the fragment_about layout. It holds an included toolbar binding, five
 * text views and a plain view, plus static factories that inflate the layout or bind an existing
 * view of it. It declares no bindable variables, so the views are filled in by whatever code holds
 * the binding.
 */
package com.norveto.cloudp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;

public abstract class FragmentAboutBinding extends android.databinding.ViewDataBinding {

    /**
     * The binding of the included toolbar layout, not a plain view.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvAboutCopyright;
    @NonNull
    public final TextView tvAboutOwner;
    @NonNull
    public final TextView tvAboutTerm;
    @NonNull
    public final TextView tvAboutVersion;
    @NonNull
    public final TextView tvAboutVersionCheck;
    @NonNull
    public final View view7;

    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ToolbarBinding toolbar, TextView tvAboutCopyright, TextView tvAboutOwner,
        TextView tvAboutTerm, TextView tvAboutVersion, TextView tvAboutVersionCheck, View view7) {
        // The local field count is passed through unchanged from the implementing subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // Registers the toolbar binding as contained in this one, which the data binding library
        // uses to run its pending bindings together with this binding's.
        setContainedBinding(this.toolbar);
        this.tvAboutCopyright = tvAboutCopyright;
        this.tvAboutOwner = tvAboutOwner;
        this.tvAboutTerm = tvAboutTerm;
        this.tvAboutVersion = tvAboutVersion;
        this.tvAboutVersionCheck = tvAboutVersionCheck;
        this.view7 = view7;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the library maps fragment_about to a subclass of this type.
        return (FragmentAboutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (FragmentAboutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, null, false, bindingComponent);
    }
    /**
     * Binds to a view that is already inflated from fragment_about, with the default component.
     */
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAboutBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_about);
    }
}
