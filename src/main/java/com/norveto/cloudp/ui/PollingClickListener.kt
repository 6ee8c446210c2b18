/*
 * Opens a bottom dialog of polling modes with the current mode preselected, and passes the choice
 * to PollingSelectListener.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 轮询方式
 */
internal class PollingClickListener(internal val activity: MainModelActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // allPolling wins over fixedPolling: the index is 2 if allPolling is set, 1 if only
        // fixedPolling is set, and 0 otherwise.
        val pollingType = if (activity.presenter.bean.allPolling) { 2 } else if (activity.presenter.bean.fixedPolling) { 1 } else { 0 }
        val seletion = activity.pollingList[pollingType]
        val dialog2 = TextBottomDialog(activity, seletion, activity.pollingList)
        dialog2.setOnSelectLinster(PollingSelectListener(this))
        dialog2.show()
    }
}
