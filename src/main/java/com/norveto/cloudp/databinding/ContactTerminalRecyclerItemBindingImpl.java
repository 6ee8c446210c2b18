/*
 * Keeps one contact terminal list row in sync with a ContactsTerminalViewModel and a contacts
 * click listener, using the same dirty-bit scheme as the staff row. Setters and model changes set
 * bits and request a rebind, and executeBindings consumes the bits to update only the affected
 * views. The terminal model is the single observed object, re-registered on each pass, and its
 * check-icon field has its own bit. The row's description is a formatted count string built from
 * the model's total, and two callbacks route row and select-icon clicks to the listener.
 */
package com.norveto.cloudp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

public class ContactTerminalRecyclerItemBindingImpl extends ContactTerminalRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_avatar, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.image_right, 6);
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    /**
     * Bit map: 0x1 the whole terminalModel changed, 0x2 view model replaced, 0x4 listener
     * replaced, 0x8 model field id 48, 0x10 full invalidation. It starts at -1, so bindings count
     * as pending from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    /**
     * The array has 8 slots, indices 0 to 7.
     */
    public ContactTerminalRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactTerminalRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field (the terminalModel). The cast order must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Only the views found by tag are cleared here; the ones found by id through sViewsWithIds
        // are left as they are.
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask checked in executeBindings, so assigning it replaces any
                // partial bits without losing work.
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
        if (56 == variableId) {
            setTerminalViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel) variable);
        }
        else if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel TerminalViewModel) {
        this.mTerminalViewModel = TerminalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener OnContactsListener) {
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            // 0x4 is in no binding mask, so only click handling, which reads the field when a
            // click happens, sees the new listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerminalViewModelTerminalModel((com.norveto.cloudp.contacts.data.ContactTerminalModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerminalViewModelTerminalModel(com.norveto.cloudp.contacts.data.ContactTerminalModel TerminalViewModelTerminalModel, int fieldId) {
        // Field id 0 marks the whole model as changed and 48 marks only the check icon; any other
        // field id returns false and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so changes made during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String terminalModelName = null;
        java.lang.String textDespAndroidStringContactTerminalCountTitleTerminalModelTotal = null;
        int terminalModelTotal = 0;
        int imageSelectVisibility = 0;
        boolean terminalModelIsEdit = false;
        int terminalModelCheckIconId = 0;
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel terminalViewModel = mTerminalViewModel;
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        com.norveto.cloudp.contacts.data.ContactTerminalModel terminalViewModelTerminalModel = null;

        // 0x1b is every bit except the listener bit 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (terminalViewModel != null) {
                    // read terminalViewModel.terminalModel
                    terminalViewModelTerminalModel = terminalViewModel.terminalModel;
                }
                // Switches observation to the current terminalModel, or to nothing if it is null.
                updateRegistration(0, terminalViewModelTerminalModel);


                // Mask 0x13 covers total, isEdit and name. None of them has its own field bit, so
                // they refresh only on a full invalidation, a view model swap or a whole-model
                // change.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (terminalViewModelTerminalModel != null) {
                            // read terminalViewModel.terminalModel.total
                            terminalModelTotal = terminalViewModelTerminalModel.getTotal();
                            // read terminalViewModel.terminalModel.isEdit
                            terminalModelIsEdit = terminalViewModelTerminalModel.isEdit();
                            // read terminalViewModel.terminalModel.name
                            terminalModelName = terminalViewModelTerminalModel.getName();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(terminalModelIsEdit) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // Example: a total of 3 fills the contact_terminal_count_title format with
                        // 3. A null model leaves the total at 0, and the string is still formatted
                        // with 0.
                        textDespAndroidStringContactTerminalCountTitleTerminalModelTotal = textDesp.getResources().getString(R.string.contact_terminal_count_title, terminalModelTotal);


                        // read !(terminalViewModel.terminalModel.isEdit) ? View.GONE : View.VISIBLE
                        imageSelectVisibility = (!(terminalModelIsEdit)) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Example: field 48 fires, so dirty is 0x8. The 0x13 block is skipped, and only
                // the check icon is reloaded from checkIconId.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (terminalViewModelTerminalModel != null) {
                            // read terminalViewModel.terminalModel.checkIconId
                            terminalModelCheckIconId = terminalViewModelTerminalModel.getCheckIconId();
                        }
                }
        }
        // Listeners are data-independent and attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageSelect.setOnClickListener(mCallback17);
            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, terminalModelCheckIconId);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.imageSelect.setVisibility(imageSelectVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDesp, textDespAndroidStringContactTerminalCountTitleTerminalModelTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, terminalModelName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norveto.cloudp.contacts.viewmodel.ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel terminalViewModel = mTerminalViewModel;


        // Both cases require a non-null listener and view model; a select click also passes the
        // clicked view, while a row click passes only the model.
        switch(sourceId) {
            case 2: {
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {
                    // terminalViewModel != null
                    boolean terminalViewModelJavaLangObjectNull = false;
                    terminalViewModelJavaLangObjectNull = (terminalViewModel) != (null);
                    if (terminalViewModelJavaLangObjectNull) {

                        onContactsListener.onContactSelectClick(callbackArg_0, terminalViewModel.terminalModel);

                    }
                }
                break;
            }
            case 1: {
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {
                    // terminalViewModel != null
                    boolean terminalViewModelJavaLangObjectNull = false;
                    terminalViewModelJavaLangObjectNull = (terminalViewModel) != (null);
                    if (terminalViewModelJavaLangObjectNull) {

                        onContactsListener.onContactItemClick(terminalViewModel.terminalModel);

                    }
                }
                break;
            }
        }
    }
}
