/*
 * Binds a department row: the check icon, name and total come from depItemViewModel.depModel, and
 * the select icon is shown only while the model is in edit state. Setters store the view model or
 * listener and set dirty bits; each bind that reads depModel re-registers it as observed field 0,
 * so its later changes come back through onFieldChange. executeBindings snapshots and clears the
 * bits and writes only the matching views. Two click callbacks, ids 1 and 2, route into
 * _internalCallbackOnClick, which reads the listener and view model at click time and forwards
 * only when both are present.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;

/**
 * Implements the callback listener interface so the two click stubs can call back into this
 * binding.
 */
public class ContactInviteDepRecyclerItemBindingImpl extends ContactInviteDepRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id land in slots 4 to 7; they are only exposed to callers, and no data is
        // written to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_avatar, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.image_right, 6);
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ContactInviteDepRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 3 are the data-bound views, 4 to 7 come from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactInviteDepRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        // Only the views that receive data have their tags cleared.
        this.imageSelect.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, because the first bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in masks 0x1d and 0x15 and alone gates listener attachment, so click
                // listeners are attached only after a full invalidation.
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

    /**
     * Id 29 is the listener and 62 the view model; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29: onContactsListener
        if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener) variable);
        }
        // 62: depItemViewModel
        else if (62 == variableId) {
            setDepItemViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener OnContactsListener) {
        // Bit 0x2 appears in none of executeBindings' masks, so no views are rewritten; a new
        // listener still takes effect because clicks read mOnContactsListener when they happen.
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setDepItemViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel DepItemViewModel) {
        this.mDepItemViewModel = DepItemViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x1d and 0x15, so a new view model re-registers its depModel and
            // refreshes every data view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the depModel registered during the last bind; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDepItemViewModelDepModel((com.norveto.cloudp.contacts.data.ContactDepModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDepItemViewModelDepModel(com.norveto.cloudp.contacts.data.ContactDepModel DepItemViewModelDepModel, int fieldId) {
        // A whole-object change sets 0x1, which both data masks contain, so every data view is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // depModel.isEdit
        else if (fieldId == 48) {
            synchronized(this) {
                    // Bit 0x8 is contained only in mask 0x1d, so an isEdit change re-reads
                    // depModel and rewrites the check icon; the 0x15 block does not run for it.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id returns false and queues no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes the copy-and-clear one step, so bits set by a concurrent change
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
        int depModelIsEditViewVISIBLEViewGONE = 0;
        com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel depItemViewModel = mDepItemViewModel;
        java.lang.String depItemViewModelDepModelName = null;
        int depItemViewModelDepModelCheckIconId = 0;
        java.lang.String depItemViewModelDepModelTotal = null;
        com.norveto.cloudp.contacts.data.ContactDepModel depItemViewModelDepModel = null;
        boolean depModelIsEdit = false;

        // Mask 0x1d covers depModel, view model, isEdit and full refresh; the listener bit 0x2 is
        // absent.
        if ((dirtyFlags & 0x1dL) != 0) {


            // A null view model leaves depModel null, so every value below keeps its default.
            if (depItemViewModel != null) {
                // read depItemViewModel.depModel
                depItemViewModelDepModel = depItemViewModel.depModel;
            }
            // Points slot 0 at whichever depModel is current, possibly null, so later changes to
            // it are reported to onFieldChange.
            updateRegistration(0, depItemViewModelDepModel);


            // The check icon id is read on every 0x1d pass, whatever the narrower mask says.
            if (depItemViewModelDepModel != null) {
                // read depItemViewModel.depModel.checkIconId
                depItemViewModelDepModelCheckIconId = depItemViewModelDepModel.getCheckIconId();
            }
            // Mask 0x15 narrows the text and visibility reads to depModel, view model or
            // full-refresh changes.
            if ((dirtyFlags & 0x15L) != 0) {
                // With a null depModel the texts stay null and isEdit stays false, so the select
                // icon is hidden with GONE.
                if (depItemViewModelDepModel != null) {
                    // read depItemViewModel.depModel.total
                    depItemViewModelDepModelTotal = depItemViewModelDepModel.getTotal();
                    // read depItemViewModel.depModel.isEdit
                    depModelIsEdit = depItemViewModelDepModel.isEdit();
                    // read depItemViewModel.depModel.name
                    depItemViewModelDepModelName = depItemViewModelDepModel.getName();
                }

                // read depItemViewModel.depModel.isEdit ? View.VISIBLE : View.GONE
                depModelIsEditViewVISIBLEViewGONE = depModelIsEdit ? View.VISIBLE : View.GONE;
            }
        }
        // Only a full invalidation attaches the two click listeners; ordinary updates leave them
        // in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageSelect.setOnClickListener(mCallback15);
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Takes icon id 0 when depModel is null.
            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, depItemViewModelDepModelCheckIconId);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Visibility and both texts share mask 0x15, so they always update together.
            this.imageSelect.setVisibility(depModelIsEditViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textDesp, depItemViewModelDepModelTotal);
            TextViewBindingAdapter.setText(this.textName, depItemViewModelDepModelName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onContactsListener != null
        boolean onContactsListenerJavaLangObjectNull = false;
        // depItemViewModel != null
        boolean depItemViewModelJavaLangObjectNull = false;
        // onContactsListener
        com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
        // depItemViewModel
        com.norveto.cloudp.contacts.viewmodel.ContactsDepItemViewModel depItemViewModel = mDepItemViewModel;



        // Values are read once at click time; an unknown sourceId does nothing.
        switch(sourceId) {
            // Row click: forwards the current depModel to onContactItemClick.
            case 1: {
                // onContactsListener != null
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                // depItemViewModel != null
                depItemViewModelJavaLangObjectNull = (depItemViewModel) != (null);
                // onContactsListener != null && depItemViewModel != null
                boolean onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull = false;
                // onContactsListener != null && depItemViewModel != null
                onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull = onContactsListenerJavaLangObjectNull && depItemViewModelJavaLangObjectNull;
                // If either the listener or the view model is null the click is dropped silently.
                if (onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull) {

                    // depModel is read from the view model at click time and may be null.
                    onContactsListener.onContactItemClick(depItemViewModel.depModel);
                }
                break;
            }
            // Select-icon click: also passes the clicked view, so the listener can tell which view
            // was tapped.
            case 2: {
                // onContactsListener != null
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                // depItemViewModel != null
                depItemViewModelJavaLangObjectNull = (depItemViewModel) != (null);
                // onContactsListener != null && depItemViewModel != null
                boolean onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull = false;
                // onContactsListener != null && depItemViewModel != null
                onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull = onContactsListenerJavaLangObjectNull && depItemViewModelJavaLangObjectNull;
                // Needs both the listener and the view model, as in case 1.
                if (onContactsListenerJavaLangObjectNullAndDepItemViewModelJavaLangObjectNull) {


                    onContactsListener.onContactSelectClick(callbackArg_0, depItemViewModel.depModel);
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
        flag 3 (0x8L): depItemViewModel.depModel.isEdit
        flag 4 (0x10L): null
    flag mapping end*/
}
