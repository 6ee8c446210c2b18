/*
 * Binds the email-binding layout, whose only changing part is the included toolbar. Its static
 * tables let mapBindings fill an 8-slot array: slot 0 is the ConstraintLayout root, kept as
 * layoutBind, slot 1 is the toolbar include, and slots 2 to 7 are the views with ids. After the
 * casts, invalidateAll schedules the first bind. Each pass copies and clears a two-bit dirty mask
 * (0x1 for a toolbar change, 0x2 for a full invalidate) and then rebinds the toolbar through
 * executeBindingsOn.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norveto.cloudp.R;

public class FragmentBindEmailBindingImpl extends FragmentBindEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The layout in slot 0 holds one include tagged toolbar, which is bound into slot 1 with
        // R.layout.toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.bind_email_edittext, 3);
        sViewsWithIds.put(R.id.view6, 4);
        sViewsWithIds.put(R.id.verify_edittext, 5);
        sViewsWithIds.put(R.id.tv_send_verify, 6);
        sViewsWithIds.put(R.id.bt_bind, 7);
    }

    public FragmentBindEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBindEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: bindings[3], the
        // bind_email_edittext view, comes first, and bindings[0], the root, is passed as
        // layoutBind.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[6]
            , (EditText) bindings[5]
            , (View) bindings[4]
            );
        // The root is a superclass field here rather than a separate rootLayout, so its binding
        // tag is cleared through layoutBind.
        this.layoutBind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // requestRebind schedules executeBindings to run later rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too; for example, with
        // mDirtyFlags at 0 but the toolbar dirty, this still returns true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding, so both observe under one
        // owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The OR keeps any 0x2 already set by invalidateAll; for example, 0x2
                        // becomes 0x3.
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
            mDirtyFlags = 0;
        }
        // Runs whatever the copied flags hold, so every pass asks the toolbar to execute its own
        // pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
