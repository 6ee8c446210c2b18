/*
 * Lets the user edit a conference screen layout: the layout shape, whether the main picture is
 * chosen automatically, the polling mode, the polling interval, and which video participants fill
 * the main and polled slots. onCreate reads the participant list, saved settings and layout code
 * from the launching intent into the presenter, then init and initLayout draw the screen from the
 * presenter's bean, mainList and checkedList. Cell taps open MainModelSelectPartActivity, and
 * onActivityResult writes each pick into one of those lists before redrawing through initLayout.
 * Saving checks the lists against the polling mode and returns everything as JSON plus a layout
 * code.
 */
package com.norveto.cloudp.ui

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.WindowManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norveto.cloudp.Bean.MainScreenLayoutBean
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.view.ToastShowCentel
import com.norveto.cloudp.viewinterface.IMainModelView

import me.yokeyword.eventbusactivityscope.EventBusActivityScope

import android.app.Activity
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norveto.cloudp.adapter.MainLayoutPartRecyclerAdapter
import java.util.ArrayList

/**
 * All editable state lives in the presenter: the bean's mode flags, mainList, checkedList,
 * participantList and the layout string. This activity only renders that state and rewrites it
 * from selection results, so any change to the lists must be followed by initLayout or the cells,
 * grids and click handlers keep describing the old lists.
 */
class MainModelActivity : BaseActivity(), IMainModelView {

    val TAG = javaClass.simpleName

    /**
     * Request codes passed to startActivityForResult. onActivityResult tells from them whether a
     * result swaps one mainList entry or replaces mainList, replaces checkedList, appends to
     * checkedList, or appends to mainList. Two launches sharing a code get the same list
     * treatment, so a new kind of pick needs its own code.
     */
    private val INTENT_SELECT_PARTICIPANT_MAINLIST = 1201//选择"主画面会场列表"的token
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 1202//选择"选看会场列表"的token
    /**
     * Used whenever a pick should go after the existing main participants instead of replacing
     * one; no launch with this code sends an index extra.
     */
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND = 1203
    /**
     * onActivityResult handles this code by adding the returned participants to checkedList
     * without clearing it first.
     */
    internal val INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE = 1204//选择单个"选看会场列表"的token


    /**
     * Seconds between polls. It starts at 10 and initData overwrites it with the bean's timer when
     * that timer is positive; init uses it only to choose the label shown in the interval row.
     */
    internal var pollingInterval = 10//单位秒

    /**
     * Created in onCreate before initData, which already writes into it. Every other method reads
     * and changes its bean and lists, so it must exist before any view setup runs.
     */
    internal lateinit var presenter: MainModelPresenter
    /**
     * Localized display strings for the five layouts. The presenter stores the chosen layout as
     * one of these strings, and initData and the save handler translate between list position and
     * layout code: 0 is "1:0", 1 is "4:0", 2 is "1:7", 3 is "1:21", 4 is "2:21". Reordering the
     * list changes that mapping everywhere at once.
     */
    lateinit var layoutList: List<String>
    /**
     * Two labels: position 0 is shown for automatic main screen, position 1 for custom;
     * setPollingType chooses between them from the auto flag.
     */
    lateinit var mainScreenList: List<String>
    /**
     * Three polling labels in the order none, main, all; setPollingType shows position 2 for all
     * polling, 1 for fixed polling and 0 otherwise.
     */
    lateinit var pollingList: List<String>
    /**
     * Seven interval labels for 5, 10, 20, 30, 40, 50 and 60 seconds, each number joined to the
     * localized unit string.
     */
    lateinit var intervalList: List<String>

