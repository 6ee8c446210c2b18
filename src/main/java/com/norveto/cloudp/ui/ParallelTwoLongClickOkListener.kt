/*
 * Completes deletion of the second main participant. It removes mainList[1] without refilling it
 * from checkedList, clears the second view's click listener, and rebuilds through initLayout(true,
 * true).
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelTwoLongClickOkListener(private val longClickListener: ParallelTwoLongClickListener) : CustomDialogManager.CustomeDialogListener {

    @Override
    override fun onClickOk() {
        // Entries after index 1 shift down, so a third main participant would move into the second
        // slot.
        longClickListener.activity.presenter.mainList.removeAt(1)
        longClickListener.activity.findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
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
