/*
 * Confirmation callback for deleting a grid participant in the two-view layout. It drops p from
 * checkedList, then redraws the parallel-two and main-two layouts in that order. The other dialog
 * callbacks do nothing.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelTwoDeleteOkListener(private val outer: ParallelTwoItemClickListener, private val p: Participant) : CustomDialogManager.CustomeDialogListener {

    @Override
    override fun onClickOk() {
        outer.activity.presenter.checkedList.remove(p)
        outer.activity.setParallelTwoLayout()
        outer.activity.setMainTwoLayout()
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
