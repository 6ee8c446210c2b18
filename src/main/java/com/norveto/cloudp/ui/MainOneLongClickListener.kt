/*
 * On a long press of the first main window, asks the user to confirm removing the participant at
 * checkedList index 0, and names that participant in the message; MainOneDeleteListener does the
 * removal.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

/**
 * 长按移除主窗口人员
 */
internal class MainOneLongClickListener(internal val activity: MainModelActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val customDialogManager = CustomDialogManager(activity)
        val tip = activity.getString(R.string.tip)
        val ok = activity.getString(R.string.del_part_msg)
        val msg = String.format(ok, (activity.presenter.checkedList[0] as Participant).display_name)
        customDialogManager.show(tip, msg, true, true, null, null, false, MainOneDeleteListener(this))
        // Returning true consumes the long press, so no click fires after it.
        return true
    }
}
