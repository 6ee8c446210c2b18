/*
 * Binds one terminal row to a ContactsTerminalItemViewModel. It shows the terminalModel's name and
 * number, sets the select icon's image from checkIconId, shows that icon only in edit mode, and
 * sends select-icon clicks to an OnTerminalListener. Setters and model change events set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock
 * and refreshes only the matching views. terminalModel is observed in local slot 0, so its
 * property changes reach onFieldChange, and only the select icon gets a click listener, never the
 * row root.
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
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsTerminalListViewModel;
import com.norveto.cloudp.generated.callback.OnClickListener;
import com.norveto.cloudp.util.BindingUtils;

public class TerminalRecyclerItemBindingImpl extends TerminalRecyclerItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The avatar (index 4) and the bottom divider (index 5) are found by id; the constructor casts
    // those slots, and neither view is retagged or given data below.
    sViewsWithIds.put(R.id.image_avatar, 4);
    sViewsWithIds.put(R.id.view_bottom_divider, 5);
  }

  // views

  @NonNull
  private final ConstraintLayout mboundView0;

  // listeners

  @Nullable
  private final View.OnClickListener mCallback9;

  public TerminalRecyclerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: index 0 is the root ConstraintLayout, 1 to 3 the select icon and the two texts,
    // and 4 and 5 the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TerminalRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[5]);
    this.imageSelect.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textName.setTag(null);
    this.textNumber.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new OnClickListener(this, 1);
    // Must follow the creation of mCallback9, because the 0x10 pass scheduled here attaches that
    // callback.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is in every mask executeBindings checks (0x1d, 0x15 and 0x10), so the first pass
      // refreshes all views and attaches the click listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown ids change nothing and return false.
    if (58 == variableId) {
      setOnTerminalListener((ContactsTerminalListViewModel.OnTerminalListener) variable);
    } else if (24 == variableId) {
      setTerminalItemViewModel((ContactsTerminalItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnTerminalListener(
      @Nullable ContactsTerminalListViewModel.OnTerminalListener OnTerminalListener) {
    // 0x2 lies outside both data masks, 0x1d and 0x15, so a new listener redraws nothing; clicks
    // still use it because the handler reads mOnTerminalListener at click time.
    this.mOnTerminalListener = OnTerminalListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void setTerminalItemViewModel(
      @Nullable ContactsTerminalItemViewModel TerminalItemViewModel) {
    // 0x4 is in both data masks, so a new view model makes the next pass re-read terminalModel,
    // re-register it in slot 0 and refresh the icon, its visibility, the name and the number.
    this.mTerminalItemViewModel = TerminalItemViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTerminalItemViewModelTerminalModel(
            (ContactTerminalItemModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTerminalItemViewModelTerminalModel(
      ContactTerminalItemModel TerminalItemViewModelTerminalModel, int fieldId) {
    // Field 0 sets 0x1, which refreshes every model-derived view. Field 48 sets 0x8, which only
    // mask 0x1d holds, so just the check icon is re-read and reapplied. Any other id returns
    // false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 48) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock lets a change that arrives during this pass schedule a
      // new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactTerminalItemModel terminalItemViewModelTerminalModel = null;
    int terminalItemViewModelTerminalModelCheckIconId = 0;
    String terminalItemViewModelTerminalModelName = null;
    boolean terminalItemViewModelTerminalModelEdit = false;
    ContactsTerminalItemViewModel terminalItemViewModel = mTerminalItemViewModel;
    int terminalItemViewModelTerminalModelEditViewVISIBLEViewGONE = 0;
    String terminalItemViewModelTerminalModelNumber = null;

    if ((dirtyFlags & 0x1dL) != 0) {

      // read terminalItemViewModel != null ? terminalItemViewModel.terminalModel : null
      if (terminalItemViewModel != null) {
        terminalItemViewModelTerminalModel = terminalItemViewModel.terminalModel;
      }
      updateRegistration(0, terminalItemViewModelTerminalModel);

      // read terminalItemViewModel.terminalModel.checkIconId
      if (terminalItemViewModelTerminalModel != null) {
        terminalItemViewModelTerminalModelCheckIconId = terminalItemViewModelTerminalModel.getCheckIconId();
      }
      // edit, name and number share mask 0x15 (model, view model, full rebind), so a lone 0x8
      // change skips them; a null model leaves null texts and GONE for the icon.
      if ((dirtyFlags & 0x15L) != 0) {

        // read terminalItemViewModel.terminalModel.edit, name and number
        if (terminalItemViewModelTerminalModel != null) {
          terminalItemViewModelTerminalModelEdit = terminalItemViewModelTerminalModel.isEdit();
          terminalItemViewModelTerminalModelName = terminalItemViewModelTerminalModel.getName();
          terminalItemViewModelTerminalModelNumber = terminalItemViewModelTerminalModel.getNumber();
        }
        if ((dirtyFlags & 0x15L) != 0) {
          if (terminalItemViewModelTerminalModelEdit) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }

        // read terminalItemViewModel.terminalModel.edit ? View.VISIBLE : View.GONE
        terminalItemViewModelTerminalModelEditViewVISIBLEViewGONE = ((terminalItemViewModelTerminalModelEdit) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Attached only on the full-rebind pass; the same callback object serves for the binding's
      // lifetime.
      this.imageSelect.setOnClickListener(mCallback9);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      BindingUtils.setSrc(this.imageSelect, terminalItemViewModelTerminalModelCheckIconId);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.imageSelect.setVisibility(terminalItemViewModelTerminalModelEditViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.textName, terminalItemViewModelTerminalModelName);
      TextViewBindingAdapter.setText(this.textNumber, terminalItemViewModelTerminalModelNumber);
    }
  }

  /**
   * sourceId is not checked because only one callback exists. The listener and view model are
   * copied to locals once, and the click is dropped unless both are non-null; a null terminalModel
   * is still passed on with the clicked view.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // onTerminalListener
    ContactsTerminalListViewModel.OnTerminalListener onTerminalListener = mOnTerminalListener;
    // onTerminalListener != null
    boolean onTerminalListenerJavaLangObjectNull = false;
    // terminalItemViewModel
    ContactsTerminalItemViewModel terminalItemViewModel = mTerminalItemViewModel;

    onTerminalListenerJavaLangObjectNull = (onTerminalListener) != (null);
    if (onTerminalListenerJavaLangObjectNull && terminalItemViewModel != null) {

      onTerminalListener.onTerminalSelectClick(callbackArg_0, terminalItemViewModel.terminalModel);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: terminalItemViewModel.terminalModel
      0x2L: onTerminalListener
      0x4L: terminalItemViewModel
      0x8L: terminalItemViewModel.terminalModel.checkIconId
      0x10L: initial binding
      0x20L / 0x40L: terminalItemViewModel.terminalModel.edit false / true
  */
}
