/*
 * Runs the confirmed deletion of index 1 in mainList, removes the click handler from
 * parallel_view_second and rebuilds through initLayout(true,true).
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourSecondAltDeleteListener(val owner:ParallelFourSecondAltLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        // Later entries shift down one index. For example, [A,B,C,D] becomes [A,C,D].
        owner.activity.presenter.mainList.removeAt(1)
        owner.activity.findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClickCancel() {
    }

}
