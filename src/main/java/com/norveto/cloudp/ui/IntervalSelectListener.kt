/*
 * Turns the chosen interval text back into seconds by matching it against the activity's
 * intervalList. It then stores the value on the activity and the presenter's bean, and shows the
 * text in the settings row.
 */
package com.norveto.cloudp.ui

import android.widget.TextView
import com.norveto.cloudp.R
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 轮询间隔(秒)
 *
 * 5秒、10秒、20秒、30秒、40秒、50秒、60秒
 */
internal class IntervalSelectListener(private val listener: IntervalClickListener) : TextBottomDialog.SelectLinster {

    /**
     * Indexes 0 to 6 map to 5, 10, 20 and on up to 60 seconds, which undoes the division by 10 in
     * IntervalClickListener; text matching no entry leaves pollingInterval unchanged.
     */
    override fun onSelect(seletion: String) {
        val activity = listener.activity
        // 选择的值
        when {
            seletion == activity.intervalList[0] ->
                // 5秒
                activity.pollingInterval = 5
            seletion == activity.intervalList[1] ->
                // 10秒
                activity.pollingInterval = 10
            seletion == activity.intervalList[2] ->
                // 20秒
                activity.pollingInterval = 20
            seletion == activity.intervalList[3] ->
                // 30秒
                activity.pollingInterval = 30
            seletion == activity.intervalList[4] ->
                // 40秒
                activity.pollingInterval = 40
            seletion == activity.intervalList[5] ->
                // 50秒
                activity.pollingInterval = 50
            seletion == activity.intervalList[6] ->
                // 60秒
                activity.pollingInterval = 60
        }
        // The timer is copied after the when, so it mirrors pollingInterval even when nothing
        // matched.
        activity.presenter.bean.timer = activity.pollingInterval
        activity.findViewById<TextView>(R.id.main_polling_interval_setting).text = seletion
    }
}
