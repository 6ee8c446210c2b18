/*
 * Handles taps and long presses on cells of the participant grid. A tap on an empty cell (null
 * uuid) opens the single-select participant picker, listing only people not yet placed. The
 * picker's result comes back under INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE. A long press
 * shows a confirmation dialog before removal.
 */
package com.norveto.cloudp.ui

import android.content.Intent

import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import com.norveto.cloudp.view.CustomDialogManager
import com.norveto.cloudp.view.ToastShowCentel

/**
 * Click handler for the participant grid in the parallel-one layout. Long click deletes through
 * OneAndMoreRemoveListener, which rebuilds the layouts for the layout string kept here.
 */
internal class ParallelOneAndMoreItemClickListener(val activity: MainModelActivity, val layout: String) : MainLayoutPartRecyclerAdapter.OnItemClickListener {

    override fun onItemClick(p: Participant) {
        // Only placeholder cells react, and only once mainList has at least one entry; taps on
        // filled cells do nothing.
        if (p.uuid == null && activity.presenter.mainList.size != 0) {
            // item 为空 直接跳转列表页面
            val it = Intent(activity, MainModelSelectPartActivity::class.java)
            it.putExtra("isMulti", false)
            val list = ArrayList<Participant>()
            list.addAll(activity.presenter.participantList)// 总列表
            // Subtracting mainList and checkedList by Participant equality leaves the candidates;
            // e.g. 5 total minus 1 main minus 2 checked leaves 2.
            list.removeAll(activity.presenter.mainList)// 主会场列表
            list.removeAll(activity.presenter.checkedList)

            it.putExtra("participants_json", Gson().toJson(list))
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
                null, null, false, OneAndMoreRemoveListener(this, p))
    }
}
