/*
 * Runs the confirmed deletion of index 2 in mainList, clears the click handler on
 * parallel_view_third and rebuilds via initLayout(true,true).
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourThirdAltDeleteListener(val owner:ParallelFourThirdAltLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        // Example: [A,B,C,D] becomes [A,B,D], so D moves to index 2.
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
