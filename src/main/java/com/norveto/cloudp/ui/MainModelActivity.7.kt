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

class MainModelActivity : BaseActivity(), IMainModelView {
    lateinit internal var presenter: MainModelPresenter


    /**
     * Request codes passed to startActivityForResult. The picker's result is routed by these
     * codes, so the three values have to stay distinct.
     */
    private val INTENT_SELECT_PARTICIPANT_MAINLIST: Int
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST: Int
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND: Int

    /**
     * Returning true consumes the long press, so a long press on a name never also fires its click
     * listener.
     */
    private class MainTwoLayoutLongClick : View.OnLongClickListener {
        override fun onLongClick(p0: View?): Boolean {
            return true
        }

    }

        /**
         * Lays out the two-screen main mode. With a non-empty checkedList, the top half follows
         * the polling flags. Otherwise it follows the mode flags and then mainList.size. The fixed
         * member grid at the end is filled in every path except the empty-mainList return.
         */
        internal fun setMainTwoLayout() {
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
         findViewById<LinearLayout>(R.id.layout_main_second_row).visibility = View.GONE
        findViewById<View>(R.id.main_view_second).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.main_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE

        // The non-empty checkedList path. The member polling grid is shown here only when a
        // polling mode is on.
        if (presenter.checkedList!=null&&presenter.checkedList.size>0){
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            // Neither polling mode is on. The second view shows the first checked participant by
            // name instead of a tip.
            if (!presenter.bean.isAllPolling&&!presenter.bean.isFixedPolling){

                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE


                // checkedList.get(0) is safe because the branch above requires size > 0.
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).text= presenter.checkedList.get(0).display_name

                // Reading index 1 needs at least two entries. With one, the first view keeps the
                // tip that was set above.
                if (presenter.mainList.size>1){
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text=presenter.mainList.get(1).display_name

                }


            }else {
                // In polling mode with fewer than two main entries, only the second view is shown,
                // carrying the polling tip.
                if (presenter.mainList.size < 2) {
                    findViewById<View>(R.id.main_view_first).visibility = View.GONE
                    findViewById<View>(R.id.main_view_second).visibility = View.VISIBLE

                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                } else {
                    // Clears any handler left on the container from an earlier layout pass, so
                    // taps act only through the name text set below.
                    findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                            intent.putExtra("isMulti", false)


                            // The single-select picker is offered participants that are neither on
                            // the main screen nor already checked. For example, 10 participants, 2
                            // main and 3 checked leave 5 choices.
                            var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                            mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                            mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                            mainScreenLayoutBean_checked_unmain.removeAll(presenter.checkedList)
                            val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                            intent.putExtra("participants_json", maintList_json)

                            startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                        }

                    })
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoLayoutLongClick())
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    // This else only runs with mainList.size >= 2, so index 1 exists.
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text=presenter.mainList.get(1).display_name

                    findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_second).visibility = View.GONE
                }
                findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.VISIBLE
                // The polling grid is two columns wide, and the decoration below is built with the
                // same column count 2.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).layoutManager = GridLayoutManager(this@MainModelActivity, 2)
                // Decorations are cleared before adding one, so calling this method again does not
                // stack spacing.
                if (findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount > 0) {
                    var index = 0
                    while (index < findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount) {
                        findViewById<RecyclerView>(R.id.main_memeber_polling_list).removeItemDecorationAt(index)
                        index++
                    }
                }
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).addItemDecoration(RecyclerItemDecoration(6, 2))
                // The adapter is handed presenter.checkedList itself. Any item opens the
                // multi-select picker.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).adapter = MainLayoutPartRecyclerAdapter(false, true, presenter.checkedList, object : MainLayoutPartRecyclerAdapter.OnItemClickListener{
                    override fun onItemClick(p: Participant) {
                        // Entries without a uuid do not open the picker.
                        if (p.uuid ==null){
                            return
                        }
                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                        intent.putExtra("isMulti", true)


                        // For multi-select, only main-screen members are excluded from the
                        // choices. The current checked list goes along separately as the
                        // preselection.
                        var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                        mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                        val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                        intent.putExtra("participants_json", maintList_json)
                        val maintList_json2 = Gson().toJson( presenter.checkedList)
                        intent.putExtra("select_participants_json", maintList_json2)

                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                    override fun onItemLongClick(p: Participant) {
                    }

                })
            }
        }else{
            // The empty-checkedList path. Both views start visible on a white background, and the
            // mode flags below then adjust them.
            findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_second).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_white)
            findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_white)
            findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE
            // Auto mode takes precedence over both polling flags. The second view shows the auto
            // tip and the title is hidden.
            if (presenter.bean.isIfAuto) {
                findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            }else if (presenter.bean.isAllPolling) {
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
            } else if (presenter.bean.isFixedPolling) {
                // Fixed polling with no main entries greys out both views and disables their
                // clicks.
                if (presenter.mainList.size==0){
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                    findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                    findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
                }else if (presenter.mainList.size==1){
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_polling_set_tip)
                    findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                            intent.putExtra("isMulti", true)


                            var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                            mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                            mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                            val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                            intent.putExtra("participants_json", maintList_json)
                            val maintList_json2 = Gson().toJson( presenter.checkedList)
                            intent.putExtra("select_participants_json", maintList_json2)

                            startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                        }

                    })
                    findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_white)

                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                    findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
                } else if (presenter.mainList.size==2) {
                    findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.mainList.get(1).display_name

                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_polling_set_tip)
                    findViewById<View>(R.id.main_view_second).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                            intent.putExtra("isMulti", true)


                            var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                            mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                            mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                            val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                            intent.putExtra("participants_json", maintList_json)
                            val maintList_json2 = Gson().toJson( presenter.checkedList)
                            intent.putExtra("select_participants_json", maintList_json2)

                            startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                        }

                    })
                } else {
                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
                }
            } else if (presenter.mainList.size==0){
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
                // Returning here skips filling the fixed member grid below, so it keeps whatever
                // it last showed.
                return
            }else if (presenter.mainList.size==1){
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {

                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                        intent.putExtra("isMulti", false)


                        var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                        mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.checkedList)
                        val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                        intent.putExtra("participants_json", maintList_json)

                        // APPEND adds the pick after the existing main entries, unlike MAINLIST,
                        // which replaces the slot given by the "index" extra.
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }

                })

                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
            } else if (presenter.mainList.size==2) {
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                // Index 1 is valid because this branch requires exactly two entries.
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.mainList.get(1).display_name

                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoLayoutLongClick())
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                        intent.putExtra("isMulti", false)


                        var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                        mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.checkedList)
                        val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                        intent.putExtra("participants_json", maintList_json)

                        // Tells the picker which mainList position the selection replaces: 1 for
                        // the first view, 2 for the second.
                        intent.putExtra("index", 1)
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                    }

                })
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                // The second view is an add button here. Its result goes through the CHECKEDLIST
                // code, not MAINLIST.
                findViewById<View>(R.id.main_view_second).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {

                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                        intent.putExtra("isMulti", false)


                        var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                        mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.checkedList)
                        val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                        intent.putExtra("participants_json", maintList_json)

                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                })
            } else {
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList.get(2).display_name

                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoLayoutLongClick())
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {

                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)

                        intent.putExtra("isMulti", false)


                        var mainScreenLayoutBean_checked_unmain: MutableList<Participant> = ArrayList()
                        mainScreenLayoutBean_checked_unmain.addAll(presenter.participantList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.mainList)
                        mainScreenLayoutBean_checked_unmain.removeAll(presenter.checkedList)
                        val maintList_json = Gson().toJson(mainScreenLayoutBean_checked_unmain)
                        intent.putExtra("participants_json", maintList_json)

                        intent.putExtra("index", 2)
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                    }

                })
                // Clicks on the second view go only through its name text, not the container.
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
            }
        }



        var mPartList: MutableList<Participant> = ArrayList()
        // In auto or either polling mode the fixed grid shows 21 blank participants rather than
        // real members.
        if (presenter.bean.isIfAuto || presenter.bean.isAllPolling || presenter.bean.isFixedPolling) {
            // 21 slots in a 7-column grid make exactly 3 full rows.
            while (mPartList.size < 21) {
                mPartList.add(Participant())
            }
        } else {
            // the first checked participant is already shown in main_view_second
            if (presenter.checkedList != null && presenter.checkedList.size > 0) {
                mPartList.addAll(presenter.checkedList)
                // Dropping index 0 shifts the rest, so the grid starts at the second checked
                // participant. With 4 checked, 3 real entries are followed by 18 auto
                // placeholders.
                mPartList.removeAt(0)
            }
            // fill the member grid up to 21 slots
            while (mPartList.size < 21) {
                val participant=Participant()
                // Placeholders carry the auto label so empty slots read as automatic rather than
                // blank.
                participant.display_name=getString(R.string.auto)
                mPartList.add(participant )
            }
        }
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).visibility = View.VISIBLE
        // Seven columns here, matching the 7 passed to the decoration below and the 21-slot fill
        // above.
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).layoutManager = GridLayoutManager(this@MainModelActivity, 7)
        if (findViewById<RecyclerView>(R.id.main_memeber_fix_list).itemDecorationCount > 0) {
            var index = 0
            while (index < findViewById<RecyclerView>(R.id.main_memeber_fix_list).itemDecorationCount) {
                findViewById<RecyclerView>(R.id.main_memeber_fix_list).removeItemDecorationAt(index)
                index++
            }
        }
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).addItemDecoration(RecyclerItemDecoration(1, 7))
        // Passing null for the click listener leaves the fixed grid display-only.
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).adapter = MainLayoutPartRecyclerAdapter(false, false, mPartList, null)
    }
}
