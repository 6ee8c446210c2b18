/*
 * Gives typed access to the views of the fragment_webview layout: a web view, a progress bar, an
 * error layout, a frame for full-screen video and the binding of an included toolbar layout. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their twin that takes a component. Each path returns an
 * instance whose fields are filled by the subclass constructor.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_webview layout: the web page, its progress bar, the error view,
 * the full-screen video holder and the included toolbar.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the binding of the included toolbar layout, not a plain view, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webview;

  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fullVideo,
      LinearLayout llError,
      ProgressBar progressBar,
      ToolbarBinding toolbar,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullVideo = fullVideo;
    this.llError = llError;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webview = webview;
    // Registers the toolbar binding as contained in this one, so the toolbar's rebind requests are
    // routed through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back unattached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
