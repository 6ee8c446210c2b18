/*
 * Builds a FragmentMeetingControlBinding from an inflated fragment_meeting_control tree.
 * mapBindings fills 5 slots: slot 0 holds the root LinearLayout, slot 1 the toolbar binding and
 * slots 2 to 4 the two inputs and the button. The private constructor casts the slots into fields
 * and schedules a first pass. No variables or expressions are declared, so the dirty flags only
 * follow the toolbar, and executeBindings forwards to it.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;

/**
 * Fills the views of the fragment_meeting_control layout: the meeting number and host password inputs, the start
 * button and the included toolbar.
 */
public class FragmentMeetingControlBindingImpl extends FragmentMeetingControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 5 matches mapBindings; the include tagged "toolbar" in slot 0 goes to
        // slot 1 and is inflated from R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // For example, R.id.mainConnect_two goes to slot 3, which the constructor passes first, as
        // mainConnectTwo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainVmrNum, 2);
        sViewsWithIds.put(R.id.mainConnect_two, 3);
        sViewsWithIds.put(R.id.et_host_password, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMeetingControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the toolbar; the arguments follow the parent's parameter
        // order, so slot 3, then 4, then 2.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (EditText) bindings[4]
            , (AutoCompleteTextView) bindings[2]
            , (ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then tags the root with this binding so a later bind on it
        // finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the toolbar is bound on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the invalidate-all flag; the toolbar is invalidated by
                // its own call.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any own flag is set, otherwise as long as the toolbar still has
            // bindings to run.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout.
        boolean variableSet = true;
        // Returns true for any id without storing anything, because the layout has no variables.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; other ids report no change.
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Change-all id 0 sets flag 0x1, and returning true makes the base class
                        // request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a change arriving mid-pass sets
            // new flags and leads to another pass.
            mDirtyFlags = 0;
        }
        // Only the toolbar's pending bindings are run.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
