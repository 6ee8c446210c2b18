/*
 * Runs the confirmed deletion of index 1 in mainList, detaches the click handler on
 * parallel_view_second, then lets initLayout(true,true) rebuild from the shortened list.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourSecondDeleteListener(val owner:ParallelFourSecondLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        owner.activity.presenter.mainList.removeAt(1)
        owner.activity.findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
        // This call comes last so the rebuild sees both changes.
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClickCancel() {
    }

}
