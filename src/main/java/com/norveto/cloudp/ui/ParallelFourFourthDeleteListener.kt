/*
 * Runs the confirmed deletion of the fourth mainList entry (index 3), detaches the click handler
 * of parallel_view_fourth and rebuilds through initLayout(true,true).
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourFourthDeleteListener(val owner:ParallelFourFourthLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        // mainList needs at least four entries here.
        owner.activity.presenter.mainList.removeAt(3)
        owner.activity.findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClickCancel() {
    }

}
