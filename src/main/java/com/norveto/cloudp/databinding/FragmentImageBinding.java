/*
 * Base type for the image fragment layout's binding. It holds the image view, the included toolbar
 * binding and a bindable HeaderImageFragment, and the concrete binding supplies setFragment. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_image. When no component is given, they use DataBindingUtil's default
 * component.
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

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.HeaderImageFragment;

public abstract class FragmentImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ToolbarBinding toolbar;

    @Bindable
    protected HeaderImageFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * FragmentImageBindingImpl passes 2.
     */
    protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
        // Marks the toolbar as a nested binding of this one, so it is bound together with its
        // container.
        setContainedBinding(this.toolbar);
    }

    /**
     * The implementation stores the fragment, sets a dirty bit, notifies listeners and requests a
     * rebind.
     */
    public abstract void setFragment(@Nullable HeaderImageFragment fragment);

    @Nullable
    public HeaderImageFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters;
        // the view is not added to it.
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
    }

    public static FragmentImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, cast to this type, against R.layout.fragment_image.
        return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
    }
}
