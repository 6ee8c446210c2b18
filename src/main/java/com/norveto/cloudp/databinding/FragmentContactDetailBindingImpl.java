/*
 * Keeps a contact detail screen in step with a ContactDetailViewModel and its detailModel. It maps
 * twelve slots, including an included toolbar and three included contact item bindings, and
 * records changes as bits in mDirtyFlags. The view model setter, the detail model's property
 * callbacks and the included bindings only set bits and request a rebind. executeBindings takes
 * and clears those bits, reads only the detailModel properties whose bits are set, and pushes
 * name, department, position and the header image into their views. It shows the divider only when
 * both position and department exist, and it binds the four included bindings after its own views
 * in each pass.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactDetailViewModel;

public class FragmentContactDetailBindingImpl extends FragmentContactDetailBinding  {

    /**
     * The root (slot 0) includes the toolbar into slot 7, and the LinearLayout in slot 6 includes
     * three item layouts into slots 8, 9 and 10, which the constructor hands on as company, email
     * and phone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the guideline is located by id, into slot 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {7},
            new int[] { com.norveto.cloudp.R.layout.toolbar});
        sIncludes.setIncludes(6, 
            new String[] {"contact_detail_item_layout", "contact_detail_item_layout", "contact_detail_item_layout"},
            new int[] {8, 9, 10},
            new int[] { com.norveto.cloudp.R.layout.contact_detail_item_layout,
                com.norveto.cloudp.R.layout.contact_detail_item_layout,
                com.norveto.cloudp.R.layout.contact_detail_item_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline12, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentContactDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentContactDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observed fields, ids 0 to 4 in onFieldChange; by the casts below, slots 1 to
        // 5 are header image, name, department, divider and position.
        super(bindingComponent, root, 5
            , (android.support.constraint.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) bindings[8]
            , (com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) bindings[9]
            , (com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.norveto.cloudp.databinding.ToolbarBinding) bindings[7]
            , (android.view.View) bindings[4]
            );
        this.ivHeader.setTag(null);
        this.llFirst.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDep.setTag(null);
        this.textName.setTag(null);
        this.textPosition.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x400, which every mask tested against the incoming bits contains, so
        // the first pass fills all views.
        invalidateAll();
    }

    /**
     * Assigns 0x400, discarding narrower pending bits because 0x400 already selects every step;
     * all four included bindings are invalidated as well before a single rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        layoutCompany.invalidateAll();
        layoutEmail.invalidateAll();
        layoutPhone.invalidateAll();
        requestRebind();
    }

    /**
     * True if own bits are pending or any of the four included bindings has pending work; own bits
     * are read under the writers' lock.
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
        if (layoutCompany.hasPendingBindings()) {
            return true;
        }
        if (layoutEmail.hasPendingBindings()) {
            return true;
        }
        if (layoutPhone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 34; any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34: viewModel
        if (34 == variableId) {
            setViewModel((ContactDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, present in every detail mask, so the next pass re-reads detailModel and all
     * its properties; the views are not touched during this call.
     */
    @Override
    public void setViewModel(@Nullable ContactDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all four included bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        layoutCompany.setLifecycleOwner(lifecycleOwner);
        layoutEmail.setLifecycleOwner(lifecycleOwner);
        layoutPhone.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 2 is viewModel.detailModel, registered in executeBindings; fields 0, 1, 3 and 4
     * are the toolbar, company, phone and email bindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.norveto.cloudp.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCompany((com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelDetailModel((com.norveto.cloudp.contacts.data.ContactDetailModel) object, fieldId);
            case 3 :
                return onChangeLayoutPhone((com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) object, fieldId);
            case 4 :
                return onChangeLayoutEmail((com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers for the included bindings react only to field id 0, each with its own bit, and
     * return false for any other id.
     */
    private boolean onChangeToolbar(com.norveto.cloudp.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCompany(com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding LayoutCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id to its own bit so the pass re-reads only what changed: 0 (whole
     * object) sets 0x4, found in every detail mask; 41 sets 0x40, which only the thumb mask 0x464
     * holds; 33 sets 0x80 for the name mask 0x4a4; 1 sets 0x100 for the department masks; 38 sets
     * 0x200 for the position masks.
     */
    private boolean onChangeViewModelDetailModel(com.norveto.cloudp.contacts.data.ContactDetailModel ViewModelDetailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPhone(com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding LayoutPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmail(com.norveto.cloudp.databinding.ContactDetailItemLayoutBinding LayoutEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so changes arriving mid-pass are kept for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults mean a null model or detailModel clears the three texts, passes a null
        // thumb and hides the divider.
        java.lang.String viewModelDetailModelName = null;
        com.norveto.cloudp.contacts.viewmodel.ContactDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailModelPosition = null;
        com.norveto.cloudp.contacts.data.ContactDetailModel viewModelDetailModel = null;
        boolean viewModelDetailModelPositionJavaLangStringNull = false;
        boolean viewModelDetailModelDeptNameJavaLangStringNull = false;
        boolean viewModelDetailModelPositionAndDeptNameNotNull = false;
        java.lang.String viewModelDetailModelThumb = null;
        java.lang.String viewModelDetailModelDeptName = null;
        int viewDividerVisibility = 0;

        // 0x7e4 is the union of every detail-related bit: invalidate, new model, detailModel
        // replaced, and the four property bits.
        if ((dirtyFlags & 0x7e4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.detailModel
                    viewModelDetailModel = viewModel.detailModel;
                }
            // Registered even when null, under local field 2, so the detailModel reachable now is
            // the one whose property changes come back through onChangeViewModelDetailModel.
            updateRegistration(2, viewModelDetailModel);

                // 0x724 adds the department bit 0x100 to the position bits because the divider
                // depends on both, so position must be known whenever either one changes.
                if ((dirtyFlags & 0x724L) != 0) {
                    if (viewModelDetailModel != null) {
                        // read viewModel.detailModel.position
                        viewModelDetailModelPosition = viewModelDetailModel.getPosition();
                    }
                    // read viewModel.detailModel.position != null
                    viewModelDetailModelPositionJavaLangStringNull = (viewModelDetailModelPosition) != (null);
                // 0x4000 records that position is non-null, so department must be read for the
                // divider test; 0x2000 records the null case, where the test is already false.
                if((dirtyFlags & 0x724L) != 0) {
                    if(viewModelDetailModelPositionJavaLangStringNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                }
                if ((dirtyFlags & 0x464L) != 0) {
                    if (viewModelDetailModel != null) {
                        // read viewModel.detailModel.thumb
                        viewModelDetailModelThumb = viewModelDetailModel.getThumb();
                    }
                }
                if ((dirtyFlags & 0x524L) != 0) {
                    if (viewModelDetailModel != null) {
                        // read viewModel.detailModel.deptName
                        viewModelDetailModelDeptName = viewModelDetailModel.getDeptName();
                    }
                }
                if ((dirtyFlags & 0x4a4L) != 0) {
                    if (viewModelDetailModel != null) {
                        // read viewModel.detailModel.name
                        viewModelDetailModelName = viewModelDetailModel.getName();
                    }
                }
        }

        // Needed because a position-only change (0x200) is outside the department mask 0x524, so
        // department may not have been read yet; with bit 0x200 and a non-null position,
        // department is read here before the divider test.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModelDetailModel != null) {
                    // read viewModel.detailModel.deptName
                    viewModelDetailModelDeptName = viewModelDetailModel.getDeptName();
                }
                // read viewModel.detailModel.deptName != null
                viewModelDetailModelDeptNameJavaLangStringNull = (viewModelDetailModelDeptName) != (null);
        }

        // Example: a non-null position with a null department gives false and a GONE divider; a
        // null position skips reading department and also gives GONE.
        if ((dirtyFlags & 0x724L) != 0) {

                // read viewModel.detailModel.position != null && viewModel.detailModel.deptName != null
                viewModelDetailModelPositionAndDeptNameNotNull = ((viewModelDetailModelPositionJavaLangStringNull) ? (viewModelDetailModelDeptNameJavaLangStringNull) : (false));
                if((dirtyFlags & 0x724L) != 0) {
                    if(viewModelDetailModelPositionAndDeptNameNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // the divider is shown only when both position and department are present
                viewDividerVisibility = ((viewModelDetailModelPositionAndDeptNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x464L) != 0) {

                // Passes the thumb, null when there is no detailModel, along with the
                // icon_member_default drawable to the shared loadImage helper.
                com.norveto.cloudp.util.BindingUtils.loadImage(this.ivHeader, viewModelDetailModelThumb, getDrawableFromResource(ivHeader, R.drawable.icon_member_default));
        }
        if ((dirtyFlags & 0x524L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textDep, viewModelDetailModelDeptName);
        }
        if ((dirtyFlags & 0x4a4L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, viewModelDetailModelName);
        }
        // 0x624 leaves out 0x100, so a department-only change redoes the divider but not the
        // position text.
        if ((dirtyFlags & 0x624L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textPosition, viewModelDetailModelPosition);
        }
        if ((dirtyFlags & 0x724L) != 0) {

                this.viewDivider.setVisibility(viewDividerVisibility);
        }
        // Included bindings run after this binding's own views; none of them receives a value from
        // this pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutCompany);
        executeBindingsOn(layoutEmail);
        executeBindingsOn(layoutPhone);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
