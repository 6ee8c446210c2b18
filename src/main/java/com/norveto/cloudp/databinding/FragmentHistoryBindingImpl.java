/*
 * Binds the history layout, which has no variables or expressions, so the binding only finds views
 * by slot. Invalidation, pending state and the lifecycle owner are forwarded to the included
 * toolbar. Each executeBindings pass just clears the flags and rebinds the toolbar.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: 0 is the root, 1 is the toolbar included from R.layout.toolbar, and 2 to 10
    // are views found through their ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_conference_call, 2);
    sViewsWithIds.put(R.id.mainVmrNum, 3);
    sViewsWithIds.put(R.id.mainConnect_two, 4);
    sViewsWithIds.put(R.id.view_divider, 5);
    sViewsWithIds.put(R.id.textview_recent_call, 6);
    sViewsWithIds.put(R.id.view2, 7);
    sViewsWithIds.put(R.id.view3, 8);
    sViewsWithIds.put(R.id.recycler_history, 9);
    sViewsWithIds.put(R.id.tv_no_record, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * The all-ones start value is replaced with 0x2 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public FragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the toolbar registration, which onFieldChange handles as
    // slot 0.
    super(bindingComponent, root, 1
        , (android.support.constraint.ConstraintLayout) bindings[2]
        , (android.widget.Button) bindings[4]
        , (android.widget.AutoCompleteTextView) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[5]
        );
    // Only the root carries a binding tag to clear. The other views are found by id through
    // sViewsWithIds.
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full invalidation and bit 0 a toolbar change. Either keeps
        // hasPendingBindings true until the next pass.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
    // Only fieldId 0 sets the toolbar bit. Other ids return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are cleared under the lock, and the toolbar rebind is the only work left to do.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
