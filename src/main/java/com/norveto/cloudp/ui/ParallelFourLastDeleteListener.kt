/*
 * Runs the confirmed deletion of index 3 in mainList, clears the click handler on
 * parallel_view_third, then calls initLayout(true,true) once the list is already shortened.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourLastDeleteListener(val owner:ParallelFourLastLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        // Nothing is refilled from checkedList here, so mainList shrinks by one.
        owner.activity.presenter.mainList.removeAt(3)
        owner.activity.findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClickCancel() {
    }

}
