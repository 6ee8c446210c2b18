/*
 * Declares the typed view holder for the fragment_bind_email layout, with final fields for the
 * views that have ids and a nested binding for the included toolbar. A concrete subclass fills
 * these fields once through the constructor. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so there is nothing to set
 * after inflating.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norveto.cloudp.R;

public abstract class FragmentBindEmailBinding extends ViewDataBinding {

    @NonNull
    public final EditText bindEmailEdittext;
    @NonNull
    public final Button btBind;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout layoutBind;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvSendVerify;
    @NonNull
    public final EditText verifyEdittext;
    @NonNull
    public final View view6;

    protected FragmentBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText bindEmailEdittext
        , Button btBind
        , ConstraintLayout constraintLayout
        , ConstraintLayout layoutBind
        , ToolbarBinding toolbar
        , TextView tvSendVerify
        , EditText verifyEdittext
        , View view6
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindEmailEdittext = bindEmailEdittext;
        this.btBind = btBind;
        this.constraintLayout = constraintLayout;
        this.layoutBind = layoutBind;
        this.toolbar = toolbar;
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed through this binding. It must run after the field is assigned.
        setContainedBinding(this.toolbar);
        this.tvSendVerify = tvSendVerify;
        this.verifyEdittext = verifyEdittext;
        this.view6 = view6;
    }

    @NonNull
    public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout id resolves to a subclass of this type; with
        // attachToRoot set to false, root only supplies layout params.
        return (FragmentBindEmailBinding)ViewDataBinding.<FragmentBindEmailBinding>inflateInternal(inflater, R.layout.fragment_bind_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root comes back unattached, and its layout_ attributes are
        // not resolved against a container.
        return (FragmentBindEmailBinding)ViewDataBinding.<FragmentBindEmailBinding>inflateInternal(inflater, R.layout.fragment_bind_email, null, false, bindingComponent);
    }

    public static FragmentBindEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentBindEmailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree of this layout that is already inflated, instead of inflating a new
        // one; view should be that layout's root.
        return (FragmentBindEmailBinding)bind(bindingComponent, view, R.layout.fragment_bind_email);
    }
}
