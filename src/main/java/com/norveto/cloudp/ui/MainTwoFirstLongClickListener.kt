/*
 * On a long press, asks for confirmation to remove the entry at index 1 of mainList, naming it in
 * the del_part_msg text, and hands the OK choice to MainTwoFirstDeleteListener.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.R
import com.norveto.cloudp.view.CustomDialogManager

class MainTwoFirstLongClickListener(val activity:MainModelActivity):View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        var dialogManager = CustomDialogManager(activity)
        dialogManager.show(
                activity.getString(R.string.tip),
                String.format(activity.getString(R.string.del_part_msg), activity.presenter.mainList.get(1).display_name),
                true, true,
                null, null, false, MainTwoFirstDeleteListener(this))
        // Returning true consumes the long press, so no click follows.
        return true
    }

}
