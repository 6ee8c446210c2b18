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

class MainModelActivity : BaseActivity(), IMainModelView {

    /**
     * Request code for picking participants. Both click paths launch with it, so the result
     * handler cannot tell which one started the picker.
     */
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 0
    private lateinit var presenter: MainModelPresenter

    /**
     * Must hold at least four entries. Indexes 2 and 3 are read on every call.
     */
    lateinit var layoutList: List<String>

    /**
     * 当选择分享 layout border 的选地方 轮询等情况下的显示
     */
    internal fun setMainOneAndMoreLayout(layout: String) {
        // Slots in the bottom grid: 7 for layoutList[2], 21 for layoutList[3], and 0 for any other
        // layout, which leaves the grid empty unless checkedList adds entries.
        var number = 0
        if (layout == layoutList[2])
            number = 7//7个
        else if (layout == layoutList[3])
            number = 21//21个
        findViewById<View>(R.id.main_view_second).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_main_second_row).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.main_view).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_main_title).setVisibility(View.VISIBLE)
        // The first checked participant fills the main slot. The rest go to the bottom grid
        // further down.
        if (presenter.checkedList != null && presenter.checkedList.size > 0) {
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.checkedList[0].display_name
            // In polling modes the single main slot is replaced by a 4-column grid of all checked
            // participants.
            if (presenter.bean.isAllPolling || presenter.bean.isFixedPolling) {
                findViewById<View>(R.id.main_view_first).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.VISIBLE

                (findViewById(R.id.main_memeber_polling_list) as RecyclerView).layoutManager = GridLayoutManager(this, 4)
                if ((findViewById(R.id.main_memeber_polling_list) as RecyclerView).itemDecorationCount > 0) {
                    // the count is read again after every removal
                    var i = 0
                    while (i < (findViewById(R.id.main_memeber_polling_list) as RecyclerView).itemDecorationCount) {
                        (findViewById(R.id.main_memeber_polling_list) as RecyclerView).removeItemDecorationAt(i)
                        i++
                    }
                }
                (findViewById(R.id.main_memeber_polling_list) as RecyclerView).addItemDecoration(RecyclerItemDecoration(10, 4))
                (findViewById(R.id.main_memeber_polling_list) as RecyclerView).adapter = MainLayoutPartRecyclerAdapter(false, true, presenter.checkedList, object : MainLayoutPartRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(p: Participant) {
                        // Entries without a uuid are not selectable, so tapping one does nothing.
                        if (p.uuid == null) {
                            return
                        }

                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", true)
                        // Candidates are all participants minus those already in mainList.
                        // removeAll matches by equals, so the entries must compare equal to be
                        // excluded.
                        val list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        intent.putExtra("participants_json", Gson().toJson(list))
                        // The current checkedList is passed so the picker opens with it
                        // preselected.
                        intent.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                    // Long press is deliberately a no-op.
                    override fun onItemLongClick(p: Participant) {

                    }
                })
            } else {
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
            }

        } else {
            findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_white)
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            // Auto mode: the slot only shows a disabled hint with no add icon, so the user cannot
            // choose anyone.
            if (presenter.bean.isIfAuto) {//自动
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_auto_tip)
                (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).setTextColor(resources.getColor(R.color.color_text_second))
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).isEnabled = false//设置不可点击
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            } else if (!presenter.bean.isAllPolling && !presenter.bean.isFixedPolling) {//指定
                // With nothing in mainList the slot is blanked and the method returns early, so
                // the bottom grid keeps whatever adapter and visibility it had before.
                if (presenter.mainList.size == 0) {
                    findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    return
                } else {
                    findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.auto)
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).setTextColor(resources.getColor(R.color.color_text_second))
                    // Clears any listener set by an earlier polling call, so this slot is not
                    // clickable in designated mode.
                    findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                }
            } else {//轮询
                // The title is hidden for all-participant polling and shown for fixed polling.
                findViewById<TextView>(R.id.tv_main_title).visibility = if (presenter.bean.isAllPolling) View.GONE else View.VISIBLE
                if (presenter.bean.isFixedPolling) {
                    // Fixed polling with an empty mainList hides the tip and greys the slot, yet
                    // it stays clickable through the listener below.
                    if (presenter.mainList.size == 0) {
                        (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).visibility = View.GONE
                        findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                    } else {
                        (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_polling_set_tip)
                    }
                } else {
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_polling_set_tip)
                }
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                // In polling modes tapping the main slot opens the multi-select picker, using the
                // same extras as the grid item click.
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", true)
                        val list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        intent.putExtra("participants_json", Gson().toJson(list))
                        intent.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }
                })
            }
        }
        var data: MutableList<Participant> = ArrayList<Participant>()
        // In auto and polling modes the bottom grid shows only blank placeholders, e.g. 7 empty
        // Participant objects for layoutList[2]. checkedList is not used here.
        if (presenter.bean.isIfAuto || presenter.bean.isAllPolling || presenter.bean.isFixedPolling) {
            while (data.size < number) {
                data.add(Participant())
            }
        } else {
            if (presenter.checkedList != null && presenter.checkedList.size > 0) {
                data.addAll(presenter.checkedList)
                // Drops the first checked participant because it is already shown in the main
                // slot. For example, 3 checked with number 7 gives 2 real entries plus 5 "auto"
                // fillers.
                data.removeAt(0)

            }
            // Only pads. If checkedList minus its first entry already exceeds number, nothing is
            // trimmed and the grid shows all of them.
            while (data.size < number) {
                val p = Participant()
                p.display_name = getString(R.string.auto)
                data.add(p)
            }
        }
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).visibility = View.VISIBLE
        (findViewById(R.id.main_memeber_fix_list) as RecyclerView).layoutManager = GridLayoutManager(this, 7)
        if ((findViewById(R.id.main_memeber_fix_list) as RecyclerView).itemDecorationCount > 0) {
            // the count is read again after every removal
            var i = 0
            while (i < (findViewById(R.id.main_memeber_fix_list) as RecyclerView).itemDecorationCount) {
                (findViewById(R.id.main_memeber_fix_list) as RecyclerView).removeItemDecorationAt(i)
                i++
            }
        }
        (findViewById(R.id.main_memeber_fix_list) as RecyclerView).addItemDecoration(RecyclerItemDecoration(1, 7))
        (findViewById(R.id.main_memeber_fix_list) as RecyclerView).adapter = MainLayoutPartRecyclerAdapter(false, false, data, null)
    }

}
