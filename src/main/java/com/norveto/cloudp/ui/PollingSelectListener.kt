/*
 * Applies a chosen polling mode. It sets the bean's allPolling and fixedPolling flags and shows
 * the interval row only for fixed or full polling. It then reports the flags to the activity,
 * clears both participant lists and rebuilds the layout.
 */
package com.norveto.cloudp.ui

import android.view.View
import android.widget.RelativeLayout
import com.norveto.cloudp.R
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 轮询方式选择
 */
internal class PollingSelectListener(private val listener: PollingClickListener) : TextBottomDialog.SelectLinster {

    override fun onSelect(seletion: String) {
        val activity = listener.activity
        // Entry 0 clears both flags and hides the interval row.
        if (seletion == activity.pollingList[0]) {
            activity.presenter.bean.allPolling = false
            activity.presenter.bean.fixedPolling = false
            activity.findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.GONE
        } else if (seletion == activity.pollingList[1]) {
            // 固定轮询
            activity.presenter.bean.allPolling = false
            activity.presenter.bean.fixedPolling = true
            activity.findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.VISIBLE
        } else if (seletion == activity.pollingList[2]) {
            // 全部轮询
            activity.presenter.bean.allPolling = true
            activity.presenter.bean.fixedPolling = false
            activity.findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.VISIBLE
        }
        // ifAuto is passed along unchanged; text that matches no entry still reaches here with the
        // old flags.
        activity.setPollingType(activity.presenter.bean.ifAuto, activity.presenter.bean.allPolling, activity.presenter.bean.fixedPolling)
        // Both lists are emptied before initLayout, so the new mode starts with no participants
        // placed.
        activity.presenter.mainList.clear()
        activity.presenter.checkedList.clear()
        activity.initLayout(true, true)
    }
}
