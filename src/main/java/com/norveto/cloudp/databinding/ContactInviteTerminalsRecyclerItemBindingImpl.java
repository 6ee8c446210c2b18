/*
 * Binds one contact-terminal row. Setters and observable-change hooks record bits in mDirtyFlags,
 * and executeBindings later consumes those bits to push only the affected values into the views.
 * The terminal model held by the view model is registered as observable field 0, so its
 * whole-object and checkIconId changes feed back into the same flags. Clicks on the row root and
 * on the select icon arrive through _internalCallbackOnClick with source ids 1 and 2, and are
 * forwarded to the listener together with the terminal model.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;

public class ContactInviteTerminalsRecyclerItemBindingImpl extends ContactInviteTerminalsRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only the three views without bound expressions are looked
        // up by id, into slots 4, 5 and 6 of the bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_avatar, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.image_right, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * The constructor replaces this with invalidateAll, so the first executeBindings sees only bit
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public ContactInviteTerminalsRecyclerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: slot 0 is the root ConstraintLayout, slots 1 to 3 are the
        // bound views and slots 4 to 6 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactInviteTerminalsRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the terminal model. The argument order must match the base
        // constructor, so slot 1 is imageSelect, slot 3 is textDesp and slot 2 is textName.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        // Bound views have their layout tags cleared once they are mapped; setRootTag then ties
        // the root view to this binding.
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Created once and reused; ids 1 and 2 are the source ids that _internalCallbackOnClick
        // switches on.
        mCallback3 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x10. Both masks, 0x1b and 0x13, contain it, so a full invalidation
            // rereads every value and also reattaches the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56: terminalViewModel, 29: onContactsListener
        if (56 == variableId) {
            setTerminalViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel) variable);
        } else if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTerminalViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel TerminalViewModel) {
        this.mTerminalViewModel = TerminalViewModel;
        synchronized (this) {
            // Bit 0x2 is in both masks, so a new view model rereads its terminal model, moves the
            // observer registration and refreshes every value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener OnContactsListener) {
        this.mOnContactsListener = OnContactsListener;
        synchronized (this) {
            // Bit 0x4 is in neither mask, so executeBindings changes no view; the new listener
            // still takes effect because clicks read mOnContactsListener when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the terminal model registered in executeBindings; any other local field
        // id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTerminalViewModelTerminalModel((com.norveto.cloudp.contacts.data.ContactTerminalModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTerminalViewModelTerminalModel(com.norveto.cloudp.contacts.data.ContactTerminalModel TerminalViewModelTerminalModel, int fieldId) {
        // 0: whole object changed, 48: checkIconId changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                // Bit 0x8 is in mask 0x1b but not in 0x13, so a checkIconId change updates only
                // the select icon and leaves name, count and visibility untouched.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel terminalViewModel = mTerminalViewModel;
        com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
        java.lang.String terminalViewModelTerminalModelName = null;
        int terminalViewModelTerminalModelTotal = 0;
        java.lang.String stringValueOfTerminalViewModelTerminalModelTotal = null;
        boolean terminalViewModelTerminalModelIsEdit = false;
        com.norveto.cloudp.contacts.data.ContactTerminalModel terminalViewModelTerminalModel = null;
        int terminalViewModelTerminalModelCheckIconId = 0;
        int terminalViewModelTerminalModelIsEditViewVISIBLEViewGONE = 0;

        // Mask 0x1b covers the terminal model, the view model, checkIconId and full invalidation;
        // a listener change (0x4) alone skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {


            if (terminalViewModel != null) {
                // read terminalViewModel.terminalModel
                terminalViewModelTerminalModel = terminalViewModel.terminalModel;
            }
            // Registering a new model detaches the observer from the old one; passing null just
            // removes the registration.
            updateRegistration(0, terminalViewModelTerminalModel);


            // Mask 0x13 excludes checkIconId changes, so these reads happen only when the model or
            // the view model changed, or on invalidation.
            if ((dirtyFlags & 0x13L) != 0) {

                // With a null model the defaults stay: the count text becomes "0", the select icon
                // becomes GONE and the name is set to null.
                if (terminalViewModelTerminalModel != null) {
                    // read terminalViewModel.terminalModel.total
                    terminalViewModelTerminalModelTotal = terminalViewModelTerminalModel.getTotal();
                    // read terminalViewModel.terminalModel.isEdit
                    terminalViewModelTerminalModelIsEdit = terminalViewModelTerminalModel.isEdit();
                    // read terminalViewModel.terminalModel.name
                    terminalViewModelTerminalModelName = terminalViewModelTerminalModel.getName();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (terminalViewModelTerminalModelIsEdit) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read String.valueOf(terminalViewModel.terminalModel.total)
                stringValueOfTerminalViewModelTerminalModelTotal = java.lang.String.valueOf(terminalViewModelTerminalModelTotal);
                // read terminalViewModel.terminalModel.isEdit ? View.VISIBLE : View.GONE
                terminalViewModelTerminalModelIsEditViewVISIBLEViewGONE = terminalViewModelTerminalModelIsEdit ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // checkIconId is read on every pass through the outer block, so with a null model
            // setSrc receives 0.
            if (terminalViewModelTerminalModel != null) {
                // read terminalViewModel.terminalModel.checkIconId
                terminalViewModelTerminalModelCheckIconId = terminalViewModelTerminalModel.getCheckIconId();
            }
        }
        // Listeners are attached only on full invalidation, because the callback objects are fixed
        // and need no refresh when data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageSelect.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, terminalViewModelTerminalModelCheckIconId);
        }
        // Visibility follows isEdit: true gives VISIBLE and false gives GONE, which hides the
        // select icon outside edit mode.
        if ((dirtyFlags & 0x13L) != 0) {

            this.imageSelect.setVisibility(terminalViewModelTerminalModelIsEditViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDesp, stringValueOfTerminalViewModelTerminalModelTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, terminalViewModelTerminalModelName);
        }
    }

    /**
     * Both variables are read at click time, so the current listener and view model are used
     * rather than those seen at the last bind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // terminalViewModel != null
        boolean terminalViewModelJavaLangObjectNull = false;
        // onContactsListener != null
        boolean onContactsListenerJavaLangObjectNull = false;
        // onContactsListener
        com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = null;
        // terminalViewModel
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalViewModel terminalViewModel = null;

        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // terminalViewModel != null
                terminalViewModelJavaLangObjectNull = false;
                // terminalViewModel
                terminalViewModel = mTerminalViewModel;
                // onContactsListener != null
                onContactsListenerJavaLangObjectNull = false;
                // onContactsListener
                onContactsListener = mOnContactsListener;


                // If either the listener or the view model is null, the click is dropped; the
                // terminal model itself is passed even when it is null.
                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {


                    terminalViewModelJavaLangObjectNull = (terminalViewModel) != (null);
                    if (terminalViewModelJavaLangObjectNull) {



                        onContactsListener.onContactItemClick(terminalViewModel.terminalModel);
                    }
                }
                break;
            }
            // Source 2 is the select icon; unlike the row click, it also passes the clicked view
            // to the listener.
            case 2: {
                // localize variables for thread safety
                // terminalViewModel != null
                terminalViewModelJavaLangObjectNull = false;
                // terminalViewModel
                terminalViewModel = mTerminalViewModel;
                // onContactsListener != null
                onContactsListenerJavaLangObjectNull = false;
                // onContactsListener
                onContactsListener = mOnContactsListener;


                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull) {


                    terminalViewModelJavaLangObjectNull = (terminalViewModel) != (null);
                    if (terminalViewModelJavaLangObjectNull) {



                        onContactsListener.onContactSelectClick(callbackArg_0, terminalViewModel.terminalModel);
                    }
                }
                break;
            }
        }
    }
    /**
     * Click callback for the row root, source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Click callback for the select icon, source id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    /* flag mapping
        flag 0 (0x1L): terminalViewModel.terminalModel
        flag 1 (0x2L): terminalViewModel
        flag 2 (0x4L): onContactsListener
        flag 3 (0x8L): terminalViewModel.terminalModel.checkIconId
        flag 4 (0x10L): null
        flag 5 (0x20L): terminalViewModel.terminalModel.isEdit ? View.VISIBLE : View.GONE
        flag 6 (0x40L): terminalViewModel.terminalModel.isEdit ? View.VISIBLE : View.GONE
    flag mapping end*/
}
