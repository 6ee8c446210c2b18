/*
 * Binds one row of an operation-selection list: a clickable LinearLayout whose title TextView
 * shows the org name of the itemModel held by the bound OperationSelectionItemViewModel. Setters
 * and observed-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose mask matches. The title is
 * re-read when the item view model, its itemModel or an observed field of itemModel changes. The
 * selection listener is read only when the row is clicked, and then receives the current
 * itemModel.
 */
package com.norveto.cloudp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ContactOperationSelectionItemBindingImpl extends ContactOperationSelectionItemBinding implements com.norveto.cloudp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings finds views only by their layout tags, with no included
        // layouts and no views that carry only an id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ContactOperationSelectionItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 holds the root LinearLayout and slot 1
        // holds the title TextView, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactOperationSelectionItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, which updateRegistration in executeBindings
        // uses for the observed itemModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the views are captured, the tags used to locate them during mapping are cleared.
        this.mboundView0.setTag(null);
        this.tvOperationSelectionTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.norveto.cloudp.generated.callback.OnClickListener(this, 1);
        // The field initializer set every dirty bit, but invalidateAll overwrites that with 0x10
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 alone is enough because it lies in both
                // the 0x1b text mask and the click-listener mask, so the next pass rebuilds
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the listener bit 0x4, which no mask in executeBindings
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller setting a variable this layout does not declare
        // can tell it was ignored.
        if (52 == variableId) {
            setOperationSelectModel((com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel) variable);
        }
        else if (5 == variableId) {
            setListener((com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel.OnSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperationSelectModel(@Nullable com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel OperationSelectModel) {
        this.mOperationSelectModel = OperationSelectModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x1b mask, so the next pass re-reads itemModel and the title;
            // notifyPropertyChanged uses the same id 52 that setVariable maps to this setter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel.OnSelectionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is outside both masks in executeBindings, so no view changes. The new
            // listener takes effect on the next click, when _internalCallbackOnClick reads
            // mListener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the itemModel registered in executeBindings; a change on any
                // other slot is ignored.
                return onChangeOperationSelectModelItemModel((com.norveto.cloudp.operation.data.OperationSelectionItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOperationSelectModelItemModel(com.norveto.cloudp.operation.data.OperationSelectionItemModel OperationSelectModelItemModel, int fieldId) {
        // Both accepted ids set a bit inside 0x1b, so either one reloads the title. Returning true
        // asks for a rebind, while any other field id returns false.
        if (fieldId == com.norveto.cloudp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the following pass instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel operationSelectModel = mOperationSelectModel;
        com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel.OnSelectionListener listener = mListener;
        java.lang.String itemModelOrgName = null;
        com.norveto.cloudp.operation.data.OperationSelectionItemModel itemModel = null;

        if ((dirtyFlags & 0x1bL) != 0) {



                if (operationSelectModel != null) {
                    // read operationSelectModel.itemModel
                    itemModel = operationSelectModel.itemModel;
                }
                // Registering on each text pass moves the observation to whatever itemModel is
                // current, null included, so the watch follows the view model set last.
                updateRegistration(0, itemModel);


                if (itemModel != null) {
                    // read operationSelectModel.itemModel.orgName
                    itemModelOrgName = itemModel.getOrgName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only invalidateAll sets 0x10, so the click listener is attached on full passes and
            // not on each variable change.
            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // When the view model or its itemModel is null, itemModelOrgName stays null and is
            // passed to setText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationSelectionTitle, itemModelOrgName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // operationSelectModel
        com.norveto.cloudp.operation.viewmodel.OperationSelectionItemViewModel operationSelectModel = mOperationSelectModel;
        // listener
        com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel.OnSelectionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // operationSelectModel != null
        boolean operationSelectModelJavaLangObjectNull = false;
        // listener.onOperationSelected(itemModel)
        boolean listenerOnOperationSelectedAndroidDatabindingViewNull = false;
        // operationSelectModel.itemModel
        com.norveto.cloudp.operation.data.OperationSelectionItemModel operationSelectModelItemModel = null;



        // The listener and the view model are null-checked but itemModel is not, so
        // onOperationSelected can receive null when the view model holds none.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            operationSelectModelJavaLangObjectNull = (operationSelectModel) != (null);
            if (operationSelectModelJavaLangObjectNull) {

                operationSelectModelItemModel = operationSelectModel.itemModel;

                listenerOnOperationSelectedAndroidDatabindingViewNull = true;
            }
        }

        if (listenerOnOperationSelectedAndroidDatabindingViewNull) {

            listener.onOperationSelected(operationSelectModelItemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): operationSelectModel.itemModel
        flag 1 (0x2L): operationSelectModel
        flag 2 (0x4L): listener
        flag 3 (0x8L): operationSelectModel.itemModel.orgName
        flag 4 (0x10L): null
    flag mapping end*/
}
