/*
 * Keeps a row made of a LinearLayout, an icon ImageView and a name TextView in step with a
 * ConferenceAttendeeAddItemModel. Setting the model, or a change in one of its three observables,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and refreshes only the views whose bits are set. It registers the model's
 * attendeeName, attendeeIconPlaceHolder and attendeeIconUrl observables in slots 0 to 2, and
 * onFieldChange maps those slots back to bits 0x1, 0x2 and 0x4.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ConferenceAttendeeAddItemBindingImpl extends ConferenceAttendeeAddItemBinding {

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

    public ConferenceAttendeeAddItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the inflated tree, which the private constructor
        // casts as 0 the root LinearLayout, 1 the icon and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConferenceAttendeeAddItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots that updateRegistration uses in
        // executeBindings: 0 name, 1 placeholder, 2 URL.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to locate the views during mapping are cleared, and setRootTag then ties
        // the root view to this binding.
        this.ivAttendeeAddIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAttendeeAddName.setTag(null);
        setRootTag(root);
        // This sets only the 0x10 bit, and every mask in executeBindings (0x1f, 0x19, 0x1e)
        // includes it, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; a nonzero value means executeBindings has
            // not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17: attendeeAddItemModel
        if (17 == variableId) {
            setAttendeeAddItemModel((com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttendeeAddItemModel(@Nullable com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel AttendeeAddItemModel) {
        // The field is written before the 0x8 bit is set, so the next executeBindings reads the
        // new model; the views change only then, not in this method.
        this.mAttendeeAddItemModel = AttendeeAddItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case casts to the type
        // registered in that slot; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAttendeeAddItemModelAttendeeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAttendeeAddItemModelAttendeeIconPlaceHolder((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeAttendeeAddItemModelAttendeeIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttendeeAddItemModelAttendeeName(android.databinding.ObservableField<java.lang.String> AttendeeAddItemModelAttendeeName, int fieldId) {
        // ObservableField and ObservableInt report a value change with fieldId 0; other ids return
        // false and mark nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the icon mask 0x1e.
     */
    private boolean onChangeAttendeeAddItemModelAttendeeIconPlaceHolder(android.databinding.ObservableInt AttendeeAddItemModelAttendeeIconPlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 shares mask 0x1e with 0x2, so URL and placeholder are always re-read and reach
     * loadImage together.
     */
    private boolean onChangeAttendeeAddItemModelAttendeeIconUrl(android.databinding.ObservableField<java.lang.String> AttendeeAddItemModelAttendeeIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> attendeeAddItemModelAttendeeNameField = null;
        java.lang.String attendeeAddItemModelAttendeeName = null;
        android.databinding.ObservableInt attendeeAddItemModelAttendeeIconPlaceHolderField = null;
        int attendeeAddItemModelAttendeeIconPlaceHolder = 0;
        android.databinding.ObservableField<java.lang.String> attendeeAddItemModelAttendeeIconUrlField = null;
        java.lang.String attendeeAddItemModelAttendeeIconUrl = null;
        com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel attendeeAddItemModel = mAttendeeAddItemModel;

        // 0x1f covers all five bits; with none set, nothing is read or touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is name (0x1) plus model (0x8) plus full refresh (0x10). Example: only the name
            // changes, giving flags 0x1; this branch runs, 0x1 & 0x1e is 0, so only the text is
            // reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (attendeeAddItemModel != null) {
                        // read attendeeAddItemModel.attendeeName
                        attendeeAddItemModelAttendeeNameField = attendeeAddItemModel.attendeeName;
                    }
                    // Points slot 0 at the current name observable, or at null when there is no
                    // model, so later name changes come back through onFieldChange case 0.
                    updateRegistration(0, attendeeAddItemModelAttendeeNameField);
                    if (attendeeAddItemModelAttendeeNameField != null) {
                        attendeeAddItemModelAttendeeName = attendeeAddItemModelAttendeeNameField.get();
                    }
            }
            // 0x1e is placeholder (0x2) plus URL (0x4) plus model (0x8) plus full refresh (0x10).
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (attendeeAddItemModel != null) {
                        // read attendeeAddItemModel.attendeeIconPlaceHolder
                        attendeeAddItemModelAttendeeIconPlaceHolderField = attendeeAddItemModel.attendeeIconPlaceHolder;
                        // read attendeeAddItemModel.attendeeIconUrl
                        attendeeAddItemModelAttendeeIconUrlField = attendeeAddItemModel.attendeeIconUrl;
                    }
                    updateRegistration(1, attendeeAddItemModelAttendeeIconPlaceHolderField);
                    updateRegistration(2, attendeeAddItemModelAttendeeIconUrlField);
                    // Missing observables leave the defaults, so loadImage then receives
                    // placeholder 0 and a null URL.
                    if (attendeeAddItemModelAttendeeIconPlaceHolderField != null) {
                        attendeeAddItemModelAttendeeIconPlaceHolder = attendeeAddItemModelAttendeeIconPlaceHolderField.get();
                    }
                    if (attendeeAddItemModelAttendeeIconUrlField != null) {
                        attendeeAddItemModelAttendeeIconUrl = attendeeAddItemModelAttendeeIconUrlField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.norveto.cloudp.util.BindingUtils.loadImage(this.ivAttendeeAddIcon, attendeeAddItemModelAttendeeIconUrl, attendeeAddItemModelAttendeeIconPlaceHolder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no model or no name field, setText receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendeeAddName, attendeeAddItemModelAttendeeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendeeAddItemModel.attendeeName
        flag 1 (0x2L): attendeeAddItemModel.attendeeIconPlaceHolder
        flag 2 (0x4L): attendeeAddItemModel.attendeeIconUrl
        flag 3 (0x8L): attendeeAddItemModel
        flag 4 (0x10L): null
    flag mapping end*/
}
