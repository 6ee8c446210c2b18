/*
 * Fills the nine value text views of a join-meeting item from the enter bean of a view model.
 * These show the browser address, meeting number and password, the hardware address and password,
 * the inner and outer phone numbers, and the VMR number and its password.
 * setConferenceDetailEnterMeetingViewModel or setVariable stores the view model, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears
 * the bits under the lock, reads the bean through getEnterBean and writes every text. Nothing
 * inside the bean is observed, so edits to its fields appear only after the view model is set
 * again or the binding is invalidated.
 */
package com.norveto.cloudp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

public class ConferenceDetailInfoEnterMeetingItemBindingImpl extends ConferenceDetailInfoEnterMeetingItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // The three guidelines, the divider and the four title views have only ids and go to slots
        // 10 to 17. Slots 0 to 9 hold the root and the nine tagged value views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.other_enter_meeting_left, 10);
        sViewsWithIds.put(R.id.other_enter_meeting_right, 11);
        sViewsWithIds.put(R.id.other_enter_meeting_middle, 12);
        sViewsWithIds.put(R.id.top_divider, 13);
        sViewsWithIds.put(R.id.other_enter_meeting_title, 14);
        sViewsWithIds.put(R.id.other_enter_meeting_browser_title, 15);
        sViewsWithIds.put(R.id.other_enter_meeting_hardware_title, 16);
        sViewsWithIds.put(R.id.other_enter_meeting_phone_title, 17);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * mapBindings fills an 18-slot array, indices 0 to 17. The size must stay above the highest
     * slot used here and in the casts below.
     */
    public ConferenceDetailInfoEnterMeetingItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ConferenceDetailInfoEnterMeetingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots means this binding registers no listeners, which is why
        // onFieldChange can always return false. Each cast index must match the position of its
        // field in the base constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.support.constraint.Guideline) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.support.constraint.Guideline) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on the nine value views removes the markers
        // mapBindings used to find them. setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.otherEnterMeetingBrowserAddress.setTag(null);
        this.otherEnterMeetingBrowserMeetingNo.setTag(null);
        this.otherEnterMeetingBrowserMeetingPassword.setTag(null);
        this.otherEnterMeetingHardwareAddress.setTag(null);
        this.otherEnterMeetingHardwarePassword.setTag(null);
        this.otherEnterMeetingPhoneNoInner.setTag(null);
        this.otherEnterMeetingPhoneNoOuter.setTag(null);
        this.otherEnterMeetingPhoneVmr.setTag(null);
        this.otherEnterMeetingPhoneVmrPassword.setTag(null);
        setRootTag(root);
        // Sets the all-fields bit and requests the first bind, so the texts are written even
        // before a view model arrives.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2. That is enough because executeBindings treats either
     * of its two low bits the same and rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. The check uses the same lock under which executeBindings
     * clears the bits.
     */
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
     * Variable id 3 is the only one accepted, and its value is cast to the view model type, so a
     * wrong type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setConferenceDetailEnterMeetingViewModel((com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailEnterMeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x1, so the next pass sees it.
     * notifyPropertyChanged(3) informs listeners on this binding, then requestRebind schedules
     * executeBindings. Null is accepted and leads to all nine texts being cleared.
     */
    @Override
    public void setConferenceDetailEnterMeetingViewModel(@Nullable com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailEnterMeetingViewModel ConferenceDetailEnterMeetingViewModel) {
        this.mConferenceDetailEnterMeetingViewModel = ConferenceDetailEnterMeetingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * With no registered fields, no change callback can name a slot, so every call returns false
     * and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock lets a setter that runs during this pass
        // set new bits and get its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmrPassword = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanMeetingNumber = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanHardwareAddress = null;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailEnterMeetingViewModel conferenceDetailEnterMeetingViewModel = mConferenceDetailEnterMeetingViewModel;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanMeetingAddress = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanMeetingPassword = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberOuter = null;
        com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailEnterModel conferenceDetailEnterMeetingViewModelEnterBean = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberInner = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanHardwarePassword = null;
        java.lang.String conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmr = null;

        // Bit 0x1 or bit 0x2 makes all nine texts be recomputed; no view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                // getEnterBean is called once per pass, and only on a non-null view model. A null
                // view model or a null bean leaves every string null, which clears all nine views.
                if (conferenceDetailEnterMeetingViewModel != null) {
                    // read conferenceDetailEnterMeetingViewModel.enterBean
                    conferenceDetailEnterMeetingViewModelEnterBean = conferenceDetailEnterMeetingViewModel.getEnterBean();
                }


                // The bean's values are read as public fields at this moment, so later writes to
                // those fields are not seen until the next pass.
                if (conferenceDetailEnterMeetingViewModelEnterBean != null) {
                    // read conferenceDetailEnterMeetingViewModel.enterBean.phoneNumberVmrPassword
                    conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmrPassword = conferenceDetailEnterMeetingViewModelEnterBean.phoneNumberVmrPassword;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.meetingNumber
                    conferenceDetailEnterMeetingViewModelEnterBeanMeetingNumber = conferenceDetailEnterMeetingViewModelEnterBean.meetingNumber;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.hardwareAddress
                    conferenceDetailEnterMeetingViewModelEnterBeanHardwareAddress = conferenceDetailEnterMeetingViewModelEnterBean.hardwareAddress;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.meetingAddress
                    conferenceDetailEnterMeetingViewModelEnterBeanMeetingAddress = conferenceDetailEnterMeetingViewModelEnterBean.meetingAddress;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.meetingPassword
                    conferenceDetailEnterMeetingViewModelEnterBeanMeetingPassword = conferenceDetailEnterMeetingViewModelEnterBean.meetingPassword;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.phoneNumberOuter
                    conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberOuter = conferenceDetailEnterMeetingViewModelEnterBean.phoneNumberOuter;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.phoneNumberInner
                    conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberInner = conferenceDetailEnterMeetingViewModelEnterBean.phoneNumberInner;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.hardwarePassword
                    conferenceDetailEnterMeetingViewModelEnterBeanHardwarePassword = conferenceDetailEnterMeetingViewModelEnterBean.hardwarePassword;
                    // read conferenceDetailEnterMeetingViewModel.enterBean.phoneNumberVmr
                    conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmr = conferenceDetailEnterMeetingViewModelEnterBean.phoneNumberVmr;
                }
        }
        // TextViewBindingAdapter.setText leaves a view untouched when its current text already
        // matches, so rewriting all nine values each pass only changes the views whose text
        // differs.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingBrowserAddress, conferenceDetailEnterMeetingViewModelEnterBeanMeetingAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingBrowserMeetingNo, conferenceDetailEnterMeetingViewModelEnterBeanMeetingNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingBrowserMeetingPassword, conferenceDetailEnterMeetingViewModelEnterBeanMeetingPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingHardwareAddress, conferenceDetailEnterMeetingViewModelEnterBeanHardwareAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingHardwarePassword, conferenceDetailEnterMeetingViewModelEnterBeanHardwarePassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingPhoneNoInner, conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberInner);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingPhoneNoOuter, conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberOuter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingPhoneVmr, conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherEnterMeetingPhoneVmrPassword, conferenceDetailEnterMeetingViewModelEnterBeanPhoneNumberVmrPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceDetailEnterMeetingViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
