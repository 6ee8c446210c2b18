/*
 * Concrete binding for activity_main_model: it locates the views of the inflated tree, hands them
 * to the abstract parent, and tracks whether a rebind is pending. Static tables say where each
 * view lands in a 36-slot array built by mapBindings, and the private constructor reads that array
 * by slot number. Pending work is recorded as bits in mDirtyFlags under the object's lock.
 * Lifecycle calls are also passed to the nested toolbar binding, so pending or invalidated state
 * covers both.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;

public class ActivityMainModelBindingImpl extends ActivityMainModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Uses 36 slots, one per bound view; slot 0, the root, includes the toolbar layout, whose
        // binding is placed in slot 13 under the tag "toolbar".
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{13},
                new int[]{R.layout.toolbar});
        // Maps each view id to its slot; for example, fixed_layout goes to slot 18, which the
        // constructor casts to LinearLayout and passes as fixedLayout. Slots 0 to 4 and 13 are not
        // listed: 13 is the toolbar include, and 0 to 4 are the views whose tags the constructor
        // resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_view_first, 5);
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_view_second, 6);
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_view_third, 7);
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_view_fourth, 8);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_view_first, 9);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_view_second, 10);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_view_third, 11);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_view_fourth, 12);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_layout_title, 14);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_layout_setting, 15);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_screen_title, 16);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_screen_setting, 17);
        sViewsWithIds.put(com.norveto.cloudp.R.id.fixed_layout, 18);
        sViewsWithIds.put(com.norveto.cloudp.R.id.layout_polling, 19);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_polling_title, 20);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_polling_setting, 21);
        sViewsWithIds.put(com.norveto.cloudp.R.id.tv_polling_tip, 22);
        sViewsWithIds.put(com.norveto.cloudp.R.id.layout_interval, 23);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_polling_interval_title, 24);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_polling_interval_setting, 25);
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_view, 26);
        sViewsWithIds.put(R.id.tv_parallel_title, 27);
        sViewsWithIds.put(com.norveto.cloudp.R.id.parallel_memeber_list, 28);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_view, 29);
        sViewsWithIds.put(com.norveto.cloudp.R.id.tv_main_title, 30);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_memeber_polling_layout, 31);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_memeber_polling_list, 32);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_memeber_polling_layout_second, 33);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_memeber_polling_list_second, 34);
        sViewsWithIds.put(com.norveto.cloudp.R.id.main_memeber_fix_list, 35);
    }

    /**
     * Slots 0, 1 and 3 are views the parent exposes no field for, so they are held here.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation; any nonzero value means a
     * rebind is pending. The field starts with all bits set, and the constructor's invalidateAll
     * call replaces that value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainModelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 36-element array using sIncludes and sViewsWithIds;
        // the private constructor below turns that array into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActivityMainModelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is the only observed field, with id
        // 0 in onFieldChange. Each later argument casts one slot, in the order the parent
        // constructor declares.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.support.v7.widget.RecyclerView) bindings[35]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.support.v7.widget.RecyclerView) bindings[32]
                , (android.support.v7.widget.RecyclerView) bindings[34]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[29]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[28]
                , (android.widget.LinearLayout) bindings[26]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[13]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[22]
        );
        // Resets the tags of the views in slots 0 to 4 to null once their references are stored.
        this.layoutMainSecondRow.setTag(null);
        this.layoutParallelSecondRow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 rather than OR-ing it drops any earlier toolbar bit, since a full rebind
        // covers that change.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well means a full rebind refreshes both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding observes the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        // 0 means every field of the toolbar binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives while bindings
        // run sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
