/*
 * Binds a ConferenceDetailMemberViewModel and a load-member listener onto the member row.
 * executeBindings formats the member count from the view model's memberBean into tvMemberTotal and
 * puts a click listener on the inner ConstraintLayout. Setters and field-change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock and redoes just the steps the set bits call for. Clicks arrive in
 * _internalCallbackOnClick, which reads the listener at that moment and calls loadMembers on it.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailMemberModel;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailMemberViewModel;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel;

public class ConferenceDetailInfoMemberItemBindingImpl extends ConferenceDetailInfoMemberItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 3 to 5 are for views located by id; the tagged views take 0 to 2, which is why
        // mapBindings is given 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 3);
        sViewsWithIds.put(R.id.tv_member_title, 4);
        sViewsWithIds.put(R.id.iv_member_next, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    /**
     * Click adapter with source id 1 that forwards each click to _internalCallbackOnClick on this
     * binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ConferenceDetailInfoMemberItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConferenceDetailInfoMemberItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the memberBean, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag now that mapBindings has located the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMemberTotal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings installs the click listener and
        // fills in the total text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here: 0x8 is part of both masks tested in
                // executeBindings (0xd and 0x8), so it forces every step.
                mDirtyFlags = 0x8L;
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
        // Ids 37 and 39 are the ones each setter passes to notifyPropertyChanged; any other id
        // returns false so the caller learns this layout has no such variable.
        if (37 == variableId) {
            setLoadMemberListener((ConferenceDetailViewModel.LoadMemberListener) variable);
        }
        else if (39 == variableId) {
            setConferenceDetailMemberViewModel((ConferenceDetailMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadMemberListener(@Nullable ConferenceDetailViewModel.LoadMemberListener LoadMemberListener) {
        this.mLoadMemberListener = LoadMemberListener;
        synchronized(this) {
            // Bit 0x2 is in no mask tested by executeBindings, because the listener is read afresh
            // on each click rather than bound to a view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setConferenceDetailMemberViewModel(@Nullable ConferenceDetailMemberViewModel ConferenceDetailMemberViewModel) {
        this.mConferenceDetailMemberViewModel = ConferenceDetailMemberViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the memberBean registered in executeBindings; no other slot is
                // observed, so other ids return false.
                return onChangeConferenceDetailMemberViewModelMemberBean((ConferenceDetailMemberModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceDetailMemberViewModelMemberBean(ConferenceDetailMemberModel ConferenceDetailMemberViewModelMemberBean, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change to the whole object, marks the bean dirty; other property
            // ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Copying and zeroing the flags inside one lock means a setter running during the
            // binding pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conferenceDetailMemberViewModelMemberBeanMemberTotalTvMemberTotalAndroidStringContactDepCountTitleConferenceDetailMemberViewModelMemberBeanMemberCount = null;
        int conferenceDetailMemberViewModelMemberBeanMemberCount = 0;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel.LoadMemberListener loadMemberListener = mLoadMemberListener;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailMemberViewModel conferenceDetailMemberViewModel = mConferenceDetailMemberViewModel;
        com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailMemberModel conferenceDetailMemberViewModelMemberBean = null;

        // 0xd joins the memberBean, view model and invalidate bits (0x1 | 0x4 | 0x8), so a new
        // view model, a change to its bean or invalidateAll all recompute the text.
        if ((dirtyFlags & 0xdL) != 0) {
                if (conferenceDetailMemberViewModel != null) {
                    // read conferenceDetailMemberViewModel.memberBean
                    conferenceDetailMemberViewModelMemberBean = conferenceDetailMemberViewModel.memberBean;
                }
                // Re-registering slot 0 on each pass moves observation to the current bean, or
                // drops it when the view model or bean is null.
                updateRegistration(0, conferenceDetailMemberViewModelMemberBean);


                // With no view model or bean, the count stays 0, and the string is still formatted
                // with 0 rather than skipped.
                if (conferenceDetailMemberViewModelMemberBean != null) {
                    // read conferenceDetailMemberViewModel.memberBean.memberCount
                    conferenceDetailMemberViewModelMemberBeanMemberCount = conferenceDetailMemberViewModelMemberBean.memberCount;
                }


                // read @string/contact_dep_count_title, conferenceDetailMemberViewModel.memberBean.memberCount
                conferenceDetailMemberViewModelMemberBeanMemberTotalTvMemberTotalAndroidStringContactDepCountTitleConferenceDetailMemberViewModelMemberBeanMemberCount = this.tvMemberTotal.getResources().getString(R.string.contact_dep_count_title, conferenceDetailMemberViewModelMemberBeanMemberCount);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object never changes, so it is installed only on a full invalidate and
            // not on later data changes.
            this.mboundView1.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberTotal, conferenceDetailMemberViewModelMemberBeanMemberTotalTvMemberTotalAndroidStringContactDepCountTitleConferenceDetailMemberViewModelMemberBeanMemberCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel.LoadMemberListener loadMemberListener = mLoadMemberListener;
        // loadMemberListener != null
        boolean loadMemberListenerJavaLangObjectNull = false;



        loadMemberListenerJavaLangObjectNull = (loadMemberListener) != (null);
        // With a null listener the click does nothing.
        if (loadMemberListenerJavaLangObjectNull) {



            loadMemberListener.loadMembers();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceDetailMemberViewModel.memberBean
        flag 1 (0x2L): loadMemberListener
        flag 2 (0x4L): conferenceDetailMemberViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
