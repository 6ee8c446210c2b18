/*
 * On confirm, removes the participant in mainList slot 2 and, if any participants are checked,
 * moves the first one into that slot before redrawing.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.view.CustomDialogManager

/**
 * 长按移除主窗口人员
 */
internal class MainTwoDeleteListener(private val listener: MainTwoLongClickListener) : CustomDialogManager.CustomeDialogListener {

    override fun onClickCancel() {}

    override fun onClickOk() {
        val activity = listener.activity
        // 主窗口人员
        activity.presenter.mainList.removeAt(2)
        if (activity.presenter.checkedList.size > 0) {
            // With a checked participant the list keeps its length, for example four stays four;
            // without one it shrinks by one.
            activity.presenter.mainList.add(2, activity.presenter.checkedList[0])
            activity.presenter.checkedList.removeAt(0)
        }
        activity.initLayout(true, true)
    }

    override fun onShow() {}

    override fun onCancel() {}

    override fun onBackKeyDown() {}
}
