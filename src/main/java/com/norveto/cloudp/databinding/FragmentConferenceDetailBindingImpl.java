/*
 * Keeps a conference detail screen in step with a ConferenceDetailViewModel. It maps the inflated
 * layout into five slots, two of which are the included toolbar and conference-detail-info
 * bindings, and it records what changed as bits in mDirtyFlags. Setters and change callbacks only
 * set bits and ask for a rebind. executeBindings later takes and clears those bits under the lock,
 * reads the view model's status ObservableInt, and makes the cancel view, the finish view or the
 * included info root visible when the status is 0, 2 or 1. The view model is also handed down to
 * the included info binding, and both included bindings are bound after this one in every pass.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;

public class FragmentConferenceDetailBindingImpl extends FragmentConferenceDetailBinding  {

    /**
     * Slot plan for mapBindings: the root (slot 0) includes the toolbar into slot 3 and the info
     * layout into slot 4, out of five slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id: the cancel status view lands in slot 1 and the finish status view in
     * slot 2, matching the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "conference_detail_info"},
            new int[] {3, 4},
            new int[] { com.norveto.cloudp.R.layout.toolbar,
                com.norveto.cloudp.R.layout.conference_detail_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conference_detail_status_cancel, 1);
        sViewsWithIds.put(R.id.conference_detail_status_finish, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root and fills a five-entry array from the two static tables, and the
     * private constructor then picks the entries out by index.
     */
    public FragmentConferenceDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentConferenceDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observed fields, ids 0 to 2 as dispatched in onFieldChange;
        // bindings[4] and bindings[3] are the included info and toolbar bindings.
        super(bindingComponent, root, 3
            , (com.norveto.cloudp.databinding.ConferenceDetailInfoBinding) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x10, which both masks in
        // executeBindings (0x19 and 0x18) contain, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it, dropping narrower pending bits because 0x10 already
     * selects every binding step; both included bindings are invalidated too before one rebind
     * request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        conferenceDetailInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either included binding has unapplied changes; the own flags are
     * read under the same lock that every writer uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (conferenceDetailInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 63 is accepted; any other id returns false and leaves state untouched, so
     * the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63: conferenceViewModel
        if (63 == variableId) {
            setConferenceViewModel((com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8, which is in both masks 0x19 and 0x18, so the next pass
     * re-reads the status and re-passes the model to the info binding; views change only when that
     * pass runs, not inside this call.
     */
    @Override
    public void setConferenceViewModel(@Nullable com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel ConferenceViewModel) {
        this.mConferenceViewModel = ConferenceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings so they use the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        conferenceDetailInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field 0 (the status ObservableInt), 1 (the info binding) or 2
     * (the toolbar binding); an unknown id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceViewModelConferenceStatusModelStatus((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeConferenceDetailInfo((com.norveto.cloudp.databinding.ConferenceDetailInfoBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole observable, marks bit 0x1, which the 0x19 mask picks
     * up to recompute the three visibilities; other ids are ignored.
     */
    private boolean onChangeConferenceViewModelConferenceStatusModelStatus(android.databinding.ObservableInt ConferenceViewModelConferenceStatusModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The two included-binding handlers likewise react only to field id 0, each setting its own
     * bit (0x2 here, 0x4 for the toolbar).
     */
    private boolean onChangeConferenceDetailInfo(com.norveto.cloudp.databinding.ConferenceDetailInfoBinding ConferenceDetailInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int conferenceViewModelConferenceStatusModelStatusInt1ViewVISIBLEViewGONE = 0;
        com.norveto.cloudp.ui.conference.detail.data.ConferenceStatusModel conferenceViewModelConferenceStatusModel = null;
        com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel conferenceViewModel = mConferenceViewModel;
        android.databinding.ObservableInt conferenceViewModelConferenceStatusModelStatus = null;
        int conferenceViewModelConferenceStatusModelStatusInt = 0;
        int conferenceViewModelConferenceStatusModelStatusInt0ViewVISIBLEViewGONE = 0;
        int conferenceViewModelConferenceStatusModelStatusInt2ViewVISIBLEViewGONE = 0;

        // 0x19 is bits 0x10 (invalidate), 0x8 (new view model) and 0x1 (status changed); any of
        // them means the status must be read again.
        if ((dirtyFlags & 0x19L) != 0) {



                // Each step guards against null, so a missing model, status model or status leaves
                // the int at 0, which makes the cancel view VISIBLE and the other two GONE.
                if (conferenceViewModel != null) {
                    // read conferenceViewModel.conferenceStatusModel
                    conferenceViewModelConferenceStatusModel = conferenceViewModel.conferenceStatusModel;
                }


                if (conferenceViewModelConferenceStatusModel != null) {
                    // read conferenceViewModel.conferenceStatusModel.status
                    conferenceViewModelConferenceStatusModelStatus = conferenceViewModelConferenceStatusModel.status;
                }
            // Registered even when null, under local field 0, so the status object reachable now
            // is the one whose changes come back through onFieldChange case 0.
            updateRegistration(0, conferenceViewModelConferenceStatusModelStatus);


                if (conferenceViewModelConferenceStatusModelStatus != null) {
                    // read conferenceViewModel.conferenceStatusModel.status.get()
                    conferenceViewModelConferenceStatusModelStatusInt = conferenceViewModelConferenceStatusModelStatus.get();
                }


                    // read conferenceViewModel.conferenceStatusModel.status.get() == 0
                    boolean conferenceViewModelConferenceStatusModelStatusInt0 = (conferenceViewModelConferenceStatusModelStatusInt) == (0);
                    // read conferenceViewModel.conferenceStatusModel.status.get() == 2
                    boolean conferenceViewModelConferenceStatusModelStatusInt2 = (conferenceViewModelConferenceStatusModelStatusInt) == (2);
                    // read conferenceViewModel.conferenceStatusModel.status.get() == 1
                    boolean conferenceViewModelConferenceStatusModelStatusInt1 = (conferenceViewModelConferenceStatusModelStatusInt) == (1);
                // Bits 0x20 to 0x400 record which side of each comparison was taken; they are set
                // only on the local copy of the flags.
                if((dirtyFlags & 0x19L) != 0) {
                    if(conferenceViewModelConferenceStatusModelStatusInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(conferenceViewModelConferenceStatusModelStatusInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(conferenceViewModelConferenceStatusModelStatusInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read conferenceViewModel.conferenceStatusModel.status.get() == 0 ? View.VISIBLE : View.GONE
                    conferenceViewModelConferenceStatusModelStatusInt0ViewVISIBLEViewGONE = ((conferenceViewModelConferenceStatusModelStatusInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read conferenceViewModel.conferenceStatusModel.status.get() == 2 ? View.VISIBLE : View.GONE
                    conferenceViewModelConferenceStatusModelStatusInt2ViewVISIBLEViewGONE = ((conferenceViewModelConferenceStatusModelStatusInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read conferenceViewModel.conferenceStatusModel.status.get() == 1 ? View.VISIBLE : View.GONE
                    conferenceViewModelConferenceStatusModelStatusInt1ViewVISIBLEViewGONE = ((conferenceViewModelConferenceStatusModelStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x18 leaves out 0x1: a status change alone does not re-pass the model, only a new model
        // or a full invalidation does.
        if ((dirtyFlags & 0x18L) != 0) {

                this.conferenceDetailInfo.setConferenceViewModel(conferenceViewModel);
        }
        // Example: status 2 gives info GONE, cancel GONE, finish VISIBLE; a status of 3 or -1
        // matches none of the comparisons and hides all three.
        if ((dirtyFlags & 0x19L) != 0) {

                this.conferenceDetailInfo.getRoot().setVisibility(conferenceViewModelConferenceStatusModelStatusInt1ViewVISIBLEViewGONE);
                this.conferenceDetailStatusCancel.setVisibility(conferenceViewModelConferenceStatusModelStatusInt0ViewVISIBLEViewGONE);
                this.conferenceDetailStatusFinish.setVisibility(conferenceViewModelConferenceStatusModelStatusInt2ViewVISIBLEViewGONE);
        }
        // Included bindings run after the model was handed to the info binding above, so that
        // binding uses the new model in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(conferenceDetailInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
