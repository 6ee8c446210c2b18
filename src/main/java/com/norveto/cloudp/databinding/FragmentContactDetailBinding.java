/*
 * Declares the typed view handles of the contact detail layout and the ContactDetailViewModel
 * variable, and leaves to a subclass, through setViewModel, how the model reaches the views. The
 * static inflate and bind methods all resolve to R.layout.fragment_contact_detail and cast the
 * result to this type. The forms without a component argument supply DataBindingUtil's default
 * component.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactDetailViewModel;

public abstract class FragmentContactDetailBinding extends ViewDataBinding {
    @Bindable
    protected ContactDetailViewModel mViewModel;
    @NonNull
    public final Guideline guideline12;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ContactDetailItemLayoutBinding layoutCompany;
    @NonNull
    public final ContactDetailItemLayoutBinding layoutEmail;
    @NonNull
    public final ContactDetailItemLayoutBinding layoutPhone;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final TextView textDep;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPosition;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final View viewDivider;
    /**
     * _localFieldCount is how many observed fields the subclass tracks; the views arrive already
     * located, so this constructor only stores them.
     */
    protected FragmentContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline12, ImageView ivHeader, ContactDetailItemLayoutBinding layoutCompany
        , ContactDetailItemLayoutBinding layoutEmail, ContactDetailItemLayoutBinding layoutPhone
        , LinearLayout llFirst, TextView textDep, TextView textName, TextView textPosition
        , ToolbarBinding toolbar, View viewDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline12 = guideline12;
        this.ivHeader = ivHeader;
        this.layoutCompany = layoutCompany;
        // Each included binding is registered as contained so it is linked to this binding as its
        // parent; the plain views need no such call.
        setContainedBinding(this.layoutCompany);
        this.layoutEmail = layoutEmail;
        setContainedBinding(this.layoutEmail);
        this.layoutPhone = layoutPhone;
        setContainedBinding(this.layoutPhone);
        this.llFirst = llFirst;
        this.textDep = textDep;
        this.textName = textName;
        this.textPosition = textPosition;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.viewDivider = viewDivider;
    }
    /**
     * The subclass decides which dirty bits a new model sets and when the views update.
     */
    public abstract void setViewModel(@Nullable ContactDetailViewModel viewModel);
    @Nullable
    public ContactDetailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentContactDetailBinding)inflateInternal(inflater, R.layout.fragment_contact_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, passing the given component through.
        return (FragmentContactDetailBinding)inflateInternal(inflater, R.layout.fragment_contact_detail, null, false, bindingComponent);
    }
    /**
     * Expects a view that was inflated from fragment_contact_detail and binds it with the default
     * component.
     */
    public static FragmentContactDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentContactDetailBinding)bind(bindingComponent, view, R.layout.fragment_contact_detail);
    }
}
