/*
 * Maps the video invite info layout's fifteen views into the binding and fulfils the binding
 * lifecycle without binding any data. sViewsWithIds gives each view with an id a slot from 1 to
 * 14, and mapBindings fills a fifteen-slot array with the root at slot 0. The constructor hands
 * those slots to the superclass. The view-model setter only stores the reference, no field is
 * observed, and executeBindings only clears the dirty flags, so the views show what the layout
 * itself defines.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailEnterMeetingViewModel;

public class VideoInviteInfoLayoutBindingImpl extends VideoInviteInfoLayoutBinding {

    /**
     * sIncludes stays null since no layout is included; the id table is what lets mapBindings
     * place each view in its slot by R.id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.other_enter_meeting_title, 1);
        sViewsWithIds.put(R.id.other_enter_meeting_browser_title, 2);
        sViewsWithIds.put(R.id.other_enter_meeting_browser_address, 3);
        sViewsWithIds.put(R.id.other_enter_meeting_browser_meeting_no, 4);
        sViewsWithIds.put(R.id.other_enter_meeting_hardware_title, 5);
        sViewsWithIds.put(R.id.other_enter_meeting_hardware_address, 6);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_title, 7);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_no_inner_title, 8);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_no_inner, 9);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_no_outer_title, 10);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_no_outer, 11);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_vmr, 12);
        sViewsWithIds.put(R.id.other_enter_meeting_left, 13);
        sViewsWithIds.put(R.id.other_enter_meeting_right, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public VideoInviteInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 registers no observable object, which is why onFieldChange has no
     * cases. Slots are passed in the superclass's parameter order, so slot 13 becomes
     * otherEnterMeetingLeft, slot 14 becomes otherEnterMeetingRight and slot 1 becomes
     * otherEnterMeetingTitle.
     */
    private VideoInviteInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Guideline) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (Guideline) bindings[14]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only bit this class sets; it keeps hasPendingBindings true until the next
     * executeBindings pass clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Id 3 is the only variable accepted, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of "conferenceDetailEnterMeetingViewModel"
        if (3 == variableId) {
            setConferenceDetailEnterMeetingViewModel((ConferenceDetailEnterMeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference for the getter only; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setConferenceDetailEnterMeetingViewModel(@Nullable ConferenceDetailEnterMeetingViewModel conferenceDetailEnterMeetingViewModel) {
        this.mConferenceDetailEnterMeetingViewModel = conferenceDetailEnterMeetingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock ends the pending state; there are no view
     * updates to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
