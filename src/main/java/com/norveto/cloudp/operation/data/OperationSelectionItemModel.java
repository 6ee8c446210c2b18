/*
 * Holds one selection row for data binding. The bean constructor copies the org id, org name, id
 * and selected value. Each setter stores its value and then raises the matching BR id, so bound
 * layouts re-read that getter.
 */
package com.norveto.cloudp.operation.data;

import com.norveto.cloudp.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.norveto.cloudp.Bean.OperationMineBean;

/**
 * <pre>
 * 数据绑定 模型
 * (1) 与 {@link OperationMineBean} 对应
 * (2) 继承 {@link BaseObservable}，setter 中通过 notifyPropertyChanged 通知界面刷新
 * (3) getter 使用 {@link Bindable} 注解，供数据绑定使用
 * </pre>
 */
public class OperationSelectionItemModel extends BaseObservable {

    private String orgId;

    private String orgName;

    private String id;

    /**
     * An int copied as-is from the bean; no range is enforced here.
     */
    private int selected;


    /**
     * Leaves the strings null and selected at 0 until the setters are called.
     */
    public OperationSelectionItemModel() {

    }

    /**
     * Copies the values once, so later changes to the bean are not reflected; a null bean throws
     * NullPointerException.
     */
    public OperationSelectionItemModel(OperationMineBean object) {
        this.orgId = object.getOrgId();

        this.orgName = object.getOrgName();

        this.id = object.getId();

        this.selected = object.getSelected();
    }

    @Bindable
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        // Raised after the assignment so observers read the new value.
        notifyPropertyChanged(BR.orgId);
    }

    @Bindable
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
        notifyPropertyChanged(BR.orgName);
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
