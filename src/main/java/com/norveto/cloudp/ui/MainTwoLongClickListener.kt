/*
 * On a long press of the second main window, shows a confirm dialog naming the participant at
 * mainList index 2; MainTwoDeleteListener removes and refills that slot.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

/**
 * 长按移除主窗口人员
 */
internal class MainTwoLongClickListener(internal val activity: MainModelActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val customDialogManager = CustomDialogManager(activity)
        val tip = activity.getString(R.string.tip)
        val ok = activity.getString(R.string.del_part_msg)
        // Index 2 here must match the slot that MainTwoDeleteListener removes.
        val msg = String.format(ok, (activity.presenter.mainList[2] as Participant).display_name)
        customDialogManager.show(tip, msg, true, true, null, null, false, MainTwoDeleteListener(this))
        return true
    }
}
