/*
 * Runs the confirmed deletion of index 2 in mainList, detaches the click handler of
 * parallel_view_third, then rebuilds with initLayout(true,true).
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourThirdDeleteListener(val owner:ParallelFourThirdLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        // mainList needs at least three entries here.
        owner.activity.presenter.mainList.removeAt(2)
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
