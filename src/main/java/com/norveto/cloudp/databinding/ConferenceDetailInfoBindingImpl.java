/*
 * Implements the conference detail info binding. It feeds the view model's header/footer list and
 * item binder into the RecyclerView, shows the time-left text, and sends button clicks to the
 * model's startConference. Setting the model, or a change notification from either observed field,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. The constructor must end with
 * invalidateAll so the first pass also attaches the click listener and layout manager, which are
 * set only on that full pass.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norveto.cloudp.BR;

public class ConferenceDetailInfoBindingImpl extends ConferenceDetailInfoBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ConferenceDetailInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array by index, and the private
        // constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConferenceDetailInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the button, 1 the text view, 0 the root LinearLayout and 2 the RecyclerView.
        // The count 2 covers the two observed fields, registered under local ids 0
        // (headFooterItems) and 1 (leftTimeBeforeStart).
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on the bound views are cleared once they have been read, and setRootTag ties this
        // binding instance to the root view.
        this.btConferenceDetailStartMeeting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvConferenceTimeLeftBeforeStart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value. Bit 0x8 alone
                // is enough to refresh every view, because each mask tested in executeBindings
                // (0xf, 0x8, 0xd, 0xe) includes it.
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
        // Only id 63, the same id that setConferenceViewModel announces, is accepted. Any other id
        // leaves the binding unchanged and returns false.
        if (63 == variableId) {
            setConferenceViewModel((com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConferenceViewModel(@Nullable com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel ConferenceViewModel) {
        this.mConferenceViewModel = ConferenceViewModel;
        synchronized(this) {
            // Bit 0x4 marks the model itself as replaced, which makes both the list (mask 0xd) and
            // the text (mask 0xe) rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the headFooterItems list and 1 is leftTimeBeforeStart, matching the
        // updateRegistration calls in executeBindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceViewModelHeadFooterItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeConferenceViewModelLeftTimeBeforeStart((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceViewModelHeadFooterItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ConferenceViewModelHeadFooterItems, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty; any other field id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConferenceViewModelLeftTimeBeforeStart(android.databinding.ObservableField<java.lang.String> ConferenceViewModelLeftTimeBeforeStart, int fieldId) {
        // Same rule as above, but it sets bit 0x2, so only the text view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A change that arrives during the update
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> conferenceViewModelHeadFooterItems = null;
        java.lang.String conferenceViewModelLeftTimeBeforeStartGet = null;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel conferenceViewModel = mConferenceViewModel;
        me.tatarka.bindingcollectionadapter2.OnItemBind<java.lang.Object> conferenceViewModelOnItemBind = null;
        android.databinding.ObservableField<java.lang.String> conferenceViewModelLeftTimeBeforeStart = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers bits 0, 2 and 3: the list changed, the model changed, or a full
                // invalidate. For example, after setConferenceViewModel alone the flags are 0x4,
                // and 0x4 & 0xd is nonzero, so the list and the item binder are read again.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (conferenceViewModel != null) {
                            // read conferenceViewModel.headFooterItems
                            conferenceViewModelHeadFooterItems = conferenceViewModel.headFooterItems;
                            // read conferenceViewModel.onItemBind
                            conferenceViewModelOnItemBind = conferenceViewModel.onItemBind;
                        }
                        // This moves the list listener to the current list, or drops it when the
                        // model is null, so changes to a replaced list no longer mark this binding
                        // dirty.
                        updateRegistration(0, conferenceViewModelHeadFooterItems);
                }
                // 0xe covers bits 1, 2 and 3: the text field notified, the model changed, or a
                // full invalidate. With only 0x1 set, this block is skipped.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (conferenceViewModel != null) {
                            // read conferenceViewModel.leftTimeBeforeStart
                            conferenceViewModelLeftTimeBeforeStart = conferenceViewModel.leftTimeBeforeStart;
                        }
                        updateRegistration(1, conferenceViewModelLeftTimeBeforeStart);


                        // A null model or a null field leaves the text null.
                        if (conferenceViewModelLeftTimeBeforeStart != null) {
                            // read conferenceViewModel.leftTimeBeforeStart.get()
                            conferenceViewModelLeftTimeBeforeStartGet = conferenceViewModelLeftTimeBeforeStart.get();
                        }
                }
        }
        // These run only when bit 0x8 is set, so the click listener and linear layout manager are
        // attached on a full invalidate and not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btConferenceDetailStartMeeting.setOnClickListener(mCallback23);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter, item ids and view holder factory are passed as null. With a null model,
            // the item binder and list passed here are null as well.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(conferenceViewModelOnItemBind), conferenceViewModelHeadFooterItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceTimeLeftBeforeStart, conferenceViewModelLeftTimeBeforeStartGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // conferenceViewModel != null
        boolean conferenceViewModelJavaLangObjectNull = false;
        // conferenceViewModel
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel conferenceViewModel = mConferenceViewModel;



        // sourceId is not checked because the button is the only source, and a click with no model
        // set does nothing.
        conferenceViewModelJavaLangObjectNull = (conferenceViewModel) != (null);
        if (conferenceViewModelJavaLangObjectNull) {




            conferenceViewModel.startConference();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceViewModel.headFooterItems
        flag 1 (0x2L): conferenceViewModel.leftTimeBeforeStart
        flag 2 (0x4L): conferenceViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
