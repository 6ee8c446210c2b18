/*
 * Declares typed references to every view with an id in the fragment_login layout, plus the
 * included toolbar's own binding, and offers static factories that create or find this binding.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal with R.layout.fragment_login; bind does the
 * same for a view that is already inflated. FragmentLoginBindingImpl supplies the views through
 * the protected constructor, so each field is final, set once and read by the fragment code that
 * handles the two login forms.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norveto.cloudp.R;

/**
 * Holds the views of the fragment_login layout: the password login form, the SMS login form and
 * the included toolbar.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Container from R.id.back_view; in FragmentLoginBindingImpl the SMS form views follow it as
   * slots 11 to 16, and this field is filled from slot 10 even though it is the constructor's
   * first view parameter.
   */
  @NonNull
  public final LinearLayout backView;

  /**
   * Container from R.id.front_view (slot 2); the password form views follow it as slots 3 to 9 in
   * FragmentLoginBindingImpl.
   */
  @NonNull
  public final LinearLayout frontView;

  /**
   * Account name input of the password form, taken from slot 4.
   */
  @NonNull
  public final EditText loginAccountnameEdittext;

  @NonNull
  public final TextView loginCountryText;

  @NonNull
  public final TextView loginForget;

  @NonNull
  public final TextView loginGoAccountLogin;

  @NonNull
  public final TextView loginGoSmslogin;

  @NonNull
  public final EditText loginPasswordEdittext;

  /**
   * ToggleButton from R.id.login_password_see_toggle_button; the binding attaches no listener, so
   * any effect on loginPasswordEdittext comes from code outside this class.
   */
  @NonNull
  public final ToggleButton loginPasswordSeeToggleButton;

  @NonNull
  public final Button loginSmsButton;

  @NonNull
  public final TextView loginSmsCountryText;

  /**
   * Input from R.id.login_sms_edittext (slot 13); it is a different view from phoneEdittext (slot
   * 12), although both belong to the SMS form.
   */
  @NonNull
  public final EditText loginSmsEdittext;

  @NonNull
  public final Button loginSubmitButton;

  @NonNull
  public final EditText phoneEdittext;

  /**
   * Binding of the included toolbar layout rather than a plain view, so the toolbar's own views
   * are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSendSms;

  /**
   * The subclass casts each view before calling this constructor; _localFieldCount is the number
   * of watched child objects the base class tracks, which is 1 (the toolbar) in
   * FragmentLoginBindingImpl.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backView,
      LinearLayout frontView,
      EditText loginAccountnameEdittext,
      TextView loginCountryText,
      TextView loginForget,
      TextView loginGoAccountLogin,
      TextView loginGoSmslogin,
      EditText loginPasswordEdittext,
      ToggleButton loginPasswordSeeToggleButton,
      Button loginSmsButton,
      TextView loginSmsCountryText,
      EditText loginSmsEdittext,
      Button loginSubmitButton,
      EditText phoneEdittext,
      ToolbarBinding toolbar,
      TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.frontView = frontView;
    this.loginAccountnameEdittext = loginAccountnameEdittext;
    this.loginCountryText = loginCountryText;
    this.loginForget = loginForget;
    this.loginGoAccountLogin = loginGoAccountLogin;
    this.loginGoSmslogin = loginGoSmslogin;
    this.loginPasswordEdittext = loginPasswordEdittext;
    this.loginPasswordSeeToggleButton = loginPasswordSeeToggleButton;
    this.loginSmsButton = loginSmsButton;
    this.loginSmsCountryText = loginSmsCountryText;
    this.loginSmsEdittext = loginSmsEdittext;
    this.loginSubmitButton = loginSubmitButton;
    this.phoneEdittext = phoneEdittext;
    this.toolbar = toolbar;
    this.tvSendSms = tvSendSms;
    // Links the toolbar binding to this one, so the toolbar's rebind requests are passed up to
    // this binding instead of being scheduled separately.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
    // to the view hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login through DataBindingUtil and returns the
    // binding made for that layout, typed here as FragmentLoginBinding.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for a view inflated from R.layout.fragment_login, and the
    // result is cast to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
