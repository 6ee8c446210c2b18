/*
 * Completes deletion of the first main participant. It removes mainList[0], refills from
 * checkedList unless a polling mode is on, then rebuilds the layout.
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelOneLongClickOkListener(private val longClickListener: ParallelOneLongClickListener) : CustomDialogManager.CustomeDialogListener {

    @Override
    override fun onClickOk() {
        longClickListener.activity.presenter.mainList.removeAt(0)
        // Without all or fixed polling, the head of checkedList is promoted into mainList so the
        // freed slot is refilled.
        if (!longClickListener.activity.presenter.bean.isAllPolling && !longClickListener.activity.presenter.bean.isFixedPolling) {
            // With two or more checked, the promoted entry goes to the front: main [A,B], checked
            // [C,D] becomes main [C,B], checked [D]; with exactly one checked it is appended
            // instead, giving [B,C].
            if (longClickListener.activity.presenter.checkedList.size > 1) {
                // 选列表有两个及以上
                longClickListener.activity.presenter.mainList.add(0, longClickListener.activity.presenter.checkedList[0])
                longClickListener.activity.presenter.checkedList.removeAt(0)

            } else if (longClickListener.activity.presenter.checkedList.size > 0) {
                longClickListener.activity.presenter.mainList.add(longClickListener.activity.presenter.checkedList[0])
                longClickListener.activity.presenter.checkedList.removeAt(0)
            }
        } else {// 固定轮询或全轮询 清空选中列表
            longClickListener.activity.presenter.checkedList.clear()
        }
        // The first view's click listener is cleared before initLayout(true, true) redraws from
        // the updated lists.
        longClickListener.activity.findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
        longClickListener.activity.initLayout(true, true)
    }

    @Override
    override fun onCancel() {

    }

    @Override
    override fun onShow() {

    }

    @Override
    override fun onClickCancel() {

    }

    @Override
    override fun onBackKeyDown() {

    }

}
