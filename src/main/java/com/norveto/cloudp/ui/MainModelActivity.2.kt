package com.norveto.cloudp.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.viewinterface.IMainModelView

class MainModelActivity : BaseActivity(), IMainModelView {

      private val INTENT_SELECT_PARTICIPANT_MAINLIST = 0

      lateinit internal var presenter: MainModelPresenter

      //存放布局
      lateinit var layoutList:List<String>
      //存放时间间隔
      lateinit var intervalList:List<String>
      //轮询时间间隔
      internal var pollingInterval = 0


      //初始化各控件的值
      internal fun init() {

            //设置自动、全部轮询或指定
            setPollingType(presenter.bean.isIfAuto,presenter.bean.isAllPolling,presenter.bean.isFixedPolling);

            //设置轮询时间间隔
            val intervalSetting = findViewById(R.id.main_polling_interval_setting) as TextView
            // The saved interval is a multiple of 10 and indexes intervalList, e.g. 30 maps to
            // intervalList[3]; a value that is not a multiple of 10 falls to the lower entry, and
            // one at or beyond size*10 throws IndexOutOfBoundsException.
            intervalSetting.text = intervalList[pollingInterval / 10]

            //设置布局
            (findViewById(R.id.main_layout_title) as TextView).setOnClickListener {
                  presenter.isSetParallel = true
                  presenter.isSetMain = true
                  initLayout(presenter.isSetParallel, presenter.isSetMain)
                  presenter.showDialog(R.string.layout, layoutList, R.id.main_layout_setting)
            }
            //设置主会场
            (findViewById(R.id.main_screen_title) as TextView).setOnClickListener {
                  presenter.isSetParallel = true
                  presenter.isSetMain = true
                  initLayout(presenter.isSetParallel, presenter.isSetMain)
            }
            //设置视频轮询模式
            (findViewById(R.id.main_polling_title) as TextView).setOnClickListener {
                  presenter.isSetParallel = true
                  presenter.isSetMain = true
                  initLayout(presenter.isSetParallel, presenter.isSetMain)
                  presenter.showDialog(R.string.main_polling, resources.getStringArray(R.array.main_polling), R.id.r_polling)
            }

            //视频轮询时间间隔
            (findViewById(R.id.main_polling_interval_title) as TextView).setOnClickListener {
                  presenter.isSetParallel = true
                  presenter.isSetMain = true
                  initLayout(presenter.isSetParallel, presenter.isSetMain)
                  presenter.showDialog(R.string.default_polling_rate, intervalList, R.id.main_polling_interval_setting)
            }

            //布局setting
            val layout = presenter.getmLayout()
            // The second parallel view is shown only for layoutList[1] and layoutList[4]; a layout
            // matching none of the five entries leaves its visibility unchanged.
            if (layout ==  layoutList[0]) {
                  findViewById(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[1]) {
                  findViewById(R.id.parallel_view_second).visibility = View.VISIBLE
            } else if (layout == layoutList[2]) {
                  findViewById(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[3]) {
                  findViewById(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[4]) {
                  findViewById(R.id.parallel_view_second).visibility = View.VISIBLE
            }

      }

      /**
       * Matches the presenter's layout against the first five entries of layoutList, so the list
       * must hold at least five items or an unmatched layout throws here. setParallel rebuilds the
       * parallel views and setMain the main-venue views; either may be false to refresh only one
       * side.
       */
      internal fun initLayout(setParallel: Boolean, setMain: Boolean) {
            val layout = presenter.getmLayout()
            if (layout == layoutList[0]) {
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[0])
                  if (setParallel) {
                        setParallelOneLayout()
                  }

                  if (setMain) {
                        setMainOneLayout()
                  }
            } else if (layout == layoutList[1]) {
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[1])
                  if (setParallel) {
                        setParallelOneLayout()//第1个并机
                        // Runs after setParallelOneLayout, which hides parallel_view_second; the
                        // order matters if the four-way setup shows that view again.
                        setParallelFourLayout()//第2个画面
                  }
                  if (setMain) {
                        setMainOneLayout();//设置主会场
                        setMainFourLayout();//第2个画面
                  }
            } else if (layout == layoutList[2]) {
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[2])
                  if (setParallel) {
                        setParallelOneLayout()
                        // layoutList[2] and layoutList[3] share the same one-plus-more builder,
                        // told apart only by the layout string passed in.
                        setParallelOneAndMoreLayout(layoutList[2])
                  }
                  if (setMain) {
                        setMainOneAndMoreLayout(layoutList[2])
                  }
            } else if (layout == layoutList[3]) {
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[3])
                  if (setParallel) {
                        setParallelOneLayout()
                        setParallelOneAndMoreLayout(layoutList[3])
                  }
                  if (setMain) {
                        setMainOneAndMoreLayout(layoutList[3])
                  }

            } else if (layout == layoutList[4]) {
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[4])
                  if (setParallel) {
                        setParallelOneLayout()
                        // The fifth layout reuses the layoutList[3] one-plus-more setup and then
                        // adds the two-view part on top.
                        setParallelOneAndMoreLayout(layoutList[3])
                        setParallelTwoLayout()
                  }
                  if (setMain) {
                        setMainOneAndMoreLayout(layoutList[3])
                        setMainTwoLayout()
                  }
            } else {//默认
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[0])
            }
      }


      /**
       * Builds the single parallel slot. It starts by hiding the second parallel view and row, so
       * callers that need them must run their own setup after this.
       */
      private fun setParallelOneLayout() {

            findViewById(R.id.parallel_view_second).visibility = View.GONE;

            findViewById(R.id.parallel_view).visibility = View.VISIBLE;
            findViewById(R.id.parallel_memeber_list).visibility = View.GONE;


            findViewById(R.id.layout_parallel_second_row).visibility = View.GONE
            // The parallel view is hidden in auto mode and in manual all-polling mode; it stays
            // visible only for manual fixed polling.
            if (!presenter.bean.isIfAuto()) {
                  if (presenter.bean.isAllPolling()) {
                        findViewById(R.id.parallel_view).visibility = View.GONE
                  }
            } else {
                  findViewById(R.id.parallel_view).visibility = View.GONE
            }

            findViewById(R.id.parallel_view_first).setOnClickListener(View.OnClickListener {
                  var intent = Intent(this, MainModelSelectPartActivity::class.java)
                  intent.putExtra("isMulti", false);


                  // Offers only participants not already in mainList or checkedList, so nobody can
                  // be picked twice. removeAll depends on Participant equality.
                  var tempAll = ArrayList<Participant>()
                  tempAll.addAll(presenter.participantList)
                  tempAll.removeAll(presenter.mainList)
                  tempAll.removeAll(presenter.checkedList)
                  intent.putExtra("participants_json", Gson().toJson(tempAll));

                  // Both the empty slot and the filled name open the picker with the same request
                  // code; the filled case also sends index 0 so the result replaces the first
                  // entry.
                  startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST);
            })

            // Only mainList[0] is shown, as this slot holds one participant; the null check runs
            // before size so an unset list takes the empty branch.
            if (presenter.mainList != null && presenter.mainList.size != 0) {
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_name).visibility = View.VISIBLE;
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_tip).visibility = View.GONE;
                  findViewById(R.id.parallel_view_first).findViewById(R.id.iv_add).visibility = View.GONE;
                  (findViewById(R.id.parallel_view_first).findViewById(R.id.tv_name) as TextView).text =
                          presenter.mainList.get(0).display_name
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_name).setOnLongClickListener(View.OnLongClickListener {
                        // A long press on the name offers to remove the single assigned
                        // participant; returning true consumes the event so the click listener
                        // does not also fire.
                        showRemoveAll(
                                R.id.tv_name, R.id.tv_tip,
                                R.id.iv_add, R.id.tv_name,
                                1
                        )
                        return@OnLongClickListener true
                  })
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_name).setOnClickListener {
                        val intent = Intent(this, MainModelSelectPartActivity::class.java);
                        intent.putExtra("isMulti", false);


                        var tempAll = ArrayList<Participant>()
                        tempAll.addAll(presenter.participantList)
                        tempAll.removeAll(presenter.mainList)
                        tempAll.removeAll(presenter.checkedList)
                        intent.putExtra("participants_json", Gson().toJson(tempAll));

                        intent.putExtra("index", 0);

                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST);
                  }

            } else {
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_name).visibility = View.GONE;
                  findViewById(R.id.parallel_view_first).findViewById(R.id.tv_tip).visibility = View.VISIBLE;
                  findViewById(R.id.parallel_view_first).findViewById(R.id.iv_add).visibility = View.GONE;
                  (findViewById(R.id.parallel_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_set_main_venue) + "(" + getString(
                          R.string.mainmodel_one_part
                  ) + ")"
                  // Clearing here keeps mainList empty whenever the slot shows the tip. The null
                  // check on line 171 does not cover this branch, so a null mainList would fail at
                  // this call.
                  presenter.mainList.clear()
            }


      }

}
