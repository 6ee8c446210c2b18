/*
 * Binds one terminal row of the contact invite list to a ContactsTerminalItemViewModel and an
 * invite listener. Setters and changes on the observed terminalModel only raise bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * refreshes only the view groups whose masks they hit. The online value decides three things at
 * once: whether tvOnline is visible, whether imageSelect is visible, and which color textName
 * gets. Only imageSelect is clickable, and its click hands the current terminalModel to the
 * listener.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

/**
 * Receives clicks from mCallback7 through the callback Listener interface.
 */
public class ContactInviteTerminalRecyclerItemBindingImpl extends ContactInviteTerminalRecyclerItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 is the whole terminalModel changed, 0x2 the view model set, 0x4 the listener set,
     * and 0x8, 0x10 and 0x20 the terminalModel field ids 48, 61 and 8; 0x40 is a full invalidate.
     * The constructor resets this to 0x40 before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The only click listener, with source id 1, attached to imageSelect; the root row has none.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bottom_divider, 6);
    }

    public ContactInviteTerminalRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 6 is the divider found by id, and 1 to 5 are the two
        // images and three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactInviteTerminalRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        // Tags are cleared on every data-bound view; viewBottomDivider is skipped because it was
        // found by id and receives no data.
        this.imageAvatar.setTag(null);
        this.imageSelect.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        this.textNumber.setTag(null);
        this.tvOnline.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // The first pass sees 0x40, which matches every mask, so all views are filled and the
        // click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so replacing the other bits with
                // it loses nothing.
                mDirtyFlags = 0x40L;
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
        // Id 24 takes the terminal view model and 29 the listener; other ids return false, and a
        // value of the wrong type fails its cast.
        if (24 == variableId) {
            setTerminalItemViewModel((com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel) variable);
        }
        else if (29 == variableId) {
            setOnContactsListener((com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTerminalItemViewModel(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel TerminalItemViewModel) {
        // Writes the field before raising 0x2, so the requested rebind reads the new model; since
        // 0x2 is in every data mask, every data-driven view is refreshed.
        this.mTerminalItemViewModel = TerminalItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setOnContactsListener(@Nullable com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener OnContactsListener) {
        // Raises 0x4, which executeBindings never tests; the click handler reads
        // mOnContactsListener at click time, so no view work is needed.
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerminalItemViewModelTerminalModel((com.norveto.cloudp.contacts.data.ContactTerminalItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerminalItemViewModelTerminalModel(com.norveto.cloudp.contacts.data.ContactTerminalItemModel TerminalItemViewModelTerminalModel, int fieldId) {
        // Field id 48 sets 0x8 (mask 0x4b, check icon), 61 sets 0x10 (0x53, online-driven
        // visibility and color), and 8 sets 0x20 (0x63, avatar icon). 0x1 is in every data mask,
        // so it refreshes all views. Unknown ids return false and request nothing.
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
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step; bits raised during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel terminalItemViewModel = mTerminalItemViewModel;
        int terminalItemViewModelTerminalModelCheckIconId = 0;
        com.norveto.cloudp.contacts.data.ContactTerminalItemModel terminalItemViewModelTerminalModel = null;
        java.lang.String terminalItemViewModelTerminalModelName = null;
        java.lang.String terminalItemViewModelTerminalModelNumber = null;
        int terminalItemViewModelTerminalModelOnlineIconId = 0;
        boolean terminalItemViewModelTerminalModelOnlineEqualsStringValueOf1 = false;
        java.lang.String terminalItemViewModelTerminalModelOnline = null;
        int onlineVisibility = 0;
        int textNameTextColor = 0;

        // Skips all model reads when only 0x4 is set, because 0x7b leaves that bit out.
        if ((dirtyFlags & 0x7bL) != 0) {

                if (terminalItemViewModel != null) {
                    // read terminalItemViewModel.terminalModel
                    terminalItemViewModelTerminalModel = terminalItemViewModel.terminalModel;
                }
                // Registers the current terminalModel, which may be null, as local field 0 so that
                // its changes reach onFieldChange.
                updateRegistration(0, terminalItemViewModelTerminalModel);

            if ((dirtyFlags & 0x4bL) != 0) {

                if (terminalItemViewModelTerminalModel != null) {
                    // read terminalItemViewModel.terminalModel.checkIconId
                    terminalItemViewModelTerminalModelCheckIconId = terminalItemViewModelTerminalModel.getCheckIconId();
                }
            }
            // Name and number refresh only on 0x43, that is, a model swap, a whole-object change
            // or an invalidate; no single field id updates them.
            if ((dirtyFlags & 0x43L) != 0) {

                if (terminalItemViewModelTerminalModel != null) {
                    // read terminalItemViewModel.terminalModel.number
                    terminalItemViewModelTerminalModelNumber = terminalItemViewModelTerminalModel.getNumber();
                    // read terminalItemViewModel.terminalModel.name
                    terminalItemViewModelTerminalModelName = terminalItemViewModelTerminalModel.getName();
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {

                if (terminalItemViewModelTerminalModel != null) {
                    // read terminalItemViewModel.terminalModel.onlineIconId
                    terminalItemViewModelTerminalModelOnlineIconId = terminalItemViewModelTerminalModel.getOnlineIconId();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {

                if (terminalItemViewModelTerminalModel != null) {
                    // read terminalItemViewModel.terminalModel.online
                    terminalItemViewModelTerminalModelOnline = terminalItemViewModelTerminalModel.getOnline();
                }

                // Compares against the string "1", and a null online leaves the flag false. For
                // example, online "1" gives VISIBLE and color_text_main, while "0" or null gives
                // INVISIBLE and color_text_second.
                if (terminalItemViewModelTerminalModelOnline != null) {
                    // read terminalItemViewModel.terminalModel.online.equals(String.valueOf(1))
                    terminalItemViewModelTerminalModelOnlineEqualsStringValueOf1 = terminalItemViewModelTerminalModelOnline.equals(java.lang.String.valueOf(1));
                }
                if(terminalItemViewModelTerminalModelOnlineEqualsStringValueOf1) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }

                // Uses INVISIBLE, not GONE, so the hidden views keep their space and the row
                // layout does not shift.
                onlineVisibility = (terminalItemViewModelTerminalModelOnlineEqualsStringValueOf1) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                textNameTextColor = (terminalItemViewModelTerminalModelOnlineEqualsStringValueOf1) ? getColorFromResource(this.textName, R.color.color_text_main) : getColorFromResource(this.textName, R.color.color_text_second);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x63L) != 0) {

            // onlineIconId drives the avatar image, not the select icon; a null model passes 0.
            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageAvatar, terminalItemViewModelTerminalModelOnlineIconId);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.imageSelect.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            com.norveto.cloudp.util.BindingUtils.setSrc(this.imageSelect, terminalItemViewModelTerminalModelCheckIconId);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // The select icon takes the same visibility as tvOnline, so it is hidden whenever the
            // online value is not "1".
            this.imageSelect.setVisibility(onlineVisibility);
            this.textName.setTextColor(textNameTextColor);
            this.tvOnline.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, terminalItemViewModelTerminalModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNumber, terminalItemViewModelTerminalModelNumber);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel terminalItemViewModel = mTerminalItemViewModel;
        // sourceId is ignored because mCallback7 is the only source. Nothing happens unless both
        // the listener and the view model are set, but a null terminalModel is still passed on.
        com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel.OnContactsInviteListener onContactsListener = mOnContactsListener;
        if (onContactsListener != null && terminalItemViewModel != null) {
            onContactsListener.onContactSelectClick(callbackArg_0, terminalItemViewModel.terminalModel);
        }
    }
}
