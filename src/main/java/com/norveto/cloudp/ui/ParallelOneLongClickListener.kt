/*
 * Long-press handler for the first parallel view. It shows a delete confirmation naming
 * mainList[0], so mainList must be non-empty when pressed. ParallelOneLongClickOkListener carries
 * out the confirmed deletion, and returning true consumes the press.
 */
package com.norveto.cloudp.ui

import android.view.View

import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

internal class ParallelOneLongClickListener(val activity: MainModelActivity) : View.OnLongClickListener {


    @Override
    override fun onLongClick(view: View?): Boolean {
        val manager = CustomDialogManager(activity)
        manager.show(activity.getString(R.string.tip), String.format(activity.getString(R.string.del_part_msg), activity.presenter.mainList[0].display_name), true, true,
                null, null, false,
                ParallelOneLongClickOkListener(this)
        )
        return true
    }
}
