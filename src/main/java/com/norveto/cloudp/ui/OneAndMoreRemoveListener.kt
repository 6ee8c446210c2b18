/*
 * After confirmation, removes the captured participant from checkedList, then redraws both the
 * parallel and the main one-and-more layouts using the owner's layout reference.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.view.CustomDialogManager

internal class OneAndMoreRemoveListener(val owner: ParallelOneAndMoreItemClickListener, val participant: Participant):CustomDialogManager.CustomeDialogListener{
    override fun onCancel() {
    }
    override fun onClickCancel() {
    }
    override fun onBackKeyDown() {
    }
    override fun onShow() {
    }
    override fun onClickOk() {
        // Removal is by value, so a participant that is not in the list leaves checkedList
        // unchanged.
        owner.activity.presenter.checkedList.remove(participant)
        owner.activity.setParallelOneAndMoreLayout(owner.layout)
        owner.activity.setMainOneAndMoreLayout(owner.layout)
    }
}
