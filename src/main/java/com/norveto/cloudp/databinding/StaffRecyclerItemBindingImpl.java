/*
 * Binds one staff row of a list to a ContactsItemViewModel. It copies the fields of the view
 * model's detailModel into the row's views: name, department, position, thumbnail, check icon and
 * edit state. It also forwards row clicks and select-icon clicks to a
 * ContactsViewModel.OnContactsListener. Setters and model change events only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose masks match. The detail model is observed in local slot
 * 0, so its property changes arrive through onFieldChange, while click handling reads the listener
 * and view model at click time rather than at bind time.
 */
package com.norveto.cloudp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;
import com.norveto.cloudp.generated.callback.OnClickListener;
import com.norveto.cloudp.util.BindingUtils;

public class StaffRecyclerItemBindingImpl extends StaffRecyclerItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 7 is the slot the private constructor casts to the View passed after the three
        // TextViews, so this id and that array index must stay in step with the layout.
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Both callbacks route to _internalCallbackOnClick with their source id: 1 for the whole row
     * (mboundView0), 2 for the select icon.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public StaffRecyclerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, with index 0 the root ConstraintLayout; the
        // private constructor casts slots 0 to 7, so the count must be the highest index used plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StaffRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that
        // updateRegistration(0, ...) uses for the detail model. Slot order is fixed here: for
        // example bindings[2] becomes imageAvatar and bindings[1] imageSelect, so reordering the
        // layout's indexed views breaks these casts.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[4]
            );
        // The views found through mapBindings have their tags reset to null; the index-7 view,
        // located by id through sViewsWithIds, is left as it is.
        this.imageAvatar.setTag(null);
        this.imageSelect.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDep.setTag(null);
        this.textDesp.setTag(null);
        this.textName.setTag(null);
        this.viewDivider.setTag(null);
        // Links this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Must run after both callbacks are created, because the first executeBindings pass
        // attaches mCallback1 and mCallback2 under the 0x100 bit set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is in every mask tested in executeBindings, so
                // the next pass refreshes every view and reattaches both click listeners, which
                // covers any bits set earlier.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x4, which on its own refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave all state untouched and return false, telling the caller this layout
        // has no such variable.
        if (55 == variableId) {
            setStaffViewModel((ContactsItemViewModel) variable);
        }
        else if (29 == variableId) {
            setOnContactsListener((ContactsViewModel.OnContactsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStaffViewModel(@Nullable ContactsItemViewModel StaffViewModel) {
        // Bit 0x2 is part of every data mask, so a new view model, or null, makes the next pass
        // re-read detailModel, re-register it in slot 0 and refresh every data-driven view; click
        // listeners are not reattached because 0x100 stays clear.
        this.mStaffViewModel = StaffViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setOnContactsListener(@Nullable ContactsViewModel.OnContactsListener OnContactsListener) {
        // Bit 0x4 is outside 0x1fb and every view mask, so changing the listener redraws nothing;
        // it still takes effect because the click handler reads mOnContactsListener when the click
        // happens.
        this.mOnContactsListener = OnContactsListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the detail model, is the only registered observable; changes from any other slot
        // are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeStaffViewModelDetailModel((ContactDetailModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets one bit, and the masks in executeBindings pick which views
     * that bit refreshes. For example, field 48 sets 0x8, which only mask 0x10b contains, so the
     * next pass reads just checkIconId and calls setSrc. Field 0 sets 0x1, which is in every data
     * mask, so every model-derived view refreshes. Any other field id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeStaffViewModelDetailModel(ContactDetailModel StaffViewModelDetailModel, int fieldId) {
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
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String staffViewModelDetailModelDeptName = null;
        ContactDetailModel staffViewModelDetailModel = null;
        String staffViewModelDetailModelName = null;
        String staffViewModelDetailModelThumb = null;
        int staffViewModelDetailModelPositionJavaLangStringVISIBLE = 0;
        ContactsItemViewModel staffViewModel = mStaffViewModel;
        boolean staffViewModelDetailModelEdit = false;
        String staffViewModelDetailModelPosition = null;
        int staffViewModelDetailModelCheckIconId = 0;
        int staffViewModelDetailModelEditViewVISIBLEViewGONE = 0;
        boolean staffViewModelDetailModelPositionJavaLangObjectNullJavaLangString = false;

        // 0x1fb is every bit except 0x4, so when only the listener changed nothing is read and
        // every view block below is skipped.
        if ((dirtyFlags & 0x1fbL) != 0) {

            // read staffViewModel != null ? staffViewModel.detailModel : null
            if (staffViewModel != null) {
                staffViewModelDetailModel = staffViewModel.detailModel;
            }
            // Runs on every pass that reaches here, so slot 0 follows whichever detailModel is
            // current after the view model is replaced.
            updateRegistration(0, staffViewModelDetailModel);

            // Each sub-mask is the property's own bit plus 0x1, 0x2 and 0x100; for example, 0x123
            // = 0x100 | 0x20 | 0x2 | 0x1 for name. With a null model the values keep their
            // defaults: null text, icon id 0, and GONE visibility.
            if ((dirtyFlags & 0x123L) != 0) {
                // read staffViewModel.detailModel.name
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelName = staffViewModelDetailModel.getName();
                }
            }
            if ((dirtyFlags & 0x10bL) != 0) {
                // read staffViewModel.detailModel.checkIconId
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelCheckIconId = staffViewModelDetailModel.getCheckIconId();
                }
            }
            if ((dirtyFlags & 0x143L) != 0) {
                // read staffViewModel.detailModel.position
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelPosition = staffViewModelDetailModel.getPosition();
                }

                // A null position yields View.GONE, so the position divider hides while textDesp
                // is set to null text.
                staffViewModelDetailModelPositionJavaLangObjectNullJavaLangString = (staffViewModelDetailModelPosition) != (null);
                if((dirtyFlags & 0x143L) != 0) {
                    if(staffViewModelDetailModelPositionJavaLangObjectNullJavaLangString) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read (staffViewModel.detailModel.position) != (null) ? View.VISIBLE : View.GONE
                staffViewModelDetailModelPositionJavaLangStringVISIBLE = ((staffViewModelDetailModelPositionJavaLangObjectNullJavaLangString) ? (View.VISIBLE) : (View.GONE));
            }
            // edit has no change bit of its own, so it is re-read only when the whole model (0x1),
            // the view model (0x2) or a full rebind (0x100) is flagged.
            if ((dirtyFlags & 0x103L) != 0) {
                // read staffViewModel.detailModel.edit
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelEdit = staffViewModelDetailModel.isEdit();
                }
                if((dirtyFlags & 0x103L) != 0) {
                    if(staffViewModelDetailModelEdit) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read staffViewModelDetailModelEdit ? View.VISIBLE : View.GONE
                staffViewModelDetailModelEditViewVISIBLEViewGONE = ((staffViewModelDetailModelEdit) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x183L) != 0) {
                // read staffViewModel.detailModel.deptName
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelDeptName = staffViewModelDetailModel.getDeptName();
                }
            }
            if ((dirtyFlags & 0x113L) != 0) {
                // read staffViewModel.detailModel.thumb
                if (staffViewModelDetailModel != null) {
                    staffViewModelDetailModelThumb = staffViewModelDetailModel.getThumb();
                }
            }
        }
        if ((dirtyFlags & 0x113L) != 0) {
            // Runs for a thumb, model or view-model change; the icon_member_default drawable is
            // resolved on each call and passed with the thumb to BindingUtils.loadImage.
            BindingUtils.loadImage(this.imageAvatar, staffViewModelDetailModelThumb, getDrawableFromResource(this.imageAvatar, R.drawable.icon_member_default));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on the 0x100 pass, since the same two callback objects serve for the
            // binding's whole lifetime.
            this.imageSelect.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            BindingUtils.setSrc(this.imageSelect, staffViewModelDetailModelCheckIconId);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.imageSelect.setVisibility(staffViewModelDetailModelEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            TextViewBindingAdapter.setText(this.textDep, staffViewModelDetailModelDeptName);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            TextViewBindingAdapter.setText(this.textDesp, staffViewModelDetailModelPosition);
            // viewDivider has no field of its own; it follows position under mask 0x143, VISIBLE
            // when position is non-null and GONE otherwise.
            this.viewDivider.setVisibility(staffViewModelDetailModelPositionJavaLangStringVISIBLE);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            TextViewBindingAdapter.setText(this.textName, staffViewModelDetailModelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies the listener and view model to locals once and does nothing unless both
        // are non-null; detailModel itself is passed even when null. Source 1 (the row) calls
        // onContactItemClick, source 2 (the select icon) calls onContactSelectClick with the
        // clicked view, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                // staffViewModel
                ContactsItemViewModel staffViewModel = mStaffViewModel;

                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull && staffViewModel != null) {
                    onContactsListener.onContactItemClick(staffViewModel.detailModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ContactsViewModel.OnContactsListener onContactsListener = mOnContactsListener;
                // onContactsListener != null
                boolean onContactsListenerJavaLangObjectNull = false;
                // staffViewModel
                ContactsItemViewModel staffViewModel = mStaffViewModel;

                onContactsListenerJavaLangObjectNull = (onContactsListener) != (null);
                if (onContactsListenerJavaLangObjectNull && staffViewModel != null) {
                    onContactsListener.onContactSelectClick(callbackArg_0, staffViewModel.detailModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: staffViewModel.detailModel
        0x2L: staffViewModel
        0x4L: onContactsListener
        0x8L: staffViewModel.detailModel.checkIconId
        0x10L: staffViewModel.detailModel.thumb
        0x20L: staffViewModel.detailModel.name
        0x40L: staffViewModel.detailModel.position
        0x80L: staffViewModel.detailModel.deptName
        0x100L: initial binding
        0x200L / 0x400L: position == null / != null
        0x800L / 0x1000L: edit false / true
    */
}
