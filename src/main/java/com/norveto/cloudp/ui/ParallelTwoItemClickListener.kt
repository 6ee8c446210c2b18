/*
 * Click handler for the participant grid in the two-view layout. A tap on an empty cell (null
 * uuid) opens the single-select picker with participants not yet placed. A long press confirms
 * deletion through ParallelTwoDeleteOkListener.
 */
package com.norveto.cloudp.ui

import android.content.Intent

import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import com.norveto.cloudp.view.CustomDialogManager
import com.norveto.cloudp.view.ToastShowCentel

internal class ParallelTwoItemClickListener(val activity: MainModelActivity) : MainLayoutPartRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(p: Participant) {
        // Requires at least two entries in mainList, i.e. both main views filled; with fewer, taps
        // on empty cells are ignored.
        if (p.uuid == null && activity.presenter.mainList.size >= 2) {
            // item 为空 直接跳转列表页面
            val it = Intent(activity, MainModelSelectPartActivity::class.java)
            it.putExtra("isMulti", false)
            val list = ArrayList<Participant>()
            list.addAll(activity.presenter.participantList)// 总列表
            list.removeAll(activity.presenter.mainList)// 主会场列表
            list.removeAll(activity.presenter.checkedList)

            it.putExtra("participants_json", Gson().toJson(list))
            // When subtraction leaves nobody to pick, a centered toast is shown instead of opening
            // the picker.
            if (list.size > 0) {
                activity.startActivityForResult(it, activity.INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE)
            } else {
                ToastShowCentel.show(activity, "没有可选参会人")
            }
        }
    }

    override fun onItemLongClick(p: Participant) {
        val manager = CustomDialogManager(activity)
        manager.show(activity.getString(R.string.tip), String.format(activity.getString(R.string.del_part_msg), p.display_name), true, true,
                null, null, false,
                ParallelTwoDeleteOkListener(this, p)
        )
    }
}
