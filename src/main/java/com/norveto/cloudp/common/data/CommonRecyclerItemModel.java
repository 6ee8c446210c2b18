/*
 * Bindable data for one recycler row: an icon resource, a title, a description and whether to show
 * a right-side icon. Each setter stores its value and then calls notifyPropertyChanged with that
 * property's BR id, so a bound layout refreshes only the view tied to that field.
 */
package com.norveto.cloudp.common.data;

import com.norveto.cloudp.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * CommonRecyclerItemModel(step1): 需展示的数据
 * 为每一个item绑定/提供一个数据源（item model），为程序提供流畅数据
 */
public class CommonRecyclerItemModel extends BaseObservable {
    private int iconRes;//图标
    private String title;//标题
    private String desp;//描述
    private boolean showRightIcon;//显示右边icon

    /**
     * Sets all four fields without any notification, since there is nothing bound yet to inform.
     */
    public CommonRecyclerItemModel(int iconRes, String title, String desp, boolean showRightIcon) {
        this.iconRes = iconRes;
        this.title = title;
        this.desp = desp;
        this.showRightIcon = showRightIcon;
    }

    @Bindable
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        // The id passed to notifyPropertyChanged is the data binding id of this @Bindable
        // property, as BR names it.
        notifyPropertyChanged(BR.iconRes);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
        notifyPropertyChanged(BR.desp);
    }

    /**
     * Because of the "is" prefix on a boolean getter, data binding names this property
     * showRightIcon, which matches BR.showRightIcon in the setter.
     */
    @Bindable
    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
        notifyPropertyChanged(BR.showRightIcon);
    }
}
