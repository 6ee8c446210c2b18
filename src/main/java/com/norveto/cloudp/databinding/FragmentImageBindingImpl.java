/*
 * Shows an image from the fragment's observable url field in imageView, with a default member
 * icon, and keeps the included toolbar in step. Setting the fragment, or a change in its url
 * field, only sets bits in mDirtyFlags and requests a rebind. executeBindings then re-reads
 * fragment.url and moves the observer onto the current field, so a replaced field stops triggering
 * rebinds. It then calls BindingUtils.loadImage. There are three slots: root at 0, the image at 1
 * and the toolbar at 2.
 */
package com.norveto.cloudp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.HeaderImageFragment;
import com.norveto.cloudp.util.BindingUtils;

public class FragmentImageBindingImpl extends FragmentImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots; the root (index 0) holds the toolbar include, which is stored in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // No view is looked up by id alone; all three slots come from binding tags or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched local fields: 0 is the fragment's url field, registered in executeBindings,
        // and 1 is the toolbar.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        // imageView carries a bound expression, so its binding tag is cleared just like the
        // root's.
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and it is part of executeBindings' 0xd mask, so a
                // full rebind always reloads the image.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the id for the fragment variable, the same one passed to notifyPropertyChanged
        // below. Any other id leaves variableSet false.
        if (60 == variableId) {
            setFragment((HeaderImageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable HeaderImageFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 marks that the fragment reference itself was replaced, so the url must be
            // read again from the new one.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding of the property change before scheduling the rebind.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 comes from updateRegistration(0, ...) in executeBindings; case 1 is the contained
        // toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 covers any change of the field's value, such as a set() call. It sets 0x1 so the
     * image reloads on the next pass.
     */
    private boolean onChangeFragmentUrl(ObservableField<String> FragmentUrl, int fieldId) {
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
    /**
     * Bit 0x2 is outside the 0xd mask, so a toolbar change alone leads only to
     * executeBindingsOn(toolbar).
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        ObservableField<String> fragmentUrl = null;
        String fragmentUrlGet = null;
        // The fragment is read once into a local so the whole pass uses one reference even if
        // setFragment runs meanwhile.
        HeaderImageFragment fragment = mFragment;

        // 0xd is 0x1 | 0x4 | 0x8: the url value changed, the fragment was replaced, or a full
        // rebind was requested. For example, dirty 0x2 (toolbar only) AND 0xd gives 0, so the
        // image is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null fragment, fragmentUrl stays null.
                if (fragment != null) {
                    // read fragment.url
                    fragmentUrl = fragment.url;
                }
                // Registering null drops the listener on any earlier url field. Registering a
                // non-null field makes its later changes reach onChangeFragmentUrl.
                updateRegistration(0, fragmentUrl);


                // A null field leaves fragmentUrlGet null, and that null is what loadImage
                // receives.
                if (fragmentUrl != null) {
                    // read fragment.url.get()
                    fragmentUrlGet = fragmentUrl.get();
                }
        }
        // This repeats the same mask as above, so the load runs exactly when the url was re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the default member icon drawable along with the url, which may be null.
            BindingUtils.loadImage(this.imageView, fragmentUrlGet, getDrawableFromResource(imageView, R.drawable.icon_member_default));
        }
        // Runs on every pass whatever the flags are, so toolbar changes (bit 0x2) are applied
        // here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.url
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
