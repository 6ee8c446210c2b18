/*
 * Declares the view binding for a contact avatar item in a selection list. It exposes the avatar
 * ImageView and two bindable variables, a ContactsSelectItemViewModel and a
 * ContactsSelectedViewModel. Static factories inflate or bind the contact_select_img_recycler_item
 * layout.
 */
package com.norveto.cloudp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectItemViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;

public abstract class ContactSelectImgRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  /**
   * Set through setItemModel; the implementation reads it to load the avatar and passes it to the
   * view model on click.
   */
  @Bindable
  protected ContactsSelectItemViewModel mItemModel;

  /**
   * Read only when the item is clicked, at which point the implementation calls its clickItem with
   * mItemModel.
   */
  @Bindable
  protected ContactsSelectedViewModel mViewModel;

  protected ContactSelectImgRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
  }

  public abstract void setItemModel(@Nullable ContactsSelectItemViewModel ItemModel);

  @Nullable
  public ContactsSelectItemViewModel getItemModel() {
    return mItemModel;
  }

  public abstract void setViewModel(@Nullable ContactsSelectedViewModel ViewModel);

  @Nullable
  public ContactsSelectedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactSelectImgRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
    // deprecated variants, which call inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactSelectImgRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactSelectImgRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_select_img_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactSelectImgRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactSelectImgRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ContactSelectImgRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_select_img_recycler_item, null, false, component);
  }

  public static ContactSelectImgRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactSelectImgRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ContactSelectImgRecyclerItemBinding)bind(component, view, R.layout.contact_select_img_recycler_item);
  }
}
