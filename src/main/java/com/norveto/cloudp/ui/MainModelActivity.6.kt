package com.norveto.cloudp.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView

class MainModelActivity : BaseActivity(), IMainModelView {

    private lateinit var presenter: MainModelPresenter
    private val INTENT_SELECT_PARTICIPANT_MAINLIST: Int
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND: Int

    // Lays out the parallel two-member area: its adapter, its labels and visibility, and the
    // click and long-click handlers that open the participant selection screen.
    fun setParallelTwoLayout() {
        // The list is padded to a fixed length of 21 before it reaches the adapter, so in manual
        // mode it carries the checked participants first and blank Participant() entries after
        // them; in any auto or polling mode it is all blanks.
        val list = mutableListOf<Participant>()

        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling && !presenter.bean.isFixedPolling) {
            list.addAll(presenter.checkedList)
        }

        while (list.size < 21) {
            list.add(Participant())
        }

        val adapter = MainLayoutPartRecyclerAdapter(!presenter.bean.isFixedPolling, false, list as MutableList<Participant>?, ParallelItemClickListener(this@MainModelActivity))
        adapter.setFirstNullGray(presenter.mainList.size < 2)
        findViewById<RecyclerView>(R.id.parallel_memeber_list).adapter = adapter

        findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
        findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        // Fixed polling without auto or all-polling: the second slot shows the second main-list
        // member when there is one, and otherwise a tip whose text depends on whether any
        // participants are checked.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling && presenter.bean.isFixedPolling) {
            findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            // With at least two main-list entries, the clicks on both parallel views are cleared
            // so that only the name text of the second slot reacts to taps.
            if (presenter.mainList.size > 1) {
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)

                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    // The selection screen is offered only participants that are in neither the
                    // main list nor the checked list; removeAll matches by equals, so an equal
                    // entry is dropped from every position.
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelSecondLongClickListener(this@MainModelActivity))
            } else {
                // Once participants are checked, the second slot is limited to the all-polling tip
                // and its click is cleared, so no main venue can be added from here.
                if (presenter.checkedList.size > 0) {
                    findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)

                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                } else {
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_set_main_venue) + "(" + getString(R.string.mainmodel_one_part) + ")"
                    findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                        // Nothing opens until the main list has a first member, because the second
                        // slot depends on the first one.
                        if (presenter.mainList.size == 0) {
                            return@setOnClickListener
                        }
                        val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent2.putExtra("isMulti", false)
                        val list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        list.removeAll(presenter.checkedList)
                        intent2.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }
                }
            }
        } else if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling) {
            findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            if (presenter.mainList.size == 0) {
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = false
            } else if (presenter.mainList.size == 1) {
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
                // This registers the same handler a second time, and it replaces the listener set
                // just above.
                findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
            } else {
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelSingleLongClickListener(this@MainModelActivity))
                // Tapping the name passes index 1 with INTENT_SELECT_PARTICIPANT_MAINLIST instead
                // of the APPEND code, so the result replaces the second main-list entry rather
                // than adding one.
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    intent2.putExtra("index", 1)
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
            }
        }

    }}
