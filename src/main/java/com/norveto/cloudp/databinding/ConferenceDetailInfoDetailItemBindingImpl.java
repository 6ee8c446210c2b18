/*
 * Binds a conference detail view model's info bean to the text views of a detail item row. It
 * fills date, hours, total time, invitor, room number, guest and host passwords, title and
 * description, and hides the host-password label when that password is empty. Callers hand in the
 * view model through setConferenceDetailInfoViewModel or setVariable, and either call sets a dirty
 * bit and asks for a rebind. executeBindings later takes and clears those bits under the object
 * lock, reads every value from the bean, registers the bean for change callbacks and writes the
 * values into the views. A whole-bean change reported back through onFieldChange sets another
 * dirty bit for the next pass.
 */
package com.norveto.cloudp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.R;

public class ConferenceDetailInfoDetailItemBindingImpl extends ConferenceDetailInfoDetailItemBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views go to slots 11 to 20. Slots 0 to 10 are left for the root and the ten
        // views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_conference_info, 11);
        sViewsWithIds.put(R.id.gl_conference_info_guide1, 12);
        sViewsWithIds.put(R.id.tv_conference_info_title_invite, 13);
        sViewsWithIds.put(R.id.tv_conference_info_title_time, 14);
        sViewsWithIds.put(R.id.tv_conference_info_title_vmr, 15);
        sViewsWithIds.put(R.id.tv_conference_info_title_guest_pwd, 16);
        sViewsWithIds.put(R.id.cl_conference_info_detail, 17);
        sViewsWithIds.put(R.id.gl_conference_info_detail_guide1, 18);
        sViewsWithIds.put(R.id.gl_conference_info_detail_guide2, 19);
        sViewsWithIds.put(R.id.tv_conference_info_detail_title, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into a 21-slot array, indices 0 to 20, which the
     * private constructor unpacks. The count must stay one above the highest slot used in
     * sViewsWithIds and in the casts below.
     */
    public ConferenceDetailInfoDetailItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ConferenceDetailInfoDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which updateRegistration uses for the
        // info bean. Views are passed in the base constructor's parameter order, so each bindings
        // index must match that position, whatever the view's name.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.constraint.Guideline) bindings[18]
            , (android.support.constraint.Guideline) bindings[19]
            , (android.support.constraint.Guideline) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the root and on each bound text view removes the markers
        // mapBindings used to find them. setRootTag then ties the root back to this binding.
        this.mboundView0.setTag(null);
        this.tvConferenceInfoContentDate.setTag(null);
        this.tvConferenceInfoContentGuestPwd.setTag(null);
        this.tvConferenceInfoContentHostPwd.setTag(null);
        this.tvConferenceInfoContentHour.setTag(null);
        this.tvConferenceInfoContentInvite.setTag(null);
        this.tvConferenceInfoContentTotalHour.setTag(null);
        this.tvConferenceInfoContentVmr.setTag(null);
        this.tvConferenceInfoDetailContent.setTag(null);
        this.tvConferenceInfoTitle.setTag(null);
        this.tvConferenceInfoTitleHostPwd.setTag(null);
        setRootTag(root);
        // Sets the all-fields bit and requests the first bind, so the views are filled even if no
        // view model is ever set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing it in. executeBindings acts whenever any of
     * the low three bits is set, so this still forces every view to be rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a rebind is still waiting. The check uses the same
     * lock that executeBindings uses to clear the bits.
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
     * Only variable id 50 is accepted, and its value is cast to the view model type, so another
     * type for that id throws ClassCastException. Any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setConferenceDetailInfoViewModel((com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x2, so the next pass reads the new view model.
     * notifyPropertyChanged(50) informs listeners on this binding, then requestRebind schedules
     * the update. Null is accepted: every text becomes null and the host-password label is hidden.
     */
    @Override
    public void setConferenceDetailInfoViewModel(@Nullable com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailInfoViewModel ConferenceDetailInfoViewModel) {
        this.mConferenceDetailInfoViewModel = ConferenceDetailInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Only observed slot 0, the info bean registered in executeBindings, is handled. Any other
     * slot returns false, so nothing is marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceDetailInfoViewModelInfoBean((com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only when the bean reports a change to all its properties (BR._all). A change to a
     * single named property returns false and sets no bit, so the views keep their old values
     * until something else triggers a bind.
     */
    private boolean onChangeConferenceDetailInfoViewModelInfoBean(com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel conferenceDetailInfoViewModelInfoBean, int fieldId) {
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
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conferenceDetailInfoViewModelInfoBeanEndTime = null;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailInfoViewModel conferenceDetailInfoViewModel = mConferenceDetailInfoViewModel;
        java.lang.String conferenceDetailInfoViewModelInfoBeanDate = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanGuestPassword = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanInvitor = null;
        com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel conferenceDetailInfoViewModelInfoBean = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanHostPassword = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanTitle = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanTotalTime = null;
        int conferenceDetailInfoViewModelInfoBeanHostPasswordViewGONEViewVISIBLE = 0;
        java.lang.String conferenceDetailInfoViewModelInfoBeanStartTime = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanVmrNum = null;
        java.lang.String conferenceDetailInfoViewModelInfoBeanDescription = null;

        // Any of bits 0x1, 0x2 or 0x4 recomputes and rewrites the whole row; no single view is
        // updated on its own.
        if ((dirtyFlags & 0x7L) != 0) {



                // The bean is read as a public field of the view model. With no view model it
                // stays null, and so does every value read below.
                if (conferenceDetailInfoViewModel != null) {
                    // read conferenceDetailInfoViewModel.infoBean
                    conferenceDetailInfoViewModelInfoBean = conferenceDetailInfoViewModel.infoBean;
                }
                // Registering the current bean, even a null one, in slot 0 replaces the listener
                // on any earlier bean, so only the bean now shown can reach onFieldChange.
                updateRegistration(0, conferenceDetailInfoViewModelInfoBean);


                if (conferenceDetailInfoViewModelInfoBean != null) {
                    // read conferenceDetailInfoViewModel.infoBean.guestPassword
                    conferenceDetailInfoViewModelInfoBeanGuestPassword = conferenceDetailInfoViewModelInfoBean.getGuestPassword();
                    // read conferenceDetailInfoViewModel.infoBean.endTime
                    conferenceDetailInfoViewModelInfoBeanEndTime = conferenceDetailInfoViewModelInfoBean.getEndTime();
                    // read conferenceDetailInfoViewModel.infoBean.date
                    conferenceDetailInfoViewModelInfoBeanDate = conferenceDetailInfoViewModelInfoBean.getDate();
                    // read conferenceDetailInfoViewModel.infoBean.invitor
                    conferenceDetailInfoViewModelInfoBeanInvitor = conferenceDetailInfoViewModelInfoBean.getInvitor();
                    // read conferenceDetailInfoViewModel.infoBean.title
                    conferenceDetailInfoViewModelInfoBeanTitle = conferenceDetailInfoViewModelInfoBean.getTitle();
                    // read conferenceDetailInfoViewModel.infoBean.totalTime
                    conferenceDetailInfoViewModelInfoBeanTotalTime = conferenceDetailInfoViewModelInfoBean.getTotalTime();
                    // read conferenceDetailInfoViewModel.infoBean.startTime
                    conferenceDetailInfoViewModelInfoBeanStartTime = conferenceDetailInfoViewModelInfoBean.getStartTime();
                    // read conferenceDetailInfoViewModel.infoBean.vmrNum
                    conferenceDetailInfoViewModelInfoBeanVmrNum = conferenceDetailInfoViewModelInfoBean.getVmrNum();
                    // read conferenceDetailInfoViewModel.infoBean.hostPassword
                    conferenceDetailInfoViewModelInfoBeanHostPassword = conferenceDetailInfoViewModelInfoBean.getHostPassword();
                    // read conferenceDetailInfoViewModel.infoBean.description
                    conferenceDetailInfoViewModelInfoBeanDescription = conferenceDetailInfoViewModelInfoBean.getDescription();
                }


                // read TextUtils.isEmpty(conferenceDetailInfoViewModel.infoBean.hostPassword)
                boolean tvConferenceInfoTitleHostPasswordAndroidTextTextUtilsIsEmptyConferenceDetailInfoViewModelInfoBeanHostPassword = android.text.TextUtils.isEmpty(conferenceDetailInfoViewModelInfoBeanHostPassword);
            if((dirtyFlags & 0x7L) != 0) {
                if(tvConferenceInfoTitleHostPasswordAndroidTextTextUtilsIsEmptyConferenceDetailInfoViewModelInfoBeanHostPassword) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(conferenceDetailInfoViewModel.infoBean.hostPassword) ? View.GONE : View.VISIBLE
                conferenceDetailInfoViewModelInfoBeanHostPasswordViewGONEViewVISIBLE = ((tvConferenceInfoTitleHostPasswordAndroidTextTextUtilsIsEmptyConferenceDetailInfoViewModelInfoBeanHostPassword) ? (View.GONE) : (View.VISIBLE));
        }
        // A missing view model or bean passes null to every setText. Visibility example: a
        // hostPassword of "" or null makes TextUtils.isEmpty true, so the label gets GONE; "1234"
        // makes it VISIBLE. Only the label follows this test, because
        // tvConferenceInfoContentHostPwd is still given the password text either way.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentDate, conferenceDetailInfoViewModelInfoBeanDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentGuestPwd, conferenceDetailInfoViewModelInfoBeanGuestPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentHostPwd, conferenceDetailInfoViewModelInfoBeanHostPassword);
            // Start and end time go together to the model's static setStartEndTime, which sets the
            // hour view's content from both values instead of using a plain setText.
            com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel.setStartEndTime(this.tvConferenceInfoContentHour, conferenceDetailInfoViewModelInfoBeanStartTime, conferenceDetailInfoViewModelInfoBeanEndTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentInvite, conferenceDetailInfoViewModelInfoBeanInvitor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentTotalHour, conferenceDetailInfoViewModelInfoBeanTotalTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoContentVmr, conferenceDetailInfoViewModelInfoBeanVmrNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoDetailContent, conferenceDetailInfoViewModelInfoBeanDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceInfoTitle, conferenceDetailInfoViewModelInfoBeanTitle);
            this.tvConferenceInfoTitleHostPwd.setVisibility(conferenceDetailInfoViewModelInfoBeanHostPasswordViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceDetailInfoViewModel.infoBean
        flag 1 (0x2L): conferenceDetailInfoViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(conferenceDetailInfoViewModel.infoBean.hostPassword) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(conferenceDetailInfoViewModel.infoBean.hostPassword) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
