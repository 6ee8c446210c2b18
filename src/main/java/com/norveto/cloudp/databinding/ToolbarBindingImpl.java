/*
 * Binds a toolbar layout of a back icon, a title, a right-hand text and a right-hand icon to a
 * ToolbarModel, and routes taps on those three controls back to the model's listener. setModel and
 * model property changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads only the model getters whose bits are set, and pushes the
 * values into the matching views. The click listeners are created once in the constructor and
 * attached only on a full invalidation. Each looks up the current model and its listener at the
 * moment of the tap, so replacing the model needs no reattachment.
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

import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.generated.callback.OnClickListener;
import com.norveto.cloudp.util.BindingUtils;

public class ToolbarBindingImpl extends ToolbarBinding implements OnClickListener.Listener {

    /**
     * Both lookup tables stay null because this layout includes no other layouts and maps no extra
     * views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * There is one listener per clickable view, each carrying the source id that
     * _internalCallbackOnClick switches on: 1 for ivBack, 2 for tvRight and 3 for ivRight.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;

    /**
     * mapBindings fills a five-slot array, the root plus four views, which the private constructor
     * casts into typed fields.
     */
    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves observation slot 0 for the model. The array slots are
     * passed in the superclass's parameter order rather than slot order, and each view's tag is
     * reset to null once it has been mapped.
     */
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // click callbacks, identified by source id
        mCallback12 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // invalidateAll runs last so the first pass sees every view and listener already assigned;
        // it replaces the field's all-ones initial value with just the full-refresh bit 0x80.
        invalidateAll();
    }

    /**
     * Bit 0x80 means refresh everything: every mask tested in executeBindings includes it, and it
     * alone triggers attaching the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, that is, between a change and the next
     * executeBindings pass, which zeroes the flags.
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
     * Any id other than 13 returns false, so the caller knows this binding has no such variable; a
     * value for id 13 that is not a ToolbarModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the binding id of "model"
        if (13 == variableId) {
            setModel((ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model under local field id 0 routes its property changes to onFieldChange.
     * Bit 0x1 is part of every model-derived mask, so all six model values are reread on the next
     * pass. Passing null leaves the title and right text null and hides the back icon, the right
     * text and the right icon.
     */
    @Override
    public void setModel(@Nullable ToolbarModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Only local field 0, the model registered in setModel, is observed, so every other id is
     * ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ToolbarModel) object, fieldId);
        }
        return false;
    }
    // maps changed model property ids to dirty flags
    private boolean onChangeModel(ToolbarModel Model, int fieldId) {
        // Id 0 sets the same 0x1 bit as setModel, forcing all model values to be reread. Each
        // other recognised id sets one bit that drives one view update in executeBindings: 40 sets
        // 0x2 for back icon visibility, 44 sets 0x4 for the title, 9 sets 0x8 for the right text
        // and 49 sets 0x10 for its visibility. Id 12 sets 0x20 for the right icon image and 36
        // sets 0x40 for its visibility. Unknown ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rightImgRes = 0;
        boolean showRightText = false;
        ToolbarModel model = mModel;
        int showBackViewVISIBLEViewGONE = 0;
        int showRightImgViewVISIBLEViewGONE = 0;
        boolean showRightImg = false;
        java.lang.String title = null;
        java.lang.String rightText = null;
        boolean showBack = false;
        int showRightTextViewVISIBLEViewGONE = 0;

        // Each inner mask is 0x80, plus 0x1, plus one property bit, so only changed properties are
        // reread. For example, a change to id 44 sets 0x4, which matches only 0x85, so only the
        // title is read and only tvTitle is updated.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xa1L) != 0) {
                        // With a null model the locals keep their defaults: 0 for the image
                        // resource, null for the texts and false for the visibility flags.
                        if (model != null) {
                            // read model.rightImgRes
                            rightImgRes = model.getRightImgRes();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (model != null) {
                            // read model.title
                            title = model.getTitle();
                        }
                }
                // showBack true gives View.VISIBLE, while false, including the null-model case,
                // gives View.GONE, so the icon takes no layout space.
                if ((dirtyFlags & 0x83L) != 0) {
                        if (model != null) {
                            // read model.showBack
                            showBack = model.isShowBack();
                        }
                    if((dirtyFlags & 0x83L) != 0) {
                        if(showBack) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read showBack ? View.VISIBLE : View.GONE
                        showBackViewVISIBLEViewGONE = ((showBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (model != null) {
                            // read model.showRightText
                            showRightText = model.isShowRightText();
                        }
                    if((dirtyFlags & 0x91L) != 0) {
                        if(showRightText) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read showRightText ? View.VISIBLE : View.GONE
                        showRightTextViewVISIBLEViewGONE = ((showRightText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (model != null) {
                            // read model.rightText
                            rightText = model.getRightText();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (model != null) {
                            // read model.showRightImg
                            showRightImg = model.isShowRightImg();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(showRightImg) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read showRightImg ? View.VISIBLE : View.GONE
                        showRightImgViewVISIBLEViewGONE = ((showRightImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are attached only on a full refresh. Each reads mModel at tap time, so a model
        // swap, which sets bit 0x1 alone, needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.ivBack.setOnClickListener(mCallback10);
            this.ivRight.setOnClickListener(mCallback12);
            this.tvRight.setOnClickListener(mCallback11);
        }
        // Each view is written only when its own mask matches, so locals whose mask did not match,
        // still at their defaults, never reach a view.
        if ((dirtyFlags & 0x83L) != 0) {
            this.ivBack.setVisibility(showBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            BindingUtils.setSrc(this.ivRight, rightImgRes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.ivRight.setVisibility(showRightImgViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.tvRight, rightText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.tvRight.setVisibility(showRightTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    /**
     * In every case the model and then its OnToolbarListener are checked for null, and the tap
     * does nothing if either is missing, so taps before a model or listener is set are dropped
     * silently.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ToolbarModel model = mModel;
        // model.onToolbarListener
        ToolbarModel.OnToolbarListener modelOnToolbarListener = null;

        switch(sourceId) {
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // model.onToolbarListener
                    modelOnToolbarListener = model.getOnToolbarListener();

                    boolean modelOnToolbarListenerJavaLangObjectNull = false;

                    modelOnToolbarListenerJavaLangObjectNull = (modelOnToolbarListener) != (null);
                    if (modelOnToolbarListenerJavaLangObjectNull) {

                        modelOnToolbarListener.onRightImg();
                    }
                }
                break;
            }
            case 1: {
                // model
                model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // model.onToolbarListener
                    modelOnToolbarListener = model.getOnToolbarListener();

                    boolean modelOnToolbarListenerJavaLangObjectNull = false;

                    modelOnToolbarListenerJavaLangObjectNull = (modelOnToolbarListener) != (null);
                    if (modelOnToolbarListenerJavaLangObjectNull) {

                        modelOnToolbarListener.onBack();
                    }
                }
                break;
            }
            case 2: {
                // model
                model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // model.onToolbarListener
                    modelOnToolbarListener = model.getOnToolbarListener();

                    boolean modelOnToolbarListenerJavaLangObjectNull = false;

                    modelOnToolbarListenerJavaLangObjectNull = (modelOnToolbarListener) != (null);
                    if (modelOnToolbarListenerJavaLangObjectNull) {

                        modelOnToolbarListener.onRightText();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
