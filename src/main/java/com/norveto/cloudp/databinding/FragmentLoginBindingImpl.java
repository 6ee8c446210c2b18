/*
 * Builds a FragmentLoginBinding from an inflated fragment_login tree and keeps it in step with the
 * included toolbar. The public constructor calls mapBindings, which walks the tree and fills a
 * 17-slot array: slot 0 holds the root LinearLayout, slot 1 the toolbar binding and slots 2 to 16
 * the views listed in sViewsWithIds. The private constructor casts each slot into its field and
 * schedules a first pass. The layout declares no variables or expressions, so the dirty flags
 * track only the toolbar, and executeBindings forwards the work to the toolbar.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norveto.cloudp.R;

/**
 * Fills the views of the fragment_login layout: the password login form, the SMS login form and
 * the included toolbar.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 17 matches the slot count given to mapBindings; the include tagged
        // "toolbar" inside slot 0 is stored in slot 1 and is inflated from R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot, and mapBindings stores the view with that id at that
        // index; for example, R.id.login_submit_button lands in slot 7, which the constructor
        // passes on as loginSubmitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.front_view, 2);
        sViewsWithIds.put(R.id.login_country_text, 3);
        sViewsWithIds.put(R.id.login_accountname_edittext, 4);
        sViewsWithIds.put(R.id.login_password_edittext, 5);
        sViewsWithIds.put(R.id.login_password_see_toggle_button, 6);
        sViewsWithIds.put(R.id.login_submit_button, 7);
        sViewsWithIds.put(R.id.login_go_smslogin, 8);
        sViewsWithIds.put(R.id.login_forget, 9);
        sViewsWithIds.put(R.id.back_view, 10);
        sViewsWithIds.put(R.id.login_sms_country_text, 11);
        sViewsWithIds.put(R.id.phone_edittext, 12);
        sViewsWithIds.put(R.id.login_sms_edittext, 13);
        sViewsWithIds.put(R.id.tv_send_sms, 14);
        sViewsWithIds.put(R.id.login_sms_button, 15);
        sViewsWithIds.put(R.id.login_go_account_login, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the toolbar, as local field id 0 in onFieldChange, is the
        // only watched object. Slots are passed in the parent constructor's parameter order, not
        // in slot order: backView comes first, from slot 10.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (EditText) bindings[5]
            , (ToggleButton) bindings[6]
            , (Button) bindings[15]
            , (TextView) bindings[11]
            , (EditText) bindings[13]
            , (Button) bindings[7]
            , (EditText) bindings[12]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then tags the root with this
        // binding, so a later bind on that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the toolbar gets its first pass on the
        // next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the invalidate-all flag; the toolbar is invalidated through
                // its own call rather than through bit 0x1.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings; because setContainedBinding linked the toolbar, its own
        // request from the line above also ends up here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, for example 0x2 right after invalidateAll;
            // otherwise the result depends on the toolbar.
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
        // Returns true for any id without storing anything, because the layout has no variables to
        // set.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so any LiveData it observes follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar, the only watched object; any other id reports no
            // change.
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the change-all id: it sets flag 0 (0x1) and returns true, so the base
            // class requests a rebind. Any other field id returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets new flags and leads to another pass.
            mDirtyFlags = 0;
        }
        // No expression in this layout reads the flags, so the pass only runs the toolbar's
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
