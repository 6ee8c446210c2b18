package com.norveto.cloudp.ui

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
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
import java.util.ArrayList

class MainModelActivity : BaseActivity(), IMainModelView {

    /**
     * Request code for the participant picker. Every picker launched from this screen returns the
     * checked list under this code.
     */
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 1
    private lateinit var presenter: MainModelPresenter

    // Arranges the four main layout cells and the polling member lists according to the presenter's state.
    private fun setMainFourLayout() {

        layout_main_second_row.visibility = View.VISIBLE
        main_view_second.visibility = View.VISIBLE
        main_view_second.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        main_view_third.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        main_view_third.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        main_view_fourth.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        main_view_fourth.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE

        main_view_second.setBackgroundColor(resources.getColor(R.color.color_white))
        main_view_third.setBackgroundColor(resources.getColor(R.color.color_white))
        main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_white))

        if (main_memeber_polling_list.itemDecorationCount > 0) {
            var i = 0
            while (i < parallel_memeber_list.itemDecorationCount) {
                parallel_memeber_list.removeItemDecorationAt(i)
                i++
            }
        }

        // A fresh two-column grid manager is set on every call, so any earlier manager on this
        // list is replaced.
        main_memeber_polling_list.layoutManager = GridLayoutManager(this, 2)

        // The modes are checked in priority order: auto, then all-polling, then fixed-polling,
        // then the default. If several flags are set, only the first one that is true takes
        // effect.
        if (presenter.getBean().isIfAuto) {
            // In auto mode the second to fourth cells show the auto label on the light background,
            // and the first cell keeps its baseline state.
            main_view_second.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_third.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_second.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_third.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))

        } else if (presenter.getBean().isAllPolling) {
            main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_second.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_third.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))

            // Any checked member hides the first cell and puts the set tip in the second. The
            // third and fourth show auto unless a larger count overrides them below.
            if (presenter.getCheckedList().size>0){
                main_view_first.visibility=View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_second.setBackgroundColor(resources.getColor(R.color.color_white))
                main_view_second.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                main_view_third.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
            }
            // This threshold is more than 2, not more than 1, so with exactly 2 checked the third
            // cell keeps the auto label set just above.
            if (presenter.getCheckedList().size>2){
                main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_third.setBackgroundColor(resources.getColor(R.color.color_white))
                main_view_third.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))

            }
            if (presenter.getCheckedList().size>3){
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_white))
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            }


        } else if (presenter.getBean().isFixedPolling) {
            // Fixed-polling mode starts with every tip hidden and every listener cleared, so no
            // handler from an earlier mode or call stays active. The blocks further down restore
            // only what the current list sizes call for.
            main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_second.visibility = View.VISIBLE
            main_view_third.visibility = View.VISIBLE
            main_view_fourth.visibility = View.VISIBLE
            main_view_second.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_third.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_second.setOnClickListener(null)
            main_view_third.setOnClickListener(null)
            main_view_fourth.setOnClickListener(null)


            // The polling grid is built only when both the main list and the checked list are
            // non-empty. Otherwise the grid keeps whatever adapter and visibility it already had.
            if (presenter.getMainList().size > 0) {
                if (presenter.getCheckedList().size > 0) {
                    main_memeber_polling_list_second.layoutManager = GridLayoutManager(this, 2)
                    if (main_memeber_polling_list_second.itemDecorationCount > 0) {
                        var i = 0
                        while (i < main_memeber_polling_list_second.itemDecorationCount) {
                            main_memeber_polling_list_second.removeItemDecorationAt(i)
                            i++
                        }
                    }

                    // Decorations are cleared just above before this one is added, so repeated
                    // calls do not stack spacing.
                    main_memeber_polling_list_second.addItemDecoration(RecyclerItemDecoration(6, 2))

                    main_memeber_polling_list_second.adapter = MainLayoutPartRecyclerAdapter(false, true,
                            presenter.getCheckedList(),
                            object : MainLayoutPartRecyclerAdapter.OnItemClickListener {
                                override fun onItemClick(p: Participant) {
                                    // Tapping a member in the grid reopens the picker in
                                    // multi-select mode. The candidates are every participant not
                                    // in the main list, and the current checked list is passed as
                                    // the preselection, so already-checked members stay
                                    // selectable. The removal depends on how Participant defines
                                    // equality.
                                    val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                                    intent.putExtra("isMulti", true)
                                    val list: ArrayList<Participant> = ArrayList()
                                    list.addAll(presenter.getParticipantList())
                                    list.removeAll(presenter.getMainList())
                                    intent.putExtra("participants_json", Gson().toJson(list))
                                    intent.putExtra("select_participants_json", Gson().toJson(presenter.getCheckedList()))
                                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                                }

                                override fun onItemLongClick(p: Participant) {
                                }

                            })
                    // The count combines both lists. For example, main 2 plus checked 1 gives 3,
                    // which is more than 2: the second cell shows the all-polling set tip and the
                    // third and fourth show auto. A count of 4 also moves the third cell to the
                    // set tip, and 5 or more moves the fourth.
                    val num = presenter.getMainList().size + presenter.getCheckedList().size
                    if (num > 2) {
                        main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                        main_view_second.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                        main_view_second.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                        main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                        main_view_second.setBackgroundColor(resources.getColor(R.color.color_white))

                        main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                        main_view_third.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                        main_view_third.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
                        main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))

                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                        main_view_fourth.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))

                    }
                    // This runs after the more-than-2 block, so it overrides that block's auto
                    // label for the third cell.
                    if (num > 3) {
                        main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                        main_view_third.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                        main_view_third.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                        main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                        main_view_third.setBackgroundColor(resources.getColor(R.color.color_white))
                    }
                    if (num > 4) {
                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                        main_view_fourth.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                        main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                        main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_white))

                    }

                    // The main-list size decides which cell gives way to the polling grid. With 2
                    // entries the second cell is hidden and the first grid layout is shown. With 3
                    // the third cell gives way and the second grid layout is used. With 4 the
                    // fourth cell gives way.
                    if (presenter.getMainList().size == 2) {
                        main_view_first.visibility = View.VISIBLE
                        main_view_second.visibility = View.GONE
                        main_memeber_polling_layout.visibility = View.VISIBLE
                    }
                    if (presenter.getMainList().size == 3) {
                        main_view_first.visibility = View.VISIBLE
                        main_view_second.visibility = View.VISIBLE
                        main_memeber_polling_layout.visibility = View.GONE
                        main_memeber_polling_layout_second.visibility = View.VISIBLE
                        main_view_third.visibility = View.GONE
                    }
                    if (presenter.getMainList().size == 4) {
                        main_view_first.visibility = View.VISIBLE
                        main_view_second.visibility = View.VISIBLE
                        main_view_third.visibility = View.VISIBLE
                        main_memeber_polling_layout.visibility = View.GONE
                        main_memeber_polling_layout_second.visibility = View.VISIBLE
                        main_view_fourth.visibility = View.GONE
                    }

                }
            }

            // The first cell's tip reappears only when the main list has at least one entry. The
            // next block hides it again as soon as a second entry exists.
            if (presenter.getMainList().size > 0) {
                main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            }
            // The cells show main-list entries starting from index 1. The first cell shows entry
            // 1, the second shows entry 2 and the third shows entry 3. Each size check fills one
            // cell and turns the next cell into the polling-set prompt with its own click handler.
            if (presenter.getMainList().size > 1) {
                main_view_first.setOnClickListener(null)
                main_view_first.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                // get(1) cannot go out of range here because the size is already known to be
                // greater than 1.
                main_view_first.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(1).display_name
                main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_second.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))

                main_view_second.setOnClickListener {
                    // The candidates here exclude both the main list and the checked list, and no
                    // preselection is sent. This differs from the grid-item handler above.
                    val intent = Intent(this, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", true)
                    val list: ArrayList<Participant> = ArrayList()
                    list.addAll(presenter.getParticipantList())
                    list.removeAll(presenter.getMainList())
                    list.removeAll(presenter.getCheckedList())
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                }
            }

            // This runs after the previous block, so when the main list has more than 2 entries,
            // the handler just attached to the second cell is removed again. Only the cell right
            // after the last filled one stays clickable. For example, with 3 entries only the
            // third cell opens the picker.
            if (presenter.getMainList().size > 2) {
                main_view_second.setOnClickListener(null)
                main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(2).display_name
                main_view_third.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_third.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                main_view_third.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))

                main_view_third.setOnClickListener {
                    val intent = Intent(this, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", true)
                    val list: ArrayList<Participant> = ArrayList()
                    list.addAll(presenter.getParticipantList())
                    list.removeAll(presenter.getMainList())
                    list.removeAll(presenter.getCheckedList())
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                }
            }

            // With 4 or more entries the fourth cell becomes the prompt. No fifth cell exists, so
            // entries past index 3 are never shown in a cell.
            if (presenter.getMainList().size > 3) {
                main_view_third.setOnClickListener(null)
                main_view_third.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_third.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(3).display_name
                main_view_fourth.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_fourth.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
                main_view_fourth.setOnClickListener {
                    val intent = Intent(this, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", true)
                    val list: ArrayList<Participant> = ArrayList()
                    list.addAll(presenter.getParticipantList())
                    list.removeAll(presenter.getMainList())
                    list.removeAll(presenter.getCheckedList())
                    intent.putExtra("participants_json", Gson().toJson(list))
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                }
            }



        } else {
            // In the default mode every cell, including the first, starts as an auto placeholder
            // on the light background, and all listeners are cleared. After that, main-list
            // entries 1 to 3 replace the placeholders in order.
            main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            main_view_first.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            main_view_first.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_first.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_first.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_second.visibility = View.VISIBLE
            main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_second.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_second.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            main_view_third.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            main_view_third.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_third.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_third.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            main_view_fourth.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.auto)
            main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))

            // Listeners are cleared here because an earlier call in fixed-polling mode may have
            // attached picker handlers to these cells.
            main_view_first.setOnClickListener(null)
            main_view_second.setOnClickListener(null)
            main_view_third.setOnClickListener(null)
            main_view_fourth.setOnClickListener(null)

            // Each cell gets a name only when its entry exists. For example, a main list of size 3
            // names the first and second cells, and the third and fourth keep the auto label.
            if (presenter.getMainList().size > 1) {
                main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_first.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_first.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(1).display_name
                main_view_first.setBackgroundColor(resources.getColor(R.color.color_white))
            }
            if (presenter.getMainList().size > 2) {
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_second.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(2).display_name
                main_view_second.setBackgroundColor(resources.getColor(R.color.color_white))
            }
            if (presenter.getMainList().size > 3) {
                main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_third.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_third.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(3).display_name
                main_view_third.setBackgroundColor(resources.getColor(R.color.color_white))
            }

        }
    }
}
