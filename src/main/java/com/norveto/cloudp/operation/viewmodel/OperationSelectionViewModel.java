/*
 * Backs a bound list of selection rows. initData wraps each bean in an item model and an item
 * ViewModel and appends it to an observable list. The ItemBinding renders that list with the row
 * layout, and the constructor binds the listener into every row as an extra variable so rows can
 * report a selection.
 */
package com.norveto.cloudp.operation.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.norveto.cloudp.Bean.OperationMineBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.operation.data.OperationSelectionItemModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OperationSelectionViewModel extends ViewModel {


    /**
     * 每一个组件显示的数据
     */
    public ObservableList<OperationSelectionItemViewModel> itemModelObservableList = new ObservableArrayList<>();
    /**
     * Item 的每一个元素
     */
    public ItemBinding<OperationSelectionItemViewModel> itemBinding = ItemBinding.of(52, R.layout.contact_operation_selection_item);


    /**
     * activity 层
     */
    private OnSelectionListener listener;


    public OperationSelectionViewModel(OnSelectionListener listener) {
        this.listener = listener;
        // Done in the constructor so every row layout receives the listener; 5 and 52 are binding
        // variable ids, not counts.
        itemBinding.bindExtra(5, listener);
    }


    /**
     * Appends without clearing, so a second call duplicates the rows; a null list throws
     * NullPointerException.
     */
    public void initData(List<OperationMineBean> data) {
        for (OperationMineBean object : data) {
            itemModelObservableList.add(new OperationSelectionItemViewModel(new OperationSelectionItemModel(object)));
        }
    }

    public interface OnSelectionListener {

        void onOperationSelected(OperationSelectionItemModel object);
    }

}
