/*
 * Wraps one OperationSelectionItemModel as a per-row ViewModel, so each bound row gets its own
 * model instance to read from.
 */
package com.norveto.cloudp.operation.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.operation.data.OperationSelectionItemModel;

public class OperationSelectionItemViewModel extends ViewModel {


    /**
     * 每一个 ItemViewModel 都有一个数据绑定的对象
     */
    public OperationSelectionItemModel itemModel;


    public OperationSelectionItemViewModel(OperationSelectionItemModel itemModel) {

        this.itemModel = itemModel;

    }
}