    /**
     * Order matters: the presenter must exist before initData fills it, initData must fill
     * layoutList and the bean before the toolbar handler or init can read them, and init must set
     * the settings rows and click listeners before initLayout draws the cells.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is open; onDestroy clears the same flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 绑定布局
        setContentView(R.layout.activity_main_model)
        // The presenter receives this activity, which implements IMainModelView, so it can call
        // back into the view.
        presenter = MainModelPresenter(this)

        initData()
        // Toolbar with a back action and a save text on the right. The save handler validates and
        // returns the result; the right image action does nothing.
        initToolbarNav(findViewById<View>(R.id.toolbar),true,R.string.dialog_title_layout,R.string.save,0,object : OnToolbarListener {
            override fun onRightImg() {
            }

            // Save: refuses with a centered toast when the lists do not fit the mode, otherwise
            // packs the state into the result intent and closes. Both checks are skipped in
            // automatic mode, so an automatic setup saves with empty lists.
            override fun onRightText() {
                // 主画面需要至少一个会场
                if (!presenter.bean.isIfAuto && (presenter.bean.isFixedPolling || !presenter.bean.isAllPolling)) {
                    // This check runs for fixed polling and for no polling in custom mode; only
                    // all polling without fixed polling may be saved with no main participant.
                    if (presenter.mainList.size == 0) {
                        ToastShowCentel.show(this@MainModelActivity,getString(R.string.mainmodel_cannot_save_tip))
                        return
                    }
                }
                // 轮询需要至少两个选看会场
                if (!presenter.bean.isIfAuto && (presenter.bean.isFixedPolling || presenter.bean.isAllPolling)) {
                    // Runs for fixed polling and for all polling in custom mode, each of which
                    // needs at least two checked participants to rotate between; a single checked
                    // participant is rejected the same way as none, with the same toast text.
                    if (presenter.checkedList.size < 2) {
                        ToastShowCentel.show(this@MainModelActivity,getString(R.string.mainmodel_cannot_save_tip))
                        return
                    }
                }
                // The bean, mainList and checkedList are each serialized with Gson under their own
                // key, so the caller can read them back separately.
                val intent = Intent()
                intent.putExtra("intent_param_main_model_json", Gson().toJson(presenter.bean))
                intent.putExtra("intent_param_main_model_mainlist", Gson().toJson(presenter.mainList))
                intent.putExtra("intent_param_main_model_checkedlist", Gson().toJson(presenter.checkedList))
                // The presenter's layout string is turned back into its code by comparing it with
                // each layoutList position in turn; a string that matches none of the five keeps
                // the default "1:0".
                val mLayout = presenter.getmLayout()
                var layout = "1:0"
                if (mLayout == layoutList[0]) {
                    layout = "1:0"
                } else if (mLayout == layoutList[1]) {
                    layout = "4:0"
                } else if (mLayout == layoutList[2]) {
                    layout = "1:7"
                } else if (mLayout == layoutList[3]) {
                    layout = "1:21"
                } else if (mLayout == layoutList[4]) {
                    layout = "2:21"
                }
                intent.putExtra("intent_param_main_model_layout", layout)
                // The result is returned with code 1100 rather than RESULT_OK. onBack finishes
                // without setting a result, so the caller then sees the platform's default
                // canceled result.
                setResult(1100, intent)
                finish()
            }

            override fun onBack() {
                // Leaves without saving; nothing from the presenter is passed back.
                finish()
            }
        })
        init()
        initLayout(true, true)
    }

    /**
     * Undoes the keep-screen-on flag and removes this activity from its activity-scoped event bus
     * so no event reaches it after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBusActivityScope.getDefault(this).unregister(this)
    }

    /**
     * Fills the label lists first, because the layout-code lookup below compares against
     * layoutList, then rebuilds presenter state from the intent: participant list, saved bean,
     * polling interval, layout, and finally the two selection lists.
     */
    private fun initData() {
        layoutList = arrayListOf<String>(getString(R.string.layout_control_1),
                getString(R.string.layout_control_4),
                getString(R.string.layout_control_7),
                getString(R.string.layout_control_1_21),
                getString(R.string.layout_control_2_21))
        mainScreenList = arrayListOf<String>(getString(R.string.auto), getString(R.string.custom))//自动选择和自定义
        pollingList = arrayListOf<String>(getString(R.string.polling_none)
                , getString(R.string.polling_main)
                , getString(R.string.polling_all));
        intervalList = arrayListOf("5" + getString(R.string.second)
                , "10" + getString(R.string.second)
                , "20" + getString(R.string.second)
                , "30" + getString(R.string.second)
                , "40" + getString(R.string.second)
                , "50" + getString(R.string.second)
                , "60" + getString(R.string.second));

        var intent = this.intent
        // participants_json is parsed with a TypeToken so Gson builds a List of Participant. A
        // missing extra gives a null list, which makes the method return further down after the
        // bean and layout are already set.
        var participantsJson2 = intent.getStringExtra("participants_json")
        presenter.participantList = Gson().fromJson(participantsJson2, object : TypeToken<List<Participant>>() {}.type)
        var mainscreenJson = intent.getStringExtra("mainscreen_json")
        // Saved settings are optional: a missing or empty string leaves the presenter's bean as it
        // is, and malformed JSON is caught and ignored, in which case both the bean and
        // pollingInterval keep their earlier values.
        if (mainscreenJson != null && mainscreenJson.length > 0) {
            try {
                presenter.bean = Gson().fromJson(mainscreenJson, MainScreenLayoutBean::class.java)
                // A non-positive timer falls back to 10 seconds; for example timer 30 gives 30 and
                // timer 0 gives 10.
                pollingInterval = if (presenter.bean.timer > 0) presenter.bean.timer else 10
            } catch (e: Exception) {
            }

        }
        // From here on a bean always exists, which the rest of the class relies on since it reads
        // the bean's flags without null checks.
        if (presenter.bean == null) {
            presenter.bean = MainScreenLayoutBean()
        }
        // The launching layout code is mapped to the matching layoutList string; an absent extra
        // or a code outside the five known ones leaves the presenter's layout unchanged.
        var initlayout = intent.getStringExtra("layout")
        if (initlayout != null) {
            when (initlayout) {
                "1:0" -> presenter.setmLayout(layoutList[0])
                "4:0" -> presenter.setmLayout(layoutList[1])
                "1:7" -> presenter.setmLayout(layoutList[2])
                "1:21" -> presenter.setmLayout(layoutList[3])
                "2:21" -> presenter.setmLayout(layoutList[4])
            }
        }
        // Without a participant list there is nothing to match saved selections against, so
        // mainList and checkedList are left as the presenter already had them.
        if (presenter.participantList == null) {
            return
        }
        // Non-video participants are removed in place through the iterator, which avoids the
        // concurrent-modification error a removal inside a for loop would raise. Every later
        // selector list is built from this filtered list, so only video participants can ever be
        // picked.
        if (presenter.participantList.size > 0) {
            var it = presenter.participantList.iterator()
            while (it.hasNext()) {
                val e = it.next()
                // The literal is compared first, so a null is_video_call counts as not video and
                // the participant is removed.
                if (!"YES".equals(e.is_video_call)) {
                    //不是视频会场，移除
                    it.remove()
                }
            }
            // Saved main participants are resolved to the live objects by uuid. The outer loop
            // follows the saved order, so mainList keeps that order; saved entries whose uuid is
            // absent from the filtered list are dropped, and a uuid that appears twice among
            // participants is added twice.
            if (presenter.bean.mainList != null && presenter.bean.mainList.size > 0) {
                presenter.mainList.clear()
                for (p in presenter.bean.mainList) {
                    for (p2 in presenter.participantList) {
                        if (p.uuid == p2.uuid) {//如果两个视频会场的uuid相等，则将视频会场加入到已选列表
                            presenter.mainList.add(p2)
                        }
                    }
                }
            }
            // Same matching for the checked list; for example saved [B, A] against participants
            // [A, B, C] gives checkedList [B, A], and a saved non-video participant is dropped
            // because it was filtered out above.
            if (presenter.bean.checkedList != null && presenter.bean.checkedList.size > 0) {
                presenter.checkedList.clear()
                for (p in presenter.bean.checkedList) {
                    for (p2 in presenter.participantList) {
                        if (p.uuid == p2.uuid) {//如果两个视频会场的uuid相等，则将视频会场加入到已选列表
                            presenter.checkedList.add(p2)
                        }
                    }
                }
            }
        }
    }

