/*
 * Binds the contact list footer: textCount shows the current String of the footer view model's
 * count ObservableField, and the binding watches that field so later set calls refresh the text. A
 * new footer view model or a change on the observed field marks dirty bits. executeBindings reads
 * the field and writes the text whenever any of its three bits is set.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ContactRecyclerItemFooterBindingImpl extends ContactRecyclerItemFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ContactRecyclerItemFooterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the root ConstraintLayout and bindings[1] is the count
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactRecyclerItemFooterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot holds the count ObservableField registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCount.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value with 0x4, which lies inside the 0x7 mask, so
        // the first pass writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setFooterViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsItemFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsItemFooterViewModel FooterViewModel) {
        this.mFooterViewModel = FooterViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read count from the new model and move the observation
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterViewModelCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterViewModelCount(android.databinding.ObservableField<java.lang.String> FooterViewModelCount, int fieldId) {
        // Only the whole-object change id is handled, which is the id ObservableField.set notifies
        // with. Any other id returns false without a rebind.
        if (fieldId == com.norveto.cloudp.BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so bits set by a concurrent setter
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsItemFooterViewModel FooterViewModel = mFooterViewModel;
        java.lang.String FooterViewModelCountGet = null;
        android.databinding.ObservableField<java.lang.String> FooterViewModelCount = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (FooterViewModel != null) {
                    // read FooterViewModel.count
                    FooterViewModelCount = FooterViewModel.count;
                }
                // Called on every pass with the current field, possibly null, so the watch follows
                // the model set last.
                updateRegistration(0, FooterViewModelCount);


                if (FooterViewModelCount != null) {
                    // read FooterViewModel.count.get()
                    FooterViewModelCountGet = FooterViewModelCount.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null field or an unset field all give null, which reaches setText
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, FooterViewModelCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FooterViewModel.count
        flag 1 (0x2L): FooterViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
