/*
 * A long press shows a confirm dialog that names mainList[1] through del_part_msg. Confirming runs
 * ParallelFourSecondDeleteListener, and the other buttons do nothing.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class ParallelFourSecondLongClickListener(val activity:MainModelActivity):View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        var dialogManager = CustomDialogManager(activity)
        dialogManager.show(
                activity.getString(R.string.tip),
                String.format(activity.getString(R.string.del_part_msg), activity.presenter.mainList.get(1).display_name),
                true, true,
                null, null, false, ParallelFourSecondDeleteListener(this))
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
