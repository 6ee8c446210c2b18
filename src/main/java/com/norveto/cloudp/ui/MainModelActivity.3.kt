package com.norveto.cloudp.ui

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView
import java.util.ArrayList

class MainModelActivity : BaseActivity(),IMainModelView {
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 0
    private lateinit var presenter: MainModelPresenter

    /**
     * Lays out the single main-window view from the presenter's state: a chosen member, a polling
     * grid, the auto-mode tip, the polling-setup tip, or the plain selection tip. Every visibility
     * is reset first, so calling it again after a state change leaves nothing from the earlier
     * layout showing.
     */
    private fun setMainOneLayout() {
        findViewById<LinearLayout>(R.id.layout_main_second_row).visibility = View.GONE
        findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
        findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_white)
        findViewById<View>(R.id.main_view_second).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).visibility = View.GONE

        findViewById<LinearLayout>(R.id.main_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
        if (presenter.checkedList != null && presenter.checkedList.size > 0) {
            // With more than one checked member the single window is hidden and the members are
            // shown in the polling grid instead, so only the first member's name is filled in
            // below.
            if (presenter.checkedList.size > 1) {
                findViewById<View>(R.id.main_view_first).visibility = View.GONE
            }
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.checkedList[0].display_name
            // The long-click handler is set only outside polling. In polling the name view is
            // hidden and the grid below takes its place.
            if (!presenter.bean.isAllPolling() && !presenter.bean.isFixedPolling()) {
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainOneLongClickListener(this))
            } else {
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                //轮询布局
                findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).layoutManager = GridLayoutManager(this@MainModelActivity, 4)
                if (findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount > 0) {
                    var i = 0
                    // The count is read again on each pass while i still goes up, so removing at
                    // index i skips the decoration that moves down into that slot. With two
                    // decorations, one is left behind.
                    while (i < findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount) {
                        findViewById<RecyclerView>(R.id.main_memeber_polling_list).removeItemDecorationAt(i)
                        i++
                    }
                }
                // Added after the clearing above so that repeated calls do not stack spacing; the
                // 4 matches the span count of the grid manager.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).addItemDecoration(RecyclerItemDecoration(10, 4))
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).adapter = MainLayoutPartRecyclerAdapter(onlyMain = false, if_polling = true, lists = presenter.checkedList, listener = object : MainLayoutPartRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(p: Participant) {
                        var intentChooseMember = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intentChooseMember.putExtra("isMulti", true)
                        //未加入主会场的成员
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        // removeAll matches by equals on Participant, so members already in the
                        // main list are left out of the choices only if equals identifies the same
                        // member.
                        list.removeAll(presenter.mainList)
                        intentChooseMember.putExtra("participants_json", Gson().toJson(list))
                        // The current checked list is passed as the preselection, so the picker
                        // opens with the existing polling members already chosen.
                        intentChooseMember.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        // Every picker started here uses this request code, so the result handler
                        // cannot tell which entry point opened it.
                        startActivityForResult(intentChooseMember, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                    override fun onItemLongClick(p: Participant) {

                    }

                })
            }
        } else {
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            if (presenter.bean.isIfAuto) {
                //如果是自动模式
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE  //隐藏主PIP标题
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_auto_tip)
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).isEnabled = false
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            } else if (presenter.bean.isAllPolling() || presenter.bean.isFixedPolling) {
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                // All-polling hides the main title, but fixed polling keeps it visible.
                findViewById<TextView>(R.id.tv_main_title).visibility = if (presenter.bean.isAllPolling()) View.GONE else View.VISIBLE  //隐藏主PIP标题
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE

                //点击pip窗口，弹轮询设置窗口
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //                弹出成员选择框
                        if (presenter.bean.isFixedPolling && presenter.mainList.size == 0) {
                            return
                        }
                        var intentChooseMember = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intentChooseMember.putExtra("isMulti", true)
                        //未加入主会场的成员
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        intentChooseMember.putExtra("participants_json", Gson().toJson(list))
                        intentChooseMember.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        startActivityForResult(intentChooseMember, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                })
            } else if (presenter.mainList.size == 0) {
                //主会场为空的状态
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                // Returns early with the tip and add icon hidden, so no click listener is
                // attached. A listener left over from an earlier call is not cleared, but its own
                // empty-list check makes a tap do nothing.
                return
            } else {
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_nopolling_set_tip)
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (presenter.mainList.size == 0) {
                            return
                        }
//                弹出成员选择框
                        var intentChooseMember = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        // Single selection here, and no preselection is passed. Members already
                        // checked are removed from the choices below instead.
                        intentChooseMember.putExtra("isMulti", false)
                        //未加入主会场的成员
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        // Besides main-list members, the currently checked member is left out so
                        // that the same member cannot be picked again.
                        list.removeAll(presenter.checkedList)
                        intentChooseMember.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intentChooseMember, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)

                    }
                })

            }

        }
    }
}
