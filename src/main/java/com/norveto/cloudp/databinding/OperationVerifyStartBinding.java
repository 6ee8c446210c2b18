/*
 * Declares the typed view holder for operation_verify_start, which exposes a single Button and has
 * no bindable variables, so callers only get a typed reference to that button. The inflate
 * overloads without a component fill in DataBindingUtil's default and forward to inflateInternal
 * with R.layout.operation_verify_start. The overload with only an inflater and component uses no
 * parent and attachToRoot false. bind wraps a view that was already inflated from this layout.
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

import com.norveto.cloudp.R;

public abstract class OperationVerifyStartBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOperationMineVerify;

  /**
   * The button comes from the located view array; with no variables there are no observable slots
   * to register.
   */
  protected OperationVerifyStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOperationMineVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperationMineVerify = btnOperationMineVerify;
  }

  @NonNull
  public static OperationVerifyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationVerifyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OperationVerifyStartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.operation_verify_start, root, attachToRoot, component);
  }

  @NonNull
  public static OperationVerifyStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationVerifyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OperationVerifyStartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.operation_verify_start, null, false, component);
  }

  public static OperationVerifyStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperationVerifyStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from operation_verify_start.
    return (OperationVerifyStartBinding)bind(component, view, R.layout.operation_verify_start);
  }
}
