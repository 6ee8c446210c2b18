/*
 * Shows a bottom dialog of interval options with the current one marked, and passes the user's
 * pick to IntervalSelectListener.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 轮询间隔
 */
internal class IntervalClickListener(internal val activity: MainModelActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Integer division maps seconds to a list index: 5 gives 0, 20 gives 2, 60 gives 6.
        val seletion = activity.intervalList[activity.pollingInterval / 10]
        val dialog2 = TextBottomDialog(activity, seletion, activity.intervalList)
        dialog2.setOnSelectLinster(IntervalSelectListener(this))
        dialog2.show()
    }
}
