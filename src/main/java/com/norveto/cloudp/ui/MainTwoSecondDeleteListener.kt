/*
 * Runs the confirmed deletion of index 1 in mainList and moves the first checkedList entry into
 * that slot if there is one. Unlike MainTwoFirstDeleteListener, it leaves click handlers
 * untouched.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.view.CustomDialogManager

class MainTwoSecondDeleteListener(val owner:MainTwoSecondLongClickListener):CustomDialogManager.CustomeDialogListener{
    override fun onBackKeyDown() {
    }

    override fun onClickOk() {
        owner.activity.presenter.mainList.removeAt(1)
        // get(0) has to run before removeAt(0), or the wrong entry is moved.
        if(owner.activity.presenter.checkedList.size>0){
            owner.activity.presenter.mainList.add(1,owner.activity.presenter.checkedList.get(0))
            owner.activity.presenter.checkedList.removeAt(0)
        }
        owner.activity.initLayout(true,true)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClickCancel() {
    }

}
