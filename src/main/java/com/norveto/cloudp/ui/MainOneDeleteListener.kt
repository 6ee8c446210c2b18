/*
 * Handles the confirm dialog raised by MainOneLongClickListener. On OK it removes the first
 * checked participant, detaches the first view's click handler and redraws the layout.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

/**
 * 长按移除主窗口人员
 */
internal class MainOneDeleteListener(private val listener: MainOneLongClickListener) : CustomDialogManager.CustomeDialogListener {

    /**
     * Cancel and the other dialog events leave both lists untouched.
     */
    override fun onClickCancel() {}

    override fun onClickOk() {
        val activity = listener.activity
        // 主窗口人员
        activity.presenter.checkedList.removeAt(0)
        activity.findViewById<View>(R.id.main_view_first).setOnClickListener(null)
        activity.initLayout(true, true)
    }

    override fun onShow() {}

    override fun onCancel() {}

    override fun onBackKeyDown() {}
}
