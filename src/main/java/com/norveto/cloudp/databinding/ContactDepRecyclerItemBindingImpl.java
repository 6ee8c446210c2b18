/*
 * Binds a department row. executeBindings takes depModel from the item view model and writes its
 * name, a count string built from its total, the select icon and that icon's visibility into the
 * views. Two click adapters send row clicks and select-icon clicks to the OnContactsListener.
 * Setters and depModel change notifications set bits in mDirtyFlags and request a rebind, while
 * executeBindings copies and clears the bits under the lock and runs only the steps whose masks
 * match. Both clicks read the listener and view model at click time and do nothing unless both are
 * set.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;

public class ContactDepRecyclerItemBindingImpl extends ContactDepRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 4 to 7 are views located by id; the tagged views take 0 to 3, so mapBindings is
        // given 8 slots.
        sViewsWithIds.put(R.id.image_avatar, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.image_right, 6);
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    /**
     * Source id 1, installed on the root ConstraintLayout, reports a row click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Source id 2, installed on imageSelect, reports a select click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;


    public ContactDepRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactDepRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed local field, slot 0, which holds depModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks used by executeBindings (0x10, 0x1d and 0x15), so
                // this single bit forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Ids 29 and 62 match the notifyPropertyChanged calls in the two setters; other ids return
        // false.
        if (29 == variableId) {
            setOnContactsListener((ContactsViewModel.OnContactsListener) variable);
        }
        else if (62 == variableId) {
            setDepItemViewModel((ContactsDepItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnContactsListener(@Nullable ContactsViewModel.OnContactsListener OnContactsListener) {
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            // Bit 0x2 is tested by no mask, since the listener is only read when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setDepItemViewModel(@Nullable ContactsDepItemViewModel DepItemViewModel) {
        this.mDepItemViewModel = DepItemViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x1d and 0x15, so a new view model refreshes the text, the icon
            // and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDepItemViewModelDepModel((ContactDepModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDepItemViewModelDepModel(ContactDepModel DepItemViewModelDepModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole depModel changed; it sets 0x1, which, like 0x4, falls in
            // both masks.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 48 sets 0x8, which is in 0x1d but not in 0x15; traced through
            // executeBindings, such a change redoes only the select icon and leaves name, count
            // text and visibility as they were.
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Copying and then zeroing under the lock keeps bits set by a concurrent setter for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        java.lang.String depModelTotalAndroidStringContactDepCountTitleDepModelTotal = null;
        int depModelIsEditTextViewVISIBLETextViewGONE = 0;
        com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel depItemViewModel = mDepItemViewModel;
        com.norveto.cloudp.contacts.data.ContactDepModel depModel = null;
        java.lang.String depModelTotal = null;
        java.lang.String depModelName = null;
        int depModelCheckIconId = 0;
        boolean depModelIsEdit = false;

        if ((dirtyFlags & 0x1dL) != 0) {
                if (depItemViewModel != null) {
                    // read depItemViewModel.depModel
                    depModel = depItemViewModel.depModel;
                }
                // Observation moves to the current depModel on each pass, or is dropped when it is
                // null.
                updateRegistration(0, depModel);


                // With no depModel the icon id stays 0 and is passed to BindingUtils.setSrc as is.
                if (depModel != null) {
                    // read depItemViewModel.depModel.checkIconId
                    depModelCheckIconId = depModel.getCheckIconId();
                }
            // This test narrows the outer one: 0x15 leaves out the icon-only bit 0x8, so name,
            // total and edit state are read whenever anything other than the icon changed.
            if ((dirtyFlags & 0x15L) != 0) {

                        if (depModel != null) {
                            // read depItemViewModel.depModel.total
                            depModelTotal = depModel.getTotal();
                            // read depItemViewModel.depModel.isEdit
                            depModelIsEdit = depModel.isEdit();
                            // read depItemViewModel.depModel.name
                            depModelName = depModel.getName();
                        }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(depModelIsEdit) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read @string/contact_dep_count_title, depItemViewModel.depModel.total
                    depModelTotalAndroidStringContactDepCountTitleDepModelTotal = this.textDesp.getResources().getString(R.string.contact_dep_count_title, depModelTotal);
                    // read depItemViewModel.depModel.isEdit ? View.VISIBLE : View.GONE
                    depModelIsEditTextViewVISIBLETextViewGONE = ((depModelIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The click adapters never change, so they are attached only when invalidateAll has set
        // 0x10.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageSelect.setOnClickListener(mCallback19);
            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, depModelCheckIconId);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no depModel isEdit stays false, so imageSelect is set to GONE and is only shown
            // in edit mode.
            this.imageSelect.setVisibility(depModelIsEditTextViewVISIBLETextViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDesp, depModelTotalAndroidStringContactDepCountTitleDepModelTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, depModelName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onContactsListener != null
        boolean onContactsListenerJavaLangObjectNull = false;
        // onContactsListener
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        // depItemViewModel != null
        boolean depItemViewModelJavaLangObjectNull = false;
        // depItemViewModel
        com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel depItemViewModel = mDepItemViewModel;
        // (onContactsListener != null) && (depItemViewModel != null)
        boolean andOnContactsListenerJavaLangObjectNullDepItemViewModelJavaLangObjectNull = false;
        // depItemViewModel.depModel
        com.norveto.cloudp.contacts.data.ContactDepModel depItemViewModelDepModel = null;

        // sourceId tells which view was clicked: 2 is imageSelect, 1 is the row root.
        switch(sourceId) {
            case 2: {
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                depItemViewModelJavaLangObjectNull = (depItemViewModel) != (null);








                andOnContactsListenerJavaLangObjectNullDepItemViewModelJavaLangObjectNull = (onContactsListenerJavaLangObjectNull) && (depItemViewModelJavaLangObjectNull);
                // Both the listener and the view model must be non-null; depModel itself can still
                // be null and is passed on as such.
                if (andOnContactsListenerJavaLangObjectNullDepItemViewModelJavaLangObjectNull) {




                    if (depItemViewModel != null) {
                        // read depItemViewModel.depModel
                        depItemViewModelDepModel = depItemViewModel.depModel;
                    }
                    // The select click also hands over the clicked view, which the row click does
                    // not.
                    onContactsListener.onContactSelectClick(callbackArg_0, depItemViewModelDepModel);
                }
                break;
            }
            case 1: {
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                depItemViewModelJavaLangObjectNull = (depItemViewModel) != (null);








                andOnContactsListenerJavaLangObjectNullDepItemViewModelJavaLangObjectNull = (onContactsListenerJavaLangObjectNull) && (depItemViewModelJavaLangObjectNull);
                if (andOnContactsListenerJavaLangObjectNullDepItemViewModelJavaLangObjectNull) {






                    if (depItemViewModel != null) {
                        // read depItemViewModel.depModel
                        depItemViewModelDepModel = depItemViewModel.depModel;
                    }
                    // A row click passes only depModel.
                    onContactsListener.onContactItemClick(depItemViewModelDepModel);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): depItemViewModel.depModel
        flag 1 (0x2L): onContactsListener
        flag 2 (0x4L): depItemViewModel
        flag 3 (0x8L): depItemViewModel.depModel.checkIconId
        flag 4 (0x10L): null
        flag 5 (0x20L): depItemViewModel.depModel.isEdit ? View.VISIBLE : View.GONE
        flag 6 (0x40L): depItemViewModel.depModel.isEdit ? View.VISIBLE : View.GONE
    flag mapping end*/
}
