/*
 * Long-press handler for the second parallel view. It asks to confirm deleting mainList[1], so
 * mainList needs at least two entries or the index throws. ParallelTwoLongClickOkListener performs
 * the deletion, and the press is consumed.
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelTwoLongClickListener(val activity: MainModelActivity) : View.OnLongClickListener {


    @Override
    override fun onLongClick(view: View?): Boolean {
        val manager = CustomDialogManager(activity)
        manager.show(activity.getString(R.string.tip), String.format(activity.getString(R.string.del_part_msg), activity.presenter.mainList[1].display_name), true, true,
                null, null, false,
                ParallelTwoLongClickOkListener(this)
        )
        return true
    }
}
