package com.norveto.cloudp.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView

/**
 * Screen for picking main participants in the four-slot parallel layout. It reads and writes the
 * selection through the presenter's bean, mainList, checkedList and participantList.
 */
class MainModelActivity : BaseActivity(), IMainModelView {
    // 两个intent请求对应码
    private val INTENT_SELECT_PARTICIPANT_MAINLIST = 10

    /**
     * This result code means add a new main participant at the end. No "index" extra is sent with
     * it.
     */
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND = 11

    /**
     * This must be set before setParallelFourLayout runs, since every branch reads presenter
     * state.
     */
    lateinit var presenter: MainModelPresenter

    // 拆分后只需要显示4个
    //    不同模式需要做不同处理
    private fun setParallelFourLayout() {
        // Reset every slot to its empty, disabled add state before the branches below. A slot not
        // touched by a branch then never keeps listeners, names or tips from an earlier call.
        findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layout_parallel_second_row).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout_second).visibility = View.GONE
        (findViewById<View>(R.id.parallel_view_first).findViewById<TextView>(R.id.tv_tip)).text = getString(R.string.mainmodel_set_main_venue)
        findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = false
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).isEnabled = false
        findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).isEnabled = false
        findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        // This is fixed polling with manual choice. Each slot reflects how many participants
        // mainList and checkedList already hold, and the append targets are only opened when
        // checkedList is empty.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling
                && presenter.bean.isFixedPolling) {
            if (presenter.checkedList.size > 0) {
                // Slots beyond the main list are filled by the polling entries. With 1 main and 2
                // checked, size is 3, so the second, third and fourth slots show the polling tip.
                // With 1 main and 1 checked, size is 2, so nothing here fires and the slots keep
                // the reset state.
                var size = presenter.mainList.size + presenter.checkedList.size
                // The slot views are changed here before the mainList blocks below run. Those
                // later blocks override any slot that holds a real main participant, so the order
                // of these two passes must stay as it is.
                if (size > 2) {
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                    findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                }
                // This only changes the fourth slot. With more than three entries, the fourth slot
                // shows the polling tip instead of the auto label set just above.
                if (size > 3) {
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                }
            }


            // Clear the old listener first. It is only restored below when a main participant
            // exists and checkedList is empty, so the second slot cannot append when nothing fills
            // the first.
            findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
            if (presenter.mainList.size > 0) {
                // Once a first main participant exists, tapping the first slot's container no
                // longer starts a selection.
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
                // Appending is only offered while no polling participants are checked. Otherwise
                // the following slots are already taken by the polling tip.
                if (presenter.checkedList.size == 0) {
                    findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                    findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                        var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", false)
                        // The picker gets only participants that are neither main nor checked.
                        // This keeps one person from being chosen twice across the lists.
                        var list = ArrayList<Participant>()
                        // The list is rebuilt at tap time, so it reflects presenter lists as they
                        // are when the picker opens, not when the listener was set.
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        list.removeAll(presenter.checkedList)
                        // Participants are passed as JSON, which keeps the intent extras to plain
                        // strings.
                        intent.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }
                }


                // The third and fourth slots stay inert until the slot before them holds a
                // participant. Selection can only grow one slot at a time.
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
            }
            // Each threshold block shows mainList[n] in slot n+1 and makes the next slot the
            // append target. Together they need mainList.size greater than n for the index to be
            // valid.
            if (presenter.mainList.size > 1) {
                // A filled slot stops appending. Edits go through the name's own click listener,
                // which replaces the entry at the index below.
                findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                // Each filled slot gets its own long-click listener class, bound to this activity.
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener2(this))
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    // The list may have shrunk after this listener was set, for example through
                    // the long-click handler. In that case the tap does nothing.
                    if (presenter.mainList.size == 0) return@setOnClickListener
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    // The picker returns this index, so the result replaces mainList[1] rather
                    // than adding to the list.
                    intent.putExtra("index", 1)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }

                // The third slot becomes the append target only while checkedList is empty, the
                // same rule as for the second slot.
                if (presenter.checkedList.size == 0) {
                    findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                    findViewById<View>(R.id.parallel_view_third).setOnClickListener {
                        var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", false)
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        list.removeAll(presenter.checkedList)
                        intent.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }
                }
                // The fourth slot can never append while only two main participants exist.
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
            }
            // With three or more main participants, the third slot shows mainList[2] and stops
            // appending.
            if (presenter.mainList.size > 2) {
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[2].display_name
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener5(this))
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    intent.putExtra("index", 2)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
                // The fourth slot becomes the append target only with three main participants and
                // no checked ones.
                if (presenter.checkedList.size == 0) {
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                    findViewById<View>(R.id.parallel_view_fourth).setOnClickListener {
                        var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", false)
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        list.removeAll(presenter.checkedList)
                        intent.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }
                }
            }

            // The fourth slot shows mainList[3], and appending stops, since this layout has only
            // four slots.
            if (presenter.mainList.size > 3) {
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[3].display_name
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener8(this))
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    intent.putExtra("index", 3)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
            }
        } else if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling) {
            // In this mode the tip on the other slots is hidden, unlike the reset above, so empty
            // slots show only the disabled add icon.
            findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = false

            findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).isEnabled = false

            findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).isEnabled = false

            // The first main participant exists, so its name opens the picker to replace index 0.
            // The second slot becomes the next append target.
            if (presenter.mainList.size > 0) {
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
                // Only this mode lets the first slot's name be replaced. The fixed-polling branch
                // leaves it without a click handler.
                findViewById<View>(R.id.parallel_view_first).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    intent.putExtra("index", 0)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }

                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }

                // The third and fourth slots stay disabled until earlier slots are filled.
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)

            }
            // Two main participants exist. The second slot shows mainList[1] and the third becomes
            // the append target.
            if (presenter.mainList.size > 1) {
                findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    intent.putExtra("index", 1)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener13(this))

                // Reset the third slot to an enabled add icon. A later block hides it again if
                // mainList holds a third entry.
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                findViewById<View>(R.id.parallel_view_third).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }

                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)

            }
            // Three main participants exist. The third slot shows mainList[2] and the fourth
            // becomes the append target.
            if (presenter.mainList.size > 2) {
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE

                // The fourth slot is enabled for appending here. It is overridden just below if a
                // fourth main participant exists.
                findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).isEnabled = true
                (findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name)).text = presenter.mainList[2].display_name
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    intent.putExtra("index", 2)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener16(this))

                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
            }
            // Four main participants fill every slot. The fourth slot's container no longer
            // appends, and its name handles taps and long presses.
            if (presenter.mainList.size > 3) {
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[3].display_name
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(LongClickListener19(this))

            }
        }

    }
}
