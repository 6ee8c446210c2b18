/*
 * Collects the home fragment layout's views into fields and keeps an included toolbar binding in
 * step with this one; no variables of its own are bound. The static tables tell mapBindings how to
 * fill a 12-slot array: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 11 are
 * views found by id. The private constructor casts each slot into a superclass field, then
 * invalidateAll schedules the first pass. Dirty state lives in mDirtyFlags under the instance
 * lock. executeBindings clears it and only forwards to the toolbar, because no expressions are
 * bound here.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norveto.cloudp.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the slot count passed to mapBindings. Index 0 says the root view
        // holds the include, whose "toolbar" tag goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Each id maps to the slot the constructor later casts from. For example, R.id.guideline
        // lands in slot 8 and becomes the first Guideline argument, so changing a number here
        // means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.logo_text, 3);
        sViewsWithIds.put(R.id.set_userName_edit, 4);
        sViewsWithIds.put(R.id.layout_vmr, 5);
        sViewsWithIds.put(R.id.mainVmrNum, 6);
        sViewsWithIds.put(R.id.mainConnect_two, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields; only field 0, the toolbar binding, is
        // handled in onFieldChange. Arguments follow the superclass constructor's order, not the
        // slot order.
        super(bindingComponent, root, 1
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (AutoCompleteTextView) bindings[6]
            , (EditText) bindings[4]
            , (ToolbarBinding) bindings[1]
            );
        // Clears the tag the layout used to mark the root for binding, since the view is now held
        // in a field.
        this.main.setTag(null);
        // Records this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is replaced rather than OR-ed: 0x2 is the full-rebind bit, which covers a
        // pending toolbar bit as well.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately.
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
        // Pending work in the included toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included toolbar observes with it too.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other id is not watched and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the toolbar changed as a whole. That case sets bit 0x1 and returns true so a
     * rebind follows, and other field ids are ignored.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
