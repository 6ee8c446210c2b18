/*
 * Runs the confirmed deletion of index 1 in mainList, and refills that slot from the head of
 * checkedList when checkedList has entries.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class MainTwoFirstDeleteListener(val owner:MainTwoFirstLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        owner.activity.presenter.mainList.removeAt(1)
        // Example: mainList [A,B] with checkedList [C,D] becomes [A,C] with [D]. If checkedList is
        // empty, mainList just shrinks to [A].
        if(owner.activity.presenter.checkedList.size>0){
            owner.activity.presenter.mainList.add(1,owner.activity.presenter.checkedList.get(0))
            owner.activity.presenter.checkedList.removeAt(0)
        }
        // The click handler is cleared before initLayout(true,true) rebuilds from the edited
        // lists.
        owner.activity.findViewById<View>(R.id.main_view_first).setOnClickListener(null)
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {

    }

    override fun onClickCancel() {
    }

}
