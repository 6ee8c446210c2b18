/*
 * Confirms deletion of the second main participant and back-fills the slot from checkedList before
 * rebuilding the layout.
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelTwoMoveOkListener(private val moveListener: ParallelTwoMoveLongClickListener) : CustomDialogManager.CustomeDialogListener {

    @Override
    override fun onClickOk() {
        moveListener.activity.presenter.mainList.removeAt(1)
        // 选列表不为空时补上第一个
        if (moveListener.activity.presenter.checkedList.size > 0) {
            // Promotes the head of checkedList into index 1, keeping mainList's length; e.g. main
            // [A,B], checked [C,D] becomes main [A,C], checked [D].
            moveListener.activity.presenter.mainList.add(1, moveListener.activity.presenter.checkedList[0])
            moveListener.activity.presenter.checkedList.removeAt(0)
        }
        moveListener.activity.findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
        moveListener.activity.initLayout(true, true)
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