      //初始化各控件的值
      internal fun init() {

            //设置自动、全部轮询或指定
            setPollingType(presenter.bean.isIfAuto,presenter.bean.isAllPolling,presenter.bean.isFixedPolling);

            //设置轮询时间间隔
            val intervalSetting = findViewById(R.id.main_polling_interval_setting) as TextView
            // pollingInterval / 10 picks the label by integer division: 5 gives position 0, 10 and
            // 15 both give 1, 60 gives 6. With seven entries, only intervals below 70 have a label
            // at the computed position.
            intervalSetting.text = intervalList[pollingInterval / 10]

            //设置布局
            (findViewById(R.id.main_layout_title) as TextView).setOnClickListener(LayoutClickListener(this))
            //设置主会场
            (findViewById(R.id.main_screen_title) as TextView).setOnClickListener(MainScreenClickListener(this))
            //设置视频轮询模式
            (findViewById(R.id.main_polling_title) as TextView).setOnClickListener(PollingClickListener(this))

            //视频轮询时间间隔
            (findViewById(R.id.main_polling_interval_title) as TextView).setOnClickListener(IntervalClickListener(this))

            //布局setting
            val layout = presenter.getmLayout()
            // Only the 4:0 and 2:21 layouts use the second parallel cell; the other three hide it.
            // initLayout sets the same visibility again through the parallel setup methods right
            // after.
            if (layout ==  layoutList[0]) {
                  findViewById<View>(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[1]) {
                  findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
            } else if (layout == layoutList[2]) {
                  findViewById<View>(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[3]) {
                  findViewById<View>(R.id.parallel_view_second).visibility = View.GONE
            } else if (layout == layoutList[4]) {
                  findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
            }

      }

      /**
       * Redraws the layout summary text and, per flag, the parallel area and the main area for the
       * current layout; the shown callers always pass true for both. Within each layout the
       * single-cell setup runs first because the later calls override parts of what it set, such
       * as the second cell's visibility.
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
                        // 4:0: the first parallel cell holds mainList[0] and setParallelFourLayout
                        // adds cells for mainList[1] to [3]; on the main side setMainOneLayout
                        // draws the first cell before setMainFourLayout fills the other three.
                        setParallelOneLayout()//第1个并机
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
                        // 1:7 and 1:21 show a member grid of 7 or 21 slots beside the single
                        // parallel cell; on the main side setMainOneAndMoreLayout draws
                        // everything, so setMainOneLayout is not called.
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
                        // 2:21 passes layoutList[3] to get the 21-slot grid setup;
                        // setParallelTwoLayout then replaces that grid's adapter and adds the
                        // second parallel cell.
                        setParallelOneAndMoreLayout(layoutList[3])
                        setParallelTwoLayout()
                  }
                  if (setMain) {
                        setMainOneAndMoreLayout(layoutList[3])
                        // On the main side the 21-slot setup runs first and setMainTwoLayout then
                        // redraws the first two cells, the polling grid and the member grid on top
                        // of it.
                        setMainTwoLayout()
                  }
            } else {//默认
                  (findViewById(R.id.main_layout_setting) as TextView).setText(layoutList[0])
            }
      }


      /**
       * Resets the parallel area to a single cell bound to mainList[0]. The second cell, the
       * member grid and the second row are hidden first so that switching from a larger layout
       * leaves none of their content visible.
       */
      private fun setParallelOneLayout() {

            findViewById<View>(R.id.parallel_view_second).visibility = View.GONE;

            findViewById<View>(R.id.parallel_view).visibility = View.VISIBLE;
            findViewById<View>(R.id.parallel_memeber_list).visibility = View.GONE;


            findViewById<View>(R.id.layout_parallel_second_row).visibility = View.GONE
            // The whole parallel area is hidden in automatic mode and in all-polling mode; custom
            // mode with no polling or fixed polling keeps it.
            if (!presenter.bean.isIfAuto()) {
                  if (presenter.bean.isAllPolling()) {
                        findViewById<View>(R.id.parallel_view).visibility = View.GONE
                  }
            } else {
                  findViewById<View>(R.id.parallel_view).visibility = View.GONE
            }

            // Tapping the cell opens a single-pick selector listing participants in neither
            // mainList nor checkedList, so one person cannot fill two slots. No index is sent with
            // this request; when the result also carries none, onActivityResult replaces the whole
            // mainList with the pick.
            findViewById<View>(R.id.parallel_view_first).setOnClickListener(View.OnClickListener {
                  var intent = Intent(this, MainModelSelectPartActivity::class.java)
                  intent.putExtra("isMulti", false);


                  var tempAll = ArrayList<Participant>()
                  tempAll.addAll(presenter.participantList)
                  tempAll.removeAll(presenter.mainList)
                  tempAll.removeAll(presenter.checkedList)
                  intent.putExtra("participants_json", Gson().toJson(tempAll));

                  startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST);
            })

            // With a main participant the cell shows the first one's name in place of the prompt
            // and add icon.
            if (presenter.mainList != null && presenter.mainList.size != 0) {
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_name).visibility = View.VISIBLE;
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_tip).visibility = View.GONE;
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.iv_add).visibility = View.GONE;
                  (findViewById<View>(R.id.parallel_view_first).findViewById(R.id.tv_name) as TextView).text =
                          presenter.mainList.get(0).display_name
                  // A long press is handed to ParallelOneLongClickListener; a plain tap on the
                  // name opens the same selector as the empty cell.
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_name).setOnLongClickListener(ParallelOneLongClickListener(this))
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_name).setOnClickListener {
                        val intent = Intent(this, MainModelSelectPartActivity::class.java);
                        intent.putExtra("isMulti", false);


                        var tempAll = ArrayList<Participant>()
                        tempAll.addAll(presenter.participantList)
                        tempAll.removeAll(presenter.mainList)
                        tempAll.removeAll(presenter.checkedList)
                        intent.putExtra("participants_json", Gson().toJson(tempAll));

                        // Sending index 0 lets a result that echoes it replace only the first main
                        // participant, keeping the rest of mainList in place.
                        intent.putExtra("index", 0);

                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST);
                  }

            } else {
                  // Empty state: the name is hidden and the prompt asks for one main participant.
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_name).visibility = View.GONE;
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.tv_tip).visibility = View.VISIBLE;
                  findViewById<View>(R.id.parallel_view_first).findViewById<View>(R.id.iv_add).visibility = View.GONE;
                  (findViewById<View>(R.id.parallel_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_set_main_venue) + "(" + getString(
                          R.string.mainmodel_one_part
                  ) + ")"
                  presenter.mainList.clear()
            }


      }

    /**
     * Draws the single main cell and first hides the second cell, second row, polling grid and
     * fixed member grid. What appears depends first on checkedList and then on the mode flags:
     * checked participants are named, and polling modes switch to a grid of all of them.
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
            // With more than one checked participant the single cell is hidden; the name below is
            // still filled from the first checked participant.
            if (presenter.checkedList.size > 1) {
                findViewById<View>(R.id.main_view_first).visibility = View.GONE
            }
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.checkedList[0].display_name
            // Without polling the named cell gets a long-press handler; in either polling mode the
            // name is hidden and a four-column grid lists every checked participant instead.
            if (!presenter.bean.isAllPolling() && !presenter.bean.isFixedPolling()) {
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainOneLongClickListener(this))
            } else {
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                //轮询布局
                findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.VISIBLE
                // Layout manager, decorations and adapter are rebuilt on every redraw rather than
                // updated, so the grid always reflects the current checkedList.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).layoutManager = GridLayoutManager(this@MainModelActivity, 4)
                // Existing decorations are removed before a new one is added, because this runs on
                // each redraw and repeated adds would stack their spacing.
                if (findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount > 0) {
                    var i = 0
                    while (i < findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount) {
                        findViewById<RecyclerView>(R.id.main_memeber_polling_list).removeItemDecorationAt(i)
                        i++
                    }
                }
                // 10 pixels of spacing in a four-column grid; see RecyclerItemDecoration for which
                // sides get it.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).addItemDecoration(RecyclerItemDecoration(10, 4))
                // Tapping any grid item opens the multi-pick selector over everyone not in
                // mainList and passes the current checkedList as select_participants_json; the
                // result replaces checkedList.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).adapter = MainLayoutPartRecyclerAdapter(false, true, presenter.checkedList, object : MainLayoutPartRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(p: Participant) {
                        var intentChooseMember = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intentChooseMember.putExtra("isMulti", true)
                        //未加入主会场的成员
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        intentChooseMember.putExtra("participants_json", Gson().toJson(list))
                        intentChooseMember.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        // CHECKEDLIST results clear checkedList before adding, so the selector's
                        // list becomes the entire new checked list.
                        startActivityForResult(intentChooseMember, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                    override fun onItemLongClick(p: Participant) {

                    }

                })
            }
        } else {
            // No checked participants yet: the cell starts with a prompt and add icon, then the
            // mode decides text, colour and tap behaviour.
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            // Automatic mode: the title goes, the cell turns grey, and the prompt is disabled with
            // no add icon.
            if (presenter.bean.isIfAuto) {
                //如果是自动模式
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE  //隐藏主PIP标题
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_auto_tip)
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).isEnabled = false
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            } else if (presenter.bean.isAllPolling() || presenter.bean.isFixedPolling) {
                // Polling modes: the cell is forced visible with a prompt to set up polling, and
                // the title stays only for fixed polling.
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_main_title).visibility = if (presenter.bean.isAllPolling()) View.GONE else View.VISIBLE  //隐藏主PIP标题
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE

                //点击pip窗口，弹轮询设置窗口
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //                弹出成员选择框
                        if (presenter.bean.isFixedPolling && presenter.mainList.size == 0) {
                            // In fixed polling the checked list can only be edited once a main
                            // participant exists; with an empty mainList the tap is ignored.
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
                // Custom mode with no main participant: the cell stays grey with neither prompt
                // nor icon until one is chosen.
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                return
            } else {
                // Custom mode with a main participant: a tap opens a single-pick selector
                // excluding both lists, and since this request code clears before adding, the pick
                // replaces the whole checkedList.
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_nopolling_set_tip)
                findViewById<View>(R.id.main_view_first).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (presenter.mainList.size == 0) {
                            return
                        }
//                弹出成员选择框
                        var intentChooseMember = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intentChooseMember.putExtra("isMulti", false)
                        //未加入主会场的成员
                        var list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        list.removeAll(presenter.checkedList)
                        intentChooseMember.putExtra("participants_json", Gson().toJson(list))
                        startActivityForResult(intentChooseMember, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)

                    }
                })

            }

        }
    }

    /**
     * 初始化parallel_memeber_list列表
     */
    internal fun setParallelOneAndMoreLayout(layout: String) {

        // Slot count by layout: 7 for 1:7, 21 for 1:21, and 0 for any other string, in which case
        // no padding is added.
        var viewNum: Int = when (layout) {
            layoutList[2] -> 7
            layoutList[3] -> 21
            else -> 0
        }
        val participantList = ArrayList<Participant>()
        // Checked participants fill the grid only in custom mode without polling; in automatic or
        // polling modes the grid holds blank placeholders only.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling &&
                !presenter.bean.isFixedPolling) {
            //all polling标志位为true，parallel_memeber_list不显示数据
            participantList.addAll(presenter.checkedList)
        }

        // Pads with blank Participant objects up to viewNum. Example: 3 checked in the 7-slot
        // layout gives 4 blanks; when the list already has viewNum or more entries the range is
        // empty and nothing is added.
        for (i in 0 until viewNum - participantList.size)
        //全add空与会人员
            participantList.add(Participant())

        // Made visible here because setParallelOneLayout hides this grid on every redraw.
        findViewById<RecyclerView>(R.id.parallel_memeber_list).visibility = View.VISIBLE
        // Seven columns with 1 pixel spacing, so 21 slots form three rows of seven.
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
        // The adapter's click handler is built for this layout string, so taps on grid items are
        // handled per layout by ParallelOneAndMoreItemClickListener.
        val adapter = MainLayoutPartRecyclerAdapter(!presenter.bean.isFixedPolling, false, participantList,
                ParallelOneAndMoreItemClickListener(this@MainModelActivity, layout))
        // firstNullGray is true exactly when mainList is empty.
        adapter.firstNullGray = presenter.mainList.size == 0
        findViewById<RecyclerView>(R.id.parallel_memeber_list).adapter = adapter

        // In custom mode without polling and with no main participant, the first parallel cell
        // switches to its add icon and a prompt for one-plus-many layouts, replacing the text
        // setParallelOneLayout set.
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

    /**
     * 当选择分享 layout border 的选地方 轮询等情况下的显示
     */
    internal fun setMainOneAndMoreLayout(layout: String) {
        // number is the member grid size: 7 for 1:7, 21 for 1:21, and it stays 0 for any other
        // string passed in.
        var number = 0
        if (layout == layoutList[2])
            number = 7//7个
        else if (layout == layoutList[3])
            number = 21//21个
        // Hides the second cell, second row and polling grid first, then shows the main container
        // and title before the mode-specific setup.
        findViewById<View>(R.id.main_view_second).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_main_second_row).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.main_view).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_main_title).setVisibility(View.VISIBLE)
        // With checked participants the first one is named in the main cell.
        if (presenter.checkedList != null && presenter.checkedList.size > 0) {
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.checkedList[0].display_name
            // Polling modes replace the named cell with a four-column grid of the whole checked
            // list; without polling the cell stays visible with the name.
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
                        // Items whose uuid is null are ignored; only taps on real participants
                        // open the multi-pick selector, whose result replaces checkedList.
                        if (p.uuid == null) {
                            return
                        }

                        val intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                        intent.putExtra("isMulti", true)
                        val list = ArrayList<Participant>()
                        list.addAll(presenter.participantList)
                        list.removeAll(presenter.mainList)
                        intent.putExtra("participants_json", Gson().toJson(list))
                        intent.putExtra("select_participants_json", Gson().toJson(presenter.checkedList))
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_CHECKEDLIST)
                    }

                    override fun onItemLongClick(p: Participant) {

                    }
                })
            } else {
                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
            }

        } else {
            // No checked participants: the cell starts as a white add prompt, then automatic,
            // custom or polling mode adjusts it.
            findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_white)
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            // Automatic mode: title hidden, prompt shows the automatic tip in secondary colour and
            // is disabled, with no add icon.
            if (presenter.bean.isIfAuto) {//自动
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_auto_tip)
                (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).setTextColor(resources.getColor(R.color.color_text_second))
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).isEnabled = false//设置不可点击
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            } else if (!presenter.bean.isAllPolling && !presenter.bean.isFixedPolling) {//指定
                // Custom mode without a main participant: the cell greys out with nothing in it,
                // and the return skips the member grid at the end, so that grid keeps whatever it
                // showed before.
                if (presenter.mainList.size == 0) {
                    findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    return
                } else {
                    // Custom mode with a main participant: the prompt shows the automatic label in
                    // secondary colour.
                    findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.auto)
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).setTextColor(resources.getColor(R.color.color_text_second))
                    // Removing the listener makes the cell ignore taps, including any handler a
                    // previous redraw attached.
                    findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                }
            } else {//轮询
                // Polling: the title shows only for fixed polling. In fixed polling with no main
                // participant the prompt is hidden and the cell greyed, while the tap handler
                // below is still attached.
                findViewById<TextView>(R.id.tv_main_title).visibility = if (presenter.bean.isAllPolling) View.GONE else View.VISIBLE
                if (presenter.bean.isFixedPolling) {
                    if (presenter.mainList.size == 0) {
                        (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).visibility = View.GONE
                        findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                    } else {
                        (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_polling_set_tip)
                    }
                } else {
                    (findViewById<View>(R.id.main_view_first).findViewById(R.id.tv_tip) as TextView).text = getString(R.string.mainmodel_polling_set_tip)
                }
                // In both polling modes a tap opens the multi-pick selector over everyone not in
                // mainList, with the current checkedList passed along; the result replaces
                // checkedList.
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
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
        // Member grid data: automatic and polling modes get number blank entries. Custom mode
        // takes checkedList without its first entry, which the main cell already shows, and pads
        // with entries labelled auto. Example: checked [A, B, C] in the 7-slot layout gives [B, C]
        // plus 5 auto entries.
        var data: MutableList<Participant> = ArrayList<Participant>()
        if (presenter.bean.isIfAuto || presenter.bean.isAllPolling || presenter.bean.isFixedPolling) {
            while (data.size < number) {
                data.add(Participant())
            }
        } else {
            if (presenter.checkedList != null && presenter.checkedList.size > 0) {
                data.addAll(presenter.checkedList)
                data.removeAt(0)

            }
            while (data.size < number) {
                val p = Participant()
                // Placeholder entries carry the automatic label as their display name.
                p.display_name = getString(R.string.auto)
                data.add(p)
            }
        }
        // Seven columns with 1 pixel spacing; the adapter receives null as its click listener.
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

    // Lays out the parallel two-member area: its adapter, its labels and visibility, and the
    // click and long-click handlers that open the participant selection screen.
    fun setParallelTwoLayout() {
        // Grid list for the 2:21 layout: checked participants only in custom mode without polling.
        val list = mutableListOf<Participant>()

        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling && !presenter.bean.isFixedPolling) {
            list.addAll(presenter.checkedList)
        }

        // Pads with blanks to 21 slots; a checked list of 21 or more gets no padding.
        while (list.size < 21) {
            list.add(Participant())
        }

        // This adapter replaces the one setParallelOneAndMoreLayout just attached to the same
        // grid, so the 2:21 click handling comes from ParallelTwoItemClickListener; firstNullGray
        // is true while fewer than two main participants exist.
        val adapter = MainLayoutPartRecyclerAdapter(!presenter.bean.isFixedPolling, false, list, ParallelTwoItemClickListener(this@MainModelActivity))
        adapter.firstNullGray = presenter.mainList.size < 2
        findViewById<RecyclerView>(R.id.parallel_memeber_list).adapter = adapter

        // The second cell is reset to a prompt with no add icon and no name before the mode
        // branches decide its content.
        findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
        findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        // Fixed polling in custom mode.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling && presenter.bean.isFixedPolling) {
            findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))
            // Two or more main participants: both cells stop reacting to taps and the second cell
            // names mainList[1].
            if (presenter.mainList.size > 1) {
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)

                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    // A tap on the name picks one more main participant, which is appended to
                    // mainList rather than replacing mainList[1].
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                }
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelTwoLongClickListener(this@MainModelActivity))
            } else {
                // Fewer than two main participants but some checked ones: the cell shows the
                // all-polling prompt in secondary colour and ignores taps.
                if (presenter.checkedList.size > 0) {
                    findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)

                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                } else {
                    // Nobody checked: the cell asks for a main participant.
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_set_main_venue) + "(" + getString(R.string.mainmodel_one_part) + ")"
                    findViewById<View>(R.id.parallel_view_second).setOnClickListener {
                        // A tap does nothing while mainList is empty; otherwise the single pick is
                        // appended to mainList.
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
            // Custom mode without polling: the prompt is hidden and the cell shows a disabled add
            // icon with no main participant, an enabled one that appends a pick with one, or the
            // name of mainList[1] with two or more.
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
                // Two or more main participants: the add icon is replaced by mainList[1]'s name,
                // and a long press goes to ParallelTwoMoveLongClickListener.
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelTwoMoveLongClickListener(this@MainModelActivity))
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    val intent2 = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent2.putExtra("isMulti", false)
                    val list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent2.putExtra("participants_json", Gson().toJson(list))
                    // Sending index 1 lets a result that echoes it swap mainList[1] in place.
                    intent2.putExtra("index", 1)
                    startActivityForResult(intent2, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
            }
        }

    }

        /**
         * Draws the two main cells for the 2:21 layout. main_view_first stands for mainList[1];
         * main_view_second stands for the first checked participant or, in custom mode with nobody
         * checked, mainList[2]. The polling grid and member grid below depend on the mode.
         */
        internal fun setMainTwoLayout() {
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.GONE
         findViewById<LinearLayout>(R.id.layout_main_second_row).visibility = View.GONE
        findViewById<View>(R.id.main_view_second).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.main_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_main_title).visibility = View.VISIBLE

        // With checked participants both cells start with prompts and no icons.
        if (presenter.checkedList!=null&&presenter.checkedList.size>0){
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
            // Custom mode without polling: main_view_second names checkedList[0].
            if (!presenter.bean.isAllPolling&&!presenter.bean.isFixedPolling){

                findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE


                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).text= presenter.checkedList.get(0).display_name

                // main_view_first names mainList[1] only with at least two main participants;
                // otherwise it keeps its prompt.
                if (presenter.mainList.size>1){
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text=presenter.mainList.get(1).display_name

                }


            }else {
                // Polling with fewer than two main participants: only the second cell shows, with
                // the all-polling prompt in secondary colour.
                if (presenter.mainList.size < 2) {
                    findViewById<View>(R.id.main_view_first).visibility = View.GONE
                    findViewById<View>(R.id.main_view_second).visibility = View.VISIBLE

                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                } else {
                    // Two or more main participants: the cell itself ignores taps while its name
                    // opens the swap selector for index 1 and hands long presses to
                    // MainTwoFirstLongClickListener; the second cell is hidden.
                    findViewById<View>(R.id.main_view_first).setOnClickListener(null)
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

                            intent.putExtra("index", 1)
                            startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                        }

                    })
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoFirstLongClickListener(this@MainModelActivity))
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text=presenter.mainList.get(1).display_name

                    findViewById<View>(R.id.main_view_first).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_view_second).visibility = View.GONE
                }
                // In both polling cases a two-column grid of the checked list follows.
                findViewById<RelativeLayout>(R.id.main_memeber_polling_layout).visibility = View.VISIBLE
                // Two columns spaced 6 pixels; tapping a real item reopens the multi-pick selector
                // whose result replaces checkedList.
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).layoutManager = GridLayoutManager(this@MainModelActivity, 2)
                if (findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount > 0) {
                    var index = 0
                    while (index < findViewById<RecyclerView>(R.id.main_memeber_polling_list).itemDecorationCount) {
                        findViewById<RecyclerView>(R.id.main_memeber_polling_list).removeItemDecorationAt(index)
                        index++
                    }
                }
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).addItemDecoration(RecyclerItemDecoration(6, 2))
                findViewById<RecyclerView>(R.id.main_memeber_polling_list).adapter = MainLayoutPartRecyclerAdapter(false, true, presenter.checkedList, object : MainLayoutPartRecyclerAdapter.OnItemClickListener{
                    override fun onItemClick(p: Participant) {
                        if (p.uuid ==null){
                            return
                        }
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

                    override fun onItemLongClick(p: Participant) {
                    }

                })
            }
        }else{
            // No checked participants: both cells are white with prompts, the polling grid is
            // hidden, and the branches below fill them by mode and by mainList size.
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
            // Automatic mode: the first cell stops reacting to taps and the second shows the
            // automatic label in secondary colour.
            if (presenter.bean.isIfAuto) {
                findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
            }else if (presenter.bean.isAllPolling) {
                // All polling: the title and the second prompt are hidden and the second cell
                // greyed.
                findViewById<TextView>(R.id.tv_main_title).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
            } else if (presenter.bean.isFixedPolling) {
                // Fixed polling, branching on mainList size: 0 greys both cells, 1 lets the first
                // cell open the polling selector, 2 names mainList[1] in the first cell and moves
                // the polling selector to the second, and more than 2 greys the second cell.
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

                            // The polling selector's result replaces checkedList.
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
                // Custom mode with no main participant: both cells greyed and inert.
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).setOnClickListener(null)
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
                // Returning skips the member grid at the end, which keeps its earlier content.
                return
            }else if (presenter.mainList.size==1){
                // One main participant: the first cell shows an add icon whose pick is appended to
                // mainList as the second main participant.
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

                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND)
                    }

                })

                // The second cell stays grey and inert until a second main participant exists.
                findViewById<View>(R.id.main_view_first).setBackgroundResource(R.color.color_FCFCFC)
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
                findViewById<View>(R.id.main_view_second).setBackgroundResource(R.color.color_FCFCFC)
            } else if (presenter.mainList.size==2) {
                // Two main participants: the first cell names mainList[1].
                findViewById<View>(R.id.main_view_first).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).text = presenter.mainList.get(1).display_name

                // A long press goes to MainTwoSecondLongClickListener and a tap swaps the entry at
                // index 1.
                findViewById<View>(R.id.main_view_first).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoSecondLongClickListener(this@MainModelActivity))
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

                        intent.putExtra("index", 1)
                        startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                    }

                })
                // The second cell offers an add icon, but its tap uses the checked-list request
                // code, so the single pick replaces checkedList rather than joining mainList.
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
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
                // Three or more main participants: the second cell names mainList[2].
                findViewById<View>(R.id.main_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList.get(2).display_name

                // A long press goes to MainTwoLongClickListener and a tap on the name swaps the
                // entry at index 2.
                findViewById<View>(R.id.main_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(MainTwoLongClickListener(this@MainModelActivity))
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
                // The cell itself ignores taps; only its name reacts.
                findViewById<View>(R.id.main_view_second).setOnClickListener(null)
            }
        }



        // Member grid of 21 slots: blanks in automatic or polling modes.
        var mPartList: MutableList<Participant> = ArrayList()
        if (presenter.bean.isIfAuto || presenter.bean.isAllPolling || presenter.bean.isFixedPolling) {
            while (mPartList.size < 21) {
                mPartList.add(Participant())
            }
        } else {
            // the first checked participant is already shown in main_view_second
            if (presenter.checkedList != null && presenter.checkedList.size > 0) {
                mPartList.addAll(presenter.checkedList)
                // Example: checked [A, B] leaves [B], and the loop below adds 20 auto entries to
                // reach 21.
                mPartList.removeAt(0)
            }
            // fill the member grid up to 21 slots
            while (mPartList.size < 21) {
                val participant=Participant()
                participant.display_name=getString(R.string.auto)
                mPartList.add(participant )
            }
        }
        // Three rows of seven with 1 pixel spacing.
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).layoutManager = GridLayoutManager(this@MainModelActivity, 7)
        if (findViewById<RecyclerView>(R.id.main_memeber_fix_list).itemDecorationCount > 0) {
            var index = 0
            while (index < findViewById<RecyclerView>(R.id.main_memeber_fix_list).itemDecorationCount) {
                findViewById<RecyclerView>(R.id.main_memeber_fix_list).removeItemDecorationAt(index)
                index++
            }
        }
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).addItemDecoration(RecyclerItemDecoration(1, 7))
        // The adapter receives null as its click listener.
        findViewById<RecyclerView>(R.id.main_memeber_fix_list).adapter = MainLayoutPartRecyclerAdapter(false, false, mPartList, null)
    }

    // 拆分后只需要显示4个
    //    不同模式需要做不同处理
    private fun setParallelFourLayout() {
        // Draws parallel cells two to four for the 4:0 layout, which stand for mainList[1] to [3]
        // while setParallelOneLayout has bound cell one to mainList[0].
        findViewById<View>(R.id.parallel_view_second).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layout_parallel_second_row).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.main_memeber_polling_layout_second).visibility = View.GONE
        (findViewById<View>(R.id.parallel_view_first).findViewById<TextView>(R.id.tv_tip)).text = getString(R.string.mainmodel_set_main_venue)
        findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        // Each of the three cells is reset to a disabled add icon with no name or prompt; the
        // branches below enable the next append target or replace the icon with a name.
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
        // Fixed polling in custom mode: polling prompts come first, then names and tap handlers by
        // mainList size.
        if (!presenter.bean.isIfAuto && !presenter.bean.isAllPolling
                && presenter.bean.isFixedPolling) {
            if (presenter.checkedList.size > 0) {
                // size counts main and checked participants together. Example: 1 main and 2
                // checked gives 3, so cells two and three show the all-polling prompt and cell
                // four the automatic label; 1 main and 3 checked gives 4, and cell four switches
                // to the all-polling prompt too.
                var size = presenter.mainList.size + presenter.checkedList.size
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
                if (size > 3) {
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_allpolling_set_tip)
                    findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                }
            }


            // Each later block for a larger mainList overrides what the earlier blocks set on the
            // same cells.
            findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
            if (presenter.mainList.size > 0) {
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
                // With a main participant and nobody checked, cell two becomes the append target
                // for the next main participant.
                if (presenter.checkedList.size == 0) {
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
                }


                // Cells three and four ignore taps until enough main participants exist.
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
            }
            // Two or more main participants: cell two names mainList[1], and a long press goes to
            // ParallelFourSecondLongClickListener.
            if (presenter.mainList.size > 1) {
                findViewById<View>(R.id.parallel_view_second).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_second).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[1].display_name
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourSecondLongClickListener(this))
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnClickListener {
                    if (presenter.mainList.size == 0) return@setOnClickListener
                    var intent = Intent(this@MainModelActivity, MainModelSelectPartActivity::class.java)
                    intent.putExtra("isMulti", false)
                    var list = ArrayList<Participant>()
                    list.addAll(presenter.participantList)
                    list.removeAll(presenter.mainList)
                    list.removeAll(presenter.checkedList)
                    intent.putExtra("participants_json", Gson().toJson(list))
                    // Sending index 1 lets a result that echoes it swap mainList[1] in place.
                    intent.putExtra("index", 1)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }

                // With nobody checked, cell three becomes the append target.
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
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
            }
            // Three or more: cell three names mainList[2], swaps index 2 on tap, and cell four
            // becomes the append target when nobody is checked.
            if (presenter.mainList.size > 2) {
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[2].display_name
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourThirdLongClickListener(this))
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

            // Four or more: cell four names mainList[3] and swaps index 3 on tap; no cell is left
            // to append from.
            if (presenter.mainList.size > 3) {
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).text = presenter.mainList[3].display_name
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourFourthLongClickListener(this))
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
            // Custom mode without polling: the same progression as above without polling prompts,
            // and checked participants do not block the append targets.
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

            // With a main participant, cell one's name swaps index 0 on tap and cell two appends
            // the next main participant.
            if (presenter.mainList.size > 0) {
                findViewById<View>(R.id.parallel_view_first).setOnClickListener(null)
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

                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_fourth).setOnClickListener(null)

            }
            // Two or more: cell two names mainList[1], swaps index 1 on tap, and cell three's add
            // icon is enabled for appending.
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
                // A long press on that name goes to ParallelFourSecondAltLongClickListener.
                findViewById<View>(R.id.parallel_view_second).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourSecondAltLongClickListener(this))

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
            // Three or more: cell three names mainList[2], swaps index 2 on tap, and cell four's
            // add icon is enabled for appending.
            if (presenter.mainList.size > 2) {
                findViewById<View>(R.id.parallel_view_third).setOnClickListener(null)
                findViewById<View>(R.id.parallel_view_third).findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE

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
                findViewById<View>(R.id.parallel_view_third).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourThirdAltLongClickListener(this))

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
            // Four or more: cell four names mainList[3], swaps index 3 on tap, and hands long
            // presses to ParallelFourLastLongClickListener.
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
                    intent.putExtra("index", 3)
                    startActivityForResult(intent, INTENT_SELECT_PARTICIPANT_MAINLIST)
                }
                findViewById<View>(R.id.parallel_view_fourth).findViewById<TextView>(R.id.tv_name).setOnLongClickListener(ParallelFourLastLongClickListener(this))

            }
        }

    }

    // The four-screen layout's views, looked up by id
    private val layout_main_second_row: View get() = findViewById(R.id.layout_main_second_row)
    /**
     * Each getter calls findViewById on every access rather than storing the view.
     */
    private val main_view_first: View get() = findViewById(R.id.main_view_first)
    private val main_view_second: View get() = findViewById(R.id.main_view_second)
    private val main_view_third: View get() = findViewById(R.id.main_view_third)
    private val main_view_fourth: View get() = findViewById(R.id.main_view_fourth)
    private val main_memeber_polling_layout: View get() = findViewById(R.id.main_memeber_polling_layout)
    private val main_memeber_polling_layout_second: View get() = findViewById(R.id.main_memeber_polling_layout_second)
    private val main_memeber_polling_list: RecyclerView get() = findViewById(R.id.main_memeber_polling_list)
    private val main_memeber_polling_list_second: RecyclerView get() = findViewById(R.id.main_memeber_polling_list_second)
    private val parallel_memeber_list: RecyclerView get() = findViewById(R.id.parallel_memeber_list)

    // Arranges the four main layout cells and the polling member lists according to the presenter's state.
    private fun setMainFourLayout() {

        // Resets cells two to four to visible prompts on white, with no icon or name, before the
        // mode branches. Cell one stands for mainList[1], cell two for mainList[2] and cell three
        // for mainList[3].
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

        main_memeber_polling_list.layoutManager = GridLayoutManager(this, 2)

        // Automatic mode: cells two to four show the automatic label in secondary colour on grey.
        if (presenter.getBean().isIfAuto) {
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
            // All polling: cells two to four start grey and empty; the checked count then lights
            // them up.
            main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_third.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_fourth.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            main_view_second.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_third.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))
            main_view_fourth.setBackgroundColor(resources.getColor(R.color.color_FCFCFC))

            if (presenter.getCheckedList().size>0){
                // Any checked participant hides cell one and shows the all-polling prompt in cell
                // two, with auto in cells three and four.
                main_view_first.visibility=View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_second.setBackgroundColor(resources.getColor(R.color.color_white))
                main_view_second.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.mainmodel_allpolling_set_tip)
                main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_second))
                main_view_third.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
                main_view_fourth.findViewById<TextView>(R.id.tv_tip).text=getString(R.string.auto)
            }
            // More than 2 checked lights cell three with the polling prompt, and more than 3
            // lights cell four as well.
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
            // Fixed polling: every prompt hidden, cells two to four grey and ignoring taps, then
            // filled by the sizes of mainList and checkedList.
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


            // With at least one main participant and one checked participant, the second polling
            // grid gets a two-column adapter over checkedList; tapping an item opens the
            // multi-pick selector whose result replaces checkedList.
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

                    main_memeber_polling_list_second.addItemDecoration(RecyclerItemDecoration(6, 2))

                    main_memeber_polling_list_second.adapter = MainLayoutPartRecyclerAdapter(false, true,
                            presenter.getCheckedList(),
                            object : MainLayoutPartRecyclerAdapter.OnItemClickListener {
                                override fun onItemClick(p: Participant) {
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
                    // num counts main plus checked. Example: 2 main and 1 checked gives 3, so cell
                    // two shows the polling prompt and cells three and four auto; 2 and 3 gives 5,
                    // lighting all three cells with the polling prompt.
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

                    // Which polling layout shows depends on mainList size: with 2 the first
                    // polling layout replaces cell two; with 3 or 4 the second polling layout
                    // replaces cell three or cell four.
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

            // Naming runs after the polling setup and overrides text set above; more than 1 main
            // participant names cell one with mainList[1] and turns cell two into the polling
            // entry, and each larger size shifts the name and polling entry one cell on.
            if (presenter.getMainList().size > 0) {
                main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            }
            if (presenter.getMainList().size > 1) {
                main_view_first.setOnClickListener(null)
                main_view_first.findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                main_view_first.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                main_view_first.findViewById<TextView>(R.id.tv_name).text = presenter.getMainList().get(1).display_name
                main_view_second.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                main_view_second.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                main_view_second.findViewById<TextView>(R.id.tv_tip).text = getString(R.string.mainmodel_polling_set_tip)
                main_view_second.findViewById<TextView>(R.id.tv_tip).setTextColor(resources.getColor(R.color.color_text_main))

                // The polling entry opens a multi-pick selector over participants in neither list,
                // without passing the current checkedList; the result replaces checkedList.
                main_view_second.setOnClickListener {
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
            // Custom mode without polling: all four cells show auto on grey and ignore taps.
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

            main_view_first.setOnClickListener(null)
            main_view_second.setOnClickListener(null)
            main_view_third.setOnClickListener(null)
            main_view_fourth.setOnClickListener(null)

            // Cells one to three are then named from mainList[1] to [3] as far as the list reaches
            // and turn white; for example mainList [A, B, C] names cell one B and cell two C,
            // leaving cell three on auto.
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

    /**
     * Part of IMainModelView; the body is empty.
     */
    override fun onMainViewSetting(pollingtPartList: MutableList<Participant>?) {
    }


    /**
     * Applies a selector result to the presenter lists by request code, then redraws through
     * initLayout. Only RESULT_OK results are applied, so a canceled selector leaves both lists
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //主要与会者，选用新的比较好
        if (requestCode == INTENT_SELECT_PARTICIPANT_MAINLIST && resultCode == Activity.RESULT_OK) {
            // index is null when no data came back and -1 when the data has no index extra.
            val index = data?.getIntExtra("index", -1)
            val newParticipant: MutableList<Participant>? = Gson().fromJson(data?.getStringExtra("participants_json"), object :
                TypeToken<MutableList<Participant>>() {}.type)
            if(index==null||index<0){
                //非选择列表的情况下，原列表移除，添加新列表
                presenter.mainList.clear()
                // Both cases replace all main participants with the returned list in its order;
                // for example returned [D, E] turns [A, B, C] into [D, E].
                presenter.mainList.addAll(newParticipant!!)
            }else{
                //选择列表的情况下且原列表有值，原列表移除选中项，插入新项
                if (!newParticipant.isNullOrEmpty() && presenter.mainList.size > 0) {
                    // With an index, the first returned participant replaces the entry at that
                    // position. Example: mainList [A, B, C], index 1, returned [D] gives [A, D,
                    // C]. An empty result or an empty mainList leaves the list unchanged.
                    presenter.mainList.removeAt(index)
                    presenter.mainList.add(index,newParticipant[0])
                }
            }
            // Redraws both areas, because every cell's text and click handler was chosen from list
            // sizes at draw time.
            initLayout(true, true)
        }
        //分画面的与会者，选用新的比较好
        if (requestCode == INTENT_SELECT_PARTICIPANT_CHECKEDLIST && resultCode == Activity.RESULT_OK) {
            // Clearing first makes the returned list the entire new checked list.
            presenter.checkedList.clear()
            presenter.checkedList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
        //单个分画面的与会者
        if (requestCode == INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE && resultCode == Activity.RESULT_OK) {
            // Adds to checkedList without clearing it.
            presenter.checkedList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
        //主要与会者，追加进主列表
        if (requestCode == INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND && resultCode == Activity.RESULT_OK) {
            // Appends the returned participants after the existing main participants; each launch
            // with this code offers only participants outside both lists.
            presenter.mainList.addAll(Gson().fromJson(data?.getStringExtra("participants_json"), object : TypeToken<MutableList<Participant>>() {}.type))
            initLayout(true, true)
        }
    }

    /**
     * Sets the two settings rows' texts and the visibility of the polling and interval rows from
     * the three flags.
     */
    fun setPollingType(isAuto: Boolean, isAllPolling: Boolean, isFixedPolling: Boolean) {
        //主画面设置
        if (isAuto) {
            // Auto shows mainScreenList position 0 and hides both rows; custom shows position 1
            // and both rows.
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
            // This block runs after the one above, so its interval visibility is the one that
            // stays: all and fixed polling show the row, no polling hides it, and only all polling
            // shows the polling tip.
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
            findViewById<RelativeLayout>(R.id.layout_interval).visibility = View.GONE
        }
    }


    /**
     * Also part of IMainModelView; the body is empty.
     */
    override fun onParallelViewSetting(main: Int, n: Int, mainList: MutableList<Participant>?,
                                       polling: String?, interval: Int,pollingtPartList: MutableList<Participant>?) {
    }

    /**
     * Grid spacing with itemSpace pixels and itemNum columns: every item gets bottom and right
     * spacing, only the first row gets top and only the first column gets left, so neighbours
     * never both add space on the same shared edge.
     */
    private class RecyclerItemDecoration(
            var itemSpace: Int,//每一项之间的上下左右边距
            var itemNum: Int//一行显示多少项
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            // The base call zeroes the rect first, so sides not set below stay 0.
            super.getItemOffsets(outRect, view, parent, state)
            // The position comes from the child's layout position.
            val pos = parent?.getChildLayoutPosition(view)
            //N为每行个数 ，前N项设置上边距

            if (pos!!.compareTo(itemNum) < 0)
                // Example with itemNum 7 and itemSpace 1: position 3 gets top 1 and left 0;
                // position 7 gets top 0 and left 1; every position gets bottom 1 and right 1.
                outRect?.top = itemSpace
            outRect?.bottom = itemSpace
            if (pos % itemNum == 0)
                outRect?.left = itemSpace
            outRect?.right = itemSpace
        }

    }
}
