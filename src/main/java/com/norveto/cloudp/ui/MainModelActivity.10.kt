package com.norveto.cloudp.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView

class MainModelActivity : BaseActivity(), IMainModelView {

    lateinit var mainScreenList: List<String>
    lateinit var pollingList: List<String>
    lateinit var presenter: MainModelPresenter

    //与会者选择界面的请求码
    private val INTENT_SELECT_PARTICIPANT_MAINLIST = 1
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 2
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND = 3
    val INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE = 4

    override fun onMainViewSetting(pollingtPartList: MutableList<Participant>?) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //主要与会者，选用新的比较好
        if (requestCode == INTENT_SELECT_PARTICIPANT_MAINLIST && resultCode == Activity.RESULT_OK) {
            val index = data?.getIntExtra("index", -1)
            val newParticipant: MutableList<Participant>? = Gson().fromJson(data?.getStringExtra("participants_json"), object :
                TypeToken<MutableList<Participant>>() {}.type)
            // A missing Intent gives a null index and a missing extra gives -1. Both fall through
            // to a full replacement of the main list.
            if(index==null||index<0){
                //非选择列表的情况下，原列表移除，添加新列表
                presenter.mainList.clear()
                // A missing JSON extra makes Gson return null, and the !! then throws.
                presenter.mainList.addAll(newParticipant!!)
            }else{
                //选择列表的情况下且原列表有值，原列表移除选中项，插入新项
                if (!newParticipant.isNullOrEmpty() && presenter.mainList.size > 0) {
                    // Removes the entry at the index the picker sent back and puts the first
                    // returned participant in its place, so the list size stays the same. Only
                    // runs when the main list is non-empty; an index at or past its size throws.
                    presenter.mainList.removeAt(index)
                    presenter.mainList.add(index,newParticipant[0])
                }
            }
            initLayout(true, true)
        }
        //分画面的与会者，选用新的比较好
        if (requestCode == INTENT_SELECT_PARTICIPANT_CHECKEDLIST && resultCode == Activity.RESULT_OK) {
            presenter.checkedList.clear()
            presenter.checkedList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
        //单个分画面的与会者
        if (requestCode == INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE && resultCode == Activity.RESULT_OK) {
            // Unlike the checked-list request, this one appends without clearing first, so a
            // participant picked again is added twice.
            presenter.checkedList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
        //主要与会者，追加进主列表
        if (requestCode == INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND && resultCode == Activity.RESULT_OK) {
            presenter.mainList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
    }

    fun setPollingType(isAuto: Boolean, isAllPolling: Boolean, isFixedPolling: Boolean) {
        //主画面设置
        if (isAuto) {
            // mainScreenList needs at least two entries: 0 for auto and 1 for manual.
            findViewById<TextView>(R.id.main_screen_setting).text = mainScreenList[0]
            findViewById<RelativeLayout>(R.id.layout_polling).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.main_screen_setting).text = mainScreenList[1]
            findViewById<RelativeLayout>(R.id.layout_polling).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.VISIBLE
        }

        //轮询设置
        if (isAllPolling) {
            // pollingList needs at least three entries, indexed as 0 for none, 1 for fixed and 2
            // for all.
            findViewById<TextView>(R.id.main_polling_setting).text = pollingList[2]
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_polling_tip).visibility = View.VISIBLE
        } else if (isFixedPolling) {
            findViewById<TextView>(R.id.main_polling_setting).text = pollingList[1]
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_polling_tip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.main_polling_setting).text = pollingList[0]
            findViewById<TextView>(R.id.tv_polling_tip).visibility = View.GONE
            // This runs after the main-screen block, so the interval row is shown only when
            // polling is enabled, whatever isAuto set it to.
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.GONE
        }
    }


    override fun onParallelViewSetting(main: Int, n: Int, mainList: MutableList<Participant>?,
                                       polling: String?, interval: Int,pollingtPartList: MutableList<Participant>?) {
    }

    /**
     * Gives every item the same right and bottom space. Only the first row gets top space, and
     * only the first column gets left space, so the gap between neighbours is never doubled.
     */
    private class RecyclerItemDecoration(
            var itemSpace: Int,//每一项之间的上下左右边距
            var itemNum: Int//一行显示多少项
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect?, view: View?,
                                    parent: RecyclerView?, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent?.getChildLayoutPosition(view)
            //N为每行个数 ，前N项设置上边距

            if (pos!!.compareTo(itemNum) < 0)
                outRect?.top = itemSpace
            outRect?.bottom = itemSpace
            // With itemNum 3, positions 0, 3 and 6 start a row and get the left space. A zero
            // itemNum makes this modulo throw.
            if (pos % itemNum == 0)
                outRect?.left = itemSpace
            outRect?.right = itemSpace
        }

    }
}
