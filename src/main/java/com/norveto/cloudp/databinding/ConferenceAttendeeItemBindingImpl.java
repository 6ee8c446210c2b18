/*
 * Binds one attendee row, made of an avatar, a name, an optional position line and a delete icon,
 * to a ConferenceAttendeeItemViewModel, and routes taps on the row and on the delete icon to two
 * listeners held by the binding. Setters, and changes in the four observables of the view model's
 * attendeeModel, set bits in mDirtyFlags and ask for a rebind. executeBindings consumes those bits
 * and refreshes only the affected views. Two click callbacks are built once in the constructor
 * with ids 1 and 2, and _internalCallbackOnClick picks its branch by that id and reads the current
 * listener and view model at tap time.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ConferenceAttendeeItemBindingImpl extends ConferenceAttendeeItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    /**
     * Both null: the layout has no included layouts and no views reached by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * These are fixed click handlers: mCallback20 (id 1) goes on the row container mboundView1 for
     * item clicks, and mCallback21 (id 2) goes on the delete icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ConferenceAttendeeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven tagged views, cast below as 0 root, 1 clickable row, 2 avatar, 3 name, 4
        // position container, 5 position text and 6 delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConferenceAttendeeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable slots, 0 to 3: avatar placeholder, avatar
        // URL, position and name, matching the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The lookup tags are cleared on all seven views before setRootTag ties the root to this
        // binding.
        this.ivAttendeeDeleteIcon.setTag(null);
        this.ivAttendeeIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAttendeeName.setTag(null);
        this.tvAttendeePosition.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // Sets only 0x80, and every mask in executeBindings (0xcf, 0xc3, 0xc0, 0xc4, 0xc8, 0x80)
        // includes it, so the first pass fills all views and attaches both click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // 7: delete click listener, 35: click listener, 23: item view model
        if (7 == variableId) {
            setConferenceAttendeeItemViewModelDeleteClickListener((com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemDeleteListener) variable);
        }
        else if (35 == variableId) {
            setConferenceAttendeeItemViewModelClickListener((com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemClickListener) variable);
        }
        else if (23 == variableId) {
            setConferenceAttendeeItemViewModel((com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConferenceAttendeeItemViewModelDeleteClickListener(@Nullable com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemDeleteListener ConferenceAttendeeItemViewModelDeleteClickListener) {
        // A click reads this field directly, so a new listener works from the next tap. Its bit
        // 0x10 is in none of the masks in executeBindings, so the rebind updates no view.
        this.mConferenceAttendeeItemViewModelDeleteClickListener = ConferenceAttendeeItemViewModelDeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setConferenceAttendeeItemViewModelClickListener(@Nullable com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemClickListener ConferenceAttendeeItemViewModelClickListener) {
        // Bit 0x20 is also outside every mask in executeBindings, because the click path reads
        // this field at tap time.
        this.mConferenceAttendeeItemViewModelClickListener = ConferenceAttendeeItemViewModelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setConferenceAttendeeItemViewModel(@Nullable com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel ConferenceAttendeeItemViewModel) {
        // Bit 0x40 is in every data mask (0xcf, 0xc3, 0xc0, 0xc4, 0xc8). A new view model
        // therefore re-reads attendeeModel, refreshes avatar, name, position and delete icon
        // visibility, and moves the four observable registrations to the new model's fields.
        this.mConferenceAttendeeItemViewModel = ConferenceAttendeeItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 placeholder, 1 URL, 2 position, 3 name.
        // Each handler reacts only to fieldId 0, the observable's value change.
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeConferenceAttendeeItemViewModelAttendeeModelAvarUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConferenceAttendeeItemViewModelAttendeeModelPosition((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeConferenceAttendeeItemViewModelAttendeeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is tested only by the avatar mask 0xc3 and by the outer 0xcf.
     */
    private boolean onChangeConferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder(android.databinding.ObservableInt ConferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 shares mask 0xc3 with 0x1, so URL and placeholder are re-read and passed to
     * loadImage together.
     */
    private boolean onChangeConferenceAttendeeItemViewModelAttendeeModelAvarUrl(android.databinding.ObservableField<java.lang.String> ConferenceAttendeeItemViewModelAttendeeModelAvarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the position text and the visibility of its container, through mask
     * 0xc4.
     */
    private boolean onChangeConferenceAttendeeItemViewModelAttendeeModelPosition(android.databinding.ObservableField<java.lang.String> ConferenceAttendeeItemViewModelAttendeeModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the name. Example: name set, flags 0x8; of the masks only 0xcf and
     * 0xc8 match, so attendeeModel is re-read and just tvAttendeeName is updated.
     */
    private boolean onChangeConferenceAttendeeItemViewModelAttendeeModelName(android.databinding.ObservableField<java.lang.String> ConferenceAttendeeItemViewModelAttendeeModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive while binding set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder = 0;
        java.lang.String conferenceAttendeeItemViewModelAttendeeModelPosition = null;
        com.norveto.cloudp.ui.conference.create.data.ConferenceAttendeeModel conferenceAttendeeItemViewModelAttendeeModel = null;
        com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemDeleteListener conferenceAttendeeItemViewModelDeleteClickListener = mConferenceAttendeeItemViewModelDeleteClickListener;
        int conferenceAttendeeItemViewModelAttendeeModelPositionViewVISIBLEViewGONE = 0;
        java.lang.String conferenceAttendeeItemViewModelAttendeeModelAvarUrl = null;
        int conferenceAttendeeItemViewModelAttendeeModelExpr1CanDeletedViewVISIBLEViewGONE = 0;
        java.lang.String conferenceAttendeeItemViewModelAttendeeModelName = null;
        com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemClickListener conferenceAttendeeItemViewModelClickListener = mConferenceAttendeeItemViewModelClickListener;
        com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel conferenceAttendeeItemViewModel = mConferenceAttendeeItemViewModel;
        boolean conferenceAttendeeItemViewModelAttendeeModelPositionEmpty = false;
        boolean conferenceAttendeeItemViewModelAttendeeModelCanDeleted = false;
        android.databinding.ObservableInt conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolderField = null;
        android.databinding.ObservableField<java.lang.String> conferenceAttendeeItemViewModelAttendeeModelAvarUrlField = null;
        android.databinding.ObservableField<java.lang.String> conferenceAttendeeItemViewModelAttendeeModelPositionField = null;
        android.databinding.ObservableField<java.lang.String> conferenceAttendeeItemViewModelAttendeeModelNameField = null;

        // 0xcf is every bit except the two listener bits, so a listener change alone skips all
        // reads.
        if ((dirtyFlags & 0xcfL) != 0) {

                // attendeeModel is read once for all branches below. With a null view model it
                // stays null, and each branch falls back to its defaults: 0, null or false.
                if (conferenceAttendeeItemViewModel != null) {
                    // read conferenceAttendeeItemViewModel.attendeeModel
                    conferenceAttendeeItemViewModelAttendeeModel = conferenceAttendeeItemViewModel.attendeeModel;
                }

            // 0xc3 is placeholder (0x1) plus URL (0x2) plus view model (0x40) plus full refresh
            // (0x80).
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (conferenceAttendeeItemViewModelAttendeeModel != null) {
                        // read conferenceAttendeeItemViewModel.attendeeModel.avarPlaceHolder
                        conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolderField = conferenceAttendeeItemViewModelAttendeeModel.avarPlaceHolder;
                        // read conferenceAttendeeItemViewModel.attendeeModel.avarUrl
                        conferenceAttendeeItemViewModelAttendeeModelAvarUrlField = conferenceAttendeeItemViewModelAttendeeModel.avarUrl;
                    }
                    // Slots 0 and 1 are pointed at the current observables, or at null when
                    // attendeeModel is null, so later changes come back through onFieldChange
                    // cases 0 and 1.
                    updateRegistration(0, conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolderField);
                    updateRegistration(1, conferenceAttendeeItemViewModelAttendeeModelAvarUrlField);
                    if (conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolderField != null) {
                        conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder = conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolderField.get();
                    }
                    if (conferenceAttendeeItemViewModelAttendeeModelAvarUrlField != null) {
                        conferenceAttendeeItemViewModelAttendeeModelAvarUrl = conferenceAttendeeItemViewModelAttendeeModelAvarUrlField.get();
                    }
            }
            // 0xc0 is set only by a new view model or a full refresh. canDeleted is a plain field
            // with no registration, so changing it alone does not update the delete icon until one
            // of those happens.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // true gives VISIBLE; false, or a null attendeeModel, leaves it false and
                    // hides the delete icon with GONE.
                    if (conferenceAttendeeItemViewModelAttendeeModel != null) {
                        // read conferenceAttendeeItemViewModel.attendeeModel.canDeleted
                        conferenceAttendeeItemViewModelAttendeeModelCanDeleted = conferenceAttendeeItemViewModelAttendeeModel.canDeleted;
                    }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(conferenceAttendeeItemViewModelAttendeeModelCanDeleted) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read conferenceAttendeeItemViewModel.attendeeModel.canDeleted ? View.VISIBLE : View.GONE
                    conferenceAttendeeItemViewModelAttendeeModelExpr1CanDeletedViewVISIBLEViewGONE = (conferenceAttendeeItemViewModelAttendeeModelCanDeleted) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xc4 is position plus view model plus full refresh. TextUtils.isEmpty is true for
            // both null and an empty string, so either hides mboundView4 with GONE, and any text
            // makes it VISIBLE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (conferenceAttendeeItemViewModelAttendeeModel != null) {
                        // read conferenceAttendeeItemViewModel.attendeeModel.position
                        conferenceAttendeeItemViewModelAttendeeModelPositionField = conferenceAttendeeItemViewModelAttendeeModel.position;
                    }
                    // Slot 2 follows the current position observable, or null when there is no
                    // attendeeModel.
                    updateRegistration(2, conferenceAttendeeItemViewModelAttendeeModelPositionField);
                    if (conferenceAttendeeItemViewModelAttendeeModelPositionField != null) {
                        conferenceAttendeeItemViewModelAttendeeModelPosition = conferenceAttendeeItemViewModelAttendeeModelPositionField.get();
                    }


                    // read TextUtils.isEmpty(conferenceAttendeeItemViewModelAttendeeModel.position)
                    conferenceAttendeeItemViewModelAttendeeModelPositionEmpty = android.text.TextUtils.isEmpty(conferenceAttendeeItemViewModelAttendeeModelPosition);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(conferenceAttendeeItemViewModelAttendeeModelPositionEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(conferenceAttendeeItemViewModelAttendeeModel.position) ? View.GONE : View.VISIBLE
                    conferenceAttendeeItemViewModelAttendeeModelPositionViewVISIBLEViewGONE = (conferenceAttendeeItemViewModelAttendeeModelPositionEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0xc8 is name plus view model plus full refresh.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (conferenceAttendeeItemViewModelAttendeeModel != null) {
                        // read conferenceAttendeeItemViewModel.attendeeModel.name
                        conferenceAttendeeItemViewModelAttendeeModelNameField = conferenceAttendeeItemViewModelAttendeeModel.name;
                    }
                    // Slot 3 follows the current name observable, so a later name change sets bit
                    // 0x8 through onFieldChange case 3.
                    updateRegistration(3, conferenceAttendeeItemViewModelAttendeeModelNameField);
                    if (conferenceAttendeeItemViewModelAttendeeModelNameField != null) {
                        conferenceAttendeeItemViewModelAttendeeModelName = conferenceAttendeeItemViewModelAttendeeModelNameField.get();
                    }
            }
        }
        // Delete icon visibility is applied only on a view model change or a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.ivAttendeeDeleteIcon.setVisibility(conferenceAttendeeItemViewModelAttendeeModelExpr1CanDeletedViewVISIBLEViewGONE);
        }
        // The click handlers are attached only on a full refresh, which the constructor's
        // invalidateAll triggers for the first pass. Later listener setters need no reattachment,
        // because the callbacks look up the listeners at tap time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivAttendeeDeleteIcon.setOnClickListener(mCallback21);
            this.mboundView1.setOnClickListener(mCallback20);
        }
        // With no attendeeModel, loadImage receives a null URL and placeholder 0.
        if ((dirtyFlags & 0xc3L) != 0) {

            com.norveto.cloudp.util.BindingUtils.loadImage(this.ivAttendeeIcon, conferenceAttendeeItemViewModelAttendeeModelAvarUrl, conferenceAttendeeItemViewModelAttendeeModelAvarPlaceHolder);
        }
        // The container's visibility and the text are set together, so an empty position hides the
        // whole line instead of leaving a blank text view.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView4.setVisibility(conferenceAttendeeItemViewModelAttendeeModelPositionViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendeePosition, conferenceAttendeeItemViewModelAttendeeModelPosition);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // With no attendeeModel or no name field, setText receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendeeName, conferenceAttendeeItemViewModelAttendeeModelName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with: 1 for the row, 2 for the delete icon.
        // Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // Both fields are read at tap time, so the latest listener and view model apply. A
                // null listener makes the tap a no-op, while a null view model is still passed to
                // onItemClick.
                com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemClickListener conferenceAttendeeItemViewModelClickListener = mConferenceAttendeeItemViewModelClickListener;
                com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel conferenceAttendeeItemViewModel = mConferenceAttendeeItemViewModel;

                if (conferenceAttendeeItemViewModelClickListener != null) {
                    conferenceAttendeeItemViewModelClickListener.onItemClick(conferenceAttendeeItemViewModel);
                }
                break;
            }
            case 2: {
                // The delete branch works the same way: the current view model, even if null, is
                // handed to onItemDeleteClick, and a null listener makes the tap a no-op.
                com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeViewModel.OnItemDeleteListener conferenceAttendeeItemViewModelDeleteClickListener = mConferenceAttendeeItemViewModelDeleteClickListener;
                com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel conferenceAttendeeItemViewModel = mConferenceAttendeeItemViewModel;

                if (conferenceAttendeeItemViewModelDeleteClickListener != null) {
                    conferenceAttendeeItemViewModelDeleteClickListener.onItemDeleteClick(conferenceAttendeeItemViewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceAttendeeItemViewModel.attendeeModel.avarPlaceHolder
        flag 1 (0x2L): conferenceAttendeeItemViewModel.attendeeModel.avarUrl
        flag 2 (0x4L): conferenceAttendeeItemViewModel.attendeeModel.position
        flag 3 (0x8L): conferenceAttendeeItemViewModel.attendeeModel.name
        flag 4 (0x10L): conferenceAttendeeItemViewModelDeleteClickListener
        flag 5 (0x20L): conferenceAttendeeItemViewModelClickListener
        flag 6 (0x40L): conferenceAttendeeItemViewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): TextUtils.isEmpty(conferenceAttendeeItemViewModel.attendeeModel.position) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(conferenceAttendeeItemViewModel.attendeeModel.position) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): conferenceAttendeeItemViewModel.attendeeModel.canDeleted ? View.VISIBLE : View.GONE
        flag 11 (0x800L): conferenceAttendeeItemViewModel.attendeeModel.canDeleted ? View.VISIBLE : View.GONE
    flag mapping end*/
}
