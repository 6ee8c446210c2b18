package com.norveto.cloudp.ui

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView

class MainModelActivity : BaseActivity(), IMainModelView {

    private lateinit var presenter: MainModelPresenter
    lateinit var layoutList: List<String>

    /**
     * 初始化parallel_memeber_list列表
     */
    private fun setParallelOneAndMoreLayout(layout: String) {

        // Only the layouts at index 2 and 3 get fixed slot counts, 7 and 21. Any other layout gets
        // 0, so no empty slots are added. layoutList must have at least three entries before this
        // runs.
        var viewNum: Int = when (layout) {
            layoutList[2] -> 7
            layoutList[3] -> 21
            else -> 0
        }
        val participantList = ArrayList<Participant>()
        // Checked participants are shown only when auto, all-polling and fixed-polling are all
        // off. Otherwise every slot is empty.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling &&
                !presenter.bean.isFixedPolling) {
            //all polling标志位为true，parallel_memeber_list不显示数据
            participantList.addAll(presenter.checkedList)
        }

        // Pads the list with empty participants up to viewNum. For example, 21 slots with 5
        // checked adds 16 blanks. If the checked count already reaches viewNum, the range is empty
        // and nothing is added.
        for (i in 0 until viewNum - participantList.size)
        //全add空与会人员
            participantList.add(Participant())

        findViewById<RecyclerView>(R.id.parallel_memeber_list).visibility = View.VISIBLE
        // Seven columns, so 7 slots fill one row and 21 fill three.
        findViewById<RecyclerView>(R.id.parallel_memeber_list).layoutManager = GridLayoutManager(this, 7)
        //清除itemdecoration

        if (findViewById<RecyclerView>(R.id.parallel_memeber_list).itemDecorationCount > 0) {
            var i = 0
            while (i < findViewById<RecyclerView>(R.id.parallel_memeber_list).itemDecorationCount) {
                findViewById<RecyclerView>(R.id.parallel_memeber_list).removeItemDecorationAt(i)
                i++
            }
        }
        findViewById<RecyclerView>(R.id.parallel_memeber_list).addItemDecoration(RecyclerItemDecoration(1, 7))
        val adapter = MainLayoutPartRecyclerAdapter(!presenter.bean.isFixedPolling, false, participantList,
                MainModelActivityParallelItemClickListener(this@MainModelActivity, layout))
        // With no main participant chosen, the adapter greys its first empty slot.
        adapter.setFirstNullGray(presenter.mainList.size == 0)
        findViewById<RecyclerView>(R.id.parallel_memeber_list).adapter = adapter

        // Same mode check as above. The add prompt only applies when neither auto mode nor polling
        // is on.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling && !presenter.bean.isFixedPolling) {
            if (presenter.mainList == null || presenter.mainList.size == 0) {
                (findViewById<View>(R.id.parallel_view_first)
                        .findViewById<View>(R.id.tv_name) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.parallel_view_first)
                        .findViewById<View>(R.id.tv_tip) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.parallel_view_first)
                        .findViewById<View>(R.id.iv_add) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.parallel_view_first)
                        .findViewById<View>(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_one_and_more_nopolling_tip)
            }
        }
    }

}
