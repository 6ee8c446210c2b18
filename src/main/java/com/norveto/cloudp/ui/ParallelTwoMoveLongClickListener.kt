/*
 * Long-press handler for the second parallel view that confirms deleting mainList[1]. Unlike
 * ParallelTwoLongClickListener, it hands off to ParallelTwoMoveOkListener, which refills the freed
 * slot.
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelTwoMoveLongClickListener(val activity: MainModelActivity) : View.OnLongClickListener {


    @Override
    override fun onLongClick(view: View?): Boolean {
        val manager = CustomDialogManager(activity)
        manager.show(activity.getString(R.string.tip), String.format(activity.getString(R.string.del_part_msg), activity.presenter.mainList[1].display_name), true, true,
                null, null, false,
                ParallelTwoMoveOkListener(this)
        )
        return true
    }
}
